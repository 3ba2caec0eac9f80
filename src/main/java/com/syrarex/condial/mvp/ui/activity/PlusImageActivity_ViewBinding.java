/*
 * Connects PlusImageActivity's back and delete icons to its onClick through debouncing click
 * listeners; no fields are set, since the activity finds its views itself. unbind removes both
 * listeners and may run only once per instance.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class PlusImageActivity_ViewBinding implements Unbinder {
  private PlusImageActivity target;

  /**
   * Both views are kept only so unbind can remove their listeners.
   */
  private View backIvView;
  private View deleteIvView;

  @UiThread
  public PlusImageActivity_ViewBinding(PlusImageActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusImageActivity_ViewBinding(final PlusImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_iv, "method 'onClick'");
    deleteIvView = view;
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
    PlusImageActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
  }
}
