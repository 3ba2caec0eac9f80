/*
 * Shows a paged news list for one numeric category in a pull-to-refresh RecyclerView. The category
 * picks the source: 16 asks getCityNews by province, 17 asks it by city, and both wait until
 * Const.CITY is set; any other value asks getDayNews. Refresh and load-more both go through
 * getListData and differ only in isRefresh and pageNo. The presenter callbacks read those two
 * fields to replace or append items, stop the spinner and end paging. Event-bus tags let other
 * screens trigger a reload.
 */
package com.syrarex.condial.mvp.ui.fragment.article;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.AnimationUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.CityNewsEntity;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.presenter.DailyNewPresenter;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.adapter.DailyNewAdapter;
import com.syrarex.condial.mvp.ui.adapter.LocalDailyNewsAdapter;
import com.syrarex.condial.mvp.ui.contract.DailyNewContract;
import com.syrarex.condial.mvp.ui.holder.Const;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class TypeNewsFragment extends BaseFragment<DailyNewPresenter> implements DailyNewContract, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rlv_day_news)
    RecyclerView rlvPlan;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * True while a pull-to-refresh request is running; showLoading, hideLoading and the result
     * callbacks read it to choose between spinner and dialog and between replacing and appending
     * data.
     */
    private boolean isRefresh = false;
    /**
     * One-based page index: onRefresh resets it to 1, onLoadMoreRequested raises it, and onError
     * lowers it again when a later page fails.
     */
    private int pageNo = 1;
    private View view;
    private DailyNewAdapter adapter;
    private View empyView;
    private LocalDailyNewsAdapter mAdapter;
    private List<DailyNewEntity.DataBean.NewWorldWideListBean> mlist = new ArrayList<>();
    private List<CityNewsEntity.DataBean.NewCityArticleListBean> mlist1 = new ArrayList<>();

    private LoadingDialog loadingDialog;
    /**
     * Category read from the arguments; 17 selects mAdapter and city articles, every other value
     * selects adapter.
     */
    private int mType;
    /**
     * Empty views: mLocationView asks the user for a location, mLocationNoDataView marks a located
     * city that has no news.
     */
    private View mLocationView;
    private View mLocationNoDataView;

    public static TypeNewsFragment newInstance(String type) {
        TypeNewsFragment fragment = new TypeNewsFragment();
        Bundle bundle = new Bundle();
        // Integer.valueOf throws NumberFormatException for a non-numeric type, so callers must
        // pass digits such as "16".
        bundle.putInt("mType", Integer.valueOf(type));
        bundle.setClassLoader(TypeNewsFragment.class.getClassLoader());
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before inflating, because setRlv, called from initView, chooses the adapter and
            // click routes from mType.
            mType = getArguments().getInt("mType");
        }
        view = inflater.inflate(R.layout.fragment_daily_news, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        // Filled here by findViewById so that setRlv can use both views straight after inflation.
        rlvPlan = view.findViewById(R.id.rlv_day_news);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        loadingDialog = new LoadingDialog(getActivity());
        setRlv();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The first load runs with isRefresh false and pageNo 1, so the loading dialog shows
        // rather than the swipe spinner.
        getListData();
    }

    @Nullable
    @Override
    public DailyNewPresenter obtainPresenter() {
        return new DailyNewPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), this);
    }


    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    private void setRlv() {
        // Inflated without a parent so each can later be handed to an adapter as its empty view.
        empyView = getActivity().getLayoutInflater().inflate(R.layout.empy_view, null, false);
        mLocationView = getActivity().getLayoutInflater().inflate(R.layout.no_location_view, null, false);
        mLocationNoDataView = getActivity().getLayoutInflater().inflate(R.layout.no_location_data_view, null, false);

        RelativeLayout mBottomView;

        // The bottom bar is looked up in the hosting activity, not in this layout, so the host
        // must contain R.id.rll for the scroll listener below to work.
        mBottomView = getActivity().findViewById(R.id.rll);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPlan.setLayoutManager(llm);

        adapter = new DailyNewAdapter();//类型不为17时使用的adapter
        mAdapter = new LocalDailyNewsAdapter();//类型为17时使用的adapter
        //类型为17时的item点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isFastClick()) {//快速点击时忽略
                return;
            } else {
                Bundle bundle = new Bundle();
                CityNewsEntity.DataBean.NewCityArticleListBean data = (CityNewsEntity.DataBean.NewCityArticleListBean) adapter.getData().get(position);
                bundle.putString("title", data.getTitle());
                bundle.putString("id", data.getId() + "");
                // WebviewActivity gets page type 7 with its own route for category 17, and type 2
                // with another route otherwise.
                if (mType == 17) {
                    bundle.putInt("type", 7);
                    bundle.putString("url", "https://news.example/WMSPro/index.html#/componentThree/-1");
                } else {
                    bundle.putString("url", "https://news.example/WMSPro/index.html#/componentTwo/-1");
                    bundle.putInt("type", 2);
                }

                GotoActivity.gotoActiviy(getActivity(), WebviewActivity.class, bundle);
            }
        });

        //类型不为17时的item点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isFastClick()) {
                return;
            } else {
                Bundle bundle = new Bundle();
                // Same bundle as the other listener, but the item is read as a DailyNewEntity
                // worldwide entry.
                DailyNewEntity.DataBean.NewWorldWideListBean data = (DailyNewEntity.DataBean.NewWorldWideListBean) adapter.getData().get(position);
                bundle.putString("title", data.getTitle());
                bundle.putString("id", data.getId() + "");
                if (mType == 17) {
                    bundle.putInt("type", 7);
                    bundle.putString("url", "https://news.example/WMSPro/index.html#/componentThree/-1");
                } else {
                    bundle.putString("url", "https://news.example/WMSPro/index.html#/componentTwo/-1");
                    bundle.putInt("type", 2);
                }

                GotoActivity.gotoActiviy(getActivity(), WebviewActivity.class, bundle);
            }
        });
        // Only the adapter chosen here is attached to the RecyclerView.
        if (17 == mType) {
            rlvPlan.setAdapter(mAdapter);
            mAdapter.setEnableLoadMore(false);//关闭上拉加载
            mAdapter.setOnLoadMoreListener(this, rlvPlan);//上拉加载的监听
        } else {
            rlvPlan.setAdapter(adapter);
            adapter.setEnableLoadMore(false);//关闭上拉加载
            adapter.setOnLoadMoreListener(this, rlvPlan);//上拉加载的监听
        }
        swipeLayout.setOnRefreshListener(this);//下拉刷新的监听


        rlvPlan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The shared MainActivity.isBottomShow flag makes each direction toggle the bar
                // once: scrolling down hides it only while shown, scrolling up shows it only while
                // hidden.
                if (dy > 0 && MainActivity.isBottomShow) {
                    MainActivity.isBottomShow = false;
                    mBottomView.setVisibility(View.GONE);
                    mBottomView.setAnimation(AnimationUtil.moveToViewBottom());

                } else if (dy < 0 && !MainActivity.isBottomShow) {

                    MainActivity.isBottomShow = true;
                    mBottomView.setVisibility(View.VISIBLE);
                    mBottomView.setAnimation(AnimationUtil.moveToViewLocation());
                }
            }
        });

        // Both layouts use the same button id, so each lookup is done on its own root view.
        Button button = empyView.findViewById(R.id.btn_reload);
        Button button1 = mLocationView.findViewById(R.id.btn_reload);
        //重新加载的点击事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts what = 1 under the get_location tag to request a location; the LOCATION
                // subscriber below then reloads the list.
                Message message = new Message();
                message.what = 1;
                EventBus.getDefault().post(message, "get_location");
            }
        });


    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "LOCATION")
    public void openLocation(Message message) {
        onRefresh();
    }
    //上拉加载中的方法（实现BaseQuickAdapter.RequestLoadMoreListener，必须重写）
    @Override
    public void onLoadMoreRequested() {
        // Marks this as a paging request so results are appended and the dialog rather than the
        // spinner shows.
        isRefresh = false;
        pageNo++;
        getListData();
    }
    //下拉刷新中的方法（实现SwipeRefreshLayout.OnRefreshListener，必须重写）
    @Override
    public void onRefresh() {
        // Starting over from page 1 makes the result callbacks replace the whole list.
        isRefresh = true;
        swipeLayout.setRefreshing(true);
        pageNo = 1;
        getListData();
    }

    private void getListData() {
        if (mType == 16) {
            if (!TextUtils.isEmpty(Const.CITY)) {
                // The check is on CITY, yet PROVINCE is sent with its last character removed, e.g.
                // a four-character name is sent as its first three.
                mPresenter.getCityNews(mType, Const.PROVINCE.substring(0, Const.PROVINCE.length() - 1), pageNo);
            } else {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // Without a city no request is made, so the spinner is stopped here and the
                // ask-for-location view is shown.
                adapter.setEmptyView(mLocationView);
            }

        } else if (mType == 17) {
            if (!TextUtils.isEmpty(Const.CITY)) {
                // The city name is sent with every 市 character removed.
                mPresenter.getCityNews(mType, Const.CITY.replace("市", ""), pageNo);
            } else {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                mAdapter.setEmptyView(mLocationView);
            }

        } else {
            mPresenter.getDayNews(mType, pageNo);
        }
    }

    @Override
    public void showLoading() {
        // The dialog appears for the first load and for load-more; a refresh shows only the swipe
        // spinner.
        if (loadingDialog != null && !isRefresh) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The dialog is always dismissed, but the spinner is stopped only for a refresh.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (isRefresh) {
            if (swipeLayout != null) {
                swipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onSucess(DailyNewEntity entity) {
        mlist = entity.getData().getNewWorldWideList();
        // A null list counts as zero items.
        int count = mlist == null ? 0 : mlist.size();
        if (isRefresh) {
            if (swipeLayout != null) {
                swipeLayout.setRefreshing(false);
            }
            // A refresh replaces the list even when the page is empty; a later page is appended
            // only when it holds items.
            adapter.setNewData(mlist);
        } else if (count > 0) {
            adapter.addData(mlist);
        }
        // Fewer than 10 items ends paging, e.g. 7 items calls loadMoreEnd, while 10 calls
        // loadMoreComplete so the next scroll asks for pageNo + 1.
        if (count < 10) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_fragment")
    public void update(Message message) {
        // Jumps to the top first so the refreshed first page is what the user sees.
        rlvPlan.scrollToPosition(0);
        onRefresh();
    }

    @Override
    public void onError() {
        // Only a failed later page is undone: pageNo goes back by one, e.g. from 3 to 2, so the
        // next load-more asks for page 3 again; a failed refresh keeps pageNo at 1.
        if (!isRefresh && pageNo > 1) {
            pageNo--;
            if (17 == mType) {
                mAdapter.loadMoreFail();
            } else {
                adapter.loadMoreFail();
            }
        }
        // The error view with its reload button becomes the empty view in every case.
        if (17 == mType) {
            mAdapter.setEmptyView(empyView);
        } else {
            adapter.setEmptyView(empyView);
        }

    }

    @Override
    public void noCityDate() {
        // Shown when a city is known but has no news, instead of the ask-for-location view.
        if (17 == mType) {
            mAdapter.setEmptyView(mLocationNoDataView);
        } else {
            adapter.setEmptyView(mLocationNoDataView);
        }
    }

    @Override
    public void onGetCityNews(CityNewsEntity entity) {
        // The spinner is stopped first, whatever the category.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (mType == 17) {
            // Category 17 reads the city article list and feeds mAdapter, with the same replace,
            // append and 10-item rule as onSucess.
            mlist1 = entity.getData().getNewCityArticleList();
            int count = mlist1 == null ? 0 : mlist1.size();
            if (isRefresh) {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                mAdapter.setNewData(mlist1);
            } else if (count > 0) {
                mAdapter.addData(mlist1);
            }
            if (count < 10) {
                mAdapter.loadMoreEnd(isRefresh);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        if (mType == 16) {
            // Category 16 reads the worldwide list out of the city response and feeds the general
            // adapter under the same rules.
            mlist = entity.getData().getNewWorldWideList();
            LogUtils.debugInfo("mlist" + (mlist == null ? 0 : mlist.size()));
            int count = mlist == null ? 0 : mlist.size();
            if (isRefresh) {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                adapter.setNewData(mlist);
            } else if (count > 0) {
                adapter.addData(mlist);
            }
            if (count < 10) {
                adapter.loadMoreEnd(isRefresh);
            } else {
                adapter.loadMoreComplete();
            }
        }

    }


}
