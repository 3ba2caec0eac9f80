/*
 * Binds the four view fields of the relevance product screen to views found under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup checks both the id and the expected widget type.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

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

public class LiveRadioRelevanceProductActivity_ViewBinding implements Unbinder {
  private LiveRadioRelevanceProductActivity target;

  @UiThread
  public LiveRadioRelevanceProductActivity_ViewBinding(LiveRadioRelevanceProductActivity target) {
    // Needs the window content set first, or the lookups below will not find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRadioRelevanceProductActivity_ViewBinding(LiveRadioRelevanceProductActivity target,
      View source) {
    this.target = target;

    // Throws naming 'mBack' if toolbar_back is absent or is not a LinearLayout.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", LinearLayout.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mTvAddProduct = Utils.findRequiredViewAsType(source, R.id.tv_add_product, "field 'mTvAddProduct'", TextView.class);
    target.mIvNoProduct = Utils.findRequiredViewAsType(source, R.id.iv_no_product, "field 'mIvNoProduct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRadioRelevanceProductActivity target = this.target;
    // Guards against a second unbind; the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so later calls hit the guard above.
    this.target = null;

    target.mBack = null;
    target.mRvProduct = null;
    target.mTvAddProduct = null;
    target.mIvNoProduct = null;
  }
}
