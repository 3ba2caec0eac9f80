/*
 * Finds DealDetailActivity's four bound views (back button, title, list and swipe layout) by id
 * and assigns them to its fields. A single unbind call sets those fields back to null; calling it
 * again throws.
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

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DealDetailActivity_ViewBinding implements Unbinder {
  private DealDetailActivity target;

  @UiThread
  public DealDetailActivity_ViewBinding(DealDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealDetailActivity_ViewBinding(DealDetailActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or the wrong view class throws, with the quoted field name in
    // the message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rlvUserDeal = Utils.findRequiredViewAsType(source, R.id.rlv_user_deal, "field 'rlvUserDeal'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before its fields are cleared, so a repeated unbind throws
    // IllegalStateException instead of running twice.
    DealDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.rlvUserDeal = null;
    target.swipeRefreshLayout = null;
  }
}
