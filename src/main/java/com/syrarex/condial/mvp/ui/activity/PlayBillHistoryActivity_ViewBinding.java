/*
 * Binds PlayBillHistoryActivity's views to its fields, wires three title views to its onClick, and
 * undoes both in unbind. The two-argument constructor finds each view under source by id and casts
 * it where the field has a specific type. The three clickable views are also kept in this
 * binding's own fields, so unbind can detach their listeners after it has nulled the activity's
 * fields. unbind is meant to follow binding once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PlayBillHistoryActivity_ViewBinding implements Unbinder {
  private PlayBillHistoryActivity target;

  /**
   * These references belong to the binding, so listeners can still be removed after the activity's
   * fields are nulled. tv_title has no activity field at all.
   */
  private View tvSecondTitleView;

  private View tvThirdTitleView;

  private View tvTitleView;

  @UiThread
  public PlayBillHistoryActivity_ViewBinding(PlayBillHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayBillHistoryActivity_ViewBinding(final PlayBillHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click listener, and the description names both so
    // an error for a missing view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'mTvSecondTitle' and method 'onClick'");
    target.mTvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'mTvSecondTitle'", TextView.class);
    tvSecondTitleView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest
    // to doClick, which forwards to the activity's onClick; that method switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_title, "field 'mTvThirdTitle' and method 'onClick'");
    target.mTvThirdTitle = Utils.castView(view, R.id.tv_third_title, "field 'mTvThirdTitle'", TextView.class);
    tvThirdTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mFirstLine = Utils.findRequiredView(source, R.id.view_first, "field 'mFirstLine'");
    target.mSecondLine = Utils.findRequiredView(source, R.id.view_second, "field 'mSecondLine'");
    target.mThirdLine = Utils.findRequiredView(source, R.id.view_third, "field 'mThirdLine'");
    // tv_title is bound only for its click and gets no field; mTvTitle comes from tv_first
    // instead.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBillHistoryActivity target = this.target;
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBack = null;
    target.tvTitle = null;
    target.mTvTitle = null;
    target.mTvSecondTitle = null;
    target.mTvThirdTitle = null;
    target.mFirstLine = null;
    target.mSecondLine = null;
    target.mThirdLine = null;

    // The anonymous listeners capture the final target from the constructor, so removing them
    // stops these views from referencing the activity.
    tvSecondTitleView.setOnClickListener(null);
    tvSecondTitleView = null;
    tvThirdTitleView.setOnClickListener(null);
    tvThirdTitleView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
