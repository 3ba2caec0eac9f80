/*
 * Binds the five view fields of the "my live radio" screen, including its swipe refresh layout and
 * list, to views in the layout. The one-argument constructor searches from the window's decor
 * view, and unbind nulls the same five fields. A second unbind throws.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class MyLiveRadioActivity_ViewBinding implements Unbinder {
  private MyLiveRadioActivity target;

  @UiThread
  public MyLiveRadioActivity_ViewBinding(MyLiveRadioActivity target) {
    // Delegates with the decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveRadioActivity_ViewBinding(MyLiveRadioActivity target, View source) {
    this.target = target;

    // Each lookup throws naming its field if the id is missing or the widget type differs.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRvLiveRadio = Utils.findRequiredViewAsType(source, R.id.rv_my_live_radio, "field 'mRvLiveRadio'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveRadioActivity target = this.target;
    // The null target marks a binding that has already been cleared, so this call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRvLiveRadio = null;
    target.mSwipeRefreshLayout = null;
  }
}
