/*
 * Finds ReceiveVisitorsActivity's tab bar, pager and back button under a root view and stores them
 * in the activity's fields. unbind nulls them again and throws if the bindings were already
 * cleared.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ReceiveVisitorsActivity_ViewBinding implements Unbinder {
  private ReceiveVisitorsActivity target;

  @UiThread
  public ReceiveVisitorsActivity_ViewBinding(ReceiveVisitorsActivity target) {
    // The decor view is the search root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveVisitorsActivity_ViewBinding(ReceiveVisitorsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveVisitorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBack = null;
  }
}
