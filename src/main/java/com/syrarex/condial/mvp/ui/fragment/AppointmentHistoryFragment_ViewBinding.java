/*
 * Binds six views from an inflated layout into the fields of an AppointmentHistoryFragment by
 * resource id, and clears them again on unbind. The constructor looks up each view in source and
 * casts it to the field's type. unbind nulls the target reference before the fields, so a second
 * unbind is detected rather than repeated.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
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

public class AppointmentHistoryFragment_ViewBinding implements Unbinder {
  private AppointmentHistoryFragment target;

  @UiThread
  public AppointmentHistoryFragment_ViewBinding(AppointmentHistoryFragment target, View source) {
    this.target = target;

    // The list field is filled from the rv_message id. findRequiredViewAsType throws if a view is
    // absent or of another type, and the quoted field name goes into the error message.
    target.rlvPlan = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rlvPlan'", RecyclerView.class);
    target.mRlDesign = Utils.findRequiredViewAsType(source, R.id.rl_design, "field 'mRlDesign'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mTvGoLogin = Utils.findRequiredViewAsType(source, R.id.btn_go_login, "field 'mTvGoLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentHistoryFragment target = this.target;
    // target is null only after an earlier unbind, so unbinding twice fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPlan = null;
    target.mRlDesign = null;
    target.swipeLayout = null;
    target.mLlNoData = null;
    target.mTvNoData = null;
    target.mTvGoLogin = null;
  }
}
