/*
 * Lists one of two message feeds for the signed-in user, chosen by the "type" intent extra: "look"
 * loads the viewing-history list, and any other value loads the other message list. initData reads
 * the stored user, requests page 1 through the presenter, and sets up a RecyclerView with
 * pull-to-refresh and load-more paging. The presenter calls back into getLookHistoryListSuccess or
 * getOtherMessageList, which fill the list or show the empty view. Leaving by the toolbar back
 * button, system back or the Home key first marks the feed all read when rows are shown, and
 * getAllReadSuccess then finishes the activity.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.HomeWatcher;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.LookHistoryPresenter;
import com.syrarex.condial.mvp.ui.adapter.LookHistoryAdapter;
import com.syrarex.condial.mvp.ui.contract.LookHistoryContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

public class LookHistoryActivity extends BaseActivity<LookHistoryPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, LookHistoryContract {


    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_message)
    RecyclerView rlvPlan;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.rl_design)
    RelativeLayout mRlDesign;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.btn_go_login)
    TextView mTvGoLogin;
    private LookHistoryAdapter mAdapter;
    /**
     * Feed selector from the intent; it is only compared against "look", so null or any other
     * value selects the other message list.
     */
    private String type;
    /**
     * Holds the most recent non-empty page, not every loaded row; whether it is empty decides if
     * leaving must call allRead first.
     */
    private List<MessageTypeListEntity.DataBean.MessageTypeModle> mList = new ArrayList<>();
    /**
     * True for page-1 loads and false for load-more; it decides whether a history result replaces
     * the adapter data or is appended.
     */
    private boolean isRefresh = true;
    /**
     * One-based page counter; onRefresh resets it to 1 and onLoadMoreRequested increments it
     * before each request.
     */
    private int pageNo = 1;
    private LoadingDialog loadingDialog;
    /**
     * User read from device storage. Rows only arrive after a request, and a request needs this
     * user, so the later getId calls on it run only once a user exists.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;

    private HomeWatcher mHomeWatcher;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_look_history;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mBack.setVisibility(View.VISIBLE);
        type = getIntent().getStringExtra("type");

        if ("look".equals(type)) {   //查看历史
            tvTitle.setText(getString(R.string.message_look_title));
            mRlDesign.setVisibility(View.GONE);
        } else {
            tvTitle.setText(getString(R.string.message_other_title));
            mRlDesign.setVisibility(View.GONE);
        }

        mTvNoData.setText("暂无数据");
        mTvGoLogin.setVisibility(View.GONE);

        mIvClose.setOnClickListener(view -> ViewGone());
        loadingDialog = new LoadingDialog(this);
        // A null result here means nothing is ever loaded: setDate, onRefresh and
        // onLoadMoreRequested all skip their requests.
        dataBean = DataHelper.getDeviceData(this, "user_info");

        setDate();
        setRecycleView();

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty mList means the list shows rows. Closing then waits for
                // allRead, and getAllReadSuccess finishes the activity. Code 1 is sent for the
                // viewing-history feed and 3 for the other feed.
                if (!IsEmpty.list(mList)) {
                    if ("look".equals(type)) {   //查看历史
                        mPresenter.allRead(1, dataBean.getId() + "");
                    } else {
                        mPresenter.allRead(3, dataBean.getId() + "");
                    }
                } else {
                    finish();
                }
            }
        });

        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {

                // Unlike the back button, Home never finishes directly; the allRead reply finishes
                // the activity through getAllReadSuccess.
                if (!IsEmpty.list(mList)) {
                    if ("look".equals(type)) {   //查看历史
                        mPresenter.allRead(1, dataBean.getId() + "");
                    } else {
                        mPresenter.allRead(3, dataBean.getId() + "");
                    }
                }

                // Watching stops after the first press, so later Home presses while this activity
                // lives send no further allRead.
                if (mHomeWatcher != null) {
                    mHomeWatcher.stopWatch();
                }
            }

            @Override
            public void onHomeLongPressed() {

                if (!IsEmpty.list(mList)) {
                    if ("look".equals(type)) {   //查看历史
                        mPresenter.allRead(1, dataBean.getId() + "");
                    } else {
                        mPresenter.allRead(3, dataBean.getId() + "");
                    }
                }

                if (mHomeWatcher != null) {
                    mHomeWatcher.stopWatch();
                }
            }
        });
        mHomeWatcher.startWatch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Home listener so it is not left registered after the activity is gone.
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar back button: finish at once on an empty list, otherwise wait
        // for allRead to finish.
        if (!IsEmpty.list(mList)) {
            if ("look".equals(type)) {   //查看历史
                mPresenter.allRead(1, dataBean.getId() + "");
            } else {
                mPresenter.allRead(3, dataBean.getId() + "");
            }
        } else {
            finish();
        }
    }

    private void ViewGone() {
        mRlDesign.setVisibility(View.GONE);
    }

    //加载列表
    private void setRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvPlan.setLayoutManager(manager);
        mAdapter = new LookHistoryAdapter();

        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(this, rlvPlan);
        swipeLayout.setOnRefreshListener(this);

        mAdapter.getType(type);

        rlvPlan.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap within the DoubleClickUtil window is dropped, so the details screen
                // is not opened twice.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                MessageTypeListEntity.DataBean.MessageTypeModle bean = (MessageTypeListEntity.DataBean.MessageTypeModle) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The details screen gets the clicked person's user id, open id and union id, the
                // signed-in user's id, and tag "1".
                bundle.putInt("data", bean.getUserId());
                bundle.putString("tag", "1");
                bundle.putInt("userid", dataBean.getId());
                bundle.putString("openId", bean.getOpenId());
                bundle.putString("unionId", bean.getUnionId());
                GotoActivity.gotoActiviy(LookHistoryActivity.this, LookPersonDetailsActivity.class, bundle);
            }
        });
    }

    //设置数据
    private void setDate() {
        if (dataBean != null) {
            if ("look".equals(type)) {   //查看历史
                mPresenter.getLookHistoryList(dataBean.getId() + "", pageNo);
            } else {
                mPresenter.getOtherMessageList(dataBean.getId() + "", pageNo);
            }
        }
    }

    @Nullable
    @Override
    public LookHistoryPresenter obtainPresenter() {
        return new LookHistoryPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so its result replaces the adapter data instead of
        // appending.
        isRefresh = true;
        swipeLayout.setRefreshing(true);
        pageNo = 1;
        if (dataBean != null) {
            if ("look".equals(type)) {   //查看历史
                mPresenter.getLookHistoryList(dataBean.getId() + "", pageNo);
            } else {
                mPresenter.getOtherMessageList(dataBean.getId() + "", pageNo);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page, which the callback appends; after pages 1 and 2 have loaded, the
        // next request asks for page 3.
        isRefresh = false;
        pageNo = pageNo + 1;
        if (dataBean != null) {
            if ("look".equals(type)) {   //查看历史
                mPresenter.getLookHistoryList(dataBean.getId() + "", pageNo);
            } else {
                mPresenter.getOtherMessageList(dataBean.getId() + "", pageNo);
            }
        }
    }

    @Override
    public void getLookHistoryListSuccess(MessageTypeListEntity dataBean) {
        // The header shows today's preview total taken from getSumCount.
        mTvNumber.setText("今日共有" + dataBean.getSumCount() + "人预览，继续转发获得更多客户");
        // mList is replaced by this page alone, not accumulated; an empty load-more page keeps the
        // previous one, so the back and home checks still see the rows shown.
        List<MessageTypeListEntity.DataBean.MessageTypeModle> page = dataBean.getData().getDataList();
        if (isRefresh || !IsEmpty.list(page)) {
            mList = page;
        }
        // A null page counts as 0 rows, so it ends paging instead of throwing.
        int size = page == null ? 0 : page.size();
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
            // On refresh, an empty page swaps the list for the no-data view; otherwise the page
            // becomes the adapter's whole data.
            if (IsEmpty.list(mList)) {
                rlvPlan.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);

                mTvNoData.setText("暂无数据");
                mTvGoLogin.setVisibility(View.GONE);
            } else {
                rlvPlan.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mAdapter.setNewData(mList);
            }
        } else {
            if (size > 0) {
                // mList was just set to this page, so addData appends only the new rows.
                mAdapter.addData(mList);
            }
        }

        // A page with fewer than 10 rows is taken as the last one, and loadMoreEnd stops paging,
        // hiding the end footer on a refresh. A full page of 10 calls loadMoreComplete so
        // scrolling can request the next one. For example, pages of 10 and then 4 rows load two
        // pages and stop.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getOtherMessageList(MessageTypeListEntity dataBean) {
        List<MessageTypeListEntity.DataBean.MessageTypeModle> page = dataBean.getData().getDataList();
        // This feed decides between replacing and appending by pageNo == 1 rather than isRefresh,
        // so both the first load and a refresh replace the data.
        if (pageNo == 1 || !IsEmpty.list(page)) {
            mList = page;
        }
        swipeLayout.setRefreshing(false);
        // An empty later page keeps the previous mList, so the no-data view shows here only when
        // page 1 is empty.
        if (IsEmpty.list(mList)) {
            rlvPlan.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);

            mTvNoData.setText("暂无数据");
            mTvGoLogin.setVisibility(View.GONE);
        } else {
            rlvPlan.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
            int size = page == null ? 0 : page.size();

            if (pageNo == 1) {
                mAdapter.setNewData(mList);
            } else {
                if (size > 0) {
                    mAdapter.addData(mList);
                }
            }

            // Same 10-row end-of-data rule as the history feed.
            if (size < 10) {
                mAdapter.loadMoreEnd(isRefresh);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getAllReadSuccess(ResultEntity dataBean) {
        // Reply to the allRead sent on leaving; finishing only here means the feed is marked read
        // before the screen closes.
        finish();
    }
}
