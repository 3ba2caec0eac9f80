/*
 * Finds ShareCountFragment's ranking RecyclerView, not-logged-in view and SwipeRefreshLayout in a
 * source view and assigns them to the fragment's fields. unbind nulls those fields again. These
 * fields must be set before the fragment's initData uses them.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class ShareCountFragment_ViewBinding implements Unbinder {
  private ShareCountFragment target;

  @UiThread
  public ShareCountFragment_ViewBinding(ShareCountFragment target, View source) {
    this.target = target;

    target.rlvFriendRank = Utils.findRequiredViewAsType(source, R.id.rlv_friend_rank, "field 'rlvFriendRank'", RecyclerView.class);
    target.noLogin = Utils.findRequiredView(source, R.id.no_login, "field 'noLogin'");
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCountFragment target = this.target;
    // Guards against a second unbind; after the first one, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvFriendRank = null;
    target.noLogin = null;
    target.swipeLayout = null;
  }
}
