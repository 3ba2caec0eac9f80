/*
 * Binds ProductRemindSettingActivity's back button, title and settings list from a root view into
 * the activity's fields. It routes taps on toolbar_right through a debounced listener to onClick,
 * which saves the selection. unbind undoes both steps and throws if run a second time.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProductRemindSettingActivity_ViewBinding implements Unbinder {
  private ProductRemindSettingActivity target;

  private View view7f08058e;

  @UiThread
  public ProductRemindSettingActivity_ViewBinding(ProductRemindSettingActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductRemindSettingActivity_ViewBinding(final ProductRemindSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.rlvPlan = Utils.findRequiredViewAsType(source, R.id.rv_product_setting, "field 'rlvPlan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClick'");
    view7f08058e = view;
    // The debouncing listener drops further taps until the current one has been handled, so a
    // quick double tap sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRemindSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.rlvPlan = null;

    // Detaching the listener before dropping the reference stops the view from calling back into
    // the released activity.
    view7f08058e.setOnClickListener(null);
    view7f08058e = null;
  }
}
