/*
 * Fills ExaminationActivity's view fields from its layout: each of the ten ids is looked up in the
 * source view, checked for the expected type and assigned, and unbind sets the same fields back to
 * null. No listeners are attached, so nothing else needs undoing.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.ControlViewpger;
import com.zhy.autolayout.AutoRelativeLayout;

public class ExaminationActivity_ViewBinding implements Unbinder {
  private ExaminationActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set.
   */
  @UiThread
  public ExaminationActivity_ViewBinding(ExaminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationActivity_ViewBinding(ExaminationActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // Each lookup is required: a missing id or a view of another type stops binding with an
    // exception.
    target.mVpTopic = Utils.findRequiredViewAsType(source, R.id.vp_topic, "field 'mVpTopic'", ControlViewpger.class);
    target.mTvHangIn = Utils.findRequiredViewAsType(source, R.id.tv_hand_in, "field 'mTvHangIn'", TextView.class);
    target.mTvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'mTvCountdownTime'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_topic_right, "field 'mTvRight'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_topic_error, "field 'mTvError'", TextView.class);
    target.mTvTopicAll = Utils.findRequiredViewAsType(source, R.id.tv_topic_all, "field 'mTvTopicAll'", TextView.class);
    target.mIvHand = Utils.findRequiredViewAsType(source, R.id.iv_hand_in, "field 'mIvHand'", ImageView.class);
    target.mRlHandIn = Utils.findRequiredViewAsType(source, R.id.rl_hand_in, "field 'mRlHandIn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are null from here on, so code running after unbind must not use
    // them.
    target.mBack = null;
    target.tvTitle = null;
    target.mVpTopic = null;
    target.mTvHangIn = null;
    target.mTvCountdownTime = null;
    target.mTvRight = null;
    target.mTvError = null;
    target.mTvTopicAll = null;
    target.mIvHand = null;
    target.mRlHandIn = null;
  }
}
