/*
 * Shows play-bill history items in a two-column grid backed by PlayBillHistoryAdapter, with its
 * list and swipe views injected from fragment_play_bill_history by H5HistoryFragment_ViewBinding.
 * A PlayBillHistoryFragmentPresenter is built for it from the app component. Refresh and load-more
 * callbacks only update the isRefresh and pageNo paging state, and the presenter result callbacks
 * take the entity without handling it.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.PlayBillHistoryEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.PlayBillHistoryFragmentPresenter;
import com.syrarex.condial.mvp.ui.adapter.PlayBillHistoryAdapter;
import com.syrarex.condial.mvp.ui.contract.PlayBillHistoryFragmentContract;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class H5HistoryFragment extends BaseFragment<PlayBillHistoryFragmentPresenter> implements PlayBillHistoryFragmentContract, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Filled by H5HistoryFragment_ViewBinding from the matching layout IDs, so both fields are
     * non-null only between bind and unbind. They must stay non-private for that class to assign
     * them.
     */
    @BindView(R.id.rlv_day_news)
    RecyclerView rlvPlan;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private PlayBillHistoryAdapter mAdapter;

    private boolean isRefresh = false;
    /**
     * 1-based page counter: a refresh sets it back to 1 and each load-more adds one.
     */
    private int pageNo = 1;//请求接口用的
    private List<String> mList = new ArrayList<>();

    public static H5HistoryFragment newInstance() {
        return new H5HistoryFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_bill_history, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mList.add("1");
        mList.add("2");
        mList.add("3");
        mList.add("4");
        // Two columns, so items fill the grid left to right, in pairs per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rlvPlan.setLayoutManager(layoutManager);
        mAdapter = new PlayBillHistoryAdapter();
        rlvPlan.setAdapter(mAdapter);
    }


    @Nullable
    @Override
    public PlayBillHistoryFragmentPresenter obtainPresenter() {
        // Builds the presenter from the app component reached through the context, so this needs
        // an attached context.
        return new PlayBillHistoryFragmentPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    @Override
    public void onRefresh() {
        // Marks the next result as a replacement and shows the spinner before the page is reset to
        // 1.
        isRefresh = true;
        swipeLayout.setRefreshing(true);
        pageNo = 1;
    }


    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        pageNo++;
    }


    @Override
    public void successPlayBillHistory(PlayBillHistoryEntity entity) {
    }

    @Override
    public void successDelete(ResultEntity entity) {
    }


}
