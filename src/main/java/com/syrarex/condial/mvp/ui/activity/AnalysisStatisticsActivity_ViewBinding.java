/*
 * Fills the three view fields of an AnalysisStatisticsActivity from its layout and clears them
 * again. The constructor looks up each view by id under a root view and stores it in the
 * activity's field. unbind nulls those fields and can run only once per binding.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class AnalysisStatisticsActivity_ViewBinding implements Unbinder {
  private AnalysisStatisticsActivity target;

  @UiThread
  public AnalysisStatisticsActivity_ViewBinding(AnalysisStatisticsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisStatisticsActivity_ViewBinding(AnalysisStatisticsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is absent
    // or the view has another type.
    target.rlvFriendRank = Utils.findRequiredViewAsType(source, R.id.rlv_friend_rank, "field 'rlvFriendRank'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisStatisticsActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvFriendRank = null;
    target.swipeLayout = null;
    target.mLlBack = null;
  }
}
