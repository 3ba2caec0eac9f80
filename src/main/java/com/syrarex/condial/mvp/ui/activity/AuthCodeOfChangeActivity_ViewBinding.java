/*
 * Fills the seven view fields of an AuthCodeOfChangeActivity from its layout: the back button,
 * phone label, get-code button, SMS code input, next button, image code input and image. unbind
 * sets all seven back to null. The activity's initData sets listeners on these fields, so binding
 * must come first. Any id that is missing, or that maps to a view of another type, makes the
 * constructor fail and names the field.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AuthCodeOfChangeActivity_ViewBinding implements Unbinder {
  private AuthCodeOfChangeActivity target;

  @UiThread
  public AuthCodeOfChangeActivity_ViewBinding(AuthCodeOfChangeActivity target) {
    // Uses the decor view as the root for finding views, so the layout must already be inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCodeOfChangeActivity_ViewBinding(AuthCodeOfChangeActivity target, View source) {
    this.target = target;

    // Each lookup also casts to the requested class. The quoted text only labels the failure
    // message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.editTextVertify = Utils.findRequiredViewAsType(source, R.id.edit_vertify_code, "field 'editTextVertify'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.mEtImageNum = Utils.findRequiredViewAsType(source, R.id.edit_image_number, "field 'mEtImageNum'", EditText.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCodeOfChangeActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvPhoneNumber = null;
    target.tvGetCode = null;
    target.editTextVertify = null;
    target.btnNext = null;
    target.mEtImageNum = null;
    target.mIvCode = null;
  }
}
