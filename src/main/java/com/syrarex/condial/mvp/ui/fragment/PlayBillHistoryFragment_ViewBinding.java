/*
 * Binds the history fragment's list, swipe-to-refresh container and empty-state layout by resource
 * id when it is constructed, and sets all three back to null in unbind. A lookup throws, with the
 * quoted field description, if the view is missing or has another type.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class PlayBillHistoryFragment_ViewBinding implements Unbinder {
    private PlayBillHistoryFragment target;

    @UiThread
    public PlayBillHistoryFragment_ViewBinding(PlayBillHistoryFragment target, View source) {
        this.target = target;

        target.rlvPlan = Utils.findRequiredViewAsType(source, R.id.rlv_day_news, "field 'rlvPlan'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayBillHistoryFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw IllegalStateException
        // instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvPlan = null;
        target.swipeLayout = null;
        target.mLlNoData = null;
    }
}
