/*
 * Binds four views of the description screen onto an AddUserDescribeActivity, looking each up by
 * id under a root view and checking it against the field's type. No click listeners are attached.
 * The one-argument form searches the activity's decor view, so its content must be set first.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;

public class AddUserDescribeActivity_ViewBinding implements Unbinder {
  private AddUserDescribeActivity target;

  @UiThread
  public AddUserDescribeActivity_ViewBinding(AddUserDescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserDescribeActivity_ViewBinding(AddUserDescribeActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_person_des, "field 'editText'", MaxLengthEditText.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'rlBack'", RelativeLayout.class);
    target.toolbarTitle1 = Utils.findRequiredViewAsType(source, R.id.toolbar_title1, "field 'toolbarTitle1'", TextView.class);
    target.mTvTextnumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'mTvTextnumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserDescribeActivity target = this.target;
    // target doubles as the bound-state flag: the first unbind clears it, so a second call throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.rlBack = null;
    target.toolbarTitle1 = null;
    target.mTvTextnumber = null;
  }
}
