/*
 * Modal loading dialog with no title bar and a transparent window, so only the loading_dialog
 * layout shows; touching outside does not dismiss it.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.syrarex.condial.R;

/**
 * @desc: 加载中的模态对话框，由界面在请求前后 show / hide / dismiss
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
