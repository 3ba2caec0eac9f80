/*
 * Binds the four views of the call screen (avatar, name, cancel button and company name) from a
 * root view into CancleTelephoneActivity's fields and nulls them again on unbind. The one-argument
 * constructor roots the lookups at the window's decor view, and a second unbind throws
 * IllegalStateException.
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
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

public class CancleTelephoneActivity_ViewBinding implements Unbinder {
  private CancleTelephoneActivity target;

  @UiThread
  public CancleTelephoneActivity_ViewBinding(CancleTelephoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleTelephoneActivity_ViewBinding(CancleTelephoneActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the given
    // type; the avatar view must be a CircleImageView.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHeader'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle_telephone, "field 'mIvCancle'", ImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleTelephoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.mIvHeader = null;
    target.mTvName = null;
    target.mIvCancle = null;
    target.mTvCompanyName = null;
  }
}
