/*
 * Connects ProductModuleFragment to its inflated layout. The constructor looks up each required
 * view in the given root and fills the fragment's fields. It also routes clicks on the three title
 * tabs and the toolbar's right button to the fragment's onClick. unbind nulls those fields and
 * detaches the four listeners, and it may run only once. There is a single constructor, and it
 * takes the root view explicitly instead of reading a window.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProductModuleFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check there guards against a second call.
     */
    private ProductModuleFragment target;

    private View tvTitleView;
    private View tvSecondTitleView;
    private View tvThirdTitleView;
    private View toolbarRightView;

    @UiThread
    public ProductModuleFragment_ViewBinding(final ProductModuleFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
        // Each title view is needed both as a field, for recolouring in changeIndicatState, and as
        // a click source, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        tvTitleView = view;
        // Taps pass through DebouncingOnClickListener, which ignores a tap while another debounced
        // click is pending. They then reach onClick, where the view id picks the tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_second_title, "field 'mTvSecondTitle' and method 'onClick'");
        target.mTvSecondTitle = Utils.castView(view, R.id.tv_second_title, "field 'mTvSecondTitle'", TextView.class);
        tvSecondTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_third_title, "field 'mTvThirdTitle' and method 'onClick'");
        target.mTvThirdTitle = Utils.castView(view, R.id.tv_third_title, "field 'mTvThirdTitle'", TextView.class);
        tvThirdTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The underline views are kept as plain View, since only their visibility is changed.
        target.mFirstLine = Utils.findRequiredView(source, R.id.view_first, "field 'mFirstLine'");
        target.mSecondLine = Utils.findRequiredView(source, R.id.view_second, "field 'mSecondLine'");
        target.mThirdLine = Utils.findRequiredView(source, R.id.view_third, "field 'mThirdLine'");
        target.mTvSaveAndShare = Utils.findRequiredViewAsType(source, R.id.tv_save_and_share, "field 'mTvSaveAndShare'", TextView.class);
        // toolbar_right has only a click handler, so it is not stored on the fragment;
        // toolbarRightView keeps it so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClick'");
        toolbarRightView = view;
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
        ProductModuleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind hit the exception above instead of clearing
        // the fields twice.
        this.target = null;

        target.mViewPager = null;
        target.mBack = null;
        target.mTvTitle = null;
        target.mTvSecondTitle = null;
        target.mTvThirdTitle = null;
        target.mFirstLine = null;
        target.mSecondLine = null;
        target.mThirdLine = null;
        target.mTvSaveAndShare = null;

        // The anonymous listeners capture the fragment, so detaching them stops these views from
        // holding it.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        tvSecondTitleView.setOnClickListener(null);
        tvSecondTitleView = null;
        tvThirdTitleView.setOnClickListener(null);
        tvThirdTitleView = null;
        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;
    }
}
