/*
 * Runs the marketing dashboard screen: a row of five time-range tabs, three visit counters for the
 * chosen range, a five-entry function menu and a row of the user's collected products. initData
 * loads the stored login user, fills the label lists, wires all four lists and asks the presenter
 * for the counters, while onResume asks for the collected products. The presenter answers through
 * getTopDataByTimeTypesSuccess and getSelectCollectionPrdSuccess. The shared field timeTypes (1 to
 * 5) holds the chosen range; tab clicks, a result with request code 5, pull-to-refresh and the
 * "login_marketing" event all reuse it.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MarketingDataEntity;
import com.syrarex.condial.mvp.model.entity.MarketingDataTimeResult;
import com.syrarex.condial.mvp.model.entity.ProductManagerBean;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;
import com.syrarex.condial.mvp.presenter.MarketingDataPresenter;
import com.syrarex.condial.mvp.ui.activity.AnalysisStatisticsActivity;
import com.syrarex.condial.mvp.ui.activity.CommonWebViewActivity;
import com.syrarex.condial.mvp.ui.activity.DataStatisticsActivity;
import com.syrarex.condial.mvp.ui.activity.IntegralMallActivity;
import com.syrarex.condial.mvp.ui.activity.ProductManageActivity;
import com.syrarex.condial.mvp.ui.activity.ShareHistoryFragment;
import com.syrarex.condial.mvp.ui.activity.UserActsActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.activity.liveradio.MyLiveRadioHomActivity;
import com.syrarex.condial.mvp.ui.adapter.MarketingDataTimeAdapter;
import com.syrarex.condial.mvp.ui.adapter.MarketingFunctionAdapter;
import com.syrarex.condial.mvp.ui.adapter.MarketingProductAdapter;
import com.syrarex.condial.mvp.ui.adapter.MarketingStatisticsAdapter;
import com.syrarex.condial.mvp.ui.contract.MarketingDataContract;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @ClassName MarketingDataFragment
 * @Description: 营销数据
 */
public class MarketingDataFragment extends BaseFragment<MarketingDataPresenter> implements MarketingDataContract,SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_data_all)
    TextView mTvDataAll;
    @BindView(R.id.tv_product_all)
    TextView mTvProductAll;
    @BindView(R.id.rv_data_time)
    RecyclerView mRvDataTime;
    @BindView(R.id.rv_marketing_statistics)
    RecyclerView mRvMarketingStatistics;
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.sv)
    NestedScrollView mSv;
    @BindView(R.id.tv_choose_product)
    TextView mTvChooseProduct;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNodata;
    /**
     * Time-tab labels in fixed order; a tab's position plus one is the timeTypes code sent to the
     * presenter, so reordering this list changes which range each tab requests.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Function-menu labels; the menu click handler matches on these exact strings, so a renamed
     * label stops opening its screen.
     */
    private List<String> mFunctionList = new ArrayList<>();
    /**
     * Logged-in user read from DataHelper under "user_info"; every request and link uses its id,
     * so it must be loaded before any presenter call.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private MarketingDataTimeAdapter marketingDataTimeAdapter;
    /**
     * Divider views of the five time tabs, fetched again from the adapter on each selection
     * because recycled item views can change.
     */
    private View line, secondLine, thirdLine, fourthLine,fifthLine;
    /**
     * Selected range code: 1 yesterday, 2 today, 3 last week, 4 last month, 5 last year; it starts
     * at 1, matching the first tab.
     */
    private int timeTypes=1;
    /**
     * Reused holder for the three counter rows; it is cleared and refilled on each counter
     * response.
     */
    private List<MarketingDataTimeResult> mDataList = new ArrayList<>();
    /**
     * Holds copies of at most five products when the server returns more than five.
     */
    private List<ProductManagerBean> mProductList = new ArrayList<>();


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container, so the fragment framework adds the view
        // itself.
        return inflater.inflate(R.layout.fragment_marketing_data, container, false);
    }
    private MarketingStatisticsAdapter marketingStatisticsAdapter;
    private MarketingFunctionAdapter marketingFunctionAdapter;
    private MarketingProductAdapter marketingProductAdapter;

    /**
     * 重新获取数据
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "login_marketing")
    public void update(Message message) {
        // Reloads the stored user before requesting, so a login event that changed the user is
        // reflected in both the product row and the counters.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        mPresenter.selectCollectionPrd(dataBean.getId()+"");
        mPresenter.getTopDataByTimeTypes(timeTypes,dataBean.getId()+"");
    }

    //活动返回参数的处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 is the one used when this fragment opens DataStatisticsActivity, which
        // returns the range picked there.
        switch (requestCode) {
            case 5:
                if (getActivity().RESULT_OK == resultCode) {
                    // A missing extra gives 0, which matches no label, so type stays empty and no
                    // divider changes, but the request below is still sent with 0.
                    timeTypes = data.getIntExtra("timeTypes",0);
                    String type ="";
                    // Converts the code back to the tab label because the divider logic and
                    // adapter.setType work on labels, not codes.
                    if (timeTypes==1){
                        type="昨日";
                    }else if (timeTypes==2){
                        type="今天";
                    }else if (timeTypes==3){
                        type="近一周";
                    }else if (timeTypes==4){
                        type="近一月";
                    }else if (timeTypes==5){
                        type="近一年";
                    }
                    // getViewByPosition looks up the divider of each bound tab item; the same
                    // lookup runs in the tab click handler.
                    line= marketingDataTimeAdapter.getViewByPosition(mRvDataTime,0, R.id.view_line);
                    secondLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime,1, R.id.view_line);
                    thirdLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime,2, R.id.view_line);
                    fourthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime,3, R.id.view_line);
                    fifthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime,4, R.id.view_line);
                    // Hides the divider of the selected tab and of the tab before it, for example
                    // last month (index 3) hides dividers 2 and 3, and makes the other dividers
                    // visible again.
                    if ("昨日".equals(type)){
                        line.setVisibility(View.GONE);
                        secondLine.setVisibility(View.VISIBLE);
                        thirdLine.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                    }else if ("今天".equals(type)){
                        line.setVisibility(View.GONE);
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                    }else if ("近一周".equals(type)){
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                    }else if ("近一月".equals(type)){
                        thirdLine.setVisibility(View.GONE);
                        fourthLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        secondLine.setVisibility(View.VISIBLE);
                    }else if ("近一年".equals(type)){
                        fourthLine.setVisibility(View.GONE);
                        fifthLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        secondLine.setVisibility(View.VISIBLE);
                        thirdLine.setVisibility(View.VISIBLE);
                    }
                    // Refetches the counters for the range chosen on the statistics screen so the
                    // dashboard matches it.
                    mPresenter.getTopDataByTimeTypes(timeTypes,dataBean.getId()+"");
                    marketingDataTimeAdapter.setType(type);
                    marketingDataTimeAdapter.notifyDataSetChanged();
                }
        }


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before any click handler or request below, since each one reads
        // dataBean.getId().
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        initList();
        initRecycle();
        // Both "all data" and a tap on any counter open DataStatisticsActivity with the current
        // range, using request code 5 so onActivityResult can take the chosen range back.
        mTvDataAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DoubleClickUtil.isFastClick drops a repeated tap, so a double tap does not open
                // the screen twice.
                if (DoubleClickUtil.isFastClick()){
                    return;
                }else {
                    Intent intent = new Intent(getContext(), DataStatisticsActivity.class);
                    intent.putExtra("timeTypes",timeTypes);
                    getActivity().startActivityForResult(intent, 5);
                }
            }
        });
        swipeLayout.setOnRefreshListener(this);
        // Shows the spinner until getTopDataByTimeTypesSuccess clears it for the request sent
        // below.
        swipeLayout.setRefreshing(true);  //设置刷新
        mTvProductAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastClick()){
                    return;
                }else {
                    // Both product links open ProductManageActivity; the bundle they build is not
                    // passed to GotoActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("userid",dataBean.getId()+"");
                    GotoActivity.gotoActiviy(getActivity(),ProductManageActivity.class);
                }

            }
        });
        mTvChooseProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastClick()){
                    return;
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userid",dataBean.getId()+"");
                    GotoActivity.gotoActiviy(getActivity(),ProductManageActivity.class);
                }

            }
        });
        // First counter request, using the default range 1 (yesterday).
        mPresenter.getTopDataByTimeTypes(timeTypes,dataBean.getId()+"");
        mSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 获取子View的高度
                int childHeight = v.getChildAt(0).getMeasuredHeight();
                // 获取NestedScrollView的高度
                int scrollViewHeight = v.getMeasuredHeight();
                // Pull-to-refresh is allowed only at the very top (scrollY 0), so a downward drag
                // inside the content scrolls it instead of starting a refresh.
                if (scrollY == 0) {
                    //已经到达了顶部
                    swipeLayout.setEnabled(true);
                }else{
                    // Below the top, the swipe layout is disabled only while a refresh is running;
                    // otherwise its enabled state is left unchanged.
                    if(swipeLayout.isRefreshing())
                    swipeLayout.setEnabled(false);
                }

            }
        });
    }

    private void initList() {
        // Cleared before adding, so calling initList again leaves five entries instead of ten.
        mList.clear();
        mList.add("昨日");
        mList.add("今天");
        mList.add("近一周");
        mList.add("近一月");
        mList.add("近一年");

        mFunctionList.clear();
        // Five entries for a five-column grid, so the menu fills exactly one row.
        mFunctionList.add("产品管理");
        mFunctionList.add("分享记录");
        mFunctionList.add("营销线索");
        mFunctionList.add("积分商城");
        mFunctionList.add("我的活动");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the collected products each time the screen comes back, for example after
        // products are changed in ProductManageActivity; it relies on initData having set
        // dataBean.
        mPresenter.selectCollectionPrd(dataBean.getId()+"");
    }

    private void initRecycle() {
        // Horizontal row with scrolling turned off, so all five tabs stay in place and fetched
        // divider positions match what is on screen.
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRvDataTime.setLayoutManager(linearLayoutManage);
        marketingDataTimeAdapter = new MarketingDataTimeAdapter();
        mRvDataTime.setAdapter(marketingDataTimeAdapter);
        // The adapter gets mList, whose order defines the codes computed in the click handler.
        marketingDataTimeAdapter.setNewData(mList);
        marketingDataTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dividers are looked up before the fast-click check; the lookup has no side
                // effects, so a dropped tap changes nothing.
                line= marketingDataTimeAdapter.getViewByPosition(mRvDataTime,0, R.id.view_line);
                secondLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime,1, R.id.view_line);
                thirdLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime,2, R.id.view_line);
                fourthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime,3, R.id.view_line);
                fifthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime,4, R.id.view_line);
                if (DoubleClickUtil.isFastClick()){
                    return;
                }else {
                    // The tapped label picks which dividers hide, using the same rule as
                    // onActivityResult: the selected tab's divider and the previous tab's divider.
                    String type = (String) adapter.getData().get(position);
                    if ("昨日".equals(type)){
                        line.setVisibility(View.GONE);
                        secondLine.setVisibility(View.VISIBLE);
                        thirdLine.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                    }else if ("今天".equals(type)){
                        line.setVisibility(View.GONE);
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                    }else if ("近一周".equals(type)){
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                    }else if ("近一月".equals(type)){
                        thirdLine.setVisibility(View.GONE);
                        fourthLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        secondLine.setVisibility(View.VISIBLE);
                    }else if ("近一年".equals(type)){
                        fourthLine.setVisibility(View.GONE);
                        fifthLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        secondLine.setVisibility(View.VISIBLE);
                        thirdLine.setVisibility(View.VISIBLE);
                    }
                    // setType passes the selected label to the adapter, and notifyDataSetChanged
                    // rebinds the tabs with it.
                    marketingDataTimeAdapter.setType(type);
                    marketingDataTimeAdapter.notifyDataSetChanged();
                    // position+1 maps the tab to its code, for example position 2 "近一周" gives 3;
                    // it is stored so refresh and the statistics screen reuse it.
                    timeTypes = position+1;
                    mPresenter.getTopDataByTimeTypes(position+1,dataBean.getId()+"");
                }
            }
        });
        //访问趋势数据对统计
        LinearLayoutManager linearLayoutManage2 = new LinearLayoutManager(getContext());
        // Horizontal row of counters; its data only arrives in getTopDataByTimeTypesSuccess.
        linearLayoutManage2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMarketingStatistics.setLayoutManager(linearLayoutManage2);
        marketingStatisticsAdapter = new MarketingStatisticsAdapter();
        mRvMarketingStatistics.setAdapter(marketingStatisticsAdapter);
        marketingStatisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()){
                    return;
                }else {
                    Intent intent = new Intent(getContext(), DataStatisticsActivity.class);
                    intent.putExtra("timeTypes",timeTypes);
                    getActivity().startActivityForResult(intent, 5);

                }
            }
        });

        //功能菜单
        GridLayoutManager myManager = new GridLayoutManager(getContext(), 5);
        // Five columns, one per menu entry.
        mRvFunction.setLayoutManager(myManager);
        marketingFunctionAdapter = new MarketingFunctionAdapter();
        mRvFunction.setAdapter(marketingFunctionAdapter);
        marketingFunctionAdapter.setNewData(mFunctionList);
        marketingFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()){
                    return;
                }else {
                    // Dispatches on the label text; "我的活动" passes the user's name, not the id,
                    // under the "userid" key.
                    String menu = (String) adapter.getData().get(position);
                    Bundle bundle1 = new Bundle();
                    if ("产品管理".equals(menu)){
                        bundle1.putString("userid",dataBean.getId()+"");
                        GotoActivity.gotoActiviy(getActivity(),ProductManageActivity.class);
                    }else if ("积分商城".equals(menu)){
                        GotoActivity.gotoActiviy(getActivity(),IntegralMallActivity.class);
                    }else if ("我的活动".equals(menu)){
                        bundle1.putString("userid",dataBean.getName());
                        GotoActivity.gotoActiviy(getActivity(),UserActsActivity.class,bundle1);
                    }else if ("分享记录".equals(menu)){
                        bundle1.putString("userid",dataBean.getId()+"");
                        GotoActivity.gotoActiviy(getActivity(),ShareHistoryFragment.class,bundle1);
                    }else if ("营销线索".equals(menu)){
                        bundle1.putString("userid",dataBean.getId()+"");
                        GotoActivity.gotoActiviy(getActivity(),AnalysisStatisticsActivity.class,bundle1);
                    }
                }
            }
        });

        //产品栏
        LinearLayoutManager linearLayoutManage3 = new LinearLayoutManager(getContext());
        // Horizontal row of collected products, filled by getSelectCollectionPrdSuccess.
        linearLayoutManage3.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvProduct.setLayoutManager(linearLayoutManage3);
        marketingProductAdapter = new MarketingProductAdapter();
        mRvProduct.setAdapter(marketingProductAdapter);
        marketingProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()){
                    return;
                }else {
                    ProductManagerBean productManagerBean = (ProductManagerBean) adapter.getData().get(position);
                    String url ="";
                    String productType="";
                    // Product types 1, 4 and 5 keep their own code; any other type, or a null
                    // type, falls back to "2" for both the link and the productType extra.
                    String type ="2";
                    if ("1".equals(productManagerBean.getProductType())){
                        type="1";
                    }else if ("4".equals(productManagerBean.getProductType())){
                        type="4";
                    }else if ("5".equals(productManagerBean.getProductType())){
                        type="5";
                    }
                    productType = type;
                    // Type 5 products use the loan-steps page, keyed by productUnique and user id;
                    // every other type uses the common product path.
                    if ("5".equals(productManagerBean.getProductType())){
                        url = "https://www.portal.example/WMSPro/index.html#/LoansSteps?id="+productManagerBean.getProductUnique()+"&userid="+dataBean.getId()+"&fromSource=2";
                    }else {
                        // The path is built as current time in millis / user id / productUnique /
                        // type / -1 / -1; for example a type 3 product is sent with type 2.
                        url = "https://www.portal.example/WMSPro/index.html#/commonproduct/"
                                +TimeUtils.string2Millis(TimeUtils.getNowString())+"/"+dataBean.getId()+"/"+productManagerBean.getProductUnique()
                                +"/"+type+"/"+"-1/-1";
                    }
                    //传进去url


                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // WebviewActivity receives the built url, the fixed type 86 and the mapped
                    // productType.
                    bundle.putInt("type", 86);
                    bundle.putString("productType", productType);
                    LogUtils.debugInfo("url__"+url);
                    GotoActivity.gotoActiviy(getActivity(),WebviewActivity.class,bundle);
                }
            }
        });

    }

    @Override
    @Nullable
    public MarketingDataPresenter obtainPresenter() {
        // Builds the presenter from the app component and this fragment as its contract, so the
        // presenter's results reach the two success callbacks below.
        return new MarketingDataPresenter(ArtUtils.obtainAppComponentFromContext(getContext()),this);
    }

    @Override
    public void getTopDataByTimeTypesSuccess(MarketingDataEntity data) {
        // Stops the spinner started in initData or by a pull-to-refresh.
        swipeLayout.setRefreshing(false);
        // Cleared before refilling, so repeated responses keep exactly three rows: information
        // views, product views and visitors, in that order.
        mDataList.clear();
        MarketingDataTimeResult dataTimeResult = new MarketingDataTimeResult();
        dataTimeResult.setName("资讯浏览 (次)");
        dataTimeResult.setNum(data.getData().getTopData().getInformationBrowseNumber());
        mDataList.add(dataTimeResult);

        MarketingDataTimeResult result = new MarketingDataTimeResult();
        result.setName("产品浏览 (次)");
        result.setNum(data.getData().getTopData().getProductBrowseNumber());
        mDataList.add(result);

        MarketingDataTimeResult dataTimeResult3 = new MarketingDataTimeResult();
        dataTimeResult3.setName("访问人数 (次)");
        dataTimeResult3.setNum(data.getData().getTopData().getVisitNumber());
        mDataList.add(dataTimeResult3);

        // Hands the same reused list to the adapter on each response.
        marketingStatisticsAdapter.setNewData(mDataList);
    }

    @Override
    public void getSelectCollectionPrdSuccess(ProductManagerEntity data) {
        // With no collected products the row is hidden and the empty-state layout shown instead.
        if (IsEmpty.list(data.getData().getDataList())){
            mRvProduct.setVisibility(View.GONE);
            mLlNodata.setVisibility(View.VISIBLE);
        }else {
            mRvProduct.setVisibility(View.VISIBLE);
            mLlNodata.setVisibility(View.GONE);

            // More than five products are cut to the first five, copied field by field into new
            // beans; for example eight products give five tiles. Five or fewer go to the adapter
            // as returned.
            if(data.getData().getDataList().size()>5){
                mProductList.clear();
                for (int i = 0;i<5;i++){
                    ProductManagerBean productManagerBean = new ProductManagerBean();
                    productManagerBean.setProductName(data.getData().getDataList().get(i).getProductName());
                    productManagerBean.setFirstItem(data.getData().getDataList().get(i).getFirstItem());
                    productManagerBean.setProductType(data.getData().getDataList().get(i).getProductType());
                    productManagerBean.setSecondItem(data.getData().getDataList().get(i).getSecondItem());
                    productManagerBean.setThirdItem(data.getData().getDataList().get(i).getThirdItem());
                    productManagerBean.setRiskLevel(data.getData().getDataList().get(i).getRiskLevel());
                    productManagerBean.setId(data.getData().getDataList().get(i).getId());
                    productManagerBean.setProductUnique(data.getData().getDataList().get(i).getProductUnique());
                    productManagerBean.setProductUnique2(data.getData().getDataList().get(i).getProductUnique2());
                    mProductList.add(productManagerBean);
                }
                marketingProductAdapter.setNewData(mProductList);
            }else{
                // At five or fewer, the server's list is shown directly and mProductList is left
                // untouched.
                marketingProductAdapter.setNewData(data.getData().getDataList());
            }
        }

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Pull-to-refresh reloads only the counters for the current range; the product row refreshes
     * in onResume and on the login event.
     */
    @Override
    public void onRefresh() {
        mPresenter.getTopDataByTimeTypes(timeTypes,dataBean.getId()+"");
    }

    @OnClick({R.id.iv_marketing_video, R.id.iv_marketing_calendar, R.id.iv_play_bill})
    @Override
    public void onClick(View view) {
        // One fast-click guard covers all three image buttons bound through @OnClick.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_play_bill:
                // Starts MarketTemplateFragment as an intent target with type "1", the same way as
                // the other two buttons start their screens.
                Intent intent1 = new Intent(getContext(), MarketTemplateFragment.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.iv_marketing_video:
                Intent intent5 = new Intent(getContext(), CommonWebViewActivity.class);
                // Opens the wealth-plan page in CommonWebViewActivity with the user id and
                // fromSource=2 in the query string.
                intent5.putExtra("url", "https://www.portal.example/WMSPro/index.html#/WealthPlanEnterPage?userid="+dataBean.getId()+"&fromSource=2");
                startActivity(intent5);
                break;
            case R.id.iv_marketing_calendar:
                //直播
                GotoActivity.gotoActiviy(getActivity(), MyLiveRadioHomActivity.class);
                break;
        }
    }
}
