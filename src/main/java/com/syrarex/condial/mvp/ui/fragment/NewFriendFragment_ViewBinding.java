/*
 * Binds a NewFriendFragment to its layout with ButterKnife. The constructor assigns a RecyclerView
 * and a SwipeRefreshLayout into the fragment's fields. It also wires three clickable views to the
 * fragment's one onClick through debounced listeners. unbind reverses this once; a repeat call
 * throws IllegalStateException.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class NewFriendFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null to detect a repeated call.
   */
  private NewFriendFragment target;

  private View friendManagerView;
  private View newsView;
  private View searchView;

  @UiThread
  public NewFriendFragment_ViewBinding(final NewFriendFragment target, View source) {
    this.target = target;

    // Throws if rv_news is missing or is not a RecyclerView, with the quoted field named in the
    // message.
    target.mRvFriendNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvFriendNews'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    View view;
    // Each clickable view is stored before the shared local is reused, so that unbind can later
    // reach all three.
    view = Utils.findRequiredView(source, R.id.ll_friend_manager, "method 'onClick'");
    friendManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A single onClick serves all three views, so the fragment must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "method 'onClick'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendFragment target = this.target;
    // Rejects a second unbind before it would touch the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFriendNews = null;
    target.swipeLayout = null;

    // Detaching the listener drops the captured target reference held by the view.
    friendManagerView.setOnClickListener(null);
    friendManagerView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
