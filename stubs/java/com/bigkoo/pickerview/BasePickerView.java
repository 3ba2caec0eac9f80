/*
 * Builds the whole dialog once, in the constructor. Each subclass then calls addWheel for every
 * wheel it needs after super returns. It reads those wheels back in onSubmit, which runs before
 * the dialog is dismissed.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Replacement for PickerView 3.x (com.bigkoo.pickerview): the part both pickers share, a dialog with
 * a cancel / title / submit bar above a row of NumberPicker wheels. Submit tells the listener what
 * the wheels show and closes the dialog; cancel only closes it.
 */
abstract class BasePickerView {
    private final Context context;
    private final Dialog dialog;
    private final LinearLayout wheels;

    BasePickerView(PickerBuilder<?> builder) {
        context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(builder.titleBgColor);
        Button cancel = barButton(builder.cancelText, builder.cancelColor, builder.subCalSize);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setTextSize(builder.titleSize);
        Button submit = barButton(builder.submitText, builder.submitColor, builder.subCalSize);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        if (!builder.dialog) {
            // Not a dialog: a sheet across the bottom of the screen.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Button barButton(String text, int color, int size) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(size);
        return button;
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Called with the submit button when the user confirms. */
    abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    /** Settings both builders take. The wheel colours are not applied: the platform wheel keeps its own look. */
    abstract static class PickerBuilder<B extends PickerBuilder<B>> {
        final Context context;
        String cancelText = "取消";
        String submitText = "确定";
        String titleText = "";
        int cancelColor = 0xFF3F7FDF;
        int submitColor = 0xFF3F7FDF;
        int titleColor = Color.BLACK;
        int titleBgColor = 0xFFF2F2F2;
        int bgColor = Color.WHITE;
        int titleSize = 18;
        int subCalSize = 17;
        boolean outSideCancelable = true;
        boolean dialog;

        PickerBuilder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        final B self() {
            return (B) this;
        }

        public B setCancelText(String text) {
            cancelText = text;
            return self();
        }

        public B setSubmitText(String text) {
            submitText = text;
            return self();
        }

        public B setCancelColor(int color) {
            cancelColor = color;
            return self();
        }

        public B setSubmitColor(int color) {
            submitColor = color;
            return self();
        }

        public B setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return self();
        }

        public B setDividerColor(int color) {
            return self();
        }

        public B setTextColorCenter(int color) {
            return self();
        }

        public B setTextColorOut(int color) {
            return self();
        }
    }
}
