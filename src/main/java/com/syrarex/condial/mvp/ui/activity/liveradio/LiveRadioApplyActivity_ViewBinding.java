/*
 * Binds LiveRadioApplyActivity's four view fields to views found by id, using the window decor
 * view when only the activity is given. unbind clears them once, and a second call throws
 * IllegalStateException.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LiveRadioApplyActivity_ViewBinding implements Unbinder {
  private LiveRadioApplyActivity target;

  @UiThread
  public LiveRadioApplyActivity_ViewBinding(LiveRadioApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRadioApplyActivity_ViewBinding(LiveRadioApplyActivity target, View source) {
    this.target = target;

    // Each lookup throws and names the field when the id is missing from source, so binding never
    // completes with a null field.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb_person_delete, "field 'mCb'", CheckBox.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRadioApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated call.
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.mCb = null;
    target.mTvApply = null;
  }
}
