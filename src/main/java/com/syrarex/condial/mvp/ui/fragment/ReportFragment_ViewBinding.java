/*
 * Looks up ReportFragment's title text, report web view and share button in a source view and
 * stores them on the fragment. Share-button clicks go to the fragment's onClick through a
 * debouncing listener. unbind clears those fields and detaches the listener.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  /**
   * Held only so unbind can remove the click listener set in the constructor; the fragment itself
   * keeps no reference to this button.
   */
  private View imageViewShare;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tvReportTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_report, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imageView_share, "method 'onClick'");
    imageViewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportTitle = null;
    target.mWebView = null;

    imageViewShare.setOnClickListener(null);
    imageViewShare = null;
  }
}
