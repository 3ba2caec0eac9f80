/*
 * Looks up each view of the positions detail screen by resource id and stores it in the matching
 * field of a PositionsDetailActivity, then nulls those fields again on unbind. The one-argument
 * constructor starts the search at the activity window's decor view, so the content layout must
 * already be set. The two-argument constructor searches under any root view. The binder keeps the
 * target only until unbind, which may run once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.SwitchButton;

public class PositionsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the binding as
   * cleared.
   */
  private PositionsDetailActivity target;

  @UiThread
  public PositionsDetailActivity_ViewBinding(PositionsDetailActivity target) {
    // Delegates with the window's decor view as the search root, so every bound id must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all 23 fields in order; if any id is missing from source, the lookup throws and the
   * fields after it stay unassigned.
   */
  @UiThread
  public PositionsDetailActivity_ViewBinding(PositionsDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. The quoted
    // field text only labels the error raised when the view is absent or of another type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'mTvProductCode'", TextView.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    target.mTvFirstKey = Utils.findRequiredViewAsType(source, R.id.tv_first_key, "field 'mTvFirstKey'", TextView.class);
    target.mTvSecondKey = Utils.findRequiredViewAsType(source, R.id.tv_second_key, "field 'mTvSecondKey'", TextView.class);
    target.mTvThirdKey = Utils.findRequiredViewAsType(source, R.id.tv_third_key, "field 'mTvThirdKey'", TextView.class);
    target.mTvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_vaule, "field 'mTvFirstValue'", TextView.class);
    target.mTvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'mTvSecondValue'", TextView.class);
    target.mTvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'mTvThirdValue'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mTvBuyTime'", TextView.class);
    target.mTvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription_value, "field 'mTvSubscription'", TextView.class);
    target.mLlAllConent = Utils.findRequiredViewAsType(source, R.id.ll_all_content, "field 'mLlAllConent'", LinearLayout.class);
    target.mTvMarketMoney = Utils.findRequiredViewAsType(source, R.id.tv_market_money, "field 'mTvMarketMoney'", TextView.class);
    target.mTvIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_income_money, "field 'mTvIncomeMoney'", TextView.class);
    target.mSbutton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSbutton'", SwitchButton.class);
    target.mLlFundMoney = Utils.findRequiredViewAsType(source, R.id.ll_fund_money, "field 'mLlFundMoney'", LinearLayout.class);
    target.mTvPositionsMoney = Utils.findRequiredViewAsType(source, R.id.tv_positions_money, "field 'mTvPositionsMoney'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
    target.mTvPositionsDetail = Utils.findRequiredViewAsType(source, R.id.tv_positions_detail, "field 'mTvPositionsDetail'", TextView.class);
    target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
    // mTvBuy reads R.id.buy_time, which is a different view from the tv_buy_time bound to
    // mTvBuyTime above.
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.buy_time, "field 'mTvBuy'", TextView.class);
  }

  /**
   * Clears the binding so the activity no longer refers to its views; it may be called at most
   * once.
   */
  @Override
  @CallSuper
  public void unbind() {
    PositionsDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first, and the local copy is then used to null every view field.
    this.target = null;

    // Nulling each field leaves the activity with no references to these views after unbind.
    target.mBack = null;
    target.tvTitle = null;
    target.mTvProductCode = null;
    target.mLlMoney = null;
    target.mTvFirstKey = null;
    target.mTvSecondKey = null;
    target.mTvThirdKey = null;
    target.mTvFirstValue = null;
    target.mTvSecondValue = null;
    target.mTvThirdValue = null;
    target.mTvProductName = null;
    target.mTvBuyTime = null;
    target.mTvSubscription = null;
    target.mLlAllConent = null;
    target.mTvMarketMoney = null;
    target.mTvIncomeMoney = null;
    target.mSbutton = null;
    target.mLlFundMoney = null;
    target.mTvPositionsMoney = null;
    target.lineChart = null;
    target.mTvPositionsDetail = null;
    target.mTvProductType = null;
    target.mTvBuy = null;
  }
}
