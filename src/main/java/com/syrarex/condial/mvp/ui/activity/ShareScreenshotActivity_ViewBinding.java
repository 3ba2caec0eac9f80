/*
 * Connects the fields of ShareScreenshotActivity to its layout views and routes taps on the two
 * share rows to its onClick. The one-argument constructor searches the window's decor view. The
 * two-argument constructor does the lookups and installs the listeners. unbind later nulls the
 * fields and detaches those listeners, and it may be called only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShareScreenshotActivity_ViewBinding implements Unbinder {
  private ShareScreenshotActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on, because
   * the matching field on target is nulled first.
   */
  private View llShareWechatView;

  private View llShareCircleView;

  @UiThread
  public ShareScreenshotActivity_ViewBinding(ShareScreenshotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareScreenshotActivity_ViewBinding(ShareScreenshotActivity target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.imageViewScreen = Utils.findRequiredViewAsType(source, R.id.iv_web_screen, "field 'imageViewScreen'", ImageView.class);
    // Looked up without a type first, because the same view gets both a field and a click
    // listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "field 'mLlShareWechat' and method 'onClick'");
    target.mLlShareWechat = Utils.castView(view, R.id.ll_share_wechat, "field 'mLlShareWechat'", LinearLayout.class);
    llShareWechatView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, then
    // forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_circle, "field 'mLlShareCircle' and method 'onClick'");
    target.mLlShareCircle = Utils.castView(view, R.id.ll_share_circle, "field 'mLlShareCircle'", LinearLayout.class);
    llShareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareScreenshotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.imageViewScreen = null;
    target.mLlShareWechat = null;
    target.mLlShareCircle = null;

    // Detaching the listeners drops the reference each one holds to target.
    llShareWechatView.setOnClickListener(null);
    llShareWechatView = null;
    llShareCircleView.setOnClickListener(null);
    llShareCircleView = null;
  }
}
