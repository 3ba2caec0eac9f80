/*
 * Binds four views from an activity's layout to fields of BankProductWebActivity: a title row,
 * title text, back icon and web view. It clears those fields again on unbind. Each lookup fails if
 * no view has that id or the view has the wrong type.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class BankProductWebActivity_ViewBinding implements Unbinder {
  private BankProductWebActivity target;

  @UiThread
  public BankProductWebActivity_ViewBinding(BankProductWebActivity target) {
    // With no source given, lookups run over the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankProductWebActivity_ViewBinding(BankProductWebActivity target, View source) {
    this.target = target;

    target.mLlTitle1 = Utils.findRequiredViewAsType(source, R.id.ll_title1, "field 'mLlTitle1'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.iv_back1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'iv_back1'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankProductWebActivity target = this.target;
    // Unbind works only once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitle1 = null;
    target.toolbar_title = null;
    target.iv_back1 = null;
    target.webview = null;
  }
}
