/*
 * Connects DetailActActivity to its layout: each required view is looked up by id in the source
 * view, cast and stored in the activity's fields, and four ids get click listeners that forward to
 * the activity's onClick. The clickable views are also kept here so unbind can detach their
 * listeners. unbind then nulls every field and may run only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;
import com.zhy.autolayout.AutoRelativeLayout;

public class DetailActActivity_ViewBinding implements Unbinder {
  private DetailActActivity target;

  private View imageActPicView;

  private View btnSaveActView;

  private View ivDeleteView;

  private View ivBackView;

  /**
   * Looks views up in the whole window, so the activity's content view must be set before this
   * runs.
   */
  @UiThread
  public DetailActActivity_ViewBinding(DetailActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActActivity_ViewBinding(final DetailActActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into its field where there is one,
    // and kept for unbind.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'ivBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.editTextActName = Utils.findRequiredViewAsType(source, R.id.edit_act_name, "field 'editTextActName'", MaxLengthEditText.class);
    target.editTextActActLabel = Utils.findRequiredViewAsType(source, R.id.edit_act_label, "field 'editTextActActLabel'", MaxLengthEditText.class);
    target.editTextActTime = Utils.findRequiredViewAsType(source, R.id.edit_act_time, "field 'editTextActTime'", MaxLengthEditText.class);
    target.editTextActUrl = Utils.findRequiredViewAsType(source, R.id.edit_act_url, "field 'editTextActUrl'", MaxLengthEditText.class);
    target.editTextActDes = Utils.findRequiredViewAsType(source, R.id.edit_property_name, "field 'editTextActDes'", MaxLengthEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_act_pic, "field 'imageActPic' and method 'onClick'");
    target.imageActPic = Utils.castView(view, R.id.iv_act_pic, "field 'imageActPic'", ImageView.class);
    imageActPicView = view;
    // Butter Knife's debouncing listener ignores further clicks until the one just handled has
    // been posted back, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_act, "field 'btnSaveAct' and method 'onClick'");
    target.btnSaveAct = Utils.castView(view, R.id.btn_save_act, "field 'btnSaveAct'", TextView.class);
    btnSaveActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    // iv_back gets only a listener and no field; findRequiredView throws if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    DetailActActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.editTextActName = null;
    target.editTextActActLabel = null;
    target.editTextActTime = null;
    target.editTextActUrl = null;
    target.editTextActDes = null;
    target.imageActPic = null;
    target.btnSaveAct = null;
    target.ivDelete = null;
    target.tvUpload = null;

    // Listeners are removed from the kept views so those views no longer reach the activity.
    imageActPicView.setOnClickListener(null);
    imageActPicView = null;
    btnSaveActView.setOnClickListener(null);
    btnSaveActView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
