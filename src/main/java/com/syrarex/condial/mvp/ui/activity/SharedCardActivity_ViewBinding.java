/*
 * Connects the shared-card screen's seven fields to views in its layout and clears them again on
 * unbind.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class SharedCardActivity_ViewBinding implements Unbinder {
  private SharedCardActivity target;

  @UiThread
  public SharedCardActivity_ViewBinding(SharedCardActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedCardActivity_ViewBinding(SharedCardActivity target, View source) {
    // A missing id or a view of the wrong type makes the lookup fail and names its field.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.iv_channel = Utils.findRequiredViewAsType(source, R.id.iv_channel, "field 'iv_channel'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llMyCard = Utils.findRequiredViewAsType(source, R.id.ll_my_card, "field 'llMyCard'", LinearLayout.class);
    target.tvPersonValue = Utils.findRequiredViewAsType(source, R.id.tv_person_value, "field 'tvPersonValue'", TextView.class);
    target.tvSeeValue = Utils.findRequiredViewAsType(source, R.id.tv_see_value, "field 'tvSeeValue'", TextView.class);
    target.rlvSharedCard = Utils.findRequiredViewAsType(source, R.id.rlv_shared_card, "field 'rlvSharedCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    SharedCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of the bound views.
    target.ivBack = null;
    target.iv_channel = null;
    target.tvTime = null;
    target.llMyCard = null;
    target.tvPersonValue = null;
    target.tvSeeValue = null;
    target.rlvSharedCard = null;
  }
}
