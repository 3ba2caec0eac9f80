/*
 * Binds the toolbar, message list and empty-state views of MessageCenterActivity from a root view,
 * and releases them on unbind. The one-argument constructor uses the window's decor view as that
 * root. unbind nulls target first, so a repeated call throws.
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

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // The decor view spans the whole window, so ids anywhere in the activity's content resolve
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Each id must exist under source with the matching type, or the lookup throws with the
    // field's name in its message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rlvPlan = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rlvPlan'", RecyclerView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mTvGoLogin = Utils.findRequiredViewAsType(source, R.id.btn_go_login, "field 'mTvGoLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Detects a second release; target is set to null just below, before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.rlvPlan = null;
    target.mLlNoData = null;
    target.mTvNoData = null;
    target.mTvGoLogin = null;
  }
}
