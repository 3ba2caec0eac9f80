/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout from its root view at construction,
 * failing if either id is missing or has the wrong type, and clears both fields again on unbind.
 */
package com.syrarex.condial.mvp.ui.fragment.article;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class TypeNewsFragment_ViewBinding implements Unbinder {
  private TypeNewsFragment target;

  @UiThread
  public TypeNewsFragment_ViewBinding(TypeNewsFragment target, View source) {
    this.target = target;

    target.rlvPlan = Utils.findRequiredViewAsType(source, R.id.rlv_day_news, "field 'rlvPlan'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeNewsFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPlan = null;
    target.swipeLayout = null;
  }
}
