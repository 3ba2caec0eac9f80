/*
 * Connects MyLiveRadioHistoryActivity to its layout. The constructor finds seven views by id,
 * stores them in the activity's fields, and gives tv_gone, tv_all_choose and tv_remove a
 * debouncing click listener that forwards to the activity's onClick. The three clickable views are
 * also kept here, so unbind can detach their listeners after nulling the activity's fields.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class MyLiveRadioHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private MyLiveRadioHistoryActivity target;

    /**
     * These views are kept only so that unbind can remove the click listeners set on them.
     */
    private View view7f080680;
    private View view7f0805cf;
    private View view7f080724;

    @UiThread
    public MyLiveRadioHistoryActivity_ViewBinding(MyLiveRadioHistoryActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLiveRadioHistoryActivity_ViewBinding(final MyLiveRadioHistoryActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_my_live_radio, "field 'mRvHistory'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLlManager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'mLlManager'", LinearLayout.class);

        View view;
        // tv_gone is both a bound field and a click target, so it is found once and then cast, and
        // the message names both uses.
        view = Utils.findRequiredView(source, R.id.tv_gone, "field 'mTvGone' and method 'onClick'");
        target.mTvGone = Utils.castView(view, R.id.tv_gone, "field 'mTvGone'", TextView.class);
        view7f080680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_choose, "method 'onClick'");
        view7f0805cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onClick'");
        view7f080724 = view;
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
        MyLiveRadioHistoryActivity target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRvHistory = null;
        target.swipeRefreshLayout = null;
        target.mLlManager = null;
        target.mTvGone = null;

        // Removing the listeners means these views no longer reach the activity through them.
        view7f080680.setOnClickListener(null);
        view7f080680 = null;
        view7f0805cf.setOnClickListener(null);
        view7f0805cf = null;
        view7f080724.setOnClickListener(null);
        view7f080724 = null;
    }
}
