/*
 * Binds the activity's view fields to views looked up by id, and clears them again. The
 * constructor fills each field from the given root view, and unbind nulls the same fields and the
 * stored target, so unbinding can run only once per binding.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LookHistoryActivity_ViewBinding implements Unbinder {
  private LookHistoryActivity target;

  @UiThread
  public LookHistoryActivity_ViewBinding(LookHistoryActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookHistoryActivity_ViewBinding(LookHistoryActivity target, View source) {
    this.target = target;

    // A lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout lacking any of these ids breaks at bind time.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rlvPlan = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rlvPlan'", RecyclerView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mRlDesign = Utils.findRequiredViewAsType(source, R.id.rl_design, "field 'mRlDesign'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mTvGoLogin = Utils.findRequiredViewAsType(source, R.id.btn_go_login, "field 'mTvGoLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookHistoryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding these fields are null, so the activity must not use them again.
    target.mBack = null;
    target.tvTitle = null;
    target.rlvPlan = null;
    target.mIvClose = null;
    target.mTvNumber = null;
    target.mRlDesign = null;
    target.swipeLayout = null;
    target.mLlNoData = null;
    target.mTvNoData = null;
    target.mTvGoLogin = null;
  }
}
