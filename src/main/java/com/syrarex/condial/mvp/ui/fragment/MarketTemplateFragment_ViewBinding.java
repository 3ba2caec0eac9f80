/*
 * Binds MarketTemplateFragment's progress bar from its window and clears it again on unbind,
 * following the Butterknife Unbinder contract.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class MarketTemplateFragment_ViewBinding implements Unbinder {
  private MarketTemplateFragment target;

  @UiThread
  public MarketTemplateFragment_ViewBinding(MarketTemplateFragment target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketTemplateFragment_ViewBinding(MarketTemplateFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_today_wealth, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketTemplateFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
