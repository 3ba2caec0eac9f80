/*
 * Binds SetLableActivity's fields to the views in its layout and sends clicks on ten views to the
 * activity's single onClick(View) method. The constructor looks up each view by resource id under
 * a root view, assigns it to the matching field of the target and, for clickable views, also
 * stores it in a private field here. unbind() needs those stored views to remove the listeners
 * later. A binding is used once: unbind() nulls the target's view fields, detaches every listener,
 * and throws if it is called a second time.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SetLableActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind() clears it, so a null value
   * means the bindings are already released.
   */
  private SetLableActivity target;

  /**
   * This and the other nine *ClickView fields keep the views that got a click listener. unbind()
   * needs them to reset each listener to null, including for tv_design and ll_sex, which have no
   * field on the activity.
   */
  private View ivToPhoneClickView;

  private View imageToPhoneClickView;

  private View imageToPhone1ClickView;

  private View imageToPhone2ClickView;

  private View llSelectGroupClickView;

  private View btnCommitClickView;

  private View editAgeLableClickView;

  private View editJobLableClickView;

  private View tvDesignClickView;

  private View llSexClickView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found by
   * id.
   */
  @UiThread
  public SetLableActivity_ViewBinding(SetLableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLableActivity_ViewBinding(final SetLableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing under source or the view
    // has the wrong type. The quoted description is only used in that error message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvName'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.flowlayout1 = Utils.findRequiredViewAsType(source, R.id.flowlayout1, "field 'flowlayout1'", TagFlowLayout.class);
    // Views that are both a field and a click target are looked up once with findRequiredView,
    // cast to the field type with castView, kept for unbind(), and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_to_phone, "field 'mImageViewPhone' and method 'onClick'");
    target.mImageViewPhone = Utils.castView(view, R.id.iv_to_phone, "field 'mImageViewPhone'", ImageView.class);
    ivToPhoneClickView = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives while an earlier click
    // from any debounced view is still being handled. This guards against double taps starting the
    // same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding calls the same target.onClick with the clicked view, so
        // the activity must tell the clicks apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_to_phone, "field 'mImageViewAddPhone' and method 'onClick'");
    target.mImageViewAddPhone = Utils.castView(view, R.id.image_to_phone, "field 'mImageViewAddPhone'", ImageView.class);
    imageToPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_to_phone1, "field 'mImageViewAddPhone1' and method 'onClick'");
    target.mImageViewAddPhone1 = Utils.castView(view, R.id.image_to_phone1, "field 'mImageViewAddPhone1'", ImageView.class);
    imageToPhone1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_to_phone2, "field 'mImageViewAddPhone2' and method 'onClick'");
    target.mImageViewAddPhone2 = Utils.castView(view, R.id.image_to_phone2, "field 'mImageViewAddPhone2'", ImageView.class);
    imageToPhone2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_group, "field 'mLlSelectGroup' and method 'onClick'");
    target.mLlSelectGroup = Utils.castView(view, R.id.ll_select_group, "field 'mLlSelectGroup'", LinearLayout.class);
    llSelectGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTextClientPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'editTextClientPhone'", EditText.class);
    target.editTextClientPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_phone1, "field 'editTextClientPhone1'", EditText.class);
    target.editTextClientPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'editTextClientPhone2'", EditText.class);
    target.editTextClientName = Utils.findRequiredViewAsType(source, R.id.edit_name1, "field 'editTextClientName'", EditText.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlphone1 = Utils.findRequiredViewAsType(source, R.id.ll_phone1, "field 'mLlphone1'", LinearLayout.class);
    target.mLlphone2 = Utils.findRequiredViewAsType(source, R.id.ll_phone2, "field 'mLlphone2'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_lay_out, "field 'mFlowLayout'", FlowLayout.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mRbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'mRbNo'", RadioButton.class);
    target.mRbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'mRbYes'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.edit_age_lable, "field 'tvAgeTable' and method 'onClick'");
    target.tvAgeTable = Utils.castView(view, R.id.edit_age_lable, "field 'tvAgeTable'", TextView.class);
    editAgeLableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_job_lable, "field 'tvJobTable' and method 'onClick'");
    target.tvJobTable = Utils.castView(view, R.id.edit_job_lable, "field 'tvJobTable'", TextView.class);
    editJobLableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvage = Utils.findRequiredViewAsType(source, R.id.tvage, "field 'tvage'", TextView.class);
    target.tvjob = Utils.findRequiredViewAsType(source, R.id.tvjob, "field 'tvjob'", TextView.class);
    target.mRdGroup = Utils.findRequiredViewAsType(source, R.id.rg_custom, "field 'mRdGroup'", RadioGroup.class);
    // tv_design is bound only for its click and gets no field on the activity, so it is reachable
    // later only through tvDesignClickView.
    view = Utils.findRequiredView(source, R.id.tv_design, "method 'onClick'");
    tvDesignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_sex is click-only in the same way, and its click goes to the same onClick as the tv_sex
    // text and radio buttons' surrounding views.
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    llSexClickView = view;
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
    // The target is read into a local and the field is cleared before any other work. A second
    // call then finds null and throws instead of clearing twice.
    SetLableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so that activity code running after unbind does not
    // keep using views from a layout that has been torn down.
    target.mBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.flowlayout = null;
    target.flowlayout1 = null;
    target.mImageViewPhone = null;
    target.mImageViewAddPhone = null;
    target.mImageViewAddPhone1 = null;
    target.mImageViewAddPhone2 = null;
    target.mLlSelectGroup = null;
    target.editTextClientPhone = null;
    target.editTextClientPhone1 = null;
    target.editTextClientPhone2 = null;
    target.editTextClientName = null;
    target.tvGroupName = null;
    target.btnCommit = null;
    target.mLlphone1 = null;
    target.mLlphone2 = null;
    target.mFlowLayout = null;
    target.mTvSex = null;
    target.mRbNo = null;
    target.mRbYes = null;
    target.tvAgeTable = null;
    target.tvJobTable = null;
    target.tvage = null;
    target.tvjob = null;
    target.mRdGroup = null;

    // Resetting each listener to null removes the anonymous listeners, which hold the activity.
    // Without this, a view that outlives the activity would keep it reachable. After this, clicks
    // on these views do nothing.
    ivToPhoneClickView.setOnClickListener(null);
    ivToPhoneClickView = null;
    imageToPhoneClickView.setOnClickListener(null);
    imageToPhoneClickView = null;
    imageToPhone1ClickView.setOnClickListener(null);
    imageToPhone1ClickView = null;
    imageToPhone2ClickView.setOnClickListener(null);
    imageToPhone2ClickView = null;
    llSelectGroupClickView.setOnClickListener(null);
    llSelectGroupClickView = null;
    btnCommitClickView.setOnClickListener(null);
    btnCommitClickView = null;
    editAgeLableClickView.setOnClickListener(null);
    editAgeLableClickView = null;
    editJobLableClickView.setOnClickListener(null);
    editJobLableClickView = null;
    tvDesignClickView.setOnClickListener(null);
    tvDesignClickView = null;
    llSexClickView.setOnClickListener(null);
    llSexClickView = null;
  }
}
