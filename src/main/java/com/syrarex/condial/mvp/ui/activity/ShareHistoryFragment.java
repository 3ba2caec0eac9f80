/*
 * Shows a user's share history as a four-tab list with totals for shares and viewers, refreshed by
 * swiping and paged by scrolling. initData reads the user id, requests page 1 and builds the tabs.
 * Tab changes, swipe refresh and load-more all call the presenter's getList, and onGetSucess
 * receives each page. currentPos, pageNo and isRefresh are shared between those callbacks and the
 * response handler, which uses them to pick the adapter and decide between replacing and
 * appending. The third tab uses HistoryShareAdapter1 and opens SharedCardActivity; the other tabs
 * use HistoryShareAdapter and open SharedArticleActivity.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.SharedHistiryEntity;
import com.syrarex.condial.mvp.presenter.ShareHistoryPresenter;
import com.syrarex.condial.mvp.ui.adapter.HistoryShareAdapter;
import com.syrarex.condial.mvp.ui.adapter.HistoryShareAdapter1;
import com.syrarex.condial.mvp.ui.contract.ShareHistoryContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

/**
 * 分享过的
 */

public class ShareHistoryFragment extends BaseActivity<ShareHistoryPresenter> implements ShareHistoryContract {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.rlv_history)
    RecyclerView rlvHistory;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_shared_count)
    TextView tvSharedCount;

    @BindView(R.id.tv_see_count)
    TextView tvSeeCount;
    /**
     * getTabView indexes these titles by tab position, so there must be at least as many entries
     * as tabs added.
     */
    private String[] titles = {"资讯", "文章", "名片", "本地"};
    private String userId;
    /**
     * Index of the selected tab, which sets the type code sent to the presenter: positions 0 and 1
     * send "1" and "2", position 2 sends "3", and position 3 sends "8".
     */
    private int currentPos = 0;
    /**
     * True when the next response should replace the list (first load, tab change or swipe) and
     * false when it should be appended (load-more).
     */
    private boolean isRefresh = true;
    /**
     * Page requested next. It is reset to 1 whenever isRefresh is set to true.
     */
    private int pageNo = 1;


    private HistoryShareAdapter mAdapter;
    private HistoryShareAdapter1 mAdapter1;
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public ShareHistoryPresenter obtainPresenter() {
        return new ShareHistoryPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share_history;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Throws NullPointerException when the intent carries no extras. The first request uses
        // type "1", which matches the tab at position 0, selected by default.
        userId = Objects.requireNonNull(getIntent().getExtras()).getString("userid");
        mPresenter.getList(userId, "1", pageNo);
        mLoadingDialog = new LoadingDialog(this);
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTablayout.addTab(mTablayout.newTab().setText("资讯"));
        mTablayout.addTab(mTablayout.newTab().setText("文章"));
        mTablayout.addTab(mTablayout.newTab().setText("名片"));
        mTablayout.addTab(mTablayout.newTab().setText("本地"));
        for (int idx = 0; idx < mTablayout.getTabCount(); idx++) {
            TabLayout.Tab tab = mTablayout.getTabAt(idx);
            if (tab != null) {
                tab.setCustomView(getTabView(idx));
            }
        }
        // The first tab is selected as it is added, before the listener below exists, so its bold
        // size-25 styling is applied here by hand.
        TextView childAt = (TextView) Objects.requireNonNull(mTablayout.getTabAt(mTablayout.getSelectedTabPosition())).getCustomView();
        if (null != childAt) {
            childAt.setTextSize(25);
            childAt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPos = tab.getPosition();
                View childAt = tab.getCustomView();
                // Resetting the page and the refresh flag makes onGetSucess replace the list and
                // attach the adapter suited to the new tab.
                pageNo = 1;
                isRefresh = true;

                // Example: selecting position 3 requests type "8", and selecting position 1
                // requests (1 + 1) = "2".
                if (currentPos == 2) {
                    mPresenter.getList(userId, "3", pageNo);
                } else if (currentPos == 3) {
                    mPresenter.getList(userId, "8", pageNo);
                } else {
                    mPresenter.getList(userId, (currentPos + 1) + "", pageNo);
                }
                if (childAt instanceof TextView) {
                    TextView childText = (TextView) childAt;
                    childText.setTextSize(25);
                    childText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View childAt = tab.getCustomView();
                if (childAt instanceof TextView) {
                    TextView childText = (TextView) childAt;
                    // An unselected tab goes back to size 16 with normal weight, the reverse of
                    // the size-25 bold style used for the selected tab.
                    childText.setTextSize(16);
                    childText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHistoryFragment.this.finish();
            }
        });
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvHistory.setLayoutManager(linearLayoutManager);
        // The adapter gets currentPos as it is now, which is 0, because initRlv runs once from
        // initData before any tab change.
        mAdapter = new HistoryShareAdapter(currentPos);
        mAdapter1 = new HistoryShareAdapter1();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("userid", userId);
            // The type passed on follows the request mapping. Position 2 never reaches this
            // adapter, because the third tab uses mAdapter1.
            if (currentPos == 3) {
                bundle.putInt("type", 8);
            } else {
                bundle.putInt("type", currentPos + 1);
            }
            bundle.putSerializable("data", (SharedHistiryEntity.DataBean.ShareHistoryListBean) adapter.getData().get(position));
            GotoActivity.gotoActiviy(this, SharedArticleActivity.class, bundle);
        });
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("fileId", ((SharedHistiryEntity.DataBean.ShareHistoryListBean) adapter.getData().get(position)).getFileId() + "");
            bundle.putString("userid", userId);
            bundle.putString("shareId", ((SharedHistiryEntity.DataBean.ShareHistoryListBean) adapter.getData().get(position)).getId() + "");
            // This adapter is attached only while currentPos is 2, so the type here is 3.
            bundle.putInt("type", currentPos + 1);
            bundle.putLong("pubTime", ((SharedHistiryEntity.DataBean.ShareHistoryListBean) adapter.getData().get(position)).getPubTime());
            bundle.putString("shareWay", ((SharedHistiryEntity.DataBean.ShareHistoryListBean) adapter.getData().get(position)).getShareWay() + "");
            GotoActivity.gotoActiviy(this, SharedCardActivity.class, bundle);
        });
        swipeLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            swipeLayout.setRefreshing(true);
            pageNo = 1;
            if (currentPos == 2) {
                mPresenter.getList(userId, "3", pageNo);
            } else if (currentPos == 3) {
                mPresenter.getList(userId, "8", pageNo);
            } else {
                mPresenter.getList(userId, (currentPos + 1) + "", pageNo);
            }
        });
        // Position 2 needs no special case here, because onGetSucess attaches mAdapter only for
        // tabs other than the third.
        mAdapter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            pageNo++;
            mPresenter.getList(userId, currentPos == 3 ? "8" : (currentPos + 1) + "", pageNo);
        }, rlvHistory);

        mAdapter1.setOnLoadMoreListener(() -> {
            isRefresh = false;
            pageNo++;
            // Always type "3", since mAdapter1 only serves the third tab.
            mPresenter.getList(userId, "3", pageNo);
        }, rlvHistory);
    }

    private View getTabView(int position) {
        // The view is inflated without a parent, so the layout params on the tab layout's root
        // element are not applied.
        View view = getLayoutInflater().inflate(R.layout.layout_tab, null);
        TextView tv = view.findViewById(R.id.tab_item_textview);
        tv.setText(titles[position]);
        return view;
    }

    @Override
    public void onGetSucess(SharedHistiryEntity result) {
        // The totals are updated from every page, including pages that are appended.
        tvSharedCount.setText(String.valueOf(result.getData().getAllShareNum()));
        tvSeeCount.setText(String.valueOf(result.getData().getAllLookPerson()));
        List<SharedHistiryEntity.DataBean.ShareHistoryListBean> shareHistoryList = result.getData().getShareHistoryList();
        // A null list counts as zero items, which ends paging below.
        int size = shareHistoryList == null ? 0 : shareHistoryList.size();
        if (currentPos == 2) {
            // On a refresh the card adapter is attached before it gets its data, so a tab switch
            // swaps adapters rather than mixing item types in one list.
            if (isRefresh) {
                rlvHistory.setAdapter(mAdapter1);
                swipeLayout.setRefreshing(false);
                mAdapter1.setNewData(shareHistoryList);
            } else if (size > 0) {
                mAdapter1.addData(shareHistoryList);
            }
            // Fewer than 10 items marks the last page. Example: a refresh returning 7 items calls
            // setNewData and then loadMoreEnd(true). A load-more returning 10 items appends them
            // and calls loadMoreComplete, so the next scroll to the bottom requests the following
            // page.
            if (size < 10) {
                mAdapter1.loadMoreEnd(isRefresh);
            } else {
                mAdapter1.loadMoreComplete();
            }
        } else {
            if (isRefresh) {
                rlvHistory.setAdapter(mAdapter);
                swipeLayout.setRefreshing(false);
                mAdapter.setNewData(shareHistoryList);
            } else if (size > 0) {
                LogUtils.debugInfo("size" + size);
                mAdapter.addData(shareHistoryList);
            }
            // Same page-size rule as for the card list.
            if (size < 10) {
                mAdapter.loadMoreEnd(isRefresh);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
        // This also stops the swipe spinner, so a request that ends without reaching onGetSucess
        // does not leave it running.
        swipeLayout.setRefreshing(false);
    }
}
