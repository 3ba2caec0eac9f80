/*
 * Finds TodayAppointmentFragment's list, close icon, number text, design layout, swipe layout,
 * no-data views and go-login view in a source view and assigns them to the fragment's fields.
 * unbind sets every one back to null. Each lookup is required, so a missing id or a view of the
 * wrong type makes the constructor throw.
 */
package com.syrarex.condial.mvp.ui.fragment;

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

public class TodayAppointmentFragment_ViewBinding implements Unbinder {
  private TodayAppointmentFragment target;

  @UiThread
  public TodayAppointmentFragment_ViewBinding(TodayAppointmentFragment target, View source) {
    this.target = target;

    // The view with id rv_message is stored in the field named rlvPlan.
    target.rlvPlan = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rlvPlan'", RecyclerView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mRlDesign = Utils.findRequiredViewAsType(source, R.id.rl_design, "field 'mRlDesign'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // The btn_go_login view is bound as a TextView, so whatever view carries that id must be a
    // TextView or one of its subclasses.
    target.mTvGoLogin = Utils.findRequiredViewAsType(source, R.id.btn_go_login, "field 'mTvGoLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayAppointmentFragment target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
