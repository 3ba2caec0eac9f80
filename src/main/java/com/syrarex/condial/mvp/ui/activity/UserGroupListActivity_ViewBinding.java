/*
 * Links UserGroupListActivity's @BindView fields to the four views in its layout, then clears them
 * on unbind. The one-argument constructor searches the activity's window decor view. Each lookup
 * requires the view to exist and to have the given type, and the quoted field name appears in the
 * error message if it does not. unbind may run only once; a second call throws.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class UserGroupListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private UserGroupListActivity target;

  @UiThread
  public UserGroupListActivity_ViewBinding(UserGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGroupListActivity_ViewBinding(UserGroupListActivity target, View source) {
    this.target = target;

    target.rlvUserGroup = Utils.findRequiredViewAsType(source, R.id.rlv_user_group, "field 'rlvUserGroup'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.btnAddGroup = Utils.findRequiredViewAsType(source, R.id.btn_add_group, "field 'btnAddGroup'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mRlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGroupListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind call fail at the check above.
    this.target = null;

    target.rlvUserGroup = null;
    target.swipeRefreshLayout = null;
    target.btnAddGroup = null;
    target.mRlBack = null;
  }
}
