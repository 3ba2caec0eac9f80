/*
 * Lists product reminders for the stored user in a pull-to-refresh RecyclerView. Reminders load
 * page by page through the presenter, which reports back via getProductRemindListSuccess. A
 * first-page response replaces the adapter's items or shows the no-data panel, while a load-more
 * response is appended. isRefresh tells the callback which case it is, so it must be set before
 * each request. Leaving by the back key, the toolbar back button or the home key calls allRead
 * when the list has items, and the screen closes when getAllReadSuccess arrives. The toolbar's
 * right button opens the reminder settings screen.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.HomeWatcher;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ProductRemindEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.ProductRemindPresenter;
import com.syrarex.condial.mvp.ui.adapter.ProductRemindAdapter;
import com.syrarex.condial.mvp.ui.contract.ProductRemindContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

public class ProductRemindActivity extends BaseActivity<ProductRemindPresenter> implements ProductRemindContract ,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_product_message)
    RecyclerView rlvPlan;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.btn_go_login)
    TextView mTvGoLogin;

    private LoadingDialog loadingDialog;
    /**
     * Read from device storage under the key user_info in initData; its id is sent with every list
     * and allRead request.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Holds only the latest page from the server and is replaced on every response. The back and
     * home handlers test the adapter's items instead to decide whether to call allRead.
     */
    private List<ProductRemindEntity.ProductRemindBean> mList = new ArrayList<>();
    private View empyView,mLocationView,mLocationNoDataView;
    private ProductRemindAdapter mAdapter;
    /**
     * Page number of the last request. onResume and onRefresh reset it to 1, and
     * onLoadMoreRequested increments it.
     */
    private int page = 1;
    /**
     * True while the pending request is for the first page, false for a load-more; read in
     * getProductRemindListSuccess.
     */
    private boolean isRefresh = true;
    private HomeWatcher mHomeWatcher;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("产品提醒");
        mTvNoData.setText("暂无数据");
        mTvGoLogin.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(this);
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this,"user_info");
        setRecycleView();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With items shown, closing waits for allRead to succeed; with none, the screen
                // closes at once.
                if (!IsEmpty.list(mAdapter.getData())){
                    mPresenter.allRead(4,dataBean.getId()+"");
                }else {
                    finish();

                }

            }
        });
        mHomeWatcher = new HomeWatcher(this);
        // Both home callbacks stop the watcher after the first press, and nothing in this class
        // restarts it, so later home presses are not reported.
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (!IsEmpty.list(mAdapter.getData())){
                    mPresenter.allRead(4,dataBean.getId()+"");
                }
                if(mHomeWatcher != null){
                    mHomeWatcher.stopWatch();
                }
            }

            @Override
            public void onHomeLongPressed() {
                if (!IsEmpty.list(mAdapter.getData())){
                    mPresenter.allRead(4,dataBean.getId()+"");
                }
                if(mHomeWatcher != null){
                    mHomeWatcher.stopWatch();
                }
            }
        });
        mHomeWatcher.startWatch();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the watcher when no home press has already stopped it.
        if(mHomeWatcher != null){
            mHomeWatcher.stopWatch();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }
    @Override
    public void onBackPressed() {
        if (!IsEmpty.list(mAdapter.getData())){
            mPresenter.allRead(4,dataBean.getId()+"");
        }else {
            finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, for example from the settings screen, so the
        // list always restarts from page 1.
        page = 1;
        isRefresh = true;
        mPresenter.productRemindList(dataBean.getId()+"",1);
    }

    private void setRecycleView(){
        empyView = getLayoutInflater().inflate(R.layout.empy_view,null,false);
        mLocationView = getLayoutInflater().inflate(R.layout.no_location_view,null,false);
        mLocationNoDataView = getLayoutInflater().inflate(R.layout.no_location_data_view,null,false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPlan.setLayoutManager(linearLayoutManager);
        mAdapter = new ProductRemindAdapter();
        mAdapter.setEnableLoadMore(false);
        // Ties load-more requests to scrolling rlvPlan, with this activity receiving
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this,rlvPlan);
        swipeLayout.setOnRefreshListener(this);
        rlvPlan.setAdapter(mAdapter);
        // Starts the adapter on the initially empty list.
        mAdapter.setNewData(mList);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_product_remind;
    }

    @Nullable
    @Override
    public ProductRemindPresenter obtainPresenter() {
        return new ProductRemindPresenter(ArtUtils.obtainAppComponentFromContext(this),this);
    }

    @OnClick({R.id.toolbar_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_right:
                GotoActivity.gotoActiviy(this,ProductRemindSettingActivity.class);
                break;
        }
    }

    @Override
    public void getAllReadSuccess(ResultEntity resultEntity) {
        // allRead is called only from the leave handlers, so its success finishes the screen.
        finish();
    }

    @Override
    public void getProductRemindListSuccess(ProductRemindEntity productRemindEntity) {
        // The field now holds only this page. A null list counts as size 0 below.
        mList = productRemindEntity.getData().getDataList();
        int size = mList == null ? 0 : mList.size();
        if (isRefresh){
            swipeLayout.setRefreshing(false);
            // An empty first page hides the list and shows the no-data panel. The adapter keeps
            // whatever items it had.
            if (IsEmpty.list(mList)){
                rlvPlan.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                mTvNoData.setText("暂无数据");
                mTvGoLogin.setVisibility(View.GONE);
            }else {
                rlvPlan.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mAdapter.setNewData(mList);
            }
        }else {
            // An empty load-more page adds nothing.
            if (size > 0) {
                mAdapter.addData(mList);
            }
        }
        // Fewer than 10 items marks the end of paging. Example: a load-more page of 4 calls
        // loadMoreEnd(false), so the adapter's end footer can show, while a first page of 4 calls
        // loadMoreEnd(true), which in BaseQuickAdapter hides that footer. A page of 10 or more
        // leaves paging open.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        isRefresh = true;
        // getProductRemindListSuccess turns the spinner off when the first-page response arrives.
        swipeLayout.setRefreshing(true);
        mPresenter.productRemindList(dataBean.getId()+"",page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the next response as an append, so it is added to the adapter instead of replacing
        // the list.
        isRefresh = false;
        page++;
        mPresenter.productRemindList(dataBean.getId()+"",page);
    }
}
