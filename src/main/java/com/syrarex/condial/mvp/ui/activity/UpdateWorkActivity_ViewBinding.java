/*
 * Connects UpdateWorkActivity's view fields and click handling to views found under a root view,
 * and disconnects them again. The constructors look up each required view by id and assign it to
 * the activity's field. They also route clicks on the tv_right and tv_save views to the activity's
 * onClick through debouncing listeners. unbind reverses all of this and may be called only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UpdateWorkActivity_ViewBinding implements Unbinder {
  private UpdateWorkActivity target;

  /**
   * Both clickable views are kept here so that unbind can remove their listeners; tv_save has no
   * activity field, so this is its only reference.
   */
  private View tvRightView;

  private View tvSaveView;

  @UiThread
  public UpdateWorkActivity_ViewBinding(UpdateWorkActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateWorkActivity_ViewBinding(final UpdateWorkActivity target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rlvhadWork = Utils.findRequiredViewAsType(source, R.id.rlv_had_works, "field 'rlvhadWork'", RecyclerView.class);
    // tv_right is both bound to mTvUpdate and given a click listener, so a single lookup serves
    // both; the quoted description is used in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvUpdate' and method 'onClick'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_right, "field 'mTvUpdate'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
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
    UpdateWorkActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.rlvhadWork = null;
    target.mTvUpdate = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
