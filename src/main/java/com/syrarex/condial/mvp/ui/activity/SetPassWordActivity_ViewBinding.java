/*
 * Binds the six fields of SetPassWordActivity to views by resource id under a root view. It
 * attaches no click listeners, so unbind() only has to null those fields. A binding can be unbound
 * once; a second unbind() throws.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class SetPassWordActivity_ViewBinding implements Unbinder {
  private SetPassWordActivity target;

  /**
   * Uses the window's decor view as the root, so each id is looked up across the activity's whole
   * window.
   */
  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the requested
    // type. The quoted field name appears only in that error message.
    target.btnSureRegister = Utils.findRequiredViewAsType(source, R.id.btn_sure_register, "field 'btnSureRegister'", TextView.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    target.editTextAccountName = Utils.findRequiredViewAsType(source, R.id.edit_account_name, "field 'editTextAccountName'", EditText.class);
    target.editTextAccountPws = Utils.findRequiredViewAsType(source, R.id.edit_account_pws, "field 'editTextAccountPws'", EditText.class);
    target.editTextAccountPwsRe = Utils.findRequiredViewAsType(source, R.id.edit_account_pws_re, "field 'editTextAccountPwsRe'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tvPhoneNumber'", TextView.class);
  }

  /**
   * Clears the target first so a repeated call throws, then nulls each view field on the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSureRegister = null;
    target.llFinish = null;
    target.editTextAccountName = null;
    target.editTextAccountPws = null;
    target.editTextAccountPwsRe = null;
    target.tvPhoneNumber = null;
  }
}
