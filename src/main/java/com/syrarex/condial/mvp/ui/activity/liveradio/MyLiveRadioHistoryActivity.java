/*
 * Shows a user's past live videos in a three-column grid that the presenter fills page by page,
 * and adds a selection mode for hiding, unhiding or deleting several videos at once. initData
 * starts the first fetch. onRefresh and onLoadMoreRequested set page and isRefresh before each
 * request, and getLiveRoomHistorySuccess reads isRefresh to decide whether the reply replaces or
 * extends the adapter data. The right toolbar button toggles selection mode. While it is on, item
 * taps add or remove ids in mList and flags in mHintList, and those two lists drive the
 * hide/unhide label and the presenter calls. A successful delete clears the selection and reloads
 * from page 1.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LiveRoomHistoryListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.liveradio.MyLiveRadioHistoryPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.adapter.LiveRadioHistoryAdapter;
import com.syrarex.condial.mvp.ui.contract.MyLiveRadioHistoryContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

/**
 * The activity is its own load-more, pull-to-refresh and click listener, so the adapter and the
 * swipe layout call back into the methods below.
 */
public class MyLiveRadioHistoryActivity extends BaseActivity<MyLiveRadioHistoryPresenter> implements MyLiveRadioHistoryContract, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.toolbar_back)
    LinearLayout mBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_my_live_radio)
    RecyclerView mRvHistory;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_manager)
    LinearLayout mLlManager;
    @BindView(R.id.tv_gone)
    TextView mTvGone;
    private LiveRadioHistoryAdapter mHistoryAdapter;
    /**
     * True while selection mode is on; only the right toolbar button turns it on, and both that
     * button and getDelectSuccess turn it off.
     */
    private boolean isRemove = false;
    /**
     * Ids of the selected items, kept free of repeats by the tap handler's contains check, and
     * handed to the adapter through setList after each change.
     */
    private List<Integer> mList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Whether the pending request is for the first page: true by default and after refresh or
     * delete, false after load-more.
     */
    private boolean isRefresh = true;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int page = 1;
    /**
     * Holds only the latest page returned, not the full list; the adapter's data is the
     * accumulated list.
     */
    private List<LiveRoomHistoryListEntity.LiveRadioHistoryListResult> mRadioList = new ArrayList<>();
    /**
     * Read from the launching Intent's "userId" extra, 0 when absent.
     */
    private int userId;
    /**
     * Flags of the selected items, one entry per selected id but not index-aligned with mList; the
     * code only ever reads whether it contains "0".
     */
    private List<String> mHintList = new ArrayList<>();


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_live_radio;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before the first request so that showLoading and hideLoading, which do nothing
        // when it is null, have a dialog to act on.
        loadingDialog = new LoadingDialog(this);
        mTvTitle.setText("全部视频");
        initRecycleView();
        userId = getIntent().getIntExtra("userId", 0);
        // The first fetch uses page 1 with isRefresh at its default true, so its reply replaces
        // the adapter data.
        mPresenter.getLiveRoomHistoryLiveVideoList(userId, page);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load; getLiveRoomHistorySuccess turns it off because
        // isRefresh is still true.
        swipeRefreshLayout.setRefreshing(true);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //管理
                if (!DoubleClickUtil.isFastClick()) {
                    // Entering selection mode sets adapter type "2" and shows the manager bar; the
                    // button text becomes "取消", which the item tap handler reads to tell the modes
                    // apart.
                    if (!isRemove) {
                        mTvRight.setText("取消");
                        mHistoryAdapter.setType("2");
                        mHistoryAdapter.notifyDataSetChanged();
                        mLlManager.setVisibility(View.VISIBLE);
                        isRemove = true;
                    } else {
                        // Leaving selection mode drops every selection and hands the emptied list
                        // to the adapter before redrawing, so no item stays marked.
                        mList.clear();
                        mHintList.clear();
                        mHistoryAdapter.setList(mList);
                        mHistoryAdapter.setType("1");
                        mTvRight.setText("管理");
                        isRemove = false;
                        mHistoryAdapter.notifyDataSetChanged();
                        mLlManager.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null)
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    @Nullable
    @Override
    public MyLiveRadioHistoryPresenter obtainPresenter() {
        return new MyLiveRadioHistoryPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void getLiveRoomHistorySuccess(LiveRoomHistoryListEntity liveRoomHistoryListEntity) {
        mRadioList = liveRoomHistoryListEntity.getData().getLiveHistoryList();
        // A null page counts as size 0, so neither addData nor the load-more check below has to
        // handle null.
        int size = mRadioList == null ? 0 : mRadioList.size();
        if (isRefresh) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // On a refresh, a null or empty page clears the adapter, so no old items remain.
            if (!IsEmpty.list(liveRoomHistoryListEntity.getData().getLiveHistoryList())) {
                mHistoryAdapter.setNewData(liveRoomHistoryListEntity.getData().getLiveHistoryList());
            } else {
                mHistoryAdapter.setNewData(new ArrayList<>());
            }
        } else {
            // On load-more, an empty page adds nothing.
            if (size > 0) {
                mHistoryAdapter.addData(mRadioList);
            }
        }
        // A page of fewer than 10 items is treated as the last: 7 items ends load-more, while 10
        // marks this load complete and allows another. Passing isRefresh makes a short first page
        // hide the end footer, while a short later page shows it.
        if (size < 10) {
            mHistoryAdapter.loadMoreEnd(isRefresh);
        } else {
            mHistoryAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getDelectSuccess(ResultEntity resultEntity) {
        // Restarts from page 1 and leaves selection mode the same way the cancel button does, so
        // the reply replaces the grid.
        page = 1;
        isRefresh = true;
        mList.clear();
        mHintList.clear();
        mHistoryAdapter.setType("1");
        mTvRight.setText("管理");
        isRemove = false;
        mLlManager.setVisibility(View.GONE);
        mPresenter.getLiveRoomHistoryLiveVideoList(userId, page);

    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting and marks the reply as an append.
        page = page + 1;
        isRefresh = false;
        mPresenter.getLiveRoomHistoryLiveVideoList(userId, page);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1, so the reply replaces the grid.
        page = 1;
        isRefresh = true;
        mPresenter.getLiveRoomHistoryLiveVideoList(userId, page);
    }

    /**
     * Handles the manager bar's three buttons; these clicks are wired by the view binding class,
     * not by setOnClickListener calls here.
     */
    @OnClick({R.id.tv_all_choose, R.id.tv_gone, R.id.tv_remove})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_choose://全选
            {
                // Select-all rebuilds both lists from scratch from the adapter's current data, so
                // only pages already loaded are selected and nothing is added twice.
                mList.clear();
                mHintList.clear();
                for (int i = 0; i < mHistoryAdapter.getData().size(); i++) {
                    mList.add(mHistoryAdapter.getData().get(i).getId());
                    mHintList.add(mHistoryAdapter.getData().get(i).getLiveHiddenFlag());
                }
                // If any selected item's flag is "0" the button reads "隐藏", otherwise "取消隐藏"; the
                // tv_gone case reads this text back to choose the flag it sends.
                if (mHintList.contains("0")) {
                    mTvGone.setText("隐藏");
                } else {
                    mTvGone.setText("取消隐藏");
                }
                mHistoryAdapter.setList(mList);
                mHistoryAdapter.notifyDataSetChanged();
                LogUtils.debugInfo(mList.toString());
                break;
            }
            case R.id.tv_gone://隐藏
                //设置状态
            {
                if (!DoubleClickUtil.isFastClick()) {
                    // An empty selection shows a toast and returns without calling the presenter.
                    if (IsEmpty.list(mList)) {
                        ToastUtils.toasts(this, "请先选择历史视频");
                        return;
                    }
                    // The label picks one value for the whole selection: "隐藏" sends "1" and any
                    // other text sends "0". With selected flags ["1","0"] the label is "隐藏", so
                    // every selected id is sent with "1".
                    if ("隐藏".equals(mTvGone.getText().toString())) {
                        mPresenter.hiddenHistoryRecord(mList, "1");
                    } else {
                        mPresenter.hiddenHistoryRecord(mList, "0");
                    }
                }
                break;
            }
            case R.id.tv_remove://删除
            {
                if (!DoubleClickUtil.isFastClick()) {
                    if (IsEmpty.list(mList)) {
                        ToastUtils.toasts(this, "请先选择历史视频");
                        return;
                    }
                    // Only sends the selected ids; the selection is cleared later, in
                    // getDelectSuccess.
                    mPresenter.deleteHistoryRecord(mList);
                    break;
                }

            }
        }
    }

    private void initRecycleView() {
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRvHistory.setLayoutManager(manager);
        mHistoryAdapter = new LiveRadioHistoryAdapter();
        mRvHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setEnableLoadMore(false);
        mHistoryAdapter.setOnLoadMoreListener(this, mRvHistory);
        // Type "1" is normal mode; the right button switches the adapter to "2" for selection and
        // back again.
        mHistoryAdapter.setType("1");
        mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleClickUtil.isFastClick()) {
                    // The tapped item is read from the adapter's data at position, so it includes
                    // pages appended by load-more.
                    LiveRoomHistoryListEntity.LiveRadioHistoryListResult liveRadioHistoryListResult = (LiveRoomHistoryListEntity.LiveRadioHistoryListResult) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.rl_item:
                            // The right button's text tells the modes apart: "管理" means normal
                            // mode, where a tap opens the video, and any other text means
                            // selection mode, where a tap toggles the item.
                            if ("管理".equals(mTvRight.getText().toString())) {
                                // Passes the room, user, theme and the item's newest-video fields
                                // as extras under the keys shown, including "fielId" and "addId"
                                // as spelled.
                                Intent i = new Intent(MyLiveRadioHistoryActivity.this, LiveRadioHistoryActivity.class);
                                i.putExtra("historyId", liveRadioHistoryListResult.getNewLiveVideo().getHistoryId());
                                i.putExtra("url", liveRadioHistoryListResult.getNewLiveVideo().getVideoUrl());
                                i.putExtra("theme", liveRadioHistoryListResult.getLiveTheme());
                                i.putExtra("userId", liveRadioHistoryListResult.getUserId());
                                i.putExtra("roomId", liveRadioHistoryListResult.getRoomId());
                                i.putExtra("fielId", liveRadioHistoryListResult.getNewLiveVideo().getFileId());
                                i.putExtra("addId", liveRadioHistoryListResult.getNewLiveVideo().getAppId());
                                startActivity(i);
                            } else {
                                if (!IsEmpty.list(mList)) {
                                    // Tapping a selected item deselects it, removing each matching
                                    // id from mList.
                                    if (mList.contains(liveRadioHistoryListResult.getId())) {
                                        for (Iterator<Integer> iterator = mList.iterator(); iterator.hasNext(); ) {
                                            Integer i = iterator.next();
                                            if (i == liveRadioHistoryListResult.getId()) {
                                                iterator.remove();
                                            }
                                        }
                                        // drop a single flag entry, one per deselected item
                                        for (Iterator<String> it = mHintList.iterator(); it.hasNext(); ) {
                                            String s = it.next();
                                            if (s.equals(liveRadioHistoryListResult.getLiveHiddenFlag())) {
                                                it.remove();
                                                break;
                                            }
                                        }
                                        // Only the presence of "0" is read, so removing any one
                                        // matching flag keeps the result right: flags
                                        // ["0","1","0"] minus one deselected "0" item leave
                                        // ["1","0"], which still reads "隐藏".
                                        if (mHintList.contains("0")) {
                                            mTvGone.setText("隐藏");
                                        } else {
                                            mTvGone.setText("取消隐藏");
                                        }
                                    } else {
                                        // Tapping an unselected item appends its id and its flag.
                                        mList.add(liveRadioHistoryListResult.getId());
                                        mHintList.add(liveRadioHistoryListResult.getLiveHiddenFlag());
                                        if (mHintList.contains("0")) {
                                            mTvGone.setText("隐藏");
                                        } else {
                                            mTvGone.setText("取消隐藏");
                                        }
                                    }
                                    // After each toggle the adapter gets the updated list and a
                                    // full redraw.
                                    mHistoryAdapter.setList(mList);
                                    mHistoryAdapter.notifyDataSetChanged();
                                    LogUtils.debugInfo(mList.toString());
                                } else {
                                    // With nothing selected yet a tap can only add, so this branch
                                    // skips the contains check.
                                    mList.add(liveRadioHistoryListResult.getId());
                                    mHintList.add(liveRadioHistoryListResult.getLiveHiddenFlag());
                                    if (mHintList.contains("0")) {
                                        mTvGone.setText("隐藏");
                                    } else {
                                        mTvGone.setText("取消隐藏");
                                    }
                                    mHistoryAdapter.setList(mList);
                                    mHistoryAdapter.notifyDataSetChanged();
                                    LogUtils.debugInfo(mList.toString());
                                }

                            }
                            break;
                    }

                }
            }
        });

    }
}
