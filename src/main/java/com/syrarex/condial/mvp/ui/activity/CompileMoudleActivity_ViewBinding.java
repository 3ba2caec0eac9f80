/*
 * Binds CompileMoudleActivity's four @BindView fields to views from its layout, and sets them back
 * to null in unbind.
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

public class CompileMoudleActivity_ViewBinding implements Unbinder {
  private CompileMoudleActivity target;

  @UiThread
  public CompileMoudleActivity_ViewBinding(CompileMoudleActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompileMoudleActivity_ViewBinding(CompileMoudleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if an id is missing or the view has
    // another type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvUpdate'", TextView.class);
    target.rlvModule = Utils.findRequiredViewAsType(source, R.id.rlv_moudle, "field 'rlvModule'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompileMoudleActivity target = this.target;
    // A second unbind throws. target is cleared before the fields so the binding no longer holds
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.mTvUpdate = null;
    target.rlvModule = null;
  }
}
