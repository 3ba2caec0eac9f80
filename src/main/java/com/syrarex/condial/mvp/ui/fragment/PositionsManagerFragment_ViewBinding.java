/*
 * Binds the six view fields of PositionsManagerFragment by id from the inflated layout, and fails
 * when a view is missing or has the wrong type. unbind clears the same fields and the stored
 * target.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class PositionsManagerFragment_ViewBinding implements Unbinder {
  private PositionsManagerFragment target;

  @UiThread
  public PositionsManagerFragment_ViewBinding(PositionsManagerFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description, which goes into the error when the id is absent or
    // the view has another type.
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second_message, "field 'mTvSecond'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.mTvAddProduct = Utils.findRequiredViewAsType(source, R.id.tv_add_collect_product, "field 'mTvAddProduct'", TextView.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    target.mLlAddProduct = Utils.findRequiredViewAsType(source, R.id.ll_add_product, "field 'mLlAddProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionsManagerFragment target = this.target;
    // A second unbind throws, because the first call sets target to null. Nulling the fields drops
    // the fragment's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNoData = null;
    target.mTvSecond = null;
    target.rvProduct = null;
    target.mTvAddProduct = null;
    target.mLlAll = null;
    target.mLlAddProduct = null;
  }
}
