/*
 * Connects a MarketingDataFragment to its inflated layout using ButterKnife. The constructor looks
 * up ten views by resource ID and stores them in the fragment's fields. It then attaches debounced
 * click listeners to three image views, and all three forward to the fragment's single onClick.
 * Those three views are kept here so that unbind can detach their listeners. The bindings can be
 * cleared only once; unbind nulls the fragment's fields and throws if it is called again.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class MarketingDataFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null as its "already cleared" marker.
   */
  private MarketingDataFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View marketingVideoView;
  private View playBillView;
  private View marketingCalendarView;

  @UiThread
  public MarketingDataFragment_ViewBinding(final MarketingDataFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view has another type, and the
    // quoted description names the field in that error.
    target.mRvDataTime = Utils.findRequiredViewAsType(source, R.id.rv_data_time, "field 'mRvDataTime'", RecyclerView.class);
    target.mRvMarketingStatistics = Utils.findRequiredViewAsType(source, R.id.rv_marketing_statistics, "field 'mRvMarketingStatistics'", RecyclerView.class);
    target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mTvDataAll = Utils.findRequiredViewAsType(source, R.id.tv_data_all, "field 'mTvDataAll'", TextView.class);
    target.mTvProductAll = Utils.findRequiredViewAsType(source, R.id.tv_product_all, "field 'mTvProductAll'", TextView.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNodata'", LinearLayout.class);
    target.mTvChooseProduct = Utils.findRequiredViewAsType(source, R.id.tv_choose_product, "field 'mTvChooseProduct'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", NestedScrollView.class);
    View view;
    // The one local view variable is reused for all three lookups, so each view is saved to its
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_marketing_video, "method 'onClick'");
    marketingVideoView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before delegating to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this handler, so the fragment must branch on the passed view, for
        // example by its ID.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_bill, "method 'onClick'");
    playBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_marketing_calendar, "method 'onClick'");
    marketingCalendarView = view;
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
    MarketingDataFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the guard above.
    this.target = null;

    target.mRvDataTime = null;
    target.mRvMarketingStatistics = null;
    target.mRvFunction = null;
    target.mRvProduct = null;
    target.mTvDataAll = null;
    target.mTvProductAll = null;
    target.mLlNodata = null;
    target.mTvChooseProduct = null;
    target.swipeLayout = null;
    target.mSv = null;

    // Removing the listener releases the anonymous listener that captured target, so the view no
    // longer keeps the fragment reachable.
    marketingVideoView.setOnClickListener(null);
    marketingVideoView = null;
    playBillView.setOnClickListener(null);
    playBillView = null;
    marketingCalendarView.setOnClickListener(null);
    marketingCalendarView = null;
  }
}
