/*
 * Looks up the views of a call-marketing fragment layout by id and stores each one in a field of
 * the fragment. Clicks on the time toggle and on the phone search button both go to the fragment's
 * single onClick method. The constructor runs on the UI thread against the inflated root view.
 * unbind then clears every field and detaches both listeners, and it may be called only once.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class CallMarketingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that unbind can null out the fragment's view fields; null afterwards
   * marks the binding as cleared.
   */
  private CallMarketingFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewTimeUpdown;

  private View viewPhoneSearch;

  @UiThread
  public CallMarketingFragment_ViewBinding(final CallMarketingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has a different
    // type, so a layout mismatch fails at bind time rather than later.
    target.mRvDataTime = Utils.findRequiredViewAsType(source, R.id.call_data_time, "field 'mRvDataTime'", RecyclerView.class);
    target.mRvMarketingStatistics = Utils.findRequiredViewAsType(source, R.id.call_marketing_statistics, "field 'mRvMarketingStatistics'", RecyclerView.class);
    target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.call_function, "field 'mRvFunction'", RecyclerView.class);
    target.mTvDataAll = Utils.findRequiredViewAsType(source, R.id.call_ana_data_all, "field 'mTvDataAll'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.call_marketing_swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.call_ana_sv, "field 'mSv'", NestedScrollView.class);
    // The view is fetched once and used both as the field value and as the click target, so unbind
    // later unhooks that same instance.
    view = Utils.findRequiredView(source, R.id.call_time_updown, "field 'mTimeUpdown' and method 'onClick'");
    target.mTimeUpdown = Utils.castView(view, R.id.call_time_updown, "field 'mTimeUpdown'", TextView.class);
    viewTimeUpdown = view;
    // The debouncing listener ignores further clicks until the first one's reset has run on the
    // main thread, so a fast double tap reaches onClick once. Both views share this handler, so
    // the fragment must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSearchPhone = Utils.findRequiredViewAsType(source, R.id.call_search_text, "field 'mSearchPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_search, "field 'btn_phone_search' and method 'onClick'");
    target.btn_phone_search = Utils.castView(view, R.id.phone_search, "field 'btn_phone_search'", ImageView.class);
    viewPhoneSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.record_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mLleftcontainerlistview = Utils.findRequiredViewAsType(source, R.id.left_container_listview, "field 'mLleftcontainerlistview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the method clear this.target before nulling the fields; a
    // second call then finds null and throws.
    CallMarketingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDataTime = null;
    target.mRvMarketingStatistics = null;
    target.mRvFunction = null;
    target.mTvDataAll = null;
    target.swipeLayout = null;
    target.mSv = null;
    target.mTimeUpdown = null;
    target.mSearchPhone = null;
    target.btn_phone_search = null;
    target.mLlNoData = null;
    target.mLleftcontainerlistview = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes after unbind.
    viewTimeUpdown.setOnClickListener(null);
    viewTimeUpdown = null;
    viewPhoneSearch.setOnClickListener(null);
    viewPhoneSearch = null;
  }
}
