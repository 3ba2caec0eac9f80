/*
 * Shows a paged list of a user's gold bill entries with pull-to-refresh and load-more. Every load,
 * whether initial, pull or load-more, runs a three-step chain: the MANAGER_ADDGOLD_TYPE
 * dictionary, then the CASH_OUT_STATE dictionary, then getCornBill for the current page.
 * onGetSucess rewrites each entry's title and cash-out state from the two dictionaries. It then
 * replaces the adapter data when isRefresh is set, or appends it otherwise. The shared fields
 * pageNo and isRefresh are set before the chain starts and are read when its last callback
 * arrives.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.CornBillEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;
import com.syrarex.condial.mvp.presenter.DealDetailPresenter;
import com.syrarex.condial.mvp.ui.adapter.DealDetialAdapter;
import com.syrarex.condial.mvp.ui.contract.DealDetailContract;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;

/**
 *  拥金明细
 */
public class DealDetailActivity extends BaseActivity<DealDetailPresenter> implements DealDetailContract, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rlv_user_deal)
    RecyclerView rlvUserDeal;

    /**
     * Holds only the most recent page. onGetSucess reassigns it on each result, so the rows on
     * screen are kept by the adapter, not by this field.
     */
    private List<CornBillEntity.DataBean.UserGoldInfoListBean> mList=new ArrayList<>();
    /**
     * Type dictionary. An entry whose remark equals a dictValue gets that dictName as its title.
     */
    private List<QueryDictEntity.DataBean.QueryDictModel> mDictList=new ArrayList<>();
    /**
     * Status dictionary. An entry whose cashOutState equals a dictValue has it replaced by that
     * dictName.
     */
    private List<QueryDictEntity.DataBean.QueryDictModel> mDictStatusList=new ArrayList<>();
    private DealDetialAdapter adapter;
    /**
     * True while the pending request should replace the list (first load or pull), false for
     * load-more.
     */
    private boolean isRefresh = false;
    /**
     * One-based page index: reset to 1 on refresh and incremented before each load-more request.
     */
    private int pageNo = 1;
    private int userId;
    private View empyView;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The Integer cast is unboxed into an int. A missing extras bundle or a missing "userid"
        // key throws NullPointerException, and a non-Integer value throws ClassCastException.
        userId = (Integer) getIntent().getExtras().get("userid");
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.definite));
        initRlv();
        // Calls the no-argument private overload below, not this method, so there is no recursion.
        initData();
    }

    private void initRlv() {
        // Inflated without a parent so the adapter can attach it later as its empty view.
        empyView = Objects.requireNonNull(this).getLayoutInflater().inflate(R.layout.view_no_product, null, false);
        final TextView tvNo = empyView.findViewById(R.id.tv);
        tvNo.setText(getString(R.string.no_data_definite));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlvUserDeal.setLayoutManager(linearLayoutManager);
        adapter = new DealDetialAdapter();
        rlvUserDeal.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        // Registers this activity as the adapter's load-more callback, tied to rlvUserDeal.
        adapter.setOnLoadMoreListener(this, rlvUserDeal);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the steps of initData(): set refresh mode, show the spinner, return to
                // page 1 and restart the dictionary chain.
                isRefresh = true;
                swipeRefreshLayout.setRefreshing(true);
                pageNo = 1;
                mPresenter.queryDic("MANAGER_ADDGOLD_TYPE");
            }
        });
    }

    private void initData() {
        // isRefresh must be set before the request so that onGetSucess replaces the data instead
        // of appending.
        isRefresh = true;
        swipeRefreshLayout.setRefreshing(true);
        pageNo = 1;
        mPresenter.queryDic("MANAGER_ADDGOLD_TYPE");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_deal_detail;
    }

    @Nullable
    @Override
    public DealDetailPresenter obtainPresenter() {
        return new DealDetailPresenter(ArtUtils.obtainAppComponentFromContext(this),this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more also refetches both dictionaries before the bill page, so each page costs
        // three requests in order.
        isRefresh = false;
        pageNo++;
        mPresenter.queryDic("MANAGER_ADDGOLD_TYPE");

    }

    @Override
    public void onGetSucess(CornBillEntity model) {
        int size;
        // model.getData() must be non-null. A null list is treated below as an empty page.
        this.mList = model.getData().getUserGoldInfoList();
        if (mList == null) {
            size = 0;
        } else {
            size = mList.size();
        }

        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
            // An empty first page clears the list and shows the empty view instead of any rows.
            if (size == 0) {
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                mList.clear();
                adapter.setEmptyView(empyView);
                adapter.setNewData(mList);
            } else {
                // Status mapping is nested inside this check, so if the type dictionary is empty,
                // states are not translated either. Each entry's remark must be non-null. Example:
                // remark "A" and a dictionary item with dictValue "A" and dictName "B" give title
                // "B".
                if (!IsEmpty.list(mDictList)) {
                    for (int i = 0; i < mList.size(); i++) {
                        for(int j=0;j<mDictList.size();j++){
                            if (mList.get(i).getRemark().equals(mDictList.get(j).getDictValue())) {
                                mList.get(i).setTitle(mDictList.get(j).getDictName());
                            }
                        }
                        if (!IsEmpty.list(mDictStatusList)) {
                            for(int j=0;j<mDictStatusList.size();j++){
                                if(mDictStatusList.get(j).getDictValue().equals(mList.get(i).getCashOutState())){
                                    // The code is overwritten in place with its display name, so
                                    // later status items in this loop compare against the name.
                                    mList.get(i).setCashOutState(mDictStatusList.get(j).getDictName());
                                }
                            }
                        }
                    }
                }
                adapter.setNewData(mList);
            }
        } else {
            // An empty load-more page appends nothing; only the load-more state below changes.
            if (size > 0) {
                if (!IsEmpty.list(mDictList)) {
                    for (CornBillEntity.DataBean.UserGoldInfoListBean userGoldInfoListBean : mList) {
                        for (QueryDictEntity.DataBean.QueryDictModel queryDictModel : mDictList) {
                            if (userGoldInfoListBean.getRemark().equals(queryDictModel.getDictValue())) {
                                userGoldInfoListBean.setTitle(queryDictModel.getDictName());
                            }
                        }
                        if (!IsEmpty.list(mDictStatusList)) {
                            for (QueryDictEntity.DataBean.QueryDictModel queryDictModel : mDictStatusList) {
                                if(queryDictModel.getDictValue().equals(userGoldInfoListBean.getCashOutState())){
                                    userGoldInfoListBean.setCashOutState(queryDictModel.getDictName());
                                }
                            }
                        }
                    }
                }
                adapter.addData(mList);
            }
        }
        // Fewer than 10 rows is taken as the last page. For example, 7 rows on page 1 call
        // loadMoreEnd(true), 7 rows on page 3 call loadMoreEnd(false), and exactly 10 rows call
        // loadMoreComplete, which allows another request.
        if (size < 10) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void successQueryDictStatus(QueryDictEntity entity) {
        // Last dictionary step: the bills are requested only now, using the pageNo set when the
        // chain started.
        mDictStatusList=entity.getData().getDataList();
        mPresenter.getCornBill(userId,pageNo);
    }

    @Override
    public void successQueryDict(QueryDictEntity entity) {
        // Stored before the status query so that both dictionaries are in place when the bill
        // result arrives.
        mDictList=entity.getData().getDataList();
        mPresenter.queryDic("CASH_OUT_STATE");
    }
}
