/*
 * Binds the views of ShareHistoryActivity's layout to its fields and releases them again. The
 * one-argument constructor uses the activity window's decor view as the lookup root and passes it
 * to the two-argument constructor, which does every lookup. unbind is then called once to null the
 * same eight fields.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShareHistoryActivity_ViewBinding implements Unbinder {
  private ShareHistoryActivity target;

  @UiThread
  public ShareHistoryActivity_ViewBinding(ShareHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareHistoryActivity_ViewBinding(ShareHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // class. The quoted string names the field in that error.
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mToolbarBack'", AutoRelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mTextback = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTextback'", TextView.class);
    target.rlvHistory = Utils.findRequiredViewAsType(source, R.id.rlv_history, "field 'rlvHistory'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvSharedCount = Utils.findRequiredViewAsType(source, R.id.tv_shared_count, "field 'tvSharedCount'", TextView.class);
    target.tvSeeCount = Utils.findRequiredViewAsType(source, R.id.tv_see_count, "field 'tvSeeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareHistoryActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mTablayout = null;
    target.mTextback = null;
    target.rlvHistory = null;
    target.swipeLayout = null;
    target.tvSharedCount = null;
    target.tvSeeCount = null;
  }
}
