/*
 * Attaches an H5HistoryFragment to its layout by finding the list and swipe views by ID in the
 * inflated view and storing them in the fragment's fields. unbind nulls those fields and drops the
 * target, so a second unbind throws.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class H5HistoryFragment_ViewBinding implements Unbinder {
  private H5HistoryFragment target;

  @UiThread
  public H5HistoryFragment_ViewBinding(H5HistoryFragment target, View source) {
    this.target = target;

    // Fails with an exception when the ID is missing or the view has another type; the quoted
    // field name is used in that error.
    target.rlvPlan = Utils.findRequiredViewAsType(source, R.id.rlv_day_news, "field 'rlvPlan'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5HistoryFragment target = this.target;
    // Clearing target afterwards makes this check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPlan = null;
    target.swipeLayout = null;
  }
}
