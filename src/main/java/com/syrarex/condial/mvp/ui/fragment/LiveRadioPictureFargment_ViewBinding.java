/*
 * Attaches a LiveRadioPictureFargment to its layout by finding the picture list and the empty
 * placeholder by ID and storing them in the fragment's fields. unbind nulls both fields and drops
 * the target, so a second unbind throws.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class LiveRadioPictureFargment_ViewBinding implements Unbinder {
  private LiveRadioPictureFargment target;

  @UiThread
  public LiveRadioPictureFargment_ViewBinding(LiveRadioPictureFargment target, View source) {
    this.target = target;

    // Fails with an exception when the ID is missing or the view has another type; the quoted
    // field name is used in that error.
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvProduct'", RecyclerView.class);
    target.mIvNoPicture = Utils.findRequiredViewAsType(source, R.id.iv_no_picture, "field 'mIvNoPicture'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRadioPictureFargment target = this.target;
    // Clearing target afterwards makes this check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProduct = null;
    target.mIvNoPicture = null;
  }
}
