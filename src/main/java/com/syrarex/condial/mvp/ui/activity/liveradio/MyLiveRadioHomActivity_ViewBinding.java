/*
 * Finds nine views by id under a root view and stores them in MyLiveRadioHomActivity's fields;
 * unbind nulls those fields again, and no listeners are attached here.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class MyLiveRadioHomActivity_ViewBinding implements Unbinder {
    private MyLiveRadioHomActivity target;

    @UiThread
    public MyLiveRadioHomActivity_ViewBinding(MyLiveRadioHomActivity target) {
        // Searches from the window's decor view, so it works only once the activity's content view
        // is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLiveRadioHomActivity_ViewBinding(MyLiveRadioHomActivity target, View source) {
        this.target = target;


        // Each lookup throws if its id is absent or the view has the wrong type, and the quoted
        // text names the field in that message.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", LinearLayout.class);
        target.mRvLiveRadio = Utils.findRequiredViewAsType(source, R.id.rv_live_radio, "field 'mRvLiveRadio'", RecyclerView.class);
        target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history_live_radio, "field 'mRvHistory'", RecyclerView.class);
        target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
        target.mTvLiveAll = Utils.findRequiredViewAsType(source, R.id.tv_my_live_all, "field 'mTvLiveAll'", TextView.class);
        // The ll_indicator view is stored in img_layout; because the field name and the id differ,
        // a layout change must keep this id.
        target.img_layout = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'img_layout'", LinearLayout.class);
        target.mTvHistoryLiveAll = Utils.findRequiredViewAsType(source, R.id.tv_myhistory_live_all, "field 'mTvHistoryLiveAll'", TextView.class);
        target.mRvShareLive = Utils.findRequiredViewAsType(source, R.id.rv_share_live, "field 'mRvShareLive'", RecyclerView.class);
        target.mTvShareHome = Utils.findRequiredViewAsType(source, R.id.tv_share_home, "field 'mTvShareHome'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveRadioHomActivity target = this.target;
        // Calling unbind twice throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mBack = null;
        target.mRvLiveRadio = null;
        target.mRvHistory = null;
        target.mTvHistory = null;
        target.mTvLiveAll = null;
        target.img_layout = null;
        target.mTvHistoryLiveAll = null;
        target.mRvShareLive = null;
        target.mTvShareHome = null;
    }
}
