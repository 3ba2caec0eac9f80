/*
 * Binds eight views from a NowTelephoneFragment's layout to that fragment's fields by resource id,
 * and clears them again. The constructor needs the inflated layout as source, and
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind may be called
 * only once; a second call throws IllegalStateException.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class NowTelephoneFragment_ViewBinding implements Unbinder {
  private NowTelephoneFragment target;

  @UiThread
  public NowTelephoneFragment_ViewBinding(NowTelephoneFragment target, View source) {
    this.target = target;

    target.mRvCustom = Utils.findRequiredViewAsType(source, R.id.rv_custom, "field 'mRvCustom'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mTvGoLogin = Utils.findRequiredViewAsType(source, R.id.btn_go_login, "field 'mTvGoLogin'", Button.class);
    target.mLlSearchNumber = Utils.findRequiredViewAsType(source, R.id.ll_search_number, "field 'mLlSearchNumber'", LinearLayout.class);
    target.mTvSearchNum = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'mTvSearchNum'", TextView.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search_custom, "field 'mRvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NowTelephoneFragment target = this.target;
    // The target reference is cleared first, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding on to views after its layout is gone.
    target.mRvCustom = null;
    target.swipeLayout = null;
    target.mLlNoData = null;
    target.mTvNoData = null;
    target.mTvGoLogin = null;
    target.mLlSearchNumber = null;
    target.mTvSearchNum = null;
    target.mRvSearch = null;
  }
}
