/*
 * Binds the six annotated views of ShareHistoryFragment from its layout and releases them. The
 * one-argument constructor looks up views under the window's decor view. unbind must follow at
 * most once and nulls the same fields, so the screen must not use them afterwards.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrarex.condial.R;

public class ShareHistoryFragment_ViewBinding implements Unbinder {
  private ShareHistoryFragment target;

  @UiThread
  public ShareHistoryFragment_ViewBinding(ShareHistoryFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareHistoryFragment_ViewBinding(ShareHistoryFragment target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing or the view has another type, so the layout must
    // contain all six ids.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.rlvHistory = Utils.findRequiredViewAsType(source, R.id.rlv_history, "field 'rlvHistory'", RecyclerView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvSharedCount = Utils.findRequiredViewAsType(source, R.id.tv_shared_count, "field 'tvSharedCount'", TextView.class);
    target.tvSeeCount = Utils.findRequiredViewAsType(source, R.id.tv_see_count, "field 'tvSeeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareHistoryFragment target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.rlvHistory = null;
    target.mLlBack = null;
    target.swipeLayout = null;
    target.tvSharedCount = null;
    target.tvSeeCount = null;
  }
}
