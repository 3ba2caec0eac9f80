/*
 * Binds an activity's layout views to its fields and routes clicks on eleven of those views to the
 * activity's single onClick method. The constructor looks up each view by resource id in the given
 * root, assigns it to the matching target field, and keeps the clickable views in private fields.
 * unbind reverses this: it clears every bound field on the activity, detaches each click listener,
 * and may be called only once per binding. The views must all exist in the layout before the
 * constructor runs, so it has to follow the activity's setContentView.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.SynScrollerLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class NewAddCollectProductActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private NewAddCollectProductActivity target;

  /**
   * Clickable views kept here only so unbind can detach their listeners; the activity fields alone
   * would not cover tv_define and the four ll_*_item views, which have no field.
   */
  private View timeView;
  private View chooseView;
  private View addWayView;
  private View addView;
  private View addHeadView;
  private View saveView;
  private View defineView;
  private View firstItemView;
  private View secondItemView;
  private View thirdItemView;
  private View fourthItemView;

  @UiThread
  public NewAddCollectProductActivity_ViewBinding(NewAddCollectProductActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window, not just the content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": if an id is missing from source, or the view is not of the
   * requested class, the ButterKnife helper throws with the quoted description naming the field or
   * method, so a layout change that drops or retypes one of these views fails here at startup.
   */
  @UiThread
  public NewAddCollectProductActivity_ViewBinding(final NewAddCollectProductActivity target,
      View source) {
    this.target = target;

    // Reused for each click target so the same found view can be cast into a field, stored for
    // unbind, and given a listener without a second lookup.
    View view;
    // The field receives the view whose id is left_container_listview, so the field name and
    // layout id differ here by design of the binding.
    target.mRightRecycleView = Utils.findRequiredViewAsType(source, R.id.left_container_listview, "field 'mRightRecycleView'", RecyclerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    timeView = view;
    // Each listener is a DebouncingOnClickListener, which drops extra clicks that arrive before
    // the previous click on any bound view has finished being handled; the anonymous class also
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven listeners call the same target.onClick, so the activity has to tell them
        // apart by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose' and method 'onClick'");
    target.mTvChoose = Utils.castView(view, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.dl_left, "field 'mDrawLayout'", DrawerLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEtSearch'", EditText.class);
    // The fifteen table header cells map in order to tv_table_title_0 through tv_table_title_14;
    // adding or reordering a column means keeping this index order in step with the layout.
    target.mTvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_table_title_0, "field 'mTvProductCode'", TextView.class);
    target.mTvProductStatus = Utils.findRequiredViewAsType(source, R.id.tv_table_title_1, "field 'mTvProductStatus'", TextView.class);
    target.mTvProductBank = Utils.findRequiredViewAsType(source, R.id.tv_table_title_2, "field 'mTvProductBank'", TextView.class);
    target.mTvProductIncome = Utils.findRequiredViewAsType(source, R.id.tv_table_title_3, "field 'mTvProductIncome'", TextView.class);
    target.mTvProductStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_table_title_4, "field 'mTvProductStartMoney'", TextView.class);
    target.mTvProductTime = Utils.findRequiredViewAsType(source, R.id.tv_table_title_5, "field 'mTvProductTime'", TextView.class);
    target.mTvProductRate = Utils.findRequiredViewAsType(source, R.id.tv_table_title_6, "field 'mTvProductRate'", TextView.class);
    target.mTvProductSendTime = Utils.findRequiredViewAsType(source, R.id.tv_table_title_7, "field 'mTvProductSendTime'", TextView.class);
    target.mTvProductIncomeTime = Utils.findRequiredViewAsType(source, R.id.tv_table_title_8, "field 'mTvProductIncomeTime'", TextView.class);
    target.mTvProductIncomeType = Utils.findRequiredViewAsType(source, R.id.tv_table_title_9, "field 'mTvProductIncomeType'", TextView.class);
    target.mTvProductGold = Utils.findRequiredViewAsType(source, R.id.tv_table_title_10, "field 'mTvProductGold'", TextView.class);
    target.mTvProductInvestType = Utils.findRequiredViewAsType(source, R.id.tv_table_title_11, "field 'mTvProductInvestType'", TextView.class);
    target.mTvProductPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_table_title_12, "field 'mTvProductPublishTime'", TextView.class);
    target.mTvProductPlace = Utils.findRequiredViewAsType(source, R.id.tv_table_title_13, "field 'mTvProductPlace'", TextView.class);
    target.mTvProductFall = Utils.findRequiredViewAsType(source, R.id.tv_table_title_14, "field 'mTvProductFall'", TextView.class);
    target.mTvChooseRest = Utils.findRequiredViewAsType(source, R.id.tv_choose_rest, "field 'mTvChooseRest'", TextView.class);
    target.mLlChooseFirst = Utils.findRequiredViewAsType(source, R.id.ll_choose_first, "field 'mLlChooseFirst'", LinearLayout.class);
    target.mLlChooseSecond = Utils.findRequiredViewAsType(source, R.id.ll_choose_second, "field 'mLlChooseSecond'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mSynScrollerview = Utils.findRequiredViewAsType(source, R.id.title_horsv, "field 'mSynScrollerview'", SynScrollerLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'mLlItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_way, "field 'mTvAddWay' and method 'onClick'");
    target.mTvAddWay = Utils.castView(view, R.id.tv_add_way, "field 'mTvAddWay'", TextView.class);
    addWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_head, "field 'mTvAddHead' and method 'onClick'");
    target.mTvAddHead = Utils.castView(view, R.id.tv_add_head, "field 'mTvAddHead'", TextView.class);
    addHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Plain View fields use findRequiredView without a cast, since any view type is accepted for
    // these two lines.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.mLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'mLineTop'");
    target.mTvChooseStatus = Utils.findRequiredViewAsType(source, R.id.tv_product_choose_status, "field 'mTvChooseStatus'", TextView.class);
    target.mLlChooseStatus = Utils.findRequiredViewAsType(source, R.id.ll_product_status, "field 'mLlChooseStatus'", LinearLayout.class);
    target.mTvChooseMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_choose_money, "field 'mTvChooseMoney'", TextView.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_product_money, "field 'mLlMoney'", LinearLayout.class);
    target.mTvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_product_choose_time, "field 'mTvChooseTime'", TextView.class);
    target.mLlChooseTime = Utils.findRequiredViewAsType(source, R.id.ll_choose_time, "field 'mLlChooseTime'", LinearLayout.class);
    target.mTvChooseBank = Utils.findRequiredViewAsType(source, R.id.tv_choose_bank, "field 'mTvChooseBank'", TextView.class);
    target.mLlChooseBank = Utils.findRequiredViewAsType(source, R.id.ll_choose_bank, "field 'mLlChooseBank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'mLlSave'", LinearLayout.class);
    // tv_define is bound only for clicks: the activity has no field for it, so defineView is the
    // only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_define, "method 'onClick'");
    defineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The four list-item containers, first through fourth, are click-only bindings like tv_define,
    // each stored so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.ll_first_item, "method 'onClick'");
    firstItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second_item, "method 'onClick'");
    secondItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_third_item, "method 'onClick'");
    thirdItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fourth_item, "method 'onClick'");
    fourthItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Marked CallSuper so any subclass overriding unbind must still run this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the activity fields can still be cleared after this.target is
    // nulled.
    NewAddCollectProductActivity target = this.target;
    // A second call finds target already null and throws instead of silently repeating the
    // cleanup, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing so a failure partway through still marks this binding as
    // used.
    this.target = null;

    // Clearing the activity's view fields lets the views be released even if the activity object
    // outlives its view hierarchy; code that touches these fields after unbind will see null.
    target.mRightRecycleView = null;
    target.mBack = null;
    target.tvTitle = null;
    target.mTvTime = null;
    target.mTvChoose = null;
    target.mDrawLayout = null;
    target.mEtSearch = null;
    target.mTvProductCode = null;
    target.mTvProductStatus = null;
    target.mTvProductBank = null;
    target.mTvProductIncome = null;
    target.mTvProductStartMoney = null;
    target.mTvProductTime = null;
    target.mTvProductRate = null;
    target.mTvProductSendTime = null;
    target.mTvProductIncomeTime = null;
    target.mTvProductIncomeType = null;
    target.mTvProductGold = null;
    target.mTvProductInvestType = null;
    target.mTvProductPublishTime = null;
    target.mTvProductPlace = null;
    target.mTvProductFall = null;
    target.mTvChooseRest = null;
    target.mLlChooseFirst = null;
    target.mLlChooseSecond = null;
    target.swipeLayout = null;
    target.mSynScrollerview = null;
    target.mLlNoData = null;
    target.mLlItem = null;
    target.mTvAddWay = null;
    target.mTvAdd = null;
    target.mTvAddHead = null;
    target.mLine = null;
    target.mLineTop = null;
    target.mTvChooseStatus = null;
    target.mLlChooseStatus = null;
    target.mTvChooseMoney = null;
    target.mLlMoney = null;
    target.mTvChooseTime = null;
    target.mLlChooseTime = null;
    target.mTvChooseBank = null;
    target.mLlChooseBank = null;
    target.mTvSave = null;
    target.mLlSave = null;

    // Each listener holds the activity through its captured target, so removing it from the view
    // breaks that reference; the private view field is nulled right after so this binding no
    // longer holds the view either.
    timeView.setOnClickListener(null);
    timeView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    addWayView.setOnClickListener(null);
    addWayView = null;
    addView.setOnClickListener(null);
    addView = null;
    addHeadView.setOnClickListener(null);
    addHeadView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    // Listeners on the five click-only views are removed the same way even though the activity
    // never held those views in a field.
    defineView.setOnClickListener(null);
    defineView = null;
    firstItemView.setOnClickListener(null);
    firstItemView = null;
    secondItemView.setOnClickListener(null);
    secondItemView = null;
    thirdItemView.setOnClickListener(null);
    thirdItemView = null;
    fourthItemView.setOnClickListener(null);
    fourthItemView = null;
  }
}
