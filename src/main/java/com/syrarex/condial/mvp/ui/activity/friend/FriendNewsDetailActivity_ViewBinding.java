/*
 * Binds the four views of FriendNewsDetailActivity's layout onto its fields and clears them again
 * on unbind. Each lookup uses Butter Knife's required-view helper, so a missing id or a view of
 * the wrong type fails at bind time with the quoted field name in the message.
 */
package com.syrarex.condial.mvp.ui.activity.friend;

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

public class FriendNewsDetailActivity_ViewBinding implements Unbinder {
  private FriendNewsDetailActivity target;

  @UiThread
  public FriendNewsDetailActivity_ViewBinding(FriendNewsDetailActivity target) {
    // With no source view given, lookups search the activity window's decor view, which holds the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendNewsDetailActivity_ViewBinding(FriendNewsDetailActivity target, View source) {
    this.target = target;

    target.mRvNewsDetail = Utils.findRequiredViewAsType(source, R.id.rv_news_detail, "field 'mRvNewsDetail'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // nulling the fields again.
    this.target = null;

    target.mRvNewsDetail = null;
    target.swipeLayout = null;
    target.mBack = null;
    target.mTvTitle = null;
  }
}
