/*
 * Connects NewFriendsShareActivity to its layout: it fills the two view fields by id and sends
 * taps on both share buttons to the activity's onClick. unbind reverses this and can run only
 * once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class NewFriendsShareActivity_ViewBinding implements Unbinder {
  private NewFriendsShareActivity target;

  private View llShareWechatView;
  private View llShareCircleView;

  @UiThread
  public NewFriendsShareActivity_ViewBinding(NewFriendsShareActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendsShareActivity_ViewBinding(final NewFriendsShareActivity target,
                                             View source) {
    this.target = target;

    // The required lookups throw when an id is missing or has the wrong type; the string names the
    // field in that error.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mBack'", RelativeLayout.class);
    target.mRvShareProduct = Utils.findRequiredViewAsType(source, R.id.rv_share_product, "field 'mRvShareProduct'", RecyclerView.class);
    llShareWechatView = Utils.findRequiredView(source, R.id.ll_share_wechat, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps before the activity's onClick runs.
    llShareWechatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    llShareCircleView = Utils.findRequiredView(source, R.id.ll_share_circle, "method 'onClick'");
    llShareCircleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsShareActivity target = this.target;
    // A second unbind hits the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRvShareProduct = null;

    // Clearing the listeners drops their references to the activity, so the views no longer hold
    // it.
    llShareWechatView.setOnClickListener(null);
    llShareWechatView = null;
    llShareCircleView.setOnClickListener(null);
    llShareCircleView = null;
  }
}
