/*
 * Lets the user pick one customer group from a paged, pull-to-refresh list and return its name and
 * id to the caller. initData reads userid, tag and the preselected groupId from the extras, finds
 * the views and wires the list. onResume, pull-down, a finished delete and onSetSucess all call
 * onRefresh, which reloads page 1 through the presenter. onGetGroup marks the row whose id equals
 * GroupId as used, and an item tap toggles that mark together with GroupName and GroupId. The
 * confirm button puts both values in the result intent and finishes.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.UserGroupEntity;
import com.syrarex.condial.mvp.presenter.UserGroupListPresnter;
import com.syrarex.condial.mvp.ui.adapter.UserGroupAdapter1;
import com.syrarex.condial.mvp.ui.contract.UserGroupListContract;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;

public class SelectGroupActivity extends BaseActivity<UserGroupListPresnter> implements BaseQuickAdapter.RequestLoadMoreListener, UserGroupListContract, SwipeRefreshLayout.OnRefreshListener {
  /**
   * True for page-1 loads so onGetGroup replaces the list; false for load-more so rows are
   * appended.
   */
  private boolean isRefresh = false;
  private int pageNumber = 1;
  private View empyView;
  private TextView btnAddGroup;
  private RecyclerView rlvUserGroup;
  private UserGroupAdapter1 adapter;
    private int userId;


    //    顾客群
  private List<UserGroupEntity.DataBean.GroupListBean> mList = new ArrayList<>();
  private SwipeRefreshLayout swipeRefreshLayout;
  private int mTag;
  private RelativeLayout mBack;
  private TextView tvTitle;
  /**
   * Selection to return to the caller; empty strings mean no group is chosen.
   */
  private String GroupName="";
  /**
   * Also read by onGetGroup, which compares it with each group's id as a string to mark the
   * preselected row.
   */
  private String GroupId="";
  private int selectPostion=-1;
  /**
   * Holds at most one id, that of the selected group, and is passed to the adapter after every
   * change.
   */
  private List<String> mPositionsList = new ArrayList<>();
  private boolean isSelect =false;
  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
      // The casts require the caller to pass userid and tag as ints and groupId as a String.
      userId  = (int)getIntent().getExtras().get("userid");
      mTag = (int)getIntent().getExtras().get("tag");
    GroupId = (String) getIntent().getExtras().get("groupId");
    empyView = Objects.requireNonNull(this).getLayoutInflater().inflate(R.layout.view_no_product, null, false);
      TextView tv = empyView.findViewById(R.id.tv);
      tv.setText("暂无客群");
    mBack = findViewById(R.id.iv_back);
    mBack.setVisibility(View.VISIBLE);
    tvTitle = findViewById(R.id.toolbar_title);
    btnAddGroup = findViewById(R.id.btn_add_group);
    btnAddGroup.setText("确定");
      rlvUserGroup = findViewById(R.id.rlv_user_group);
      swipeRefreshLayout = findViewById(R.id.swipeLayout);
      tvTitle.setText(R.string.mine_group);

      mBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });

      initRlv();


      btnAddGroup.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent = getIntent();
              // Both putExtra calls target the same intent, so the second setResult returns
              // GroupName and GroupId together.
              setResult(RESULT_OK, intent.putExtra("GroupName", GroupName));
              setResult(RESULT_OK, intent.putExtra("GroupId", GroupId));
              finish();

          }
      });
  }

  private void initRlv() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rlvUserGroup.setLayoutManager(manager);
    adapter = new UserGroupAdapter1(mTag);
    rlvUserGroup.setAdapter(adapter);
    adapter.setEnableLoadMore(false);
    adapter.setOnLoadMoreListener(this, rlvUserGroup);
    adapter.setNewData(mList);
    swipeRefreshLayout.setOnRefreshListener(this);
      adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
              Bundle bundle = new Bundle();
              UserGroupEntity.DataBean.GroupListBean listBean = (UserGroupEntity.DataBean.GroupListBean) adapter.getData().get(position);
              switch (view.getId()){
                  case R.id.tv_see_group://查看
                      bundle.putInt("userid", userId);
                      bundle.putInt("tag", 2);
                      bundle.putString("groupId", listBean.getId()+"");
                      GotoActivity.gotoActiviy(SelectGroupActivity.this, UserGroupActivity.class, bundle);
                      break;
                  case R.id.tv_update:
                      bundle.putInt("userid", userId);
                      bundle.putInt("tag", 2);
                      bundle.putSerializable("group", listBean);
                      GotoActivity.gotoActiviy(SelectGroupActivity.this, AddUserGroupActivity.class, bundle);
                      break;
                  case R.id.iv_delete:
                      showPop(position);
                      break;
                  // Tapping a used row clears the selection; tapping any other row marks only that
                  // one, so choosing group 7 after group 3 resets every row to "0" and leaves
                  // mPositionsList as ["7"].
                  case R.id.item:
                      String isUsed = listBean.getIsUsed();
                      selectPostion =((UserGroupAdapter1) adapter).getSelectPos();
                      if ("1".equals(isUsed)) {
                          GroupName="";
                          GroupId="";
                          listBean.setIsUsed("0");
                          mPositionsList.clear();
                          ((UserGroupAdapter1) adapter).setPositionList(mPositionsList);

                          adapter.notifyDataSetChanged();
                      } else {
                          GroupName=listBean.getGroupName();
                          GroupId=listBean.getId()+"";
                          mPositionsList.clear();
                          mPositionsList.add(listBean.getId()+"");
                          for (Object item : adapter.getData()) {
                              ((UserGroupEntity.DataBean.GroupListBean) item).setIsUsed("0");
                          }
                          listBean.setIsUsed("1");
                          ((UserGroupAdapter1) adapter).setPositionList(mPositionsList);
                          adapter.notifyDataSetChanged();
                      }
                      break;
              }
          }
      });
  }

  private void showPop(int pos) {
    new CancelOrOkDialog(this, "确定删除该客群吗?") {
      @Override
      public void ok() {
          // Deletion runs through the presenter only after the user confirms; onDeleteGroup then
          // reloads from page 1.
          mPresenter.deleteGroup(mList.get(pos).getId());
        dismiss();
      }
    }.show();
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_select_group;
  }

  @Nullable
  @Override
  public UserGroupListPresnter obtainPresenter() {
    return new UserGroupListPresnter(ArtUtils.obtainAppComponentFromContext(this), this);
  }

  @Override
  public void onLoadMoreRequested() {
    isRefresh = false;
    swipeRefreshLayout.setRefreshing(true);
    pageNumber++;
      // Requests the next page for the same user; the response arrives in onGetGroup with
      // isRefresh false, so it is appended.
      mPresenter.getUserGroup(userId, pageNumber);
  }

  @Override
  public void onGetGroup(UserGroupEntity entity) {
    // Replaces mList with the received page; the loop then reapplies the mark from GroupId, so a
    // reload keeps the chosen group marked.
    mList = entity.getData().getGroupList();
    if (mList == null) mList = new ArrayList<>();
    for (int k = 0; k < mList.size(); k++) {
      if (String.valueOf(mList.get(k).getId()).equals(GroupId))
        mList.get(k).setIsUsed("1");
      else
        mList.get(k).setIsUsed("0");
    }
    int size = mList == null ? 0 : mList.size();

    if (isRefresh) {
      swipeRefreshLayout.setRefreshing(false);
      // An empty first page attaches the no-groups empty view before setting the empty list.
      if (size == 0) {
        mList.clear();
        adapter.setEmptyView(empyView);
        adapter.setNewData(mList);
      } else {
        adapter.setNewData(mList);
      }
    } else {
      if (size > 0) {
        adapter.addData(mList);
      }
    }
    // Fewer than 10 groups means no further pages; 4 groups on page 1 ends loading without the end
    // footer because isRefresh is true.
    if (size < 10) {//第一页如果不够一页就不显示没有更多数据布局
      adapter.loadMoreEnd(isRefresh);
    } else {
      adapter.loadMoreComplete();
    }
  }

  @Override
  public void onDeleteGroup() {

      onRefresh();
  }

  @Override
  protected void onResume() {
    super.onResume();

      // Reloading on each resume shows groups added or edited in the screens opened from this
      // list.
      onRefresh();
  }

  @Override
  public void onSetSucess(ResultEntity entity) {
      onRefresh();
  }

  @Override
  public void onRefresh() {
    // Marks the next response as a replacement and restarts paging at page 1.
    isRefresh = true;
    swipeRefreshLayout.setRefreshing(true);
    pageNumber = 1;
      mPresenter.getUserGroup(userId, pageNumber);
  }
}
