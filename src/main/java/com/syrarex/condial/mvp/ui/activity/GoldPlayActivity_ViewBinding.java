/*
 * Butter Knife binding that fills GoldPlayActivity's progress bar, shaking image and back text
 * from the layout when constructed, and sets them back to null in unbind.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class GoldPlayActivity_ViewBinding implements Unbinder {
  private GoldPlayActivity target;

  @UiThread
  public GoldPlayActivity_ViewBinding(GoldPlayActivity target) {
    // Searches from the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldPlayActivity_ViewBinding(GoldPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the expected class.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_healthy, "field 'progressBar'", SeekBar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView_shake, "field 'imageView'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldPlayActivity target = this.target;
    // A second unbind throws because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.imageView = null;
    target.tvBack = null;
  }
}
