/*
 * Looks up each required child view of the product-choose screen by resource id, casts it to the
 * expected widget type and stores it in the matching field of the activity. Three of those views
 * (the all and time tabs and the toolbar's right button) also get click listeners that forward to
 * the activity's onClick. The binder keeps its own references to those three views so that unbind
 * can later detach their listeners. unbind must be called only once per binding, because a second
 * call throws.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class ProductChooseActivity_ViewBinding implements Unbinder {
  private ProductChooseActivity target;

  /**
   * Held only so unbind can clear the click listeners on these three views.
   */
  private View mTvAllView;
  private View mTvTimeView;
  private View mToolbarRightView;

  @UiThread
  public ProductChooseActivity_ViewBinding(ProductChooseActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductChooseActivity_ViewBinding(final ProductChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // If the id is missing, Butterknife fails with an error that includes this description of the
    // field and method.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    mTvAllView = view;
    // Butterknife's debouncing listener ignores a click that arrives while a previous one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views call the same onClick, so the activity must tell them apart by
        // the clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    mTvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_Layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mLlChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'mLlChoose'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEtSearch'", EditText.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second_message, "field 'mTvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mRlRight' and method 'onClick'");
    target.mRlRight = Utils.castView(view, R.id.toolbar_right, "field 'mRlRight'", RelativeLayout.class);
    mToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductChooseActivity target = this.target;
    // A null target means unbind already ran, so a second call is reported instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.mTvAll = null;
    target.mTvTime = null;
    target.rvProduct = null;
    target.swipeLayout = null;
    target.mLlChoose = null;
    target.mEtSearch = null;
    target.mLlNoData = null;
    target.mTvSecond = null;
    target.mRlRight = null;
    target.mTvAdd = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable.
    mTvAllView.setOnClickListener(null);
    mTvAllView = null;
    mTvTimeView.setOnClickListener(null);
    mTvTimeView = null;
    mToolbarRightView.setOnClickListener(null);
    mToolbarRightView = null;
  }
}
