/*
 * Binds FavoriteActivity's four view fields by id, either from its window or from a given view,
 * and clears them again on unbind.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target) {
        // The default source is the activity's decor view, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the id is missing or the view has a
        // different type.
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.btn_add_pro, "field 'tvAdd'", Button.class);
        target.rlvCollection = Utils.findRequiredViewAsType(source, R.id.rlv_collection, "field 'rlvCollection'", RecyclerView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'rlBack'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteActivity target = this.target;
        // Unbinding works once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdd = null;
        target.rlvCollection = null;
        target.rlBack = null;
        target.swipeRefreshLayout = null;
    }
}
