/*
 * Binds the activity's view fields for ButterKnife. The constructor looks up each required view by
 * id under the given root and assigns it to the matching field, and unbind clears them all again.
 * A missing view or wrong type fails during binding, with the field name in the message.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SelectGroupMemberActivity_ViewBinding implements Unbinder {
  private SelectGroupMemberActivity target;

  @UiThread
  public SelectGroupMemberActivity_ViewBinding(SelectGroupMemberActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGroupMemberActivity_ViewBinding(SelectGroupMemberActivity target, View source) {
    // The target is kept so unbind can later clear the same activity.
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rlvGroup = Utils.findRequiredViewAsType(source, R.id.rlv_group_detial, "field 'rlvGroup'", RecyclerView.class);
    target.mLlAddGroupMember = Utils.findRequiredViewAsType(source, R.id.ll_add_group, "field 'mLlAddGroupMember'", LinearLayout.class);
    target.rlvNoGroup = Utils.findRequiredViewAsType(source, R.id.rlv_no_group, "field 'rlvNoGroup'", RecyclerView.class);
    target.btnAddMember = Utils.findRequiredViewAsType(source, R.id.btn_add_group1, "field 'btnAddMember'", TextView.class);
    target.rlvSearchMember = Utils.findRequiredViewAsType(source, R.id.rlv_search_member, "field 'rlvSearchMember'", RecyclerView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mNestRv = Utils.findRequiredViewAsType(source, R.id.nest_rv, "field 'mNestRv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGroupMemberActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mBack = null;
    target.tvTitle = null;
    target.rlvGroup = null;
    target.mLlAddGroupMember = null;
    target.rlvNoGroup = null;
    target.btnAddMember = null;
    target.rlvSearchMember = null;
    target.mIvRight = null;
    target.mTvSearch = null;
    target.mNestRv = null;
  }
}
