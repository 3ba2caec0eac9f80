/*
 * Shows a paged ranking list for the stored logged-in user and opens a detail screen for a tapped
 * row. Page 1 is requested each time the screen resumes and on pull-to-refresh, and the adapter's
 * load-more callback asks for the next page. The fields pageNo, isRefresh and userId are shared
 * between these requests and the presenter callbacks onSucess, onError and hideLoading. Those
 * callbacks decide whether rows are replaced or appended and when the spinner stops.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.FriendShareRankEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.ShareCountPresenter;
import com.syrarex.condial.mvp.ui.adapter.FriendRankAdapter;
import com.syrarex.condial.mvp.ui.contract.ShareCountContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/**
 * 功能：分析统计首页
 */
public class AnalysisStatisticsActivity extends BaseActivity<ShareCountPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, ShareCountContract, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.rlv_friend_rank)
    RecyclerView rlvFriendRank;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;

    private View view, empyView;
    private FriendRankAdapter friendRankAdapter;
    private List<FriendShareRankEntity.DataBean.LookListBean> lookList = new ArrayList<>();
    /**
     * Holds the page last requested. Refresh and resume reset it to 1, load-more increments it,
     * and it is never decremented, so onSucess also uses it to choose between replacing and
     * appending.
     */
    private int pageNo = 1;
    /**
     * Set for page-1 loads and cleared by load-more. hideLoading only stops the spinner while it
     * is set.
     */
    private boolean isRefresh = false;
    private int userId;
    private LoginEntity.DataBean.UserInfoBean dataBean;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_analysis_statistics1;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        empyView = Objects.requireNonNull(this).getLayoutInflater().inflate(R.layout.no_data_view, null, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvFriendRank.setLayoutManager(linearLayoutManager);
        friendRankAdapter = new FriendRankAdapter();
        // Starting with no data lets the empty view, set below, show until the first page arrives.
        friendRankAdapter.setNewData(null);
        rlvFriendRank.setAdapter(friendRankAdapter);
        friendRankAdapter.setOnItemClickListener(this);
        friendRankAdapter.setOnLoadMoreListener(this, rlvFriendRank);
        swipeLayout.setOnRefreshListener(this);
        // The user is read from the stored "user_info" entry. Without it, pull-to-refresh makes
        // no request and the spinner is stopped at once.
        this.dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        friendRankAdapter.setEmptyView(empyView);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Nullable
    @Override
    public ShareCountPresenter obtainPresenter() {
        return new ShareCountPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onRefresh() {
        if (dataBean != null) {
            pageNo = 1;
            isRefresh = true;
            swipeLayout.setRefreshing(true);
            userId = dataBean.getId();
            mPresenter.getCountInfo(userId, pageNo);
        } else {
            swipeLayout.setRefreshing(false);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses userId from the last refresh or resume; until one of them has found a user it is
        // still 0. Example: after page 1, reaching the list end requests page 2, and an empty
        // reply then ends load-more.
        isRefresh = false;
        pageNo++;
        mPresenter.getCountInfo(userId, pageNo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login or logout made on another screen takes effect here.
        // Page 1 is requested each time, and a non-empty reply replaces the rows.
        this.dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        if (dataBean != null) {
            pageNo = 1;
            isRefresh = true;
            userId = dataBean.getId();
            mPresenter.getCountInfo(userId, pageNo);
        }

    }

    @Override
    public void onSucess(FriendShareRankEntity entity) {
        swipeLayout.setRefreshing(false);
        // getData must be non-null; only the look list inside it is checked for null.
        List<FriendShareRankEntity.DataBean.LookListBean> page = entity.getData().getLookList();
        // Page 1 replaces the adapter's rows and later pages are appended. A null or empty page
        // leaves the current rows in place.
        if ((page != null ? page.size() : 0) > 0) {
            if (pageNo == 1) {
                lookList = page;
                friendRankAdapter.setNewData(lookList);
            } else {
                friendRankAdapter.addData(page);
                friendRankAdapter.loadMoreComplete();
            }
        } else if (pageNo > 1) {
            // An empty page after the first tells the adapter no more data is coming. Passing
            // false keeps the end footer visible.
            friendRankAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onError() {
        if (friendRankAdapter != null) {
            // On failure only the adapter's header-and-empty display flag is set; rows and pageNo
            // are left as they were.
            friendRankAdapter.setHeaderAndEmpty(true);

        }
    }

    @Override
    public void hideLoading() {
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Extras for the detail screen: "data" holds the viewer id, "tag" is the string "1", and
        // the rest are userid, openId and unionId. The position indexes lookList from the last
        // non-empty response.
        Bundle bundle = new Bundle();
        bundle.putInt("data", lookList.get(position).getId());
        bundle.putString("tag", "1");
        bundle.putInt("userid", userId);
        bundle.putString("openId",lookList.get(position).getOpenId());
        bundle.putString("unionId",lookList.get(position).getUnionId());
        GotoActivity.gotoActiviy(this, LookPersonDetailsActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        // Any view that uses this activity as its click listener opens the login screen.
        GotoActivity.gotoActiviy(this, LoginActivity.class);

    }
}
