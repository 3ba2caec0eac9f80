package com.syrarex.condial.mvp.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrarex.condial.TestHost;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** What the product, collection and position tests share: taps, list rows, pickers. */
final class ProductKit {

    private ProductKit() {
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Waits as TestHost.waitFor does, a few times over, for the answers of several calls in a row. */
    static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 5 && !TestHost.waitFor(condition); i++) {
            // wait again
        }
        return condition.getAsBoolean();
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A finger put down and lifted on the row, as the product table reads its taps. */
    static void touch(View row) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static String name(Object item) {
        for (String getter : new String[]{"getProductName", "getPRODUCT_NAME", "getTitle"}) {
            try {
                return (String) item.getClass().getMethod(getter).invoke(item);
            } catch (ReflectiveOperationException ignored) {
                // the other getter
            }
        }
        return null;
    }

    /** The laid-out row of the list item whose product name is title. */
    static View row(RecyclerView list, String title) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (title.equals(name(adapter.getData().get(i)))) {
                return rowAt(list, i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The laid-out row at position i. */
    static View rowAt(RecyclerView list, int i) {
        list.scrollToPosition(i);
        TestHost.settle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static boolean listed(RecyclerView list, String title) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().anyMatch(item -> title.equals(name(item)));
    }

    /** Turns the open picker's wheel to option (null: leaves it) and confirms. */
    static void pick(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class, null);
        if (option != null) {
            wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        }
        find(root, Button.class, "确定").performClick();
        TestHost.settle();
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
