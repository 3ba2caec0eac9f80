/*
 * Links UserGroupActivity's @BindView fields to views in its layout, then clears them on unbind.
 * The one-argument constructor searches the activity's window decor view. Each lookup requires the
 * view to exist and to have the given type, and the quoted field name is used in the error message
 * if it does not. unbind may run only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserGroupActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private UserGroupActivity target;

  @UiThread
  public UserGroupActivity_ViewBinding(UserGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGroupActivity_ViewBinding(UserGroupActivity target, View source) {
    this.target = target;

    target.rlvGroup = Utils.findRequiredViewAsType(source, R.id.rlv_group_detial, "field 'rlvGroup'", RecyclerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.btnAddGroup = Utils.findRequiredViewAsType(source, R.id.btn_add_group1, "field 'btnAddGroup'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call hit the check above and throw
    // IllegalStateException.
    this.target = null;

    target.rlvGroup = null;
    target.mBack = null;
    target.tvTitle = null;
    target.mTvRight = null;
    target.btnAddGroup = null;
    target.mTvSearch = null;
  }
}
