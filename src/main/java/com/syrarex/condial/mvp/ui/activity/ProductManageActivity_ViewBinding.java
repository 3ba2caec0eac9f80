/*
 * Connects ProductManageActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners that forward to the activity's
 * onClick. unbind later reverses all of that. The four clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners. Construction must follow the activity
 * setting its content, and unbind may run only once, since a second call throws.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProductManageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * released.
     */
    private ProductManageActivity target;

    private View rlRightView;
    private View tvAllView;
    private View tvTimeView;
    private View addCollectView;

    @UiThread
    public ProductManageActivity_ViewBinding(ProductManageActivity target) {
        // The decor view is the root of the activity's whole window, so every id searched below
        // must exist in the content the activity has set. A missing one makes the ButterKnife
        // lookup throw rather than return null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductManageActivity_ViewBinding(final ProductManageActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
        // toolbar_right is both stored and clickable, so it is looked up once and then cast,
        // instead of being searched twice.
        View view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mRlRight' and method 'onClick'");
        target.mRlRight = Utils.castView(view, R.id.toolbar_right, "field 'mRlRight'", RelativeLayout.class);
        rlRightView = view;
        // DebouncingOnClickListener ignores a click that arrives while another debounced click is
        // still pending, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
        target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.mView = Utils.findRequiredView(source, R.id.all_view, "field 'mView'");
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEtSearch'", EditText.class);
        // This view has a click handler but no field in the activity, so it is not cast;
        // addCollectView is its only reference here.
        view = Utils.findRequiredView(source, R.id.tv_add_collect_product, "method 'onClick'");
        addCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before nulling the fields makes any later unbind call fail at the check
        // above.
        this.target = null;

        target.mBack = null;
        target.mRlRight = null;
        target.mTvMessageCount = null;
        target.mTvAll = null;
        target.mTvTime = null;
        target.swipeLayout = null;
        target.mView = null;
        target.mEtSearch = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views no longer keep it reachable.
        rlRightView.setOnClickListener(null);
        rlRightView = null;
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        addCollectView.setOnClickListener(null);
        addCollectView = null;
    }
}
