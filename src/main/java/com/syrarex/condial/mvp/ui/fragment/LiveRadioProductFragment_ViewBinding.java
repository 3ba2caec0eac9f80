/*
 * Binds the fragment's RecyclerView and empty-state layout from the inflated view, and fails at
 * bind time if either id is missing or has the wrong type. unbind nulls both fields and works only
 * once.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class LiveRadioProductFragment_ViewBinding implements Unbinder {
  private LiveRadioProductFragment target;

  @UiThread
  public LiveRadioProductFragment_ViewBinding(LiveRadioProductFragment target, View source) {
    this.target = target;

    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_product, "field 'mIvNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRadioProductFragment target = this.target;
    // A second unbind throws, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProduct = null;
    target.mIvNoData = null;
  }
}
