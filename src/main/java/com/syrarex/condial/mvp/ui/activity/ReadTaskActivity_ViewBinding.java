/*
 * Finds ReadTaskActivity's back button, title and materials list under a root view and stores them
 * in the activity's fields. unbind clears them and fails if called twice. No click handlers are
 * bound here.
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

public class ReadTaskActivity_ViewBinding implements Unbinder {
  private ReadTaskActivity target;

  @UiThread
  public ReadTaskActivity_ViewBinding(ReadTaskActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadTaskActivity_ViewBinding(ReadTaskActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mRlvMaterials = Utils.findRequiredViewAsType(source, R.id.rlv_materials, "field 'mRlvMaterials'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTaskActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.mRlvMaterials = null;
  }
}
