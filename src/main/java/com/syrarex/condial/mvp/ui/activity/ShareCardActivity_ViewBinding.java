/*
 * ButterKnife binding that looks up the activity's WebView, back layout and share button in the
 * decor view and assigns them to its package-visible fields. Each lookup throws if the view is
 * missing or of another type. unbind clears those fields, and a second call throws because the
 * target has already been nulled.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class ShareCardActivity_ViewBinding implements Unbinder {
  private ShareCardActivity target;

  @UiThread
  public ShareCardActivity_ViewBinding(ShareCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCardActivity_ViewBinding(ShareCardActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'rlBack'", RelativeLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_add_pro, "field 'btnShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCardActivity target = this.target;
    // The target is nulled before the fields, so any later unbind fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rlBack = null;
    target.btnShare = null;
  }
}
