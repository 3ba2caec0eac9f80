/*
 * Binds the label-editing screen's views to AddLablesActivity's fields using Butter Knife's
 * generated-binding pattern. The constructor looks up each view by resource id under a root view,
 * casts it and stores it on the activity, and unbind() later nulls those same fields. One binding
 * instance serves one bind/unbind cycle.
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
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddLablesActivity_ViewBinding implements Unbinder {
  private AddLablesActivity target;

  @UiThread
  public AddLablesActivity_ViewBinding(AddLablesActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set; any required id that is missing makes Utils throw rather than leave a field
    // null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLablesActivity_ViewBinding(AddLablesActivity target, View source) {
    this.target = target;

    target.mFlAddLables = Utils.findRequiredViewAsType(source, R.id.fl_add_lables, "field 'mFlAddLables'", FlowLayout.class);
    target.mRvLables = Utils.findRequiredViewAsType(source, R.id.rv_lables, "field 'mRvLables'", RecyclerView.class);
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mToolbarBack'", AutoRelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The field named for saving is bound to the tv_add_positions id, so a layout edit to that id
    // must keep this lookup in step.
    target.mTvAddSave = Utils.findRequiredViewAsType(source, R.id.tv_add_positions, "field 'mTvAddSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLablesActivity target = this.target;
    // Clearing target first makes a second unbind() fail with this exception instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAddLables = null;
    target.mRvLables = null;
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mTvAddSave = null;
  }
}
