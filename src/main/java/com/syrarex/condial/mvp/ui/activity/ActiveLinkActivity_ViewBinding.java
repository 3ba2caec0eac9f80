/*
 * Binds ActiveLinkActivity's four view fields to the views with matching ids under a root view.
 * When no root is given, the window's decor view is used. unbind nulls the fields and may run only
 * once, because a second call throws. No listeners are attached here, so unbinding only clears
 * fields.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ActiveLinkActivity_ViewBinding implements Unbinder {
  private ActiveLinkActivity target;

  @UiThread
  public ActiveLinkActivity_ViewBinding(ActiveLinkActivity target) {
    // The decor view as root lets the lookup cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveLinkActivity_ViewBinding(ActiveLinkActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveLinkActivity target = this.target;
    // After the first unbind the target is null, so any later call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.tvError = null;
  }
}
