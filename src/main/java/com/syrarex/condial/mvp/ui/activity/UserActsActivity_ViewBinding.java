/*
 * Connects UserActsActivity's @BindView fields and its @OnClick handler to views in the inflated
 * layout, then detaches them again. The one-argument constructor searches the window's decor view.
 * The two-argument one looks up each required id, casts the view and stores it in the target
 * field, then routes debounced clicks on btn_add_act to target.onClick. unbind clears every field
 * and the listener, and may run only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserActsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UserActsActivity target;

  /**
   * Kept so unbind can still remove the listener after the target field is cleared.
   */
  private View btnAddActView;

  @UiThread
  public UserActsActivity_ViewBinding(UserActsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActsActivity_ViewBinding(final UserActsActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rlvUserActivity = Utils.findRequiredViewAsType(source, R.id.rlv_user_activity, "field 'rlvUserActivity'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_act, "field 'btnAddAct' and method 'onClick'");
    target.btnAddAct = Utils.castView(view, R.id.btn_add_act, "field 'btnAddAct'", TextView.class);
    btnAddActView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.rlvUserActivity = null;
    target.swipeRefreshLayout = null;
    target.btnAddAct = null;

    btnAddActView.setOnClickListener(null);
    btnAddActView = null;
  }
}
