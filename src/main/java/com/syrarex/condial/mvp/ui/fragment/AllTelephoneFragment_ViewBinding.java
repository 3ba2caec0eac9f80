/*
 * Connects the AllTelephoneFragment's view fields to the views in its inflated layout, and
 * disconnects them again. The constructor finds each required view by resource id and assigns it
 * to the matching field on the fragment. unbind sets the same fields back to null so the fragment
 * no longer holds those views, and it may run only once for each binding.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class AllTelephoneFragment_ViewBinding implements Unbinder {
  private AllTelephoneFragment target;

  @UiThread
  public AllTelephoneFragment_ViewBinding(AllTelephoneFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type; the
    // quoted string names the field in that error.
    target.rlvGroup = Utils.findRequiredViewAsType(source, R.id.rlv_group_detial, "field 'rlvGroup'", RecyclerView.class);
    target.rlvNoGroup = Utils.findRequiredViewAsType(source, R.id.rlv_no_group, "field 'rlvNoGroup'", RecyclerView.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rlv_search_member, "field 'mRvSearch'", RecyclerView.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nest_sv, "field 'mNsv'", NestedScrollView.class);
    target.mLlSearchNumber = Utils.findRequiredViewAsType(source, R.id.ll_search_number, "field 'mLlSearchNumber'", LinearLayout.class);
    target.mTvSearchNum = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'mTvSearchNum'", TextView.class);
    target.mLlNoDate = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoDate'", LinearLayout.class);
    target.mTvAddGroup = Utils.findRequiredViewAsType(source, R.id.tv_add_group, "field 'mTvAddGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTelephoneFragment target = this.target;
    // A second call finds the target already cleared and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are cleared, so the binding holds no
    // reference to the fragment from here on.
    this.target = null;

    target.rlvGroup = null;
    target.rlvNoGroup = null;
    target.mRvSearch = null;
    target.mNsv = null;
    target.mLlSearchNumber = null;
    target.mTvSearchNum = null;
    target.mLlNoDate = null;
    target.mTvAddGroup = null;
  }
}
