/*
 * A title-less dialog with one message and cancel and ok buttons. Cancel always dismisses, while
 * ok calls ok(), which only dismisses by default.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.syrarex.condial.R;

/**
 * @desc: 取消/确定 提示框，调用方重写 ok() 做确定后的事
 */
public class CancelOrOkDialog extends Dialog {

    public CancelOrOkDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cancel_or_ok_dialog);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> ok());
    }

    /**
     * 点击确定
     */
    public void ok() {
        // An override that neither calls super.ok() nor dismiss() leaves the dialog open.
        dismiss();
    }
}
