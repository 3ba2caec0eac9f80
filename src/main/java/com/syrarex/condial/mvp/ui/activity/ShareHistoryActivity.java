/*
 * Shows a user's share totals and a paged history list under four tabs, fetching each page through
 * the presenter's getList(userId, type, pageNo). The tab positions 0 to 3 map to the type codes
 * "1", "2", "3" and "8". The tab listener, pull-to-refresh and load-more all set the shared
 * currentPos, pageNo and isRefresh before requesting. onGetSucess then reads that state to choose
 * the list: position 2 uses HistoryShareAdapter1, and the other tabs use HistoryShareAdapter. A
 * refresh attaches the chosen adapter and replaces its data, and a load-more appends to it.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

/**
 * 分享记录Activity
 */

public class ShareHistoryActivity extends me.jessyan.art.base.BaseActivity<ShareHistoryPresenter> implements
        ShareHistoryContract {

    @BindView(R.id.tv_left)
    TextView mTextback;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_shared_count)
    TextView tvSharedCount;
    @BindView(R.id.tv_see_count)
    TextView tvSeeCount;

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rlv_history)
    RecyclerView rlvHistory;

    private LoadingDialog mLoadingDialog;

    private HistoryShareAdapter mAdapter;
    private HistoryShareAdapter1 mAdapter1;
    private String userId;
    /**
     * Indexed by tab position in getTabView, so its order must match the tabs added in initData.
     */
    private String[] titles = {"资讯", "文章", "名片", "本地"};
    /**
     * Selected tab position; every request and onGetSucess read it to choose the type code and the
     * adapter.
     */
    private int currentPos = 0;
    /**
     * True makes onGetSucess replace the list, while false appends the page to it.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number, reset to 1 on tab change or refresh and incremented on load-more.
     */
    private int pageNo = 1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share_history;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Throws if the intent has no extras; the "userid" string is sent with every request and
        // passed on to the detail screens.
        userId = Objects.requireNonNull(getIntent().getExtras()).getString("userid");
        // Type "1" matches tab position 0, which is selected first.
        mPresenter.getList(userId, "1", pageNo);
        mToolbarTitle.setText("分享记录");
        mTextback.setVisibility(View.VISIBLE);
        mTextback.setText("我的账户");
        mToolbarBack.setVisibility(View.VISIBLE);
        mLoadingDialog = new LoadingDialog(this);
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTablayout.addTab(mTablayout.newTab().setText("资讯"));
        mTablayout.addTab(mTablayout.newTab().setText("文章"));
        mTablayout.addTab(mTablayout.newTab().setText("名片"));
        mTablayout.addTab(mTablayout.newTab().setText("本地"));

        // Custom text views replace the default tab labels so their size and weight can be
        // switched on selection.
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            //给每个Tab设置View
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // The first tab is selected before the listener is added, so its bold large style is
        // applied here by hand.
        TextView customView = (TextView) Objects.requireNonNull(mTablayout.getTabAt(mTablayout.getSelectedTabPosition())).getCustomView();
        if (customView != null) {
            customView.setTextSize(25);
            customView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体加粗
        }
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Resets paging to a fresh first page. Position 2 requests "3", position 3
                // requests "8", and positions 0 and 1 request "1" and "2".
                currentPos = tab.getPosition();
                View view = tab.getCustomView();
                pageNo = 1;
                isRefresh = true;
                if (currentPos == 2) {
                    mPresenter.getList(userId, "3", pageNo);
                } else if (currentPos == 3) {
                    mPresenter.getList(userId, "8", pageNo);
                } else {
                    mPresenter.getList(userId, currentPos + 1 + "", pageNo);
                }
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextSize(25);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体加粗
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextSize(16);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//取消字体加粗
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initRlv();

    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvHistory.setLayoutManager(manager);
        // The adapter gets currentPos at construction, which is 0 here.
        mAdapter = new HistoryShareAdapter(currentPos);
        mAdapter1 = new HistoryShareAdapter1();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("userid", userId);
            // The detail type matches the list's request code: 8 for position 3, otherwise
            // position + 1.
            if (currentPos == 3) {
                bundle.putInt("type", 8);
            } else {
                bundle.putInt("type", currentPos + 1);
            }
            bundle.putSerializable("data", mAdapter.getData().get(position));
            GotoActivity.gotoActiviy(this, SharedArticleActivity.class, bundle);
        });

        // This adapter is attached only on position 2, so the type passed here is 3. The ids are
        // passed as strings, with pubTime as a long.
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("fileId", mAdapter1.getData().get(position).getFileId() + "");
            bundle.putString("userid", userId);
            bundle.putString("shareId", mAdapter1.getData().get(position).getId() + "");
            bundle.putInt("type", currentPos + 1);
            bundle.putLong("pubTime", mAdapter1.getData().get(position).getPubTime());

            bundle.putString("shareWay", mAdapter1.getData().get(position).getShareWay() + "");
            GotoActivity.gotoActiviy(this, SharedCardActivity.class, bundle);
        });
        // Restarts at page 1 with the same position-to-type mapping as the tab listener.
        swipeLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            swipeLayout.setRefreshing(true);
            pageNo = 1;

            if (currentPos == 2) {
                mPresenter.getList(userId, "3", pageNo);
            } else if (currentPos == 3) {
                mPresenter.getList(userId, "8", pageNo);
            } else {
                mPresenter.getList(userId, currentPos + 1 + "", pageNo);
            }
        });
        // Appends the next page. Position 2 needs no separate branch, because currentPos + 1
        // already yields "3".
        mAdapter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            pageNo++;
            if (currentPos == 3) {
                mPresenter.getList(userId, "8", pageNo);
            } else {
                mPresenter.getList(userId, currentPos + 1 + "", pageNo);
            }
        }, rlvHistory);
        // Card list pages always use type "3".
        mAdapter1.setOnLoadMoreListener(() -> {
            isRefresh = false;
            pageNo++;
            mPresenter.getList(userId, "3", pageNo);
        }, rlvHistory);
    }

    @Nullable
    @Override
    public ShareHistoryPresenter obtainPresenter() {
        return new ShareHistoryPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Builds one tab's custom view from the layout_tab layout, with its label taken from titles.
     */
    private View getTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.layout_tab, null);
        TextView text = view.findViewById(R.id.tab_item_textview);
        text.setText(titles[position]);
        return view;
    }


    /**
     * The two totals are updated on every response. A null list counts as size 0. A page of fewer
     * than 10 items ends paging, so 7 items call loadMoreEnd and 10 call loadMoreComplete. Passing
     * isRefresh to loadMoreEnd hides the end footer when even the first page is short.
     */
    @Override
    public void onGetSucess(SharedHistiryEntity sharedHistiryEntity) {
        SharedHistiryEntity.DataBean data = sharedHistiryEntity.getData();
        tvSharedCount.setText(String.valueOf(data.getAllShareNum()));
        tvSeeCount.setText(String.valueOf(data.getAllLookPerson()));
        List<SharedHistiryEntity.DataBean.ShareHistoryListBean> shareHistoryList = data.getShareHistoryList();
        int size = shareHistoryList == null ? 0 : shareHistoryList.size();
        //判断是否是名片

        if (currentPos == 2) {
            if (isRefresh) {
                // The adapter is reattached on every refresh, which is how switching tabs swaps
                // between the two lists.
                rlvHistory.setAdapter(mAdapter1);
                swipeLayout.setRefreshing(false);
                mAdapter1.setNewData(shareHistoryList);
            } else {
                // An empty load-more page leaves the data alone, and the size check below then
                // ends paging.
                if (size > 0) {
                    mAdapter1.addData(shareHistoryList);
                }
            }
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
            } else {
                if (size > 0) {
                    LogUtils.debugInfo("size" + size);
                    mAdapter.addData(shareHistoryList);
                }
            }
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

    /**
     * Also stops the pull-to-refresh spinner, so it clears even when a request ends without
     * reaching onGetSucess.
     */
    @Override
    public void hideLoading() {
        mLoadingDialog.hide();

        swipeLayout.setRefreshing(false);

    }
}
