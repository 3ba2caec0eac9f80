/*
 * Generated Butter Knife binder that assigns ChangePswActivity's four view fields by id and clears
 * them on unbind. Each lookup throws if the view is missing or is of another type.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  @UiThread
  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswActivity_ViewBinding(ChangePswActivity target, View source) {
    this.target = target;

    // The quoted field description is what appears in the exception message when the lookup fails.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.editTextAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_account_number, "field 'editTextAccountNumber'", EditText.class);
    target.editTextAccountPws = Utils.findRequiredViewAsType(source, R.id.edit_account_pws, "field 'editTextAccountPws'", EditText.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.btnLogin = null;
    target.editTextAccountNumber = null;
    target.editTextAccountPws = null;
    target.mBack = null;
  }
}
