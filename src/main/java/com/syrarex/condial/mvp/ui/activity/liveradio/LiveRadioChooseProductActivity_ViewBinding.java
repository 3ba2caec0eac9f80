/*
 * Binds the progress bar of LiveRadioChooseProductActivity by id, from the window decor view when
 * only the activity is passed. unbind nulls it once and throws on a second call.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class LiveRadioChooseProductActivity_ViewBinding implements Unbinder {
  private LiveRadioChooseProductActivity target;

  @UiThread
  public LiveRadioChooseProductActivity_ViewBinding(LiveRadioChooseProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRadioChooseProductActivity_ViewBinding(LiveRadioChooseProductActivity target,
      View source) {
    this.target = target;

    // The web view is not bound here because the activity finds it itself, so unbind clears only
    // this field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_today_wealth, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRadioChooseProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
