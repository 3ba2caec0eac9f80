/*
 * Binds AboutActivity's four view fields by looking up each id in a source view, and clears them
 * again in unbind. The one-argument constructor uses the activity window's decor view as the
 * source, so it must run after the content view is set, or the required lookups throw.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // unbind works once: target is nulled right after this check, so a second call fails here
    // instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.mBack = null;
    target.tvTitle = null;
    target.tvLeft = null;
  }
}
