/*
 * Lists the exam papers of one category in a pull-to-refresh list and opens a paper's detail
 * screen on tap. initData creates the loading dialog and calls setDate, which sets the title from
 * the stored name and asks TopicPresenter for papers. It then calls setRlv, which sets up the list
 * and shows the still-empty list first. The presenter answers through successPaperByType, which
 * replaces mList and hands it to the adapter, and onRefresh repeats the request. mList is shared
 * by the adapter and the click handler, so a tap at position n reads the nth paper of the latest
 * result.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.SelectPaperByTypeEntity;
import com.syrarex.condial.mvp.presenter.TopicPresenter;
import com.syrarex.condial.mvp.ui.adapter.TopicAdapter;
import com.syrarex.condial.mvp.ui.contract.TopicContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

public class TopicActivity extends BaseActivity<TopicPresenter> implements TopicContract,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rlv_day_news)
    RecyclerView rlvPlan;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private TopicAdapter mAdapter;
    private LoadingDialog loadingDialog;
    private boolean isRefresh = false;
    private View empyView;
    private View mLocationView;
    private View mLocationNoDataView;
    private String value, itemValue;
    private String name;
    private List<SelectPaperByTypeEntity.SelectPaperByType> mList = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_topic;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        loadingDialog = new LoadingDialog(this);
        setDate();
        setRlv();
    }

    private void setDate() {
        // The first request below reads value and itemValue from shared preferences. These intent
        // extras are the ones onRefresh sends.
        value = getIntent().getStringExtra("value");
        itemValue = getIntent().getStringExtra("itemValue");
        name = DataHelper.getStringSF(this, "name");
        // Without a stored name the toolbar keeps the title from the layout.
        if (!IsEmpty.string(name)) {
            tvTitle.setText(name);
        }
        mPresenter.selectPaperByType(DataHelper.getStringSF(this, "value"), DataHelper.getStringSF(this, "itemValue"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setRlv() {
        empyView = getLayoutInflater().inflate(R.layout.empy_view, null, false);
        mLocationView = getLayoutInflater().inflate(R.layout.no_location_view, null, false);
        mLocationNoDataView = getLayoutInflater().inflate(R.layout.no_location_data_view, null, false);
        LinearLayoutManager mManger = new LinearLayoutManager(this);
        mManger.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPlan.setLayoutManager(mManger);
        mAdapter = new TopicAdapter();
        rlvPlan.setAdapter(mAdapter);
        swipeLayout.setOnRefreshListener(this);
        // Clears the refresh spinner and shows the still-empty mList until the first response
        // arrives.
        onSuccess();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(this, TopicDetailActivity.class);
            // The position indexes mList directly, which lines up because the adapter was given
            // that same list.
            intent.putExtra("title", mList.get(position).getPaperName());
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });
    }

    private void onSuccess() {
        swipeLayout.setRefreshing(false);
        mAdapter.setNewData(mList);
    }

    @Nullable
    @Override
    public TopicPresenter obtainPresenter() {
        return new TopicPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner and repeats the request; onSuccess turns the spinner off once
        // successPaperByType runs.
        isRefresh = true;
        swipeLayout.setRefreshing(true);
        mPresenter.selectPaperByType(value, itemValue);
    }

    @Override
    public void successPaperByType(SelectPaperByTypeEntity entry) {
        // The new list replaces mList instead of being appended, so the adapter and the click
        // handler both see the latest paper list.
        mList = entry.getData().getPaperList();
        onSuccess();
    }
}
