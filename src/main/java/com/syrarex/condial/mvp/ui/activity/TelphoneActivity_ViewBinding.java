/*
 * Injects the three views that TelphoneActivity marks with @BindView. Each is looked up by id in
 * the source view as a required view of the given type and written into the target's
 * package-visible field. unbind nulls those fields and its own target reference, so a second
 * unbind throws IllegalStateException.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class TelphoneActivity_ViewBinding implements Unbinder {
  private TelphoneActivity target;

  @UiThread
  public TelphoneActivity_ViewBinding(TelphoneActivity target, View source) {
    this.target = target;

    target.mIvAddGroup = Utils.findRequiredViewAsType(source, R.id.iv_add_group, "field 'mIvAddGroup'", ImageView.class);
    target.mTvThirdTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_third, "field 'mTvThirdTitle'", TextView.class);
    target.mLlViewThird = Utils.findRequiredView(source, R.id.indicate_view_third, "field 'mLlViewThird'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TelphoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAddGroup = null;
    target.mTvThirdTitle = null;
    target.mLlViewThird = null;
  }
}
