/*
 * Shows a paged list of news-flash items in a vertical RecyclerView, fetched through
 * DailyNewPresenter.getNewsFlash(pageNo), with the first page requested as soon as the view is
 * built. Pull-to-refresh (and the empty view's reload button) resets to page 1 and replaces the
 * list, while load-more bumps the page and appends. The isRefresh and pageNo fields are shared by
 * these paths: onFlashSucess reads them to choose replace or append, and onError reads them to
 * roll the page back. Scrolling down hides the host activity's bottom bar and scrolling up shows
 * it again, tracked by the static MainActivity.isBottomShow. A "refresh_fragment" event jumps to
 * the top and refreshes.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.AnimationUtil;
import com.syrarex.condial.mvp.model.entity.FlashNewsEntity;
import com.syrarex.condial.mvp.presenter.DailyNewPresenter;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.adapter.FlashNewAdapter;
import com.syrarex.condial.mvp.ui.contract.DailyNewContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 快讯fragment
 *
 */

public class FlashNewsFragment extends BaseFragment<DailyNewPresenter> implements DailyNewContract, BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener{

    private FlashNewAdapter flashAdapter;
    private RecyclerView rlvPlan;
    /**
     * True when the latest request came from pull-to-refresh, false after a load-more;
     * onFlashSucess, hideLoading and onError branch on it.
     */
    private boolean isRefresh = false;
    /**
     * 1-based page of the most recent request; refresh sets it to 1 and load-more increments it
     * before asking the presenter.
     */
    private int pageNo = 1;//请求接口用的
    private LoadingDialog loadingDialog;
    /**
     * Shown by the adapter through setEmptyView only after a failed request; its reload button
     * triggers onRefresh.
     */
    private View empyview;
    private SwipeRefreshLayout swipeLayout;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_flash_news,container,false);
        initView(view);
        return view;
    }

    /**
     * Views must be found and the list wired in setRlv before the first request, because the
     * response callbacks use flashAdapter and swipeLayout.
     */
    private void initView(View view){
        rlvPlan = (RecyclerView) view.findViewById(R.id.rlv_day_news);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        loadingDialog = new LoadingDialog(getActivity());
        setRlv();
        mPresenter.getNewsFlash(pageNo);
    }

    @Nullable
    @Override
    public DailyNewPresenter obtainPresenter() {
        return new DailyNewPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), this);
    }

    private void setRlv() {
        // Inflated with no parent so the adapter can attach it later in onError.
        empyview=getActivity().getLayoutInflater().inflate(R.layout.empy_view,null,false);
        // Looked up in the host activity, not this fragment's layout; it is final so the scroll
        // listener below can capture it.
        final RelativeLayout mBottomView = (RelativeLayout) getActivity().findViewById(R.id.rll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPlan.setLayoutManager(linearLayoutManager);
        flashAdapter = new FlashNewAdapter();
        flashAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Load-more is switched off at setup even though this fragment is registered as its
        // listener just below.
        flashAdapter.setEnableLoadMore(false);
        flashAdapter.setOnLoadMoreListener(this, rlvPlan);
        rlvPlan.setAdapter(flashAdapter);
        swipeLayout.setOnRefreshListener(this);
        //RecyclerView滑动监听
        rlvPlan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //dy大于0表示向下滑动，小于0表示向上滑动
                if (dy > 0 && MainActivity.isBottomShow) {
                    // Flipping the shared flag first means the hide animation runs once per
                    // direction change, not on every scroll event.
                    MainActivity.isBottomShow = false;
                    mBottomView.setAnimation(AnimationUtil.moveToViewBottom());
                    mBottomView.setVisibility(View.GONE);
                } else if (dy < 0 && !MainActivity.isBottomShow) {
                    MainActivity.isBottomShow = true;
                    mBottomView.setAnimation(AnimationUtil.moveToViewLocation());
                    mBottomView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });


        Button btn_reload = (Button) empyview.findViewById(R.id.btn_reload);
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

    }


    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the request as an append so onFlashSucess adds rows instead of replacing them.
        isRefresh = false;
        pageNo++;
        mPresenter.getNewsFlash(pageNo);
    }

    @Override
    public void onRefresh() {
        LogUtils.debugInfo("FlashNewsFragment+onRefresh");
        isRefresh = true;
        // Shows the spinner explicitly because onRefresh is also called from the reload button and
        // the event handler, not only from a swipe.
        swipeLayout.setRefreshing(true);
        pageNo = 1;
        mPresenter.getNewsFlash(pageNo);
    }

    //显示loading
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    //影藏loading
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // The swipe spinner is stopped only for refreshes, since load-more requests never start
        // it.
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFlashSucess(FlashNewsEntity entity) {
        List<FlashNewsEntity.DataBean.NewsFlashListBean> list=entity.getData().getNewsFlashList();
        // A null list counts as zero items, so the threshold check below still works.
        int dataSize = list == null ? 0 : list.size();
        // Refresh replaces the whole list, even with an empty or null page; a load-more with no
        // items leaves the current rows untouched.
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
            flashAdapter.setNewData(list);
        } else if (dataSize > 0) {
            flashAdapter.addData(list);
        }
        // Fewer than 10 rows is taken as the last page: a refresh returning 7 rows calls
        // loadMoreEnd(true), a load-more returning 7 calls loadMoreEnd(false), and exactly 10
        // calls loadMoreComplete so another page can be requested.
        if (dataSize < 10) {
            flashAdapter.loadMoreEnd(isRefresh);
        } else {
            flashAdapter.loadMoreComplete();
        }
    }

    @Subscriber(tag = "refresh_fragment", mode = ThreadMode.MAIN)
    public void update(Message message) {
        // Scrolls to the top first, so the refreshed page 1 is what the user sees.
        rlvPlan.scrollToPosition(0);
        onRefresh();
    }

    @Override
    public void onError() {
        flashAdapter.setEmptyView(empyview);
        // Only a failed load-more rolls the page back: if page 3 fails, pageNo returns to 2, so
        // the next load-more asks for page 3 again. A failed refresh keeps pageNo at 1.
        if (!isRefresh && pageNo > 1) {
            pageNo--;
            flashAdapter.loadMoreFail();
        }
    }
}
