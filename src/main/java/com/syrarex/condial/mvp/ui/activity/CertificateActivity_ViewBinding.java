/*
 * Connects CertificateActivity's four view fields to the views of its layout and releases them
 * again. A constructor finds each view by id under a root view and assigns it to its field. unbind
 * nulls the same fields and may run only once per binding.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CertificateActivity_ViewBinding implements Unbinder {
  private CertificateActivity target;

  @UiThread
  public CertificateActivity_ViewBinding(CertificateActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateActivity_ViewBinding(CertificateActivity target, View source) {
    this.target = target;

    // Throws with the field name in its message if the id is missing or the view has another type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rlvPlan = Utils.findRequiredViewAsType(source, R.id.rlv_day_news, "field 'rlvPlan'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.rlvPlan = null;
    target.swipeLayout = null;
  }
}
