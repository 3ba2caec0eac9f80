package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;


/** What the tests of the mine-tab screens share: logging in, opening screens, dialogs, pop-ups, list rows. */
final class MineKit {

    private MineKit() {
    }

    /** Logs the seeded user in and answers the user's id. */
    static int login() {
        return TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get()).getId();
    }

    static Intent intent(Class<? extends Activity> screen, Bundle extras) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
    }

    static Bundle userid(int id) {
        Bundle b = new Bundle();
        b.putInt("userid", id);
        return b;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        TestHost.settle();
        return a;
    }

    /** Presses OK in the confirm dialog. */
    static void ok() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /** Clicks the view with this id in the pop-up window shown last. */
    static void pop(int id) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    /** Clicks the view with this id in the list's row. */
    static void row(Activity a, int list, int position, int id) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    /** Turns the wheel of the open picker to index and confirms. */
    static void choose(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        find(root, NumberPicker.class, null).setValue(index);
        ((View) find(root, TextView.class, "确定")).performClick();
        idle();
    }

    /** Runs what is due on the main looper (a debounced button is clickable again). */
    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's guard against double taps pass again. */
    static void later() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <V> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type, text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
