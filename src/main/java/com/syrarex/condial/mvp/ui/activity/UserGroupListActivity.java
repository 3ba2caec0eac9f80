/*
 * Lists a user's customer groups page by page, with pull-to-refresh and load-more, and routes row
 * taps to group details, editing, deletion or creating a group. onResume, onRefresh, onDeleteGroup
 * and onSetSucess all restart from page 1 with isRefresh set to true. onLoadMoreRequested advances
 * pageNumber and sets isRefresh to false. onGetGroup reads that flag to either replace the adapter
 * data or append to it, and a page with fewer than 10 groups stops further loading.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.UserGroupEntity;
import com.syrarex.condial.mvp.presenter.UserGroupListPresnter;
import com.syrarex.condial.mvp.ui.adapter.UserGroupAdapter;
import com.syrarex.condial.mvp.ui.contract.UserGroupListContract;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

import xyz.bboylin.universialtoast.UniversalToast;

public class UserGroupListActivity extends BaseActivity<UserGroupListPresnter> implements BaseQuickAdapter.RequestLoadMoreListener, UserGroupListContract, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rlv_user_group)
    RecyclerView rlvUserGroup;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_add_group)
    TextView btnAddGroup;
    @BindView(R.id.iv_back)
    RelativeLayout mRlBack;
    private int userId;
    /**
     * Set just before each request, so onGetGroup knows whether the reply is a fresh first page or
     * the next page to append.
     */
    private boolean isRefresh = false;
    /**
     * Starts at 1 and is reset to 1 on every refresh.
     */
    private int pageNumber = 1;
    private List<UserGroupEntity.DataBean.GroupListBean> mList = new ArrayList<>();
    /**
     * Cleared before most row actions, so it holds at most the one group id set by a tap on
     * ll_top.
     */
    private List<Integer> mListId = new ArrayList<>();
    private int mTag;
    private View empyView;
    private UserGroupAdapter adapter;
    /**
     * Read only in onSetSucess. Any value other than "0", null included, produces the "设为默认"
     * toast.
     */
    private String isUse;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_group_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getIntExtra falls back to 0 when an extra is missing, rather than throwing.
        userId = getIntent().getIntExtra("userid", 0);
        mTag = getIntent().getIntExtra("tag", 0);
        empyView = this.getLayoutInflater().inflate(R.layout.view_no_product, null, false);
        TextView textView = empyView.findViewById(R.id.tv);
        textView.setText("暂无客群");
        initRlv();
        btnAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("userid", userId);
                bundle.putInt("tag", 1);
                GotoActivity.gotoActiviy(UserGroupListActivity.this, AddUserGroupActivity.class, bundle);
            }
        });
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvUserGroup.setLayoutManager(manager);
        adapter = new UserGroupAdapter(mTag);
        rlvUserGroup.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, rlvUserGroup);
        // The adapter starts on the empty mList until the first reply arrives.
        adapter.setNewData(mList);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (DoubleClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                UserGroupEntity.DataBean.GroupListBean bean = (UserGroupEntity.DataBean.GroupListBean) adapter.getData().get(position);
                // The cases are: iv_delete hides the row's ll_update_group and asks for
                // confirmation; ll_top marks only this group in the adapter; tv_see_group and item
                // both open the group screen in browse mode (tag 2); tv_update opens the edit
                // screen with tag 2 and the group, versus tag 1 from the add button.
                switch (view.getId()) {
                    case R.id.iv_delete:
                        mListId.clear();
                        adapter.getViewByPosition(position, R.id.ll_update_group).setVisibility(View.GONE);
                        showPop(bean);
                        break;
                    case R.id.ll_top:
                        mListId.clear();
                        mListId.add(bean.getId());
                        // Because mListId is cleared first, the adapter is handed exactly one id,
                        // and the whole list is redrawn to reflect it.
                        UserGroupListActivity.this.adapter.setList(mListId);
                        UserGroupListActivity.this.adapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_update_group:
                        mListId.clear();
                        adapter.getViewByPosition(position, R.id.ll_update_group).setVisibility(View.GONE);
                        break;
                    case R.id.tv_see_group:
                        bundle.putInt("userid", userId);
                        bundle.putInt("tag", 2);
                        // Sent as a String because UserGroupActivity reads "groupId" as a String.
                        bundle.putString("groupId", bean.getId() + "");
                        GotoActivity.gotoActiviy(UserGroupListActivity.this, UserGroupActivity.class, bundle);
                        break;
                    case R.id.tv_update:
                        mListId.clear();
                        adapter.getViewByPosition(position, R.id.ll_update_group).setVisibility(View.GONE);
                        bundle.putInt("userid", userId);
                        bundle.putInt("tag", 2);
                        // Sent with putSerializable, so GroupListBean must be Serializable.
                        bundle.putSerializable("group", bean);
                        GotoActivity.gotoActiviy(UserGroupListActivity.this, AddUserGroupActivity.class, bundle);
                        break;
                    case R.id.item:
                        bundle.putInt("userid", userId);
                        bundle.putInt("tag", 2);
                        bundle.putString("groupId", bean.getId() + "");
                        GotoActivity.gotoActiviy(UserGroupListActivity.this, UserGroupActivity.class, bundle);

                        break;
                }
            }
        });

    }

    @Nullable
    @Override
    public UserGroupListPresnter obtainPresenter() {
        return new UserGroupListPresnter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        isRefresh = true;
        // Reloads the first page on every resume, so groups created or edited on other screens
        // appear.
        mPresenter.getUserGroup(userId, pageNumber);
    }

    private void showPop(UserGroupEntity.DataBean.GroupListBean position) {
        new CancelOrOkDialog(this, "确定删除该客群吗?") {
            @Override
            public void ok() {


                // Only the group's id is sent, and the dialog closes without waiting for the
                // result.
                mPresenter.deleteGroup(position.getId());
                dismiss();

            }
        }.show();
    }


    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Stops any pull-to-refresh spinner before asking for the next page. Example: after page
        // 1, this requests page 2.
        swipeRefreshLayout.setRefreshing(false);
        pageNumber = pageNumber + 1;
        mPresenter.getUserGroup(userId, pageNumber);
    }

    @Override
    public void onGetGroup(UserGroupEntity data) {
        // mList now holds just this reply's page, which may be null.
        mList = data.getData().getGroupList();
        int size = mList == null ? 0 : mList.size();
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
            // An empty first page shows the empty view with an empty list. An empty later page
            // adds nothing.
            if (size == 0) {
                if (mList == null) {
                    mList = new ArrayList<>();
                }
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
        // fewer than a full page means there is nothing more to load
        if (size < 10) {
            // Example: a refresh returning 4 groups gives loadMoreEnd(true), and a later page of 7
            // gives loadMoreEnd(false). A full page of 10 keeps loading open, so the next request
            // decides whether more exist.
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDeleteGroup() {
        // After a deletion, the list reloads from page 1 with the spinner showing.
        onRefresh();
    }

    @Override
    public void onSetSucess(ResultEntity data) {
        if ("0".equals(isUse)) {
            UniversalToast.makeText(this, "取消默认成功!", Toast.LENGTH_SHORT, 1).show();
        } else {
            UniversalToast.makeText(this, "设为默认成功!", Toast.LENGTH_SHORT, 1).show();
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Shows the spinner itself, so calls from code paths look the same as a user pull.
        swipeRefreshLayout.setRefreshing(true);
        pageNumber = 1;
        mPresenter.getUserGroup(userId, pageNumber);
    }

}
