package com.syrarex.condial.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.NewsFriendDeatilEntity;
import com.syrarex.condial.mvp.model.entity.NewsFriendListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.friend.NewFriendPresenter;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.UserGroupListActivity;
import com.syrarex.condial.mvp.ui.activity.friend.FriendNewsDetailActivity;
import com.syrarex.condial.mvp.ui.activity.friend.NewFriendsListActivity;
import com.syrarex.condial.mvp.ui.activity.friend.NewFriendsSearchActivity;
import com.syrarex.condial.mvp.ui.adapter.NewFriendsMessageAdapter;
import com.syrarex.condial.mvp.ui.contract.friend.NewFriendContract;

import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Friend message list with pull-to-refresh and paging. It also toggles the unread badge that lives
 * in MainActivity's layout.
 */
public class NewFriendFragment extends BaseFragment<NewFriendPresenter> implements NewFriendContract, View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_news)
    RecyclerView mRvFriendNews;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private LoginEntity.DataBean.UserInfoBean dataBean;
    private NewFriendsMessageAdapter mAdapter;
    private TextView mTvMessageCount;
    private List<NewsFriendListEntity.NewsFriendListResult> mList;
    /**
     * pageNo is 1-based. isRefresh tells getNewsListSuccess whether a reply replaces the list
     * (true) or is appended (false).
     */
    private int pageNo = 1;
    private boolean isRefresh=true;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_friend, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The user record is read from device storage under "user_info". When it is absent, no
        // list request is sent.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        initRecycle();
        // The cast requires this fragment to be hosted by MainActivity, because the badge view
        // lives in that activity's layout.
        mTvMessageCount = ((MainActivity) getActivity()).findViewById(R.id.tv_message_count);
        pageNo=1;
        isRefresh=true;
        if(dataBean!=null){
            mPresenter.selectAllMemberList(""+dataBean.getId(),pageNo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that the unread count follows whichever user is stored now.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        if (dataBean != null) {
            mPresenter.getAllUn(dataBean.getId() + "");
        }
    }

    /**
     * Runs on the main thread for the "login_friend" tag. It restarts paging at page 1 for the
     * newly stored user. The presenter check skips events that arrive before a presenter exists.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "login_friend")
    public void update(Message msg) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        if (mPresenter != null) {
            pageNo=1;
            isRefresh=true;
            if(dataBean!=null){
                mPresenter.selectAllMemberList(""+dataBean.getId(),pageNo);
            }
        }
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvFriendNews.setLayoutManager(manager);
        mAdapter = new NewFriendsMessageAdapter();
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(this, mRvFriendNews);
        swipeLayout.setOnRefreshListener(this);
        mRvFriendNews.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsFriendListEntity.NewsFriendListResult item = (NewsFriendListEntity.NewsFriendListResult)
                        adapter.getData().get(position);
                // The red dot is cleared and the row redrawn even when the fast-click check below
                // blocks navigation.
                item.setReddot(0);
                adapter.notifyItemChanged(position,item);
                if(!DoubleClickUtil.isFastClick()) {
                    Intent intent = new Intent(getContext(), FriendNewsDetailActivity.class);
                    intent.putExtra("userId", "" + dataBean.getId());
                    intent.putExtra("memberId", "" + item.getMemberId());
                    intent.putExtra("openId", item.getOpenId());
                    intent.putExtra("name", item.getName());
                    intent.putExtra("memberType", item.getMemberType());
                    startActivity(intent);
                }

            }
        });
    }

    @ Nullable
    @Override
    public NewFriendPresenter obtainPresenter() {
        return new NewFriendPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    @Override
    public void setData(@Nullable Object data) {
        // Hides the badge with GONE whatever data is passed.
        mTvMessageCount.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_friend_manager, R.id.ll_news, R.id.tv_search})
    @Override
    public void onClick(View view) {
        // Fast repeat clicks are rejected before any branch runs.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_friend_manager:
                Intent intent = new Intent(getContext(), UserGroupListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("userid", dataBean.getId());
                bundle.putInt("tag", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_news:
                GotoActivity.gotoActiviy(getActivity(), NewFriendsListActivity.class);
                break;
            case R.id.tv_search:
                Intent searchIntent=new Intent(getContext(), NewFriendsSearchActivity.class);
                searchIntent.putExtra("type","friends");
                startActivity(searchIntent);
                break;

        }
    }

    @Override
    public void getNewsListSuccess(NewsFriendListEntity entity) {
        // A page is treated as 10 rows. For example, 7 rows on page 3 means no further pages,
        // while exactly 10 allows another load.
        mList = entity.getData().getGroupList();
        int count = mList == null ? 0 : mList.size();
        // A refresh replaces the adapter contents even with a null or empty list. An append
        // happens only when count > 0.
        if(isRefresh) {
            swipeLayout.setRefreshing(false);
            mAdapter.setNewData(entity.getData().getGroupList());
        }else{
            if (count > 0) {
                mAdapter.addData(entity.getData().getGroupList());
            }
        }
        if (count < 10) {
            // On a refresh, true hides the end-of-list footer. After paging, false keeps it
            // visible.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getMessageSuccess(MessageListEntity entity) {

    }

    @Override
    public void getAllMessageSuccess(ResultEntity entity) {
        // A total of zero or less hides the badge with INVISIBLE, which keeps its layout space.
        if (entity.getData().getTotal() <= 0) {
            mTvMessageCount.setVisibility(View.INVISIBLE);
        } else {
            mTvMessageCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getNewsDetailSuccess(NewsFriendDeatilEntity entity) {

    }

    @Override
    public void getSendMessageFaile() {

    }

    @Override
    public void getSendMessageSuccess(ResultEntity entity) {

    }

    @Override
    public void getVideoServiceSuccess(ResultEntity entity) {

    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity entity) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request, so the reply is appended to the rows
        // already shown.
        isRefresh=false;
        pageNo++;
        mPresenter.selectAllMemberList(""+dataBean.getId(),pageNo);
    }

    @Override
    public void onRefresh() {
        isRefresh=true;
        // Pull-to-refresh restarts at page 1 and also reloads the unread count.
        swipeLayout.setRefreshing(true);
        pageNo=1;
        mPresenter.selectAllMemberList(""+dataBean.getId(),pageNo);
        mPresenter.getAllUn(""+dataBean.getId());
    }
}
