/*
 * Binds the second poster fragment's views by resource id, routes the refresh icon's click to the
 * fragment's onClick, and undoes both in unbind. Each lookup throws, with the quoted field
 * description, when the view is missing or has another type. Fields must be bound before the
 * fragment's initData and callbacks touch them, since those use the views without null checks.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

public class PlayBillSecondFragment_ViewBinding implements Unbinder {
    private PlayBillSecondFragment target;

    /**
     * Kept so that unbind can remove the click listener set on the refresh icon.
     */
    private View ivPlayBillRefreshView;

    @UiThread
    public PlayBillSecondFragment_ViewBinding(PlayBillSecondFragment target, View source) {
        this.target = target;

        View view;
        target.mRlProductOne = Utils.findRequiredViewAsType(source, R.id.rl_product_one, "field 'mRlProductOne'", RelativeLayout.class);
        target.mLlOne = Utils.findRequiredViewAsType(source, R.id.ll_one_content, "field 'mLlOne'", LinearLayout.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'mTvProductCode'", TextView.class);
        target.mTvProductDanage = Utils.findRequiredViewAsType(source, R.id.tv_product_danage, "field 'mTvProductDanage'", TextView.class);
        target.mRlQc = Utils.findRequiredViewAsType(source, R.id.rl_QC, "field 'mRlQc'", RelativeLayout.class);
        target.mCivPersion = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mCivPersion'", CircleImageView.class);
        target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
        target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWeChat'", TextView.class);
        target.mIvQc = Utils.findRequiredViewAsType(source, R.id.iv_qc_code, "field 'mIvQc'", ImageView.class);
        target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
        target.mLlPlayBg = Utils.findRequiredViewAsType(source, R.id.ll_play_bg, "field 'mLlPlayBg'", RelativeLayout.class);
        // The refresh icon is fetched as a plain View first, because the same view needs both the
        // typed field and a click listener.
        view = Utils.findRequiredView(source, R.id.iv_play_bill_refresh, "field 'mIvPlayRefrsh' and method 'onClick'");
        target.mIvPlayRefrsh = Utils.castView(view, R.id.iv_play_bill_refresh, "field 'mIvPlayRefrsh'", ImageView.class);
        ivPlayBillRefreshView = view;
        // DebouncingOnClickListener drops a click that follows another too closely. This adds to
        // the fragment's own fast-click check before onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvQcDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail_qc, "field 'mTvQcDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayBillSecondFragment target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlProductOne = null;
        target.mLlOne = null;
        target.mTvProductName = null;
        target.mTvProductCode = null;
        target.mTvProductDanage = null;
        target.mRlQc = null;
        target.mCivPersion = null;
        target.mIvBank = null;
        target.mTvWeChat = null;
        target.mIvQc = null;
        target.mLlBg = null;
        target.mLlPlayBg = null;
        target.mIvPlayRefrsh = null;
        target.mTvQcDetail = null;

        // Removing the listener ends the link from the view back to the fragment through the click
        // handler.
        ivPlayBillRefreshView.setOnClickListener(null);
        ivPlayBillRefreshView = null;
    }
}
