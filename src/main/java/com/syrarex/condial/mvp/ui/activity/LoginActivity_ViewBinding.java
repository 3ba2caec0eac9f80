/*
 * Binds LoginActivity's view fields to the views with matching ids under a root view, and sends
 * clicks on seven of them to LoginActivity.onClick, which switches on the view id. The
 * one-argument constructor uses the activity window's decor view as that root. Each clickable view
 * is also kept in a field of its own so that unbind can detach its listener. unbind clears the
 * activity's fields and those listeners, and calling it a second time throws.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; a null value marks this binding as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Each of these fields holds one clickable view only so that unbind can remove its listener; the
   * two edit texts have no such field.
   */
  private View view2131232691;

  private View view2131230885;

  private View view2131232721;

  private View view2131232410;

  private View view2131232411;

  private View view2131232722;

  private View view2131231288;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates to the two-argument constructor, which needs the content to be in place, so it
    // must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when no view with this
    // id exists in the layout.
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onClick'");
    // castView raises an error naming the field when the found view is not a TextView.
    target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    view2131232691 = view;
    // Every wrapped click ends in the same target.onClick; the debouncing wrapper only filters
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit texts are found and type-checked in one step and get no click listener.
    target.editTextAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_account_number, "field 'editTextAccountNumber'", EditText.class);
    target.editTextAccountPws = Utils.findRequiredViewAsType(source, R.id.edit_account_pws, "field 'editTextAccountPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onClick'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    view2131232721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_phone, "field 'tvLoginByPhone' and method 'onClick'");
    target.tvLoginByPhone = Utils.castView(view, R.id.tv_login_by_phone, "field 'tvLoginByPhone'", TextView.class);
    view2131232410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_wechat, "field 'tvLoginByWechat' and method 'onClick'");
    target.tvLoginByWechat = Utils.castView(view, R.id.tv_login_by_wechat, "field 'tvLoginByWechat'", ImageView.class);
    view2131232411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement_check, "field 'tvAgreeCheck' and method 'onClick'");
    target.tvAgreeCheck = Utils.castView(view, R.id.tv_user_agreement_check, "field 'tvAgreeCheck'", ImageView.class);
    view2131232722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onClick'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind, or one after an earlier clear, fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the check above catches any later call.
    this.target = null;

    target.tvToRegister = null;
    target.btnLogin = null;
    target.editTextAccountNumber = null;
    target.editTextAccountPws = null;
    target.tvUserAgreement = null;
    target.tvLoginByPhone = null;
    target.tvLoginByWechat = null;
    target.tvAgreeCheck = null;
    target.ivExit = null;

    // Removing each listener stops the view from keeping the activity reachable through the
    // listener's captured target.
    view2131232691.setOnClickListener(null);
    view2131232691 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131232721.setOnClickListener(null);
    view2131232721 = null;
    view2131232410.setOnClickListener(null);
    view2131232410 = null;
    view2131232411.setOnClickListener(null);
    view2131232411 = null;
    view2131232722.setOnClickListener(null);
    view2131232722 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
  }
}
