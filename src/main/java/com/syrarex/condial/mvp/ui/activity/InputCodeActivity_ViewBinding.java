/*
 * ButterKnife view binding for InputCodeActivity: the constructor looks up each annotated view by
 * id and stores it in the activity's field, and unbind clears them again.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.VerifyCodeView;
import com.zhy.autolayout.AutoRelativeLayout;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these views fails at bind time.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnNext'", Button.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCodeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvPhoneNumber = null;
    target.tvGetCode = null;
    target.btnNext = null;
    target.verifyCodeView = null;
  }
}
