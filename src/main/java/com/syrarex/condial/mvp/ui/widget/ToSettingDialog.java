/*
 * Abstract dialog that shows a message with go-to-settings and cancel buttons; subclasses decide
 * what each button does and whether to dismiss. Its content is filled in onCreate on the first
 * show.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrarex.condial.R;

/**
 * 引导去系统设置的提示框：“去设置”走 ok，“取消”走 cancelPop，由调用方决定是否关闭。
 */
public abstract class ToSettingDialog extends Dialog implements View.OnClickListener {
    private final String mContent;

    public ToSettingDialog(Context context, String content) {
        super(context);
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.to_setting_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touching outside does not close it; the back key still can.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_message)).setText(mContent);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_ok and tv_cancel are registered, so anything other than tv_ok is the cancel
        // button.
        if (v.getId() == R.id.tv_ok) {
            // Neither button dismisses the dialog here.
            ok();
        } else {
            cancelPop();
        }
    }

    public abstract void ok();

    public abstract void cancelPop();
}
