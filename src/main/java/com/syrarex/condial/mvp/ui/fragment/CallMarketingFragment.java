/*
 * Shows call marketing statistics for a chosen time range, a searchable and pageable list of local
 * call records, and four shortcuts to other screens. The time-range strip, the statistics row and
 * DataStatisticsActivity all feed one shared timeTypes value. That value goes to the presenter
 * with the user id, and getCallDataByTimeTypesSuccess then rebuilds the statistics row.
 * refreshRecordList turns the search text, sort order and pageNo into a query for the presenter,
 * and getLocalRecordDbSuccess either replaces or appends to the list depending on isRefresh. The
 * user record stored in device data under "user_info" must be present, since its id is read
 * directly.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.CallMarketingEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MarketingDataTimeResult;
import com.syrarex.condial.mvp.model.entity.RecordEntity;
import com.syrarex.condial.mvp.model.entity.RecordManagerEntity;
import com.syrarex.condial.mvp.presenter.CallMarketingPresenter;
import com.syrarex.condial.mvp.ui.activity.AnalysisStatisticsActivity;
import com.syrarex.condial.mvp.ui.activity.DataStatisticsActivity;
import com.syrarex.condial.mvp.ui.activity.ShareHistoryFragment;
import com.syrarex.condial.mvp.ui.activity.UserActsActivity;
import com.syrarex.condial.mvp.ui.activity.UserGroupListActivity;
import com.syrarex.condial.mvp.ui.adapter.MarketingDataTimeAdapter;
import com.syrarex.condial.mvp.ui.adapter.MarketingFunctionAdapter;
import com.syrarex.condial.mvp.ui.adapter.MarketingStatisticsAdapter;
import com.syrarex.condial.mvp.ui.adapter.RecordAdapter;
import com.syrarex.condial.mvp.ui.contract.CallMarketingContract;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class CallMarketingFragment extends BaseFragment<CallMarketingPresenter> implements CallMarketingContract, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.call_ana_sv)
    NestedScrollView mSv;

    @BindView(R.id.call_ana_data_all)
    TextView mTvDataAll;

    @BindView(R.id.call_data_time)
    RecyclerView mRvDataTime;

    @BindView(R.id.call_marketing_statistics)
    RecyclerView mRvMarketingStatistics;

    @BindView(R.id.call_function)
    RecyclerView mRvFunction;

    @BindView(R.id.call_marketing_swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private MarketingDataTimeAdapter marketingDataTimeAdapter;
    private MarketingStatisticsAdapter marketingStatisticsAdapter;
    private MarketingFunctionAdapter marketingFunctionAdapter;

    private List<String> mList = new ArrayList<>();
    private List<String> mFunctionList = new ArrayList<>();


    /**
     * Selected time range, counted from 1 over the five labels in mList. Tapping position 2 stores
     * 3, and onActivityResult maps 3 back to the third label. It starts at 1, the first label.
     */
    private int timeTypes = 1;

    /**
     * Reused for every statistics response and cleared before the three new entries are added.
     */
    private List<MarketingDataTimeResult> mDataList = new ArrayList<>();


    private RecordAdapter recordAdapter;
    /**
     * Divider views of the first five time-range items, looked up afresh on each selection rather
     * than kept from setup.
     */
    private View line;
    private View secondLine;
    private View thirdLine;
    private View fourthLine;
    private View fifthLine;
    private List<RecordEntity> mRecordList = new ArrayList<>();
    private MediaPlayer mediaPlayer = null;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view, not the
        // inflater.
        return inflater.inflate(R.layout.fragment_callmarketing_ui, container, false);
    }


    /**
     * Runs on the main thread when an event tagged login_marketing is posted. It re-reads the
     * stored user and resets paging to page 1 in replace mode. Records are reloaded only if a user
     * is stored, but statistics for the current range are always requested with that user's id.
     */
    @Subscriber(tag = "login_marketing", mode = ThreadMode.MAIN)
    public void update(Message msg) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        if (mPresenter != null) {
            pageNo = 1;
            isRefresh = true;
            if (dataBean != null) {
                refreshRecordList();
            }
        }
        mPresenter.getCallDataByTimeTypes(timeTypes, "" + dataBean.getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 5 is the request code used when DataStatisticsActivity is started from the total-data
        // text or the statistics row. Other codes and results that are not OK are ignored.
        if (5 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra yields 0, which matches no label. timeType then stays empty, no
                // divider changes, and 0 is sent to the presenter as the range.
                timeTypes = data.getIntExtra("timeTypes",0);
                String timeType="";
                if (timeTypes == 1){
                    timeType = "昨日";
                }else if (timeTypes == 2){
                    timeType = "今天";
                }else if (timeTypes == 3){
                    timeType = "近一周";
                }else if (timeTypes == 4){
                    timeType = "近一月";
                }else if (timeTypes == 5){
                    timeType = "近一年";
                }

                // Uses the same divider rule as the item click handler: the selected item's
                // divider and the one before it are hidden. For the third range (timeTypes 3),
                // dividers 1 and 2 are hidden and dividers 0 and 3 are shown.
                line = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 0, R.id.view_line);
                secondLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 1, R.id.view_line);
                thirdLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 2, R.id.view_line);
                fourthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 3, R.id.view_line);
                fifthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 4, R.id.view_line);
                if ("昨日".equals(timeType)) {
                    line.setVisibility(View.GONE);
                    secondLine.setVisibility(View.VISIBLE);
                    thirdLine.setVisibility(View.VISIBLE);
                    fourthLine.setVisibility(View.VISIBLE);
                } else if ("今天".equals(timeType)) {
                    line.setVisibility(View.GONE);
                    secondLine.setVisibility(View.GONE);
                    thirdLine.setVisibility(View.VISIBLE);
                    fourthLine.setVisibility(View.VISIBLE);
                } else if ("近一周".equals(timeType)) {
                    secondLine.setVisibility(View.GONE);
                    thirdLine.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    fourthLine.setVisibility(View.VISIBLE);
                } else if ("近一月".equals(timeType)) {
                    thirdLine.setVisibility(View.GONE);
                    fourthLine.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    secondLine.setVisibility(View.VISIBLE);
                } else if ("近一年".equals(timeType)) {
                    fourthLine.setVisibility(View.GONE);
                    fifthLine.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    secondLine.setVisibility(View.VISIBLE);
                    thirdLine.setVisibility(View.VISIBLE);
                }

                mPresenter.getCallDataByTimeTypes(timeTypes, "" + dataBean.getId());
                // setType receives the label text, the same kind of value the item click handler
                // passes.
                marketingDataTimeAdapter.setType(timeType);
                marketingDataTimeAdapter.notifyDataSetChanged();
            }
        }
    }

    private LoginEntity.DataBean.UserInfoBean dataBean;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read before the lists and click handlers are built, because the handlers and the first
        // statistics request use its id.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        initList();
        initRecycle();

        mTvDataAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DoubleClickUtil.isFastClick()) {
                    Intent intent = new Intent(getContext(),DataStatisticsActivity.class);
                    intent.putExtra("timeTypes",timeTypes);
                    // Started through the host activity with request code 5. The current range is
                    // passed so the statistics screen opens on it.
                    getActivity().startActivityForResult(intent, 5);
                }
            }
        });
        swipeLayout.setOnRefreshListener(this);
        // The spinner stays on until getCallDataByTimeTypesSuccess turns it off.
        swipeLayout.setRefreshing(true);
        mPresenter.getCallDataByTimeTypes(timeTypes, "" + dataBean.getId());

        mSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View childView = v.getChildAt(0);
                int childHeight = childView.getMeasuredHeight();
                int scrollHeight = v.getMeasuredHeight();
                // Pull-to-refresh is allowed only at the very top of the scroll view. When
                // scrolled down, it is switched off only while a refresh is running; otherwise its
                // enabled state is left as it was.
                if (scrollY == 0) {
                    swipeLayout.setEnabled(true);
                } else {
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Fills the label lists the adapters display. Order matters, since a time label's position
     * plus one becomes timeTypes, while function clicks are matched by label text. Clearing first
     * keeps repeated calls from duplicating entries.
     */
    private void initList() {
        mList.clear();
        mList.add("昨日");
        mList.add("今天");
        mList.add("近一周");
        mList.add("近一月");
        mList.add("近一年");
        mFunctionList.clear();
        mFunctionList.add("分享记录");
        mFunctionList.add("营销线索");
        mFunctionList.add("线索客户");
        mFunctionList.add("我的活动");
    }

    @BindView(R.id.call_search_text)
    TextView mSearchPhone;
    @BindView(R.id.phone_search)
    ImageView btn_phone_search;
    @BindView(R.id.call_time_updown)
    TextView mTimeUpdown;
    @BindView(R.id.record_no_data)
    LinearLayout mLlNoData;
    @Override
    public void onResume() {
        // Reloads the records from page 1 and replaces the list.
        super.onResume();
        pageNo = 1;
        isRefresh = true;
        refreshRecordList();
    }
    @BindView(R.id.left_container_listview)
    RecyclerView mLleftcontainerlistview;
    /**
     * Sort direction of the record query: true gives "order by id desc". The sort toggle flips it.
     */
    private boolean recordshowDesc = true;
    private void initRecycle() {

        // Horizontal manager with scrolling turned off, so the five time labels stay fixed in
        // place.
        LinearLayoutManager rLlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRvDataTime.setLayoutManager(rLlayoutManager);
        marketingDataTimeAdapter = new MarketingDataTimeAdapter();
        mRvDataTime.setAdapter(marketingDataTimeAdapter);
        marketingDataTimeAdapter.setNewData(mList);
        marketingDataTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                line = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 0, R.id.view_line);
                secondLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 1, R.id.view_line);
                thirdLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 2, R.id.view_line);
                fourthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 3, R.id.view_line);
                fifthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 4, R.id.view_line);

                // Divider views are fetched before the fast-click check, but only a click that
                // passes the check changes anything.
                if (!DoubleClickUtil.isFastClick()) {
                    String text = (String) adapter.getData().get(position);
                    // The selected item's own divider and the previous item's divider are hidden,
                    // and the others are shown. For example, the first item hides only divider 0,
                    // and the second hides 0 and 1.
                    if ("昨日".equals(text)) {
                        line.setVisibility(View.GONE);
                        secondLine.setVisibility(View.VISIBLE);
                        thirdLine.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                    } else if ("今天".equals(text)) {
                        line.setVisibility(View.GONE);
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                    } else if ("近一周".equals(text)) {
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                    } else if ("近一月".equals(text)) {
                        thirdLine.setVisibility(View.GONE);
                        fourthLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        secondLine.setVisibility(View.VISIBLE);
                    } else if ("近一年".equals(text)) {
                        fourthLine.setVisibility(View.GONE);
                        fifthLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        secondLine.setVisibility(View.VISIBLE);
                        thirdLine.setVisibility(View.VISIBLE);
                    }
                    marketingDataTimeAdapter.setType(text);
                    marketingDataTimeAdapter.notifyDataSetChanged();
                    // Position 0 to 4 becomes timeTypes 1 to 5, the same scale onActivityResult
                    // decodes.
                    timeTypes = position + 1;
                    mPresenter.getCallDataByTimeTypes(timeTypes, "" + dataBean.getId());
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMarketingStatistics.setLayoutManager(linearLayoutManager);
        marketingStatisticsAdapter = new MarketingStatisticsAdapter();
        mRvMarketingStatistics.setAdapter(marketingStatisticsAdapter);
        marketingStatisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!DoubleClickUtil.isFastClick()) {
                    Intent intent = new Intent(getContext(),DataStatisticsActivity.class);
                    intent.putExtra("timeTypes",timeTypes);
                    getActivity().startActivityForResult(intent, 5);
                }
            }
        });

        // Four columns for the four function labels, so they fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRvFunction.setLayoutManager(gridLayoutManager);
        marketingFunctionAdapter = new MarketingFunctionAdapter();
        mRvFunction.setAdapter(marketingFunctionAdapter);
        marketingFunctionAdapter.setNewData(mFunctionList);
        marketingFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleClickUtil.isFastClick()) {

                    String text = (String) adapter.getData().get(position);

                    Bundle bundle = new Bundle();

                    // The first matching label picks the target screen. The first branch sends an
                    // empty bundle, the second puts the user's name under userid, and the last two
                    // put the numeric id as text under the same key.
                    if ("线索客户".equals(text)) {
                        GotoActivity.gotoActiviy(getActivity(), UserGroupListActivity.class, bundle);
                    } else if ("我的活动".equals(text)) {
                        bundle.putString("userid", dataBean.getName());
                        GotoActivity.gotoActiviy(getActivity(), UserActsActivity.class, bundle);
                    } else if ("分享记录".equals(text)) {
                        bundle.putString("userid", dataBean.getId() + "");
                        GotoActivity.gotoActiviy(getActivity(), ShareHistoryFragment.class, bundle);
                    } else if ("营销线索".equals(text)) {
                        bundle.putString("userid", dataBean.getId() + "");
                        GotoActivity.gotoActiviy(getActivity(), AnalysisStatisticsActivity.class, bundle);
                    }

                }
            }
        });
        // Paging state is reset so the first record load replaces the list.
        pageNo = 1;
        isRefresh = true;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLleftcontainerlistview.setLayoutManager(layoutManager);
        recordAdapter = new RecordAdapter();
        // Load-more is disabled here; while it is off, the adapter does not call
        // onLoadMoreRequested.
        recordAdapter.setEnableLoadMore(false);
        recordAdapter.setOnLoadMoreListener(this, mLleftcontainerlistview);
        // Registers the same refresh listener already set in initData; both refer to this
        // fragment.
        swipeLayout.setOnRefreshListener(this);
        mLleftcontainerlistview.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Nullable
    @Override
    public CallMarketingPresenter obtainPresenter() {
        // The presenter gets the app component from the context and this fragment as its view.
        return new CallMarketingPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void getCallDataByTimeTypesSuccess(CallMarketingEntity callMarketingEntity) {
        // Ends the spinner started by initData or a pull, then rebuilds the row from scratch.
        swipeLayout.setRefreshing(false);
        mDataList.clear();
        // Three fixed entries in this order, each taking its count from one field of topData, so
        // the row shows exactly these three.
        MarketingDataTimeResult result = new MarketingDataTimeResult();
        result.setName("电话拨打 (次)");
        result.setNum(callMarketingEntity.getData().getTopData().getInformationBrowseNumber());
        mDataList.add(result);
        MarketingDataTimeResult result1 = new MarketingDataTimeResult();
        result1.setName("接通电话 (次)");
        result1.setNum(callMarketingEntity.getData().getTopData().getProductBrowseNumber());
        mDataList.add(result1);
        MarketingDataTimeResult result2 = new MarketingDataTimeResult();
        result2.setName("录音上传 (次)");
        result2.setNum(callMarketingEntity.getData().getTopData().getVisitNumber());
        mDataList.add(result2);
        marketingStatisticsAdapter.setNewData(mDataList);
    }

    @Override
    public void getLocalRecordDbSuccess(RecordManagerEntity recordManagerEntity) {
        // PAGE_SIZE is the number of rows returned for this page, or 0 when the list is null.
        mList = recordManagerEntity.getData().getDataList();
        int PAGE_SIZE = 0;
        if (mList == null){
            PAGE_SIZE = 0;
        }else {
            PAGE_SIZE = mList.size();
        }
        // In refresh mode the page replaces the adapter data even when it is empty; in load-more
        // mode an empty page adds nothing.
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
            recordAdapter.setNewData(recordManagerEntity.getData().getDataList());
        } else {
            if (PAGE_SIZE > 0) {
                recordAdapter.addData(recordManagerEntity.getData().getDataList());
            }
        }
        // Fewer than 10 rows marks the last page. For example, 7 rows end loading, while exactly
        // 10 rows call loadMoreComplete and leave further pages possible.
        if (PAGE_SIZE < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            recordAdapter.loadMoreEnd(isRefresh);
        } else {
            recordAdapter.loadMoreComplete();
        }
        // The empty-state layout replaces the list whenever the adapter holds no rows after this
        // update, including when a search matches nothing.
        if (IsEmpty.list(recordAdapter.getData())) {
            mLlNoData.setVisibility(View.VISIBLE);
            mLleftcontainerlistview.setVisibility(View.GONE);
        } else {
            mLlNoData.setVisibility(View.GONE);
            mLleftcontainerlistview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and asks for the next page with the same search and sort.
        isRefresh = false;
        pageNo++;
        refreshRecordList();
    }

    /**
     * Page requested next, starting at 1. Every reload resets it to 1, and each load-more raises
     * it by one.
     */
    private int pageNo = 1;
    /**
     * true makes the next record result replace the list and hide the spinner; false makes it
     * append.
     */
    private boolean isRefresh = true;

    private void refreshRecordList() {
        // The search text is read at call time, so each reload, including load-more pages, uses
        // whatever is in the field then.
        String phone = mSearchPhone.getText().toString();
        String search;
        if (!TextUtils.isEmpty(phone)) {
            // single quotes are doubled so the text stays inside the SQL literal
            search =" and record_name like '%"+phone.replace("'", "''")+"%'";
        } else {
            search = "";
        }
        // Example: search text 13 with descending order gives " and record_name like '%13%' order
        // by id desc". Empty text gives just " order by id desc".
        if (recordshowDesc) {
            search +=" order by id desc";
        } else {
            search +=" order by id asc";
        }
        mPresenter.getLocalRecordDb(search, pageNo);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests only the statistics for the current range. The record list is
        // reloaded by search, sort, resume or the login event.
        mPresenter.getCallDataByTimeTypes(timeTypes, "" + dataBean.getId());
    }

    @OnClick({R.id.call_time_updown, R.id.phone_search})
    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before any state changes.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.phone_search:
                pageNo = 1;
                isRefresh = true;
                refreshRecordList();
                break;
            case R.id.call_time_updown:
                // Flipping the order also resets to page 1 in replace mode, so the list is
                // reloaded from its start in the new order.
                recordshowDesc = !recordshowDesc;
                pageNo = 1;
                isRefresh = true;
                refreshRecordList();
                break;
        }
    }
}
