/*
 * Adds a customer group or edits an existing one, depending on the "tag" extra: 1 adds, and 2
 * pre-fills the form from the serialized "group" extra and keeps its id. Saving validates both
 * trimmed fields, disables the save button and asks the presenter to add or update. The button is
 * re-enabled either by onAddGroup, which also toasts and closes the screen, or by onError. Repeat
 * taps inside the DoubleClickUtil window are ignored.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.mvp.model.entity.UserGroupEntity;
import com.syrarex.condial.mvp.presenter.UserGroupListPresnter;
import com.syrarex.condial.mvp.ui.contract.UserGroupListContract;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.utils.ArtUtils;

import xyz.bboylin.universialtoast.UniversalToast;

public class AddUserGroupActivity extends BaseActivity<UserGroupListPresnter>
    implements View.OnClickListener, UserGroupListContract {

  @BindView(R.id.toolbar_back) AutoRelativeLayout mBack;
  @BindView(R.id.toolbar_title) TextView tvTitle;
  @BindView(R.id.edit_group_name) MaxLengthEditText editGroupName;
  @BindView(R.id.edit_group_des) MaxLengthEditText editGRoupDes;
  @BindView(R.id.btn_save_group) TextView btnSaveGroup;

  private int type;
  private int userId;
  private int groupId;
  private UserGroupEntity.DataBean.GroupListBean groupInfo;

  @Override public int initView(@Nullable Bundle savedInstanceState) {

    return R.layout.activity_add_user_group;
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    mBack.setVisibility(View.VISIBLE);
    // The intent must carry extras with Integer values under "userid" and "tag". Unboxing fails if
    // either is absent.
    userId = (int) getIntent().getExtras().get("userid");
    type = (int) getIntent().getExtras().get("tag");
    String tMsg = "添加客群";
    if (type == 1) {
      tMsg = "添加客群";
    } else {
      tMsg = "编辑客群";
    }
    tvTitle.setText(tMsg);

    if (type == 2) {
      groupInfo = (UserGroupEntity.DataBean.GroupListBean) getIntent().getExtras().
          getSerializable("group");
      editGroupName.setText(groupInfo.getGroupName());
      editGRoupDes.setText(groupInfo.getGroupDes());
      groupId = groupInfo.getId();
    }
    btnSaveGroup.setOnClickListener(this);
  }

  @Nullable @Override public UserGroupListPresnter obtainPresenter() {
    return new UserGroupListPresnter(ArtUtils.obtainAppComponentFromContext(this), this);
  }

  @Override public void onClick(View v) {
    if (DoubleClickUtil.isFastClick()) {
      return;
    }
    // The name is checked before the description, so an empty form shows only the name prompt.
    String Name = editGroupName.getText().toString().trim();
    if (TextUtils.isEmpty(Name)) {
      UniversalToast.makeText(this, "请输入客群名称", Toast.LENGTH_SHORT, 1).show();

      return;
    }
    String Des = editGRoupDes.getText().toString().trim();
    if (TextUtils.isEmpty(Des)) {
      UniversalToast.makeText(this, "请输入客群描述", Toast.LENGTH_SHORT, 1).show();

      return;
    }
    // The button stays disabled until the presenter calls back, which stops a second request while
    // one is pending. userId goes to addGroup as a decimal string.
    if (type == 1) {
      btnSaveGroup.setEnabled(false);
      mPresenter.addGroup(userId + "", Name, Des);
    } else {
      btnSaveGroup.setEnabled(false);
      mPresenter.updateGroup(groupId, Name, Des);
    }
  }

  @Override public void onAddGroup() {
    btnSaveGroup.setEnabled(true);
    UniversalToast.makeText(this, "保存成功", Toast.LENGTH_SHORT, 1).show();
    finish();
  }

  /**
   * Only re-enables the button so the user can retry. The form keeps its text.
   */
  @Override public void onError() {
    btnSaveGroup.setEnabled(true);
  }
}
