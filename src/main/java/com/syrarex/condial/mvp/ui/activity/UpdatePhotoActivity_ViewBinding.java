/*
 * Binds UpdatePhotoActivity's toolbar views and photo grid for ButterKnife. The constructor finds
 * each view by id in the given root and assigns it to the activity field, failing with the quoted
 * field name if the view is missing. unbind sets those fields back to null and may be called only
 * once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UpdatePhotoActivity_ViewBinding implements Unbinder {
    private UpdatePhotoActivity target;

    @UiThread
    public UpdatePhotoActivity_ViewBinding(UpdatePhotoActivity target) {
        // Binds against the window's decor view, which requires the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePhotoActivity_ViewBinding(UpdatePhotoActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvUpdate'", TextView.class);

        target.gridViewPersonImg = Utils.findRequiredViewAsType(source, R.id.gridView_person_img, "field 'gridViewPersonImg'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePhotoActivity target = this.target;
        // Throws on a repeated unbind, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.tvTitle = null;
        target.mTvUpdate = null;

        target.gridViewPersonImg = null;
    }
}
