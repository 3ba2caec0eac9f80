/*
 * Looks up the seven views LookMoreTrainActivity uses by resource id and stores them in its
 * fields. Utils.findRequiredViewAsType throws when a view is missing or of another class. unbind
 * clears the fields again.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LookMoreTrainActivity_ViewBinding implements Unbinder {
  private LookMoreTrainActivity target;

  @UiThread
  public LookMoreTrainActivity_ViewBinding(LookMoreTrainActivity target) {
    // The one-argument form searches the activity's decor view, so any view in its window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookMoreTrainActivity_ViewBinding(LookMoreTrainActivity target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_lay_out, "field 'mTab'", TabLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mTvGoLogin = Utils.findRequiredViewAsType(source, R.id.btn_go_login, "field 'mTvGoLogin'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookMoreTrainActivity target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the bindings end.
    target.mTab = null;
    target.mRvContent = null;
    target.mBack = null;
    target.mLlNoData = null;
    target.mTvNoData = null;
    target.mTvGoLogin = null;
    target.tvTitle = null;
  }
}
