/*
 * Binds the position-entry form of AddPositionsManagerActivity: the toolbar, name, buy time,
 * amount, rate, value, portion and kind fields, their row containers and divider lines. It follows
 * Butter Knife's generated-binding pattern. Construction resolves every view by id under a root
 * view and writes it into the activity's fields. unbind() nulls each field again and invalidates
 * this binding. The activity must have inflated a layout containing all these ids before the
 * binding is created.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddPositionsManagerActivity_ViewBinding implements Unbinder {
  private AddPositionsManagerActivity target;

  @UiThread
  public AddPositionsManagerActivity_ViewBinding(AddPositionsManagerActivity target) {
    // Delegates with the decor view as the search root, which covers the whole inflated content of
    // the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPositionsManagerActivity_ViewBinding(AddPositionsManagerActivity target, View source) {
    // The target is kept only so unbind() can clear the same fields later; every lookup below is
    // required, so any id absent from the layout throws here.
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    // The field uses a positions name, but it is looked up through the tv_product_name id; rename
    // both sides together or the lookup fails.
    target.mTvPositionsName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvPositionsName'", TextView.class);
    target.mTvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mTvBuyTime'", TextView.class);
    target.mEtBuyMoney = Utils.findRequiredViewAsType(source, R.id.et_buy_money, "field 'mEtBuyMoney'", EditText.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription_value, "field 'mTvSubscription'", TextView.class);
    target.mRlBusiness = Utils.findRequiredViewAsType(source, R.id.rl_business, "field 'mRlBusiness'", RelativeLayout.class);
    target.mEtBuyRate = Utils.findRequiredViewAsType(source, R.id.et_buy_rate, "field 'mEtBuyRate'", EditText.class);
    // This lookup uses findRequiredView with no cast, so the divider field only needs to hold a
    // generic View.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.mTvPortion = Utils.findRequiredViewAsType(source, R.id.tv_portion, "field 'mTvPortion'", TextView.class);
    target.mTvBuyPortion = Utils.findRequiredViewAsType(source, R.id.tv_buy_portion, "field 'mTvBuyPortion'", TextView.class);
    target.mEtBuyKind = Utils.findRequiredViewAsType(source, R.id.et_buy_kind, "field 'mEtBuyKind'", EditText.class);
    target.mRlBuyTime = Utils.findRequiredViewAsType(source, R.id.rl_buy_time, "field 'mRlBuyTime'", RelativeLayout.class);
    target.mRlProductName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'mRlProductName'", RelativeLayout.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_name_right, "field 'mIvRight'", ImageView.class);
    target.mRlPorint = Utils.findRequiredViewAsType(source, R.id.rl_portion, "field 'mRlPorint'", RelativeLayout.class);
    // Like mLine, this line view is bound without a type check.
    target.mLinePorint = Utils.findRequiredView(source, R.id.line_porint, "field 'mLinePorint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPositionsManagerActivity target = this.target;
    // A second unbind() on the same instance throws here, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity reads null, so any callback still running
    // after unbind must not touch these views.
    target.mBack = null;
    target.tvTitle = null;
    target.mTvSave = null;
    target.mTvPositionsName = null;
    target.mTvBuyTime = null;
    target.mEtBuyMoney = null;
    target.mTvValue = null;
    target.mTvSubscription = null;
    target.mRlBusiness = null;
    target.mEtBuyRate = null;
    target.mLine = null;
    target.mTvPortion = null;
    target.mTvBuyPortion = null;
    target.mEtBuyKind = null;
    target.mRlBuyTime = null;
    target.mRlProductName = null;
    target.mIvRight = null;
    target.mRlPorint = null;
    target.mLinePorint = null;
  }
}
