/*
 * Connects RegisterActivity's annotated fields to views in its layout and routes clicks on eight
 * of them to its onClick method. The constructor looks up each required view by ID, casts it to
 * the field's type and stores it on the target; views that take clicks are also kept in private
 * fields so unbind can later remove their listeners. unbind clears every target field and listener
 * and may run only once per binding, since a second call throws IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses the null value to detect a repeated
   * unbind.
   */
  private RegisterActivity target;

  /**
   * These click views are kept only so unbind can detach their listeners; they duplicate the
   * matching target fields.
   */
  private View btnNextClickView;
  private View btnLoginClickView;
  private View tvGetCodeClickView;
  private View ivExitClickView;
  private View tvToRegisterClickView;
  private View tvUserAgreementClickView;
  private View tvUserAgreementCheckClickView;
  private View tvLoginByPhoneClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID makes findRequiredView throw, with the description string in the message naming
    // the field and method involved.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextClickView = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat clicks
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnlogin' and method 'onClick'");
    target.btnlogin = Utils.castView(view, R.id.btn_login, "field 'btnlogin'", TextView.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are looked up and cast in one call and need no stored
    // reference for unbind.
    target.editTextAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_account_number, "field 'editTextAccountNumber'", EditText.class);
    target.editTextVertify = Utils.findRequiredViewAsType(source, R.id.edit_vertify_code, "field 'editTextVertify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onClick'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    ivExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEtImageNum = Utils.findRequiredViewAsType(source, R.id.edit_image_number, "field 'mEtImageNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onClick'");
    target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    tvToRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onClick'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvCode gets no click binding here; the activity sets its own listener on it in initData.
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement_check, "field 'tvAgreeCheck' and method 'onClick'");
    target.tvAgreeCheck = Utils.castView(view, R.id.tv_user_agreement_check, "field 'tvAgreeCheck'", ImageView.class);
    tvUserAgreementCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_phone, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login_by_phone, "field 'tvLogin'", TextView.class);
    tvLoginByPhoneClickView = view;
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
    RegisterActivity target = this.target;
    // Guards against unbinding twice; the target reference is read and cleared before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field so the activity holds no view references after unbinding.
    target.btnNext = null;
    target.btnlogin = null;
    target.editTextAccountNumber = null;
    target.editTextVertify = null;
    target.tvGetCode = null;
    target.ivExit = null;
    target.tvTitle = null;
    target.mEtImageNum = null;
    target.tvToRegister = null;
    target.tvUserAgreement = null;
    target.mIvCode = null;
    target.tvAgreeCheck = null;
    target.tvLogin = null;

    // Removes each click listener before dropping the reference, so the views no longer call back
    // into the activity.
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    ivExitClickView.setOnClickListener(null);
    ivExitClickView = null;
    tvToRegisterClickView.setOnClickListener(null);
    tvToRegisterClickView = null;
    tvUserAgreementClickView.setOnClickListener(null);
    tvUserAgreementClickView = null;
    tvUserAgreementCheckClickView.setOnClickListener(null);
    tvUserAgreementCheckClickView = null;
    tvLoginByPhoneClickView.setOnClickListener(null);
    tvLoginByPhoneClickView = null;
  }
}
