/*
 * Binds the fragment's view fields to views found by id under the given root: fl_content, rv and
 * ll_detail are looked up as FrameLayout, RecyclerView and LinearLayout, and a missing or wrongly
 * typed view fails with a message naming the field. unbind clears those fields and the back
 * reference. A second unbind throws IllegalStateException because the reference is already null.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class PlayBillFragment_ViewBinding implements Unbinder {
  private PlayBillFragment target;

  @UiThread
  public PlayBillFragment_ViewBinding(PlayBillFragment target, View source) {
    this.target = target;

    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFl'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'mLlDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFl = null;
    target.mRv = null;
    target.mLlDetail = null;
  }
}
