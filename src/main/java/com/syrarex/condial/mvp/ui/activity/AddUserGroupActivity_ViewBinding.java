/*
 * Binds the five views of the group add/edit screen onto an AddUserGroupActivity by id. It fails
 * with an IllegalStateException naming the field if a view is missing or of another type. No
 * listeners are attached here; the activity sets its own click handling.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddUserGroupActivity_ViewBinding implements Unbinder {
  private AddUserGroupActivity target;

  @UiThread
  public AddUserGroupActivity_ViewBinding(AddUserGroupActivity target) {
    // Searches the whole window, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserGroupActivity_ViewBinding(AddUserGroupActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.editGroupName = Utils.findRequiredViewAsType(source, R.id.edit_group_name, "field 'editGroupName'", MaxLengthEditText.class);
    target.editGRoupDes = Utils.findRequiredViewAsType(source, R.id.edit_group_des, "field 'editGRoupDes'", MaxLengthEditText.class);
    target.btnSaveGroup = Utils.findRequiredViewAsType(source, R.id.btn_save_group, "field 'btnSaveGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserGroupActivity target = this.target;
    // unbind may run once: it clears target first, so a repeat call throws rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.editGroupName = null;
    target.editGRoupDes = null;
    target.btnSaveGroup = null;
  }
}
