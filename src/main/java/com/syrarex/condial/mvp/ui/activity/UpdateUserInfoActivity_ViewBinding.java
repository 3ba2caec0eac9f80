/*
 * Ties UpdateUserInfoActivity's view fields and its onClick handler to the views in its layout.
 * The constructor finds each required view by id inside the source view and stores it in the
 * activity's field. It gives the four clickable views a DebouncingOnClickListener that forwards to
 * target.onClick, and keeps those views so unbind can remove their listeners and null every field.
 * unbind may run only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;
import com.zhy.autolayout.AutoRelativeLayout;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as already cleared.
   */
  private UpdateUserInfoActivity target;

  /**
   * Holds the tv_save view so unbind can take its listener off; the three fields below do the same
   * for ll_person_info, ll_person_des and edit_person_sex.
   */
  private View view2131232558;

  private View view2131231537;

  private View view2131231536;

  private View view2131231062;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    // Searches the whole window, so the content view must already be set; otherwise the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvUpdate'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into the field, then
    // kept and wired, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ll_person_info, "field 'mLlPersonIcon' and method 'onClick'");
    target.mLlPersonIcon = Utils.castView(view, R.id.ll_person_info, "field 'mLlPersonIcon'", LinearLayout.class);
    view2131231537 = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one; the activity adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_des, "field 'mLlPersonDescribe' and method 'onClick'");
    target.mLlPersonDescribe = Utils.castView(view, R.id.ll_person_des, "field 'mLlPersonDescribe'", LinearLayout.class);
    view2131231536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPersonDes = Utils.findRequiredViewAsType(source, R.id.tv_person_des, "field 'tvPersonDes'", TextView.class);
    target.ivPersonIcon = Utils.findRequiredViewAsType(source, R.id.iv_person_icon1, "field 'ivPersonIcon'", CircleImageView.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.edit_person_name, "field 'editTextName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_person_sex, "field 'editTextSex' and method 'onClick'");
    target.editTextSex = Utils.castView(view, R.id.edit_person_sex, "field 'editTextSex'", TextView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTextAge = Utils.findRequiredViewAsType(source, R.id.edit_person_age, "field 'editTextAge'", MaxLengthEditText.class);
    target.editTextCompany = Utils.findRequiredViewAsType(source, R.id.edit_person_company, "field 'editTextCompany'", MaxLengthEditText.class);
    target.editTextJob = Utils.findRequiredViewAsType(source, R.id.edit_person_job, "field 'editTextJob'", MaxLengthEditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.edit_person_phone, "field 'editTextPhone'", MaxLengthEditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_person_email, "field 'editTextEmail'", MaxLengthEditText.class);
    target.editTextWechat = Utils.findRequiredViewAsType(source, R.id.edit_person_weixin, "field 'editTextWechat'", MaxLengthEditText.class);
    target.editTextQQ = Utils.findRequiredViewAsType(source, R.id.edit_person_qq, "field 'editTextQQ'", MaxLengthEditText.class);
    target.editTextNumber = Utils.findRequiredViewAsType(source, R.id.edit_person_service_number, "field 'editTextNumber'", MaxLengthEditText.class);
    target.editTextYears = Utils.findRequiredViewAsType(source, R.id.edit_person_work_years, "field 'editTextYears'", MaxLengthEditText.class);
    // tv_save has no field, so its view is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131232558 = view;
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
    UpdateUserInfoActivity target = this.target;
    // A second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released once the activity is torn down.
    target.mBack = null;
    target.tvTitle = null;
    target.mTvUpdate = null;
    target.mTvLeft = null;
    target.mLlPersonIcon = null;
    target.mLlPersonDescribe = null;
    target.tvPersonDes = null;
    target.ivPersonIcon = null;
    target.editTextName = null;
    target.editTextSex = null;
    target.editTextAge = null;
    target.editTextCompany = null;
    target.editTextJob = null;
    target.editTextPhone = null;
    target.editTextEmail = null;
    target.editTextWechat = null;
    target.editTextQQ = null;
    target.editTextNumber = null;
    target.editTextYears = null;

    // The listeners are removed so the views no longer hold this binding or the activity.
    view2131231537.setOnClickListener(null);
    view2131231537 = null;
    view2131231536.setOnClickListener(null);
    view2131231536 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131232558.setOnClickListener(null);
    view2131232558 = null;
  }
}
