/*
 * Connects ChangeAccountActivity's seven view fields to the views of its layout and releases them
 * again. A constructor finds each view by id under a root view, checks its type and assigns it to
 * its field. unbind nulls the same fields and may run only once per binding.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  @UiThread
  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target, View source) {
    this.target = target;

    // Throws with the field name if the id is absent from the layout or the view has another type.
    target.editTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'editTextNumber'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.editTextVertify = Utils.findRequiredViewAsType(source, R.id.edit_vertify_code, "field 'editTextVertify'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.mEtImageNum = Utils.findRequiredViewAsType(source, R.id.edit_image_number, "field 'mEtImageNum'", EditText.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAccountActivity target = this.target;
    // A second call throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object is still referenced.
    target.editTextNumber = null;
    target.tvGetCode = null;
    target.editTextVertify = null;
    target.btnNext = null;
    target.mEtImageNum = null;
    target.mIvCode = null;
    target.mBack = null;
  }
}
