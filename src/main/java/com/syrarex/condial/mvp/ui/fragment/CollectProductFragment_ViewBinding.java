/*
 * Looks up four required views by id in the inflated collect-product layout and assigns them to
 * the fragment's fields, with no click listeners attached. A missing id or a wrong view type
 * throws during construction. unbind nulls the same four fields and throws if it is called a
 * second time.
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

public class CollectProductFragment_ViewBinding implements Unbinder {
  private CollectProductFragment target;

  @UiThread
  public CollectProductFragment_ViewBinding(CollectProductFragment target, View source) {
    this.target = target;

    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second_message, "field 'mTvSecond'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.mTvAddProduct = Utils.findRequiredViewAsType(source, R.id.tv_add_collect_product, "field 'mTvAddProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means any later unbind call sees null and fails fast.
    CollectProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNoData = null;
    target.mTvSecond = null;
    target.rvProduct = null;
    target.mTvAddProduct = null;
  }
}
