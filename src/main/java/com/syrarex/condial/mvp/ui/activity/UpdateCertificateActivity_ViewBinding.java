/*
 * Binds UpdateCertificateActivity's four toolbar and list views for ButterKnife. The constructor
 * finds each view by id in the given root and assigns it to the matching activity field, failing
 * with the quoted field name if a view is missing. unbind clears those fields and may be called
 * once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UpdateCertificateActivity_ViewBinding implements Unbinder {
    private UpdateCertificateActivity target;

    @UiThread
    public UpdateCertificateActivity_ViewBinding(UpdateCertificateActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateCertificateActivity_ViewBinding(UpdateCertificateActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvUpdate'", TextView.class);

        target.rlvHadCer = Utils.findRequiredViewAsType(source, R.id.rlv_had_certificates, "field 'rlvHadCer'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateCertificateActivity target = this.target;
        // A second unbind call throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.tvTitle = null;
        target.mTvUpdate = null;

        target.rlvHadCer = null;
    }
}
