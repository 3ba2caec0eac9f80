/*
 * Shows the members of one customer group in one of two modes chosen by the "tag" extra. In mode
 * 1, rows can be ticked and removed; in any other mode, tapping a row opens that member's details
 * and the bottom button opens the member picker. Every onResume asks the presenter for the group's
 * members, and getGroupMember then replaces memberList and the adapter data. Selected rows are
 * kept as positions in selectList. On a confirmed delete, those positions are mapped through
 * memberList to member ids and sent to the presenter, and deleteMember closes the screen. The "管理"
 * button reopens this same activity in mode 1 for the same group.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.ClientEntity;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.presenter.UserGroupPersenter;
import com.syrarex.condial.mvp.ui.activity.friend.NewFriendsSearchActivity;
import com.syrarex.condial.mvp.ui.adapter.GroupDetialAdapter;
import com.syrarex.condial.mvp.ui.contract.UserGroupContract;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

import xyz.bboylin.universialtoast.UniversalToast;

public class UserGroupActivity extends BaseActivity<UserGroupPersenter> implements UserGroupContract {
    @BindView(R.id.rlv_group_detial)
    RecyclerView rlvGroup;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.btn_add_group1)
    TextView btnAddGroup;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    private int userId;
    /**
     * A value of 1 means delete mode; any other value means browse mode. The value never changes
     * after initData, so it is fixed for the life of the screen.
     */
    private int mType;
    private String groupId;
    private View empyView;
    private GroupDetialAdapter adapter;
    /**
     * Holds positions into memberList, not member ids. It starts as this activity's own set, and
     * after the first select-all tap it refers to the adapter's set instead.
     */
    private HashSet<Integer> selectList = new HashSet<>();
    /**
     * Both the delete path and the detail path index this list by adapter position, so it must
     * match the rows currently shown.
     */
    private List<ClientEntity> memberList = new ArrayList<>();
    /**
     * When true, the next tap on the right button selects every row; the flag flips on each tap.
     */
    private boolean isChecked = true;


    @Nullable
    @Override
    public UserGroupPersenter obtainPresenter() {
        return new UserGroupPersenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_group;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The extras must hold "userid" and "tag" as ints and "groupId" as a String. The casts
        // unbox the values, so a missing int key throws instead of falling back to a default.
        userId = (int) getIntent().getExtras().get("userid");
        mType = (int) getIntent().getExtras().get("tag");
        groupId = (String) getIntent().getExtras().get("groupId");
        // Inflated once and reused whenever the server reports an empty group.
        empyView = this.getLayoutInflater().inflate(R.layout.view_no_product, null, false);
        TextView textView = empyView.findViewById(R.id.tv);
        textView.setText("暂无数据");
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("客群详情");
        mTvRight.setVisibility(View.VISIBLE);
        // These labels are more than text: the right button's click handler below branches on
        // whether its label equals "管理".
        if (1 == mType) {
            mTvRight.setText("全选");
            btnAddGroup.setText("删除");
        } else {
            mTvRight.setText("管理");
            btnAddGroup.setText("添加朋友");
        }
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // Only browse mode shows "管理". In mode 1 the label alternates between "全选" and
                // "取消", so this branch toggles select-all instead.
                if ("管理".equals(mTvRight.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userid", userId);
                    bundle.putInt("tag", 1);
                    bundle.putString("groupId", groupId);
                    // Opens a second copy of this screen with tag 1 for the same user and group,
                    // which is delete mode.
                    GotoActivity.gotoActiviy(UserGroupActivity.this, UserGroupActivity.class, bundle);
                } else {
                    if (isChecked) {
                        adapter.setAllSlelect(true);
                        isChecked = false;
                        mTvRight.setText("取消");
                    } else {
                        adapter.setAllSlelect(false);
                        isChecked = true;
                        mTvRight.setText("全选");
                    }
                    adapter.notifyDataSetChanged();
                    // After the adapter changes its own selection, selectList is pointed at the
                    // adapter's set, so the delete button sees the positions the adapter marked.
                    selectList = adapter.getSelectList();
                }
            }
        });
        initRlv();

        btnAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                if (1 == mType) {
                    // Delete needs at least one selected position; with none, only a toast
                    // appears.
                    if (selectList != null && selectList.size() > 0) {
                        showPop();
                    } else {
                        UniversalToast.makeText(UserGroupActivity.this, "没有可删除数据 ", Toast.LENGTH_SHORT, 1).show();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 2);
                    // This passes userid as a String and the group id under the key "GroupId",
                    // unlike the int "userid" and the "groupId" key this screen reads.
                    bundle.putString("userid", "" + userId);
                    bundle.putString("GroupId", groupId);
                    GotoActivity.gotoActiviy(UserGroupActivity.this, SelectGroupMemberActivity.class, bundle);
                }
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(UserGroupActivity.this, NewFriendsSearchActivity.class);
                intent.putExtra("type", "group");
                intent.putExtra("groupId", groupId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the member list is reloaded after any screen
        // opened from here closes.
        mPresenter.getGroupMember(groupId, userId + "");
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvGroup.setLayoutManager(manager);
        adapter = new GroupDetialAdapter(mType);
        rlvGroup.setAdapter(adapter);
        // Mode 1 listens only for child clicks and acts only on the delete icon. Other modes
        // listen for whole-row clicks that open the member's details.
        if (1 == mType) {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    ImageView deleteIcon = view.findViewById(R.id.cb_person_delete);
                    if (view.getId() == R.id.cb_person_delete) {
                        // the shown icon tells whether the row is currently selected
                        if (deleteIcon.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.icon_delete_select).getConstantState()) {
                            // A selected icon is switched off and its position removed; otherwise
                            // it is switched on and the position added. Because selectList is a
                            // set, a position is stored at most once. Example: tapping row 2 twice
                            // leaves 2 out of selectList.
                            deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_delete_no));
                            selectList.remove(position);
                        } else {
                            deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_delete_select));
                            selectList.add(position);
                        }
                    }
                }
            });
        } else {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (DoubleClickUtil.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The position indexes memberList, so the extras carry that member's id, their
                    // type under "tag", the user id, and the open and union ids.
                    bundle.putInt("data", memberList.get(position).getMemberId());
                    bundle.putString("tag", memberList.get(position).getMemberType());
                    bundle.putInt("userid", userId);
                    bundle.putString("openId", memberList.get(position).getOpenId());
                    bundle.putString("unionId", memberList.get(position).getUnionId());
                    GotoActivity.gotoActiviy(UserGroupActivity.this, LookPersonDetailsActivity.class, bundle);
                }
            });
        }

    }

    @Override
    public void getGroupMember(GroupMemberEntity data) {
        // The codeType decides the outcome: "200" loads the members, "401" is treated as an empty
        // group, and any other code only shows the server message when one is present.
        if (data.getData().getCodeType().equals("200")) {
            memberList = data.getData().getMemberList();
            adapter.setNewData(memberList);
        } else if (data.getData().getCodeType().equals("401")) {
            // For an empty group, both the member list and the adapter's selection are cleared and
            // the empty view is shown. In mode 1 the delete button is disabled and restyled, while
            // in browse mode the add button stays enabled.
            memberList.clear();
            adapter.getSelectList().clear();
            adapter.setNewData(memberList);
            adapter.setEmptyView(empyView);
            if (1 == mType) {
                btnAddGroup.setEnabled(false);
                btnAddGroup.setBackground(getResources().getDrawable(R.drawable.unset_login_off));
            } else {
                btnAddGroup.setBackground(getResources().getDrawable(R.drawable.set_login_off));
                btnAddGroup.setEnabled(true);
            }
        } else {
            if (data.getData().getMessage() != null) {
                ArtUtils.snackbarText(data.getData().getMessage());
            }
        }
    }


    @Override
    public void deleteMember() {
        UniversalToast.makeText(this, "删除成功", Toast.LENGTH_SHORT, 1).show();
        // Closing delete mode returns to the screen that opened it. When that screen is this
        // activity in browse mode, its onResume reloads the members.
        finish();
    }

    private void showPop() {
        new CancelOrOkDialog(this, "确定删除吗?") {
            @Override
            public void ok() {
                // Each selected position becomes that member's getId(). For example, positions {0,
                // 3} send the ids of memberList items 0 and 3 in one JSON array. The set is
                // unordered, so the array order need not follow the row order.
                Iterator<Integer> iterator = selectList.iterator();
                JsonArray jsonArray= new JsonArray();
                while (iterator.hasNext()) {
                    jsonArray.add(memberList.get(Integer.valueOf(iterator.next())).getId());

                }
                mPresenter.deleteGroupMember(jsonArray);
                // The dialog closes as soon as the request is sent, without waiting for the
                // result.
                dismiss();
            }
        }.show();

    }

}
