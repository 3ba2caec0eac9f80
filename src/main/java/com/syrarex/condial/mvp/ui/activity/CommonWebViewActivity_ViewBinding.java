/*
 * Generated Butter Knife binder for CommonWebViewActivity. The constructor finds the progress bar
 * and the back image by id in the given root and stores them in the activity's fields, and unbind
 * nulls them again.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_today_wealth, "field 'progressBar'", ProgressBar.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mIvBack = null;
  }
}
