/*
 * Connects NewAddProductActivity to the views of its already-inflated layout and routes their
 * clicks back to it. The constructor looks up each view by resource id under a root view, casts
 * it, and writes it into a field of the activity. Twelve views also get a debouncing click
 * listener that calls the activity's single onClick(View), and the binding keeps its own reference
 * to each of them. unbind() reverses all of this: it clears the activity's fields, detaches those
 * listeners, and may run only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the bound activity and the views that carry click listeners, so that unbind() can later
 * undo exactly what the constructor attached.
 */
public class NewAddProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the binding is active; unbind() tests and clears it to detect a second
   * call.
   */
  private NewAddProductActivity target;

  /**
   * This and the following eleven fields keep each view whose listener must be removed in
   * unbind(); the fields are cleared there after the listener is detached.
   */
  private View investTypeClickView;

  private View sendTimeClickView;

  private View incomeTimeClickView;

  private View incomeTypeClickView;

  private View goldTypeClickView;

  private View typeClickView;

  private View incomeEndTimeClickView;

  private View incomeClickView;

  private View bankClickView;

  private View saveClickView;

  private View dangerClickView;

  private View sendEndTimeClickView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window content;
   * the activity's layout must already be set, or the required lookups below will fail.
   */
  @UiThread
  public NewAddProductActivity_ViewBinding(NewAddProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is missing or the view has the
   * wrong class, and the quoted description names the field or method in that message, so a layout
   * change surfaces here as an exception rather than as a null field later.
   */
  @UiThread
  public NewAddProductActivity_ViewBinding(final NewAddProductActivity target, View source) {
    this.target = target;

    // Reused as scratch for every view that needs both a field and a listener, so it always holds
    // the view from the most recent lookup.
    View view;
    // findRequiredViewAsType combines the lookup and the cast in one call; it serves views that
    // only need a field and no listener.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mEtProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'mEtProductName'", EditText.class);
    target.mEtProductType = Utils.findRequiredViewAsType(source, R.id.et_product_type, "field 'mEtProductType'", TextView.class);
    target.mEtProductNum = Utils.findRequiredViewAsType(source, R.id.et_product_num, "field 'mEtProductNum'", EditText.class);
    target.mEtProductDanager = Utils.findRequiredViewAsType(source, R.id.et_product_danager, "field 'mEtProductDanager'", TextView.class);
    target.mTvProductBank = Utils.findRequiredViewAsType(source, R.id.tv_product_bank, "field 'mTvProductBank'", EditText.class);
    target.mEtProductTime = Utils.findRequiredViewAsType(source, R.id.et_product_time, "field 'mEtProductTime'", EditText.class);
    target.mEtProductMoney = Utils.findRequiredViewAsType(source, R.id.et_product_money, "field 'mEtProductMoney'", EditText.class);
    target.mProductIncome = Utils.findRequiredViewAsType(source, R.id.product_income, "field 'mProductIncome'", TextView.class);
    target.mEtProductIncome = Utils.findRequiredViewAsType(source, R.id.et_product_income, "field 'mEtProductIncome'", EditText.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.product_send_time, "field 'mTvSendTime'", TextView.class);
    target.mEtProductSendTime = Utils.findRequiredViewAsType(source, R.id.et_product_send_time, "field 'mEtProductSendTime'", EditText.class);
    target.mTvIncomeTime = Utils.findRequiredViewAsType(source, R.id.product_income_time, "field 'mTvIncomeTime'", TextView.class);
    target.mETProductIncomeTime = Utils.findRequiredViewAsType(source, R.id.et_product_income_time, "field 'mETProductIncomeTime'", EditText.class);
    target.mTvIncomeType = Utils.findRequiredViewAsType(source, R.id.product_income_type, "field 'mTvIncomeType'", TextView.class);
    target.mEtProductIncomeType = Utils.findRequiredViewAsType(source, R.id.et_product_income_type, "field 'mEtProductIncomeType'", EditText.class);
    target.mTvGoldType = Utils.findRequiredViewAsType(source, R.id.product_gold_type, "field 'mTvGoldType'", TextView.class);
    target.mEtGoldType = Utils.findRequiredViewAsType(source, R.id.et_product_gold_type, "field 'mEtGoldType'", EditText.class);
    target.mTvInvestType = Utils.findRequiredViewAsType(source, R.id.product_invest_type, "field 'mTvInvestType'", TextView.class);
    // Views that are also click targets are found as a plain View first so the same reference can
    // be cast into the field, saved for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_product_invest_type, "field 'mTvProductInvestType' and method 'onClick'");
    target.mTvProductInvestType = Utils.castView(view, R.id.tv_product_invest_type, "field 'mTvProductInvestType'", TextView.class);
    // Kept here rather than read back from target.mTvProductInvestType, because unbind() clears
    // the activity fields before it detaches listeners.
    investTypeClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. Its enabled flag is shared by all its instances, so a fast tap on one of these
    // views followed by another also counts as a repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so the activity's onClick must tell the
        // twelve sources apart by view id.
        target.onClick(p0);
      }
    });
    target.mRlInvestType = Utils.findRequiredViewAsType(source, R.id.rl_invest_type, "field 'mRlInvestType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_product_send_time, "field 'mTvProductSendTime' and method 'onClick'");
    target.mTvProductSendTime = Utils.castView(view, R.id.tv_product_send_time, "field 'mTvProductSendTime'", TextView.class);
    sendTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_income_time, "field 'mTvProductIncomeTime' and method 'onClick'");
    target.mTvProductIncomeTime = Utils.castView(view, R.id.tv_product_income_time, "field 'mTvProductIncomeTime'", TextView.class);
    incomeTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_income_type, "field 'mTvProductIncomeType' and method 'onClick'");
    target.mTvProductIncomeType = Utils.castView(view, R.id.tv_product_income_type, "field 'mTvProductIncomeType'", TextView.class);
    incomeTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_gold_type, "field 'mTvProductGoldType' and method 'onClick'");
    target.mTvProductGoldType = Utils.castView(view, R.id.tv_product_gold_type, "field 'mTvProductGoldType'", TextView.class);
    goldTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the click target is the whole RelativeLayout row, not a text view inside it, so a tap
    // anywhere on the row reaches onClick.
    view = Utils.findRequiredView(source, R.id.rl_product_type, "field 'mRlType' and method 'onClick'");
    target.mRlType = Utils.castView(view, R.id.rl_product_type, "field 'mRlType'", RelativeLayout.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right_add, "field 'mIvRight'", ImageView.class);
    target.mTvProductSendEndTime = Utils.findRequiredViewAsType(source, R.id.tv_product_send_end_time, "field 'mTvProductSendEndTime'", TextView.class);
    target.mTvSendEndTime = Utils.findRequiredViewAsType(source, R.id.product_send_end_time, "field 'mTvSendEndTime'", TextView.class);
    target.mTvProductIncomeEndTime = Utils.findRequiredViewAsType(source, R.id.tv_product_income_end_time, "field 'mTvProductIncomeEndTime'", TextView.class);
    target.mRlProductCode = Utils.findRequiredViewAsType(source, R.id.rl_product_code, "field 'mRlProductCode'", RelativeLayout.class);
    // No type is given, so the field receives a plain View with no cast check; the same holds for
    // the three other line views bound below.
    target.mLineProductCode = Utils.findRequiredView(source, R.id.view_product_code, "field 'mLineProductCode'");
    target.mTvProductMoney = Utils.findRequiredViewAsType(source, R.id.product_money, "field 'mTvProductMoney'", TextView.class);
    target.mTvProductBankName = Utils.findRequiredViewAsType(source, R.id.product_bank, "field 'mTvProductBankName'", TextView.class);
    target.mRlIncomeTime = Utils.findRequiredViewAsType(source, R.id.rl_product_income_time, "field 'mRlIncomeTime'", RelativeLayout.class);
    // Another whole-row click target, like the product type row above.
    view = Utils.findRequiredView(source, R.id.rl_product_income_end_time, "field 'mRlIncomeEndTime' and method 'onClick'");
    target.mRlIncomeEndTime = Utils.castView(view, R.id.rl_product_income_end_time, "field 'mRlIncomeEndTime'", RelativeLayout.class);
    incomeEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLineIncome = Utils.findRequiredView(source, R.id.line_income, "field 'mLineIncome'");
    target.mLineEndIncome = Utils.findRequiredView(source, R.id.line_end_income, "field 'mLineEndIncome'");
    target.mTvGoldTypeRed = Utils.findRequiredViewAsType(source, R.id.tv_gold_type_red, "field 'mTvGoldTypeRed'", TextView.class);
    target.mRlProductIncomeType = Utils.findRequiredViewAsType(source, R.id.rl_product_income_type, "field 'mRlProductIncomeType'", RelativeLayout.class);
    target.mLineProductType = Utils.findRequiredView(source, R.id.line_product_type, "field 'mLineProductType'");
    view = Utils.findRequiredView(source, R.id.tv_product_income, "field 'mTvProductIncome' and method 'onClick'");
    target.mTvProductIncome = Utils.castView(view, R.id.tv_product_income, "field 'mTvProductIncome'", TextView.class);
    incomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProductDanager = Utils.findRequiredViewAsType(source, R.id.product_danager, "field 'mTvProductDanager'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mTvDanagerRed = Utils.findRequiredViewAsType(source, R.id.tv_danager_red, "field 'mTvDanagerRed'", TextView.class);
    target.mIvDesign = Utils.findRequiredViewAsType(source, R.id.iv_design, "field 'mIvDesign'", ImageView.class);
    // Bound for its click only: the activity has no field for this row, so bankClickView is the
    // only reference that lets unbind() remove this listener. The save, danger and send-end-time
    // targets below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.rl_product_bank, "method 'onClick'");
    bankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save control is reachable only through the onClick dispatch; any validation or
    // submission happens in the activity's handler.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_danager, "method 'onClick'");
    dangerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click target bound. Only the send-end-time row gets a listener; the send-end-time text
    // views bound earlier have none.
    view = Utils.findRequiredView(source, R.id.rl_product_send_end_time, "method 'onClick'");
    sendEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, because only this body clears the fields and
   * detaches the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewAddProductActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the work, so callers
    // must call unbind() exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity's fields so the binding no longer holds the activity, even
    // though the local copy is still used below.
    this.target = null;

    // Clearing every bound field drops the activity's references to the view tree, so stale views
    // are not used after unbinding. Any later code in the activity must expect these fields to be
    // null.
    target.mBack = null;
    target.tvTitle = null;
    target.mEtProductName = null;
    target.mEtProductType = null;
    target.mEtProductNum = null;
    target.mEtProductDanager = null;
    target.mTvProductBank = null;
    target.mEtProductTime = null;
    target.mEtProductMoney = null;
    target.mProductIncome = null;
    target.mEtProductIncome = null;
    target.mTvSendTime = null;
    target.mEtProductSendTime = null;
    target.mTvIncomeTime = null;
    target.mETProductIncomeTime = null;
    target.mTvIncomeType = null;
    target.mEtProductIncomeType = null;
    target.mTvGoldType = null;
    target.mEtGoldType = null;
    target.mTvInvestType = null;
    target.mTvProductInvestType = null;
    target.mRlInvestType = null;
    target.mTvProductSendTime = null;
    target.mTvProductIncomeTime = null;
    target.mTvProductIncomeType = null;
    target.mTvProductGoldType = null;
    target.mRlType = null;
    target.mIvRight = null;
    target.mTvProductSendEndTime = null;
    target.mTvSendEndTime = null;
    target.mTvProductIncomeEndTime = null;
    target.mRlProductCode = null;
    target.mLineProductCode = null;
    target.mTvProductMoney = null;
    target.mTvProductBankName = null;
    target.mRlIncomeTime = null;
    target.mRlIncomeEndTime = null;
    target.mLineIncome = null;
    target.mLineEndIncome = null;
    target.mTvGoldTypeRed = null;
    target.mRlProductIncomeType = null;
    target.mLineProductType = null;
    target.mTvProductIncome = null;
    target.mTvProductDanager = null;
    target.mTvPercent = null;
    target.mTvDanagerRed = null;
    target.mIvDesign = null;

    // Each listener captures the activity as target, so a listener left on a view would keep the
    // activity reachable and could still call onClick. Each one is set to null before its
    // reference is dropped.
    investTypeClickView.setOnClickListener(null);
    investTypeClickView = null;
    sendTimeClickView.setOnClickListener(null);
    sendTimeClickView = null;
    incomeTimeClickView.setOnClickListener(null);
    incomeTimeClickView = null;
    incomeTypeClickView.setOnClickListener(null);
    incomeTypeClickView = null;
    goldTypeClickView.setOnClickListener(null);
    goldTypeClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    incomeEndTimeClickView.setOnClickListener(null);
    incomeEndTimeClickView = null;
    incomeClickView.setOnClickListener(null);
    incomeClickView = null;
    // These four views have no activity field, so these references are the only way to reach them.
    // Removing them from the constructor would leave their listeners attached after unbind().
    bankClickView.setOnClickListener(null);
    bankClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    dangerClickView.setOnClickListener(null);
    dangerClickView = null;
    // Last click target released; after this the binding holds no views and no activity.
    sendEndTimeClickView.setOnClickListener(null);
    sendEndTimeClickView = null;
  }
}
