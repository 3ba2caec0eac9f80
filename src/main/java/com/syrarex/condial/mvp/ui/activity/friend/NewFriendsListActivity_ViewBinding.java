/*
 * Binds the activity's toolbar back button, title, friend list and SideBar from the layout into
 * fields on the target activity. It also routes taps on the add-friend row and the search text to
 * the activity's onClick. The constructor does the binding and unbind() undoes it, and unbind()
 * may run only once.
 */
package com.syrarex.condial.mvp.ui.activity.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.SideBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class NewFriendsListActivity_ViewBinding implements Unbinder {
  private NewFriendsListActivity target;

  private View rlAddFriendView;

  private View tvSearchView;

  @UiThread
  public NewFriendsListActivity_ViewBinding(NewFriendsListActivity target) {
    // With no root view given, the window's decor view serves as the root, so every id is looked
    // up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendsListActivity_ViewBinding(final NewFriendsListActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type, so a layout change fails here instead of leaving a null field.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mRvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'mRvFriends'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.rl_add_friend, "method 'onClick'");
    rlAddFriendView = view;
    // The ButterKnife debouncing wrapper collapses taps in quick succession before forwarding them
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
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
    NewFriendsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes a second unbind() hit the guard above and
    // throw.
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.mRvFriends = null;
    target.sideBar = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    rlAddFriendView.setOnClickListener(null);
    rlAddFriendView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
