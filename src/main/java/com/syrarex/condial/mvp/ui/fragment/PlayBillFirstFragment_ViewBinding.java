/*
 * Binds the poster fragment's views with Butter Knife. The constructor finds each id in the source
 * view and assigns it to the matching fragment field, throwing if a view is missing or of the
 * wrong type. It also routes clicks on the add and refresh views to the fragment's onClick through
 * debouncing listeners. unbind clears all of this and can run only once.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

public class PlayBillFirstFragment_ViewBinding implements Unbinder {
  private PlayBillFirstFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View addClickView;
  private View refreshClickView;

  @UiThread
  public PlayBillFirstFragment_ViewBinding(final PlayBillFirstFragment target, View source) {
    this.target = target;

    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mRlProductOne = Utils.findRequiredViewAsType(source, R.id.rl_product_one, "field 'mRlProductOne'", RelativeLayout.class);
    View view;
    // The view is found once and then cast, so the same reference fills the field and receives the
    // listener. The error message names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    addClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, which blocks double taps before the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlOne = Utils.findRequiredViewAsType(source, R.id.ll_one_content, "field 'mLlOne'", LinearLayout.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductDanage = Utils.findRequiredViewAsType(source, R.id.tv_product_danage, "field 'mTvProductDanage'", TextView.class);
    target.mTvProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_money, "field 'mTvProductMoney'", TextView.class);
    target.mTvDatumDesign = Utils.findRequiredViewAsType(source, R.id.tv_datum_design, "field 'mTvDatumDesign'", TextView.class);
    target.mTvDatumMoney = Utils.findRequiredViewAsType(source, R.id.tv_datum_money, "field 'mTvDatumMoney'", TextView.class);
    target.mTvTimeDesign = Utils.findRequiredViewAsType(source, R.id.tv_time_design, "field 'mTvTimeDesign'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlQc = Utils.findRequiredViewAsType(source, R.id.rl_QC, "field 'mRlQc'", RelativeLayout.class);
    target.mCivPersion = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mCivPersion'", CircleImageView.class);
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWeChat'", TextView.class);
    target.mIvQc = Utils.findRequiredViewAsType(source, R.id.iv_qc_code, "field 'mIvQc'", ImageView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mLlPlayBg = Utils.findRequiredViewAsType(source, R.id.ll_play_bg, "field 'mLlPlayBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_bill_refresh, "field 'mIvPlayRefrsh' and method 'onClick'");
    target.mIvPlayRefrsh = Utils.castView(view, R.id.iv_play_bill_refresh, "field 'mIvPlayRefrsh'", ImageView.class);
    refreshClickView = view;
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
    PlayBillFirstFragment target = this.target;
    // target is set to null just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment holds no views after the layout is destroyed.
    target.mRvProduct = null;
    target.mRlProductOne = null;
    target.mIvAdd = null;
    target.mLlOne = null;
    target.mTvProductName = null;
    target.mTvProductDanage = null;
    target.mTvProductMoney = null;
    target.mTvDatumDesign = null;
    target.mTvDatumMoney = null;
    target.mTvTimeDesign = null;
    target.mTvTime = null;
    target.mRlQc = null;
    target.mCivPersion = null;
    target.mIvBank = null;
    target.mTvWeChat = null;
    target.mIvQc = null;
    target.mLlBg = null;
    target.mLlPlayBg = null;
    target.mIvPlayRefrsh = null;
    target.mTvQcDetail = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment, so the views no
    // longer reach it.
    addClickView.setOnClickListener(null);
    addClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
  }
}
