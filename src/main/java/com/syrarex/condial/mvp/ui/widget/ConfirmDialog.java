/*
 * A confirmation dialog with an optional title, a message and two labelled buttons. Each button
 * calls the matching ClickListenerInterface method, or dismisses when no listener is set.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrarex.condial.R;

/**
 * @desc: 带标题、内容和两个按钮的确认框；没有设置监听时按钮只关闭对话框
 */
public class ConfirmDialog extends Dialog {
    private ClickListenerInterface clickListener;

    public ConfirmDialog(Context context, String title, String content, String confirmText, String cancelText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog);
        TextView tvTitle = findViewById(R.id.tv_title);
        // A null or empty title removes the title view from the layout instead of leaving a blank
        // line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm.setText(confirmText);
        tvCancel.setText(cancelText);
        // Once a listener is set, the dialog no longer closes by itself, so doConfirm and doCancel
        // must dismiss it.
        tvConfirm.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.doConfirm();
            } else {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.doCancel();
            } else {
                dismiss();
            }
        });
    }

    /**
     * Can be set any time after construction, because the click handlers read the field on each
     * click.
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
