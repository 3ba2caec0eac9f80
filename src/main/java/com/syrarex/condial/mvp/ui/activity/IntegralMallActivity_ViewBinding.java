/*
 * ButterKnife binding for IntegralMallActivity that binds only the progress bar; the web view is
 * looked up separately in initWebview.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  private IntegralMallActivity target;

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no ProgressBar with this id.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_today_wealth, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, progressBar is null, which the progress callback checks for.
    target.progressBar = null;
  }
}
