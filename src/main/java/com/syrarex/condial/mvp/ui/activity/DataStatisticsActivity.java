/*
 * Shows marketing statistics for one period, chosen from 1 to 5 in the field timeTypes, in three
 * sections: a pie chart with three counts, a comparison list, and a line chart of the metrics the
 * user has ticked. The period first comes from the launching intent; tapping the period row
 * changes it and requests all three sections again. Tapping a metric tile toggles it in both
 * mCheckList (titles) and mCheckPosition (1-based tile indexes), and only the line chart is
 * requested again. onResume sends the three presenter requests, and the results come back through
 * getTopDataByTimeTypesSuccess, MiddleDataByTimeTypesSuccess and getBottomDataImageSuccess. On
 * leaving, the screen returns the current period to its caller under the key "timeTypes".
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DensityUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MarketingBottomOutEntity;
import com.syrarex.condial.mvp.model.entity.MarketingDataEntity;
import com.syrarex.condial.mvp.model.entity.MarketingMiddleOutEntity;
import com.syrarex.condial.mvp.presenter.DataStatisticsPresenter;
import com.syrarex.condial.mvp.ui.adapter.DataStatisticsImageAdapter;
import com.syrarex.condial.mvp.ui.adapter.MarketingDataCompareAdapter;
import com.syrarex.condial.mvp.ui.adapter.MarketingDataTimeAdapter;
import com.syrarex.condial.mvp.ui.contract.DataStatisticsContract;
import com.syrarex.condial.mvp.ui.widget.CustomMarkerView;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.syrarex.condial.mvp.ui.widget.SpaceItemMarketingData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 * Implements DataStatisticsContract, so the presenter built in obtainPresenter delivers its
 * results through the three success callbacks below and toggles the loading dialog through
 * showLoading and hideLoading.
 */
public class DataStatisticsActivity extends BaseActivity<DataStatisticsPresenter> implements DataStatisticsContract {

    @BindView(R.id.rl_back)
    RelativeLayout mBack;
    @BindView(R.id.pc_data)
    PieChart mPieChart;
    @BindView(R.id.tv_news_num)
    TextView mTvNewsNum;
    @BindView(R.id.tv_product_num)
    TextView mTvProductNum;
    @BindView(R.id.tv_persion_num)
    TextView mTvPersionNum;
    @BindView(R.id.rv_data_time)
    RecyclerView mRvDataTime;
    @BindView(R.id.rv_data_compire)
    RecyclerView mRvDataCompire;
    @BindView(R.id.chart)
    LineChart lineChart;
    @BindView(R.id.rv_bottom_data)
    RecyclerView mRvBottomData;
    @BindView(R.id.tv_compare_time)
    TextView mTvCompareTime;
    @BindView(R.id.tv_compare_title)
    TextView mTvCompareTitle;
    @BindView(R.id.tv_image_title)
    TextView mTvImageTitle;
    @BindView(R.id.ll_first_data)
    LinearLayout mLlFirstData;
    @BindView(R.id.tv_clue_num)
    TextView mTvClueNum;
    @BindView(R.id.tv_look_num)
    TextView mTvLookNum;
    @BindView(R.id.tv_share_num)
    TextView mTvShareNum;
    @BindView(R.id.tv_clue_title)
    TextView mTvClueTitle;
    @BindView(R.id.tv_look_title)
    TextView mTvLookTitle;
    @BindView(R.id.tv_share_title)
    TextView mTvShareTitle;
    @BindView(R.id.ll_second_data)
    LinearLayout mLlSecondData;
    @BindView(R.id.tv_wark_num)
    TextView mTvWarkNum;
    @BindView(R.id.tv_second_share_num)
    TextView mTvSecondShareNum;
    @BindView(R.id.tv_subscribe_num)
    TextView mTvSubscribeNum;
    @BindView(R.id.tv_work_title)
    TextView mTvWarkTitle;
    @BindView(R.id.tv_second_share_title)
    TextView mTvSecondShareTitle;
    @BindView(R.id.tv_subscribe_title)
    TextView mTvSubscribeTitle;
    @BindView(R.id.iv_no_data)
    ImageView mIvNo;
    @BindView(R.id.tv_chart_title)
    TextView mTvChartTitle;
    @BindView(R.id.ll_third_data)
    LinearLayout mLlThirdData;

    /**
     * Created in initData; showLoading and hideLoading check it for null, so calls that arrive
     * before it exists do nothing.
     */
    private LoadingDialog loadingDialog;
    private List<String> mList = new ArrayList<>(); // 时间的标题集合
    private MarketingDataTimeAdapter marketingDataTimeAdapter;
    private MarketingDataCompareAdapter marketingDataCompareAdapter;
    private int timeTypes; // 1=昨日，2=今天，3=近一周，4=近一月，5=近一年
    /**
     * The logged-in user read from device storage under "user_info"; its getId() goes as a string
     * into every presenter request, so it must be present before onResume runs.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private XAxis xAxis; // x轴
    private List<PieEntry> mPieList = new ArrayList<>();// 饼图数据
    private List<Integer> colors = new ArrayList<>();// 饼图颜色
    /**
     * Underline views of the period rows, looked up by row index 0 to 4 (line holds row 0,
     * secondLine row 1, and so on); they are refreshed on each period tap.
     */
    private View line;// 时间标题中的下划线
    private View secondLine,thirdLine,fourthLine,fifthLine;
    private YAxis leftYAxis; // y轴左侧
    private YAxis rightYaxis; //y轴右侧
    private List<String> mImageList = new ArrayList<>(); // 图表数据类型标题集合
    private DataStatisticsImageAdapter dataStatisticsImageAdapter;
    /**
     * Kept in step with mCheckPosition: a title at index i of mImageList pairs with position i +
     * 1, and the tile listener adds or removes both together.
     */
    private List<String> mCheckList = new ArrayList<>() ; // 要显示图表的数据类型集合
    private List<Integer> mCheckPosition = new ArrayList<>(); // 要显示图表的数据类型位置集合
    private String title;// adapter点击的标题

    /**
     * Sets up state in a fixed order: user and dialog, back handler, period-specific titles, the
     * label lists, the RecyclerViews and the chart, and last the default metric selection.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        loadingDialog = new LoadingDialog(this);

        // The toolbar back button does the same as onBackPressed: it puts the current period into
        // a result intent before finishing.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debugInfo(timeTypes + "");
                Intent intent = new Intent();
                intent.putExtra("timeTypes", timeTypes);
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        // 设置传过来的title不同
        timeTypes = getIntent().getIntExtra("timeTypes", 0);
        // Each branch puts the period label into mCheckList so initRecycle can pass it to the time
        // adapter, and sets the three titles and the comparison text. Every branch hides the first
        // two data rows and shows the third. The intent must carry 1 to 5: any other value,
        // including the default 0, leaves mCheckList empty, and initRecycle's mCheckList.get(0)
        // then throws.
        if (timeTypes == 1) {
            mCheckList.clear();
            mCheckList.add("昨日");
            mTvChartTitle.setText("昨日浏览数据 (次)");
            mTvCompareTitle.setText("昨日数据总览 (次)");
            mTvImageTitle.setText("昨日数据总览 (图)");
            mTvCompareTime.setText("上一日比较");
            mLlFirstData.setVisibility(View.GONE);
            mLlSecondData.setVisibility(View.GONE);
            mLlThirdData.setVisibility(View.VISIBLE);
        } else if (timeTypes == 2) {
            mCheckList.clear();
            mCheckList.add("今天");
            mTvChartTitle.setText("今天浏览数据 (次)");
            mTvCompareTitle.setText("今天数据总览 (次)");
            mTvImageTitle.setText("今天数据总览 (图)");
            mTvCompareTime.setText("上一日比较");
            mLlFirstData.setVisibility(View.GONE);
            mLlSecondData.setVisibility(View.GONE);
            mLlThirdData.setVisibility(View.VISIBLE);
        } else if (timeTypes == 3) {
            mCheckList.clear();
            mCheckList.add("近一周");
            mTvChartTitle.setText("近一周浏览数据 (次)");
            mTvCompareTitle.setText("近一周数据总览 (次)");
            mTvImageTitle.setText("近一周数据总览 (图)");
            mTvCompareTime.setText("上一周比较");
            mLlFirstData.setVisibility(View.GONE);
            mLlSecondData.setVisibility(View.GONE);
            mLlThirdData.setVisibility(View.VISIBLE);
        } else if (timeTypes == 4) {
            mCheckList.clear();
            mCheckList.add("近一月");
            mTvChartTitle.setText("近一月浏览数据 (次)");
            mTvCompareTitle.setText("近一月数据总览 (次)");
            mTvImageTitle.setText("近一月数据总览 (图)");
            mTvCompareTime.setText("上一月比较");
            mLlFirstData.setVisibility(View.GONE);
            mLlSecondData.setVisibility(View.GONE);
            mLlThirdData.setVisibility(View.VISIBLE);
        } else if (timeTypes == 5) {
            mCheckList.clear();
            mCheckList.add("近一年");
            mTvChartTitle.setText("近一年浏览数据 (次)");
            mTvCompareTitle.setText("近一年数据总览 (次)");
            mTvImageTitle.setText("近一年数据总览 (图)");
            mTvCompareTime.setText("上一年比较");
            mLlFirstData.setVisibility(View.GONE);
            mLlSecondData.setVisibility(View.GONE);
            mLlThirdData.setVisibility(View.VISIBLE);
        }
        // The order of this list sets the period codes: the row at index p maps to timeTypes p +
        // 1, so 昨日 is 1 and 近一年 is 5, matching the field comment.
        mList.clear();
        mList.add("昨日");
        mList.add("今天");
        mList.add("近一周");
        mList.add("近一月");
        mList.add("近一年");

        // The order here is load-bearing. Tile index i is sent to the presenter as i + 1, and
        // showLineChart reads the list of the same rank: 资讯浏览 uses getOneList and 观看人数 uses
        // getNineList. Reordering these titles breaks both mappings.
        mImageList.clear();
        mImageList.add("资讯浏览");
        mImageList.add("产品浏览");
        mImageList.add("名片浏览");
        mImageList.add("获客人数");
        mImageList.add("分享次数");
        mImageList.add("预约次数");
        mImageList.add("二次分享");
        mImageList.add("观看次数");
        mImageList.add("观看人数");

        // initRecycle must run while mCheckList still holds only the period label, because it
        // reads mCheckList.get(0) for the time adapter. The default metric titles replace that
        // label only after this call.
        initRecycle();
        initChart();
        // 默认选中的图表数据类型
        mCheckList.clear();
        // After this point mCheckList holds metric titles only; the period label added above is no
        // longer in it.
        mCheckList.add("资讯浏览");
        mCheckList.add("产品浏览");
        mCheckList.add("名片浏览");

        // Positions 1, 2 and 3 are the codes of the three default titles at tile indexes 0, 1 and
        // 2, so the first bottom request asks for the same metrics the chart will draw.
        mCheckPosition.clear();
        mCheckPosition.add(1);
        mCheckPosition.add(2);
        mCheckPosition.add(3);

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
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs on first display and again on every return to this screen, so all three sections are
     * fetched again each time. It reads dataBean, timeTypes and mCheckPosition as initData or the
     * tap listeners left them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 上面的展示
        mPresenter.getTopDataByTimeTypes(timeTypes, dataBean.getId() + "");
        // 中间的展示
        mPresenter.getMiddleDataByTimeTypes(timeTypes, dataBean.getId() + "");
        // 下面的展示
        mPresenter.getBottomDataByTimeTypes(timeTypes, dataBean.getId() + "", mCheckPosition);
    }

    /**
     * Does not call super; it sets the result first and then finishes, so the caller receives the
     * period last selected here, which may differ from the one it passed in.
     */
    @Override
    public void onBackPressed() {
        LogUtils.debugInfo(timeTypes + "");
        Intent intent = new Intent();
        intent.putExtra("timeTypes", timeTypes);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds three lists: a horizontal row of periods, a vertical comparison list, and a 3-column
     * grid of metric tiles. It also attaches the tap handlers that change timeTypes, mCheckList
     * and mCheckPosition and send new requests.
     */
    private void initRecycle() {
        // 时间
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DataStatisticsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvDataTime.setLayoutManager(linearLayoutManager);
        marketingDataTimeAdapter = new MarketingDataTimeAdapter();
        mRvDataTime.setAdapter(marketingDataTimeAdapter);
        marketingDataTimeAdapter.setNewData(mList);
        // getViewByPosition looks up the attached row holder, so each of these views refers to the
        // row at that index at the time of the call.
        line = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 0, R.id.view_line);
        secondLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 1, R.id.view_line);
        thirdLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 2, R.id.view_line);
        fourthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 3, R.id.view_line);
        fifthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 4, R.id.view_line);

        if ("昨日".equals(timeTypes)) {
            line.setVisibility(View.GONE);
            secondLine.setVisibility(View.VISIBLE);
            thirdLine.setVisibility(View.VISIBLE);
            fourthLine.setVisibility(View.VISIBLE);

        }else if ("今天".equals(timeTypes)) {
            line.setVisibility(View.GONE);
            secondLine.setVisibility(View.GONE);
            thirdLine.setVisibility(View.VISIBLE);
            fourthLine.setVisibility(View.VISIBLE);

        }else if ("近一周".equals(timeTypes)) {
            secondLine.setVisibility(View.GONE);
            thirdLine.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            fourthLine.setVisibility(View.VISIBLE);

        }else if ("近一月".equals(timeTypes)) {
            thirdLine.setVisibility(View.GONE);
            fourthLine.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            secondLine.setVisibility(View.VISIBLE);

        }else if ("近一年".equals(timeTypes)) {
            fourthLine.setVisibility(View.GONE);
            fifthLine.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            secondLine.setVisibility(View.VISIBLE);
            thirdLine.setVisibility(View.VISIBLE);
        }
        // Passes the period label seeded in initData; for example, timeTypes 3 gives "近一周". The
        // adapter is then rebound so every row redraws against it.
        marketingDataTimeAdapter.setType(mCheckList.get(0));
        marketingDataTimeAdapter.notifyDataSetChanged();
        // On a period tap this does four things: adjust the underlines, mark the tapped label,
        // switch timeTypes, request all three sections, and retitle the page.
        marketingDataTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The underline views are looked up afresh on every tap, so they match the rows
                // that are attached now rather than those seen when initRecycle ran.
                line = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 0, R.id.view_line);
                secondLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 1, R.id.view_line);
                thirdLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 2, R.id.view_line);
                fourthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 3, R.id.view_line);
                fifthLine = marketingDataTimeAdapter.getViewByPosition(mRvDataTime, 4, R.id.view_line);
                // When isFastClick reports true the tap is ignored entirely, including the
                // lookups' effect on state; no request is sent.
                if (!DoubleClickUtil.isFastClick()) {
                    // The label tapped is read from the adapter data, which is mList, so it is one
                    // of the five period strings.
                    String s = (String) adapter.getData().get(position);
                    // Each case hides the underline of the tapped row and of the row before it
                    // (only row 0 for 昨日) and shows the other three. For example, tapping 近一月 at
                    // index 3 hides rows 2 and 3 and shows rows 0, 1 and 4.
                    if ("昨日".equals(s)) {
                        line.setVisibility(View.GONE);
                        secondLine.setVisibility(View.VISIBLE);
                        thirdLine.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                        fifthLine.setVisibility(View.VISIBLE);

                    } else if ("今天".equals(s)) {
                        line.setVisibility(View.GONE);
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                        fifthLine.setVisibility(View.VISIBLE);

                    } else if ("近一周".equals(s)) {
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        fourthLine.setVisibility(View.VISIBLE);
                        fifthLine.setVisibility(View.VISIBLE);

                    } else if ("近一月".equals(s)) {
                        thirdLine.setVisibility(View.GONE);
                        fourthLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        secondLine.setVisibility(View.VISIBLE);
                        fifthLine.setVisibility(View.VISIBLE);

                    }else if ("近一年".equals(s)) {
                        fourthLine.setVisibility(View.GONE);
                        fifthLine.setVisibility(View.GONE);
                        line.setVisibility(View.VISIBLE);
                        secondLine.setVisibility(View.VISIBLE);
                        thirdLine.setVisibility(View.VISIBLE);

                    }
                    // Gives the adapter the tapped label, then rebinds all rows so the selection
                    // styling follows it.
                    marketingDataTimeAdapter.setType(s);
                    marketingDataTimeAdapter.notifyDataSetChanged();
                    // Maps the row index to the period code; tapping 近一周 at index 2 sets 3. The
                    // three requests below all use this value, and onBackPressed returns it.
                    timeTypes = position + 1;
                    // 上面的展示
                    mPresenter.getTopDataByTimeTypes(position + 1, dataBean.getId() + "");
                    // 中间的展示
                    mPresenter.getMiddleDataByTimeTypes(timeTypes, dataBean.getId() + "");
                    // 下面的展示
                    mPresenter.getBottomDataByTimeTypes(timeTypes, dataBean.getId() + "", mCheckPosition);
                    // The same titles and row visibility as in initData, but mCheckList is left
                    // alone, so the current metric selection survives a change of period.
                    if (timeTypes == 1) {
                        mTvChartTitle.setText("昨日浏览数据 (次)");
                        mTvCompareTitle.setText("昨日数据总览 (次)");
                        mTvImageTitle.setText("昨日数据总览 (图)");
                        mTvCompareTime.setText("上一日比较");
                        mLlFirstData.setVisibility(View.GONE);
                        mLlSecondData.setVisibility(View.GONE);
                        mLlThirdData.setVisibility(View.VISIBLE);
                    } else if (timeTypes == 2) {
                        mTvChartTitle.setText("今天浏览数据 (次)");
                        mTvCompareTitle.setText("今天数据总览 (次)");
                        mTvImageTitle.setText("今天数据总览 (图)");
                        mTvCompareTime.setText("上一日比较");
                        mLlFirstData.setVisibility(View.GONE);
                        mLlSecondData.setVisibility(View.GONE);
                        mLlThirdData.setVisibility(View.VISIBLE);
                    } else if (timeTypes == 3) {
                        mTvChartTitle.setText("近一周浏览数据 (次)");
                        mTvCompareTitle.setText("近一周数据总览 (次)");
                        mTvImageTitle.setText("近一周数据总览 (图)");
                        mTvCompareTime.setText("上一周比较");
                        mLlFirstData.setVisibility(View.GONE);
                        mLlSecondData.setVisibility(View.GONE);
                        mLlThirdData.setVisibility(View.VISIBLE);
                    } else if (timeTypes == 4) {
                        mTvChartTitle.setText("近一月浏览数据 (次)");
                        mTvCompareTitle.setText("近一月数据总览 (次)");
                        mTvImageTitle.setText("近一月数据总览 (图)");
                        mTvCompareTime.setText("上一月比较");
                        mLlFirstData.setVisibility(View.GONE);
                        mLlSecondData.setVisibility(View.GONE);
                        mLlThirdData.setVisibility(View.VISIBLE);
                    } else if (timeTypes == 5) {
                        mTvChartTitle.setText("近一年浏览数据 (次)");
                        mTvCompareTitle.setText("近一年数据总览 (次)");
                        mTvImageTitle.setText("近一年数据总览 (图)");
                        mTvCompareTime.setText("上一年比较");
                        mLlFirstData.setVisibility(View.GONE);
                        mLlSecondData.setVisibility(View.GONE);
                        mLlThirdData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 对比
        LinearLayoutManager llm = new LinearLayoutManager(DataStatisticsActivity.this);
        // Filled only by MiddleDataByTimeTypesSuccess; until that arrives the list has no rows.
        mRvDataCompire.setLayoutManager(llm);
        marketingDataCompareAdapter = new MarketingDataCompareAdapter();
        mRvDataCompire.setAdapter(marketingDataCompareAdapter);

        // 数据
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(DataStatisticsActivity.this, 3);
        mRvBottomData.setLayoutManager(mGridLayoutManager);
        int screenWidth = DataStatisticsActivity.this.getResources().getDisplayMetrics().widthPixels;
        int itemWidth = DensityUtil.dip2px(DataStatisticsActivity.this, 100);
        int spacing = (screenWidth - itemWidth * 3) / 6;
        mRvBottomData.addItemDecoration(new SpaceItemMarketingData(spacing, DataStatisticsActivity.this));
        dataStatisticsImageAdapter = new DataStatisticsImageAdapter();
        mRvBottomData.setAdapter(dataStatisticsImageAdapter);
        // The tiles come from mImageList. setList gives the adapter mCheckList, which at this
        // moment still holds the period label; initData refills the same list object with the
        // default titles after this method returns.
        dataStatisticsImageAdapter.setNewData(mImageList);
        dataStatisticsImageAdapter.setList(mCheckList);
        dataStatisticsImageAdapter.notifyDataSetChanged();

        // Toggles the tapped metric on or off in both selection lists and then requests only the
        // bottom chart data again; the period and the other two sections are unchanged.
        dataStatisticsImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) return;
                // Kept in the field title; it is the tile label from mImageList at the tapped
                // index.
                title = (String) adapter.getData().get(position);
                // An empty list gets the title. A list that already holds it loses every equal
                // entry, and the iterator's remove keeps the loop valid. Otherwise the title is
                // appended. For example, from the defaults, tapping 产品浏览 removes it, and tapping
                // 分享次数 appends it at the end.
                if (IsEmpty.list(mCheckList)) {
                    mCheckList.add(title);
                } else if (mCheckList.contains(title)) {
                    for (Iterator<String> mTitle = mCheckList.iterator(); mTitle.hasNext(); ) {
                        String item = mTitle.next();
                        if (item.equals(title)) {
                            mTitle.remove();
                        }
                    }
                } else {
                    mCheckList.add(title);
                }
                // The same toggle on the 1-based code: tapping 分享次数 at index 4 adds or removes 5.
                // The two lists therefore change together, although their orders can differ after
                // several taps.
                if (IsEmpty.list(mCheckPosition)) {
                    mCheckPosition.add(position + 1);
                } else if (mCheckPosition.contains(position + 1)) {
                    for (Iterator<Integer> position1 = mCheckPosition.iterator(); position1.hasNext(); ) {
                        Integer item = position1.next();
                        // item is an Integer and position + 1 is an int, so Java unboxes item and
                        // compares values rather than references.
                        if (item == position+1) {
                            position1.remove();
                        }
                    }
                } else {
                    mCheckPosition.add(position + 1);
                }
                // Rebinds the tiles so each one redraws its selected or unselected state from the
                // updated mCheckList.
                dataStatisticsImageAdapter.setList(mCheckList);
                dataStatisticsImageAdapter.notifyDataSetChanged();

                // 下面的展示
                mPresenter.getBottomDataByTimeTypes(timeTypes, dataBean.getId() + "", mCheckPosition);
            }
        });
    }

    @Nullable
    @Override
    public DataStatisticsPresenter obtainPresenter() {
        // The presenter gets the app component from this context and this activity as its view,
        // which is how the success callbacks below reach this class.
        return new DataStatisticsPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Fills the top section. The three numbers always go to their text views, but the pie is
     * replaced by the no-data image when all three are zero, since there would be no slice to
     * draw.
     */
    @Override
    public void getTopDataByTimeTypesSuccess(MarketingDataEntity marketingDataOutEntity) {
        // 上面的数据展示
        if (marketingDataOutEntity.getData().getTopData().getInformationBrowseNumber() == 0 &&
                marketingDataOutEntity.getData().getTopData().getProductBrowseNumber() == 0 &&
                marketingDataOutEntity.getData().getTopData().getVisitNumber() == 0
        ) {
            // Only the case where all three counts are zero reaches this branch; if any one count
            // is non-zero, the pie is drawn and zero slices simply take no space.
            mIvNo.setVisibility(View.VISIBLE);
            mPieChart.setVisibility(View.GONE);
        } else {
            mIvNo.setVisibility(View.GONE);
            mPieChart.setVisibility(View.VISIBLE);
            // Both lists are cleared because this callback runs on each refresh; without that,
            // entries and colours from earlier responses would pile up.
            mPieList.clear();
            // Slice order matches the colour order below: news, product, then visitor count.
            mPieList.add(new PieEntry(marketingDataOutEntity.getData().getTopData().getInformationBrowseNumber(), "资讯浏览"));
            mPieList.add(new PieEntry(marketingDataOutEntity.getData().getTopData().getProductBrowseNumber(), "产品浏览"));
            mPieList.add(new PieEntry(marketingDataOutEntity.getData().getTopData().getVisitNumber(), "访问人数"));
            colors.clear();
            colors.add(getResources().getColor(R.color.marketing_data_news));
            colors.add(getResources().getColor(R.color.marketing_data_product));
            colors.add(getResources().getColor(R.color.marketing_data_persion));

            // The pie has a centre hole, no rotation, no description, no slice labels and no
            // legend, so the three text views below carry the numbers.
            mPieChart.setDrawHoleEnabled(true);
            mPieChart.setDrawCenterText(true);
            // 禁止旋转
            mPieChart.setRotationEnabled(false);

            mPieChart.getDescription().setEnabled(false);

            mPieChart.setDrawEntryLabels(false);

            // 设置隐藏图例
            mPieChart.getLegend().setEnabled(false);

            // The empty label does not show, since the legend is disabled above.
            PieDataSet pieDataSet = new PieDataSet(mPieList, "");
            PieData pieData = new PieData(pieDataSet);
            mPieChart.setData(pieData);
            // Colours are set after setData, but drawing only happens on the postInvalidate that
            // follows, so the new colours appear in the next frame.
            pieDataSet.setColors(colors);
            mPieChart.postInvalidate();
        }
        // Runs in both branches, so an all-zero response still shows "0" in each text view.
        mTvNewsNum.setText(marketingDataOutEntity.getData().getTopData().getInformationBrowseNumber()+"");
        mTvProductNum.setText(marketingDataOutEntity.getData().getTopData().getProductBrowseNumber()+"");
        mTvPersionNum.setText(marketingDataOutEntity.getData().getTopData().getVisitNumber()+"");
    }

    @Override
    public void MiddleDataByTimeTypesSuccess(MarketingMiddleOutEntity data) {
        // Replaces the comparison rows with the middle list of this response; each refresh
        // overwrites the previous rows.
        marketingDataCompareAdapter.setNewData(data.getData().getMiddleDataList());
    }

    @Override
    public void getBottomDataImageSuccess(MarketingBottomOutEntity data) {

            // When all nine series are empty, clear() removes the chart data, so the no-data text
            // set in initChart appears. Otherwise showLineChart builds lines only for the selected
            // titles, so a selected title whose own list is empty still reaches it.
            if (
                    IsEmpty.list(data.getData().getOneList()) &&
                    IsEmpty.list(data.getData().getTwoList()) &&
                    IsEmpty.list(data.getData().getThreeList()) &&
                    IsEmpty.list(data.getData().getFourList()) &&
                    IsEmpty.list(data.getData().getFiveList()) &&
                    IsEmpty.list(data.getData().getSixList()) &&
                    IsEmpty.list(data.getData().getSevenList()) &&
                    IsEmpty.list(data.getData().getEightList()) &&
                    IsEmpty.list(data.getData().getNineList())
            ){
                lineChart.clear();
            }else{
                showLineChart(data);
            }
    }

    /**
     * Sets up the line chart once: no dragging or zoom, no description, a custom marker for tapped
     * points, a bottom x axis starting at 0 with step 1, and a left-only y axis starting at zero.
     * showLineChart later supplies the data and the x labels.
     */
    private void initChart() {
        //背景颜色
        lineChart.setDrawGridBackground(false);
        //显示边界
        lineChart.setDrawBorders(true);
        lineChart.setDragEnabled(false); //是否可以拖拽
        lineChart.setScaleEnabled(false); //是否可以缩放
        //折线图例 标签 设置
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.TRANSPARENT);
        description.setTextSize(0);
        lineChart.setDescription(description);
        //没有数据时显示的文字
        lineChart.setNoDataText("没有数据嗷");
        // This text is shown whenever the chart has no data, which includes the moment after
        // getBottomDataImageSuccess calls clear().
        lineChart.setNoDataTextColor(getResources().getColor(R.color.all_book_page));
        //自定义Marker
        CustomMarkerView customMarkerView = new CustomMarkerView(this, R.layout.line_chart_marker_view);
        // The marker is tied to this chart so it can position itself over the highlighted entry.
        customMarkerView.setChartView(lineChart);
        lineChart.setMarker(customMarkerView);
        // Overrides the setDrawBorders(true) above; the last call wins, so no border is drawn.
        lineChart.setDrawBorders(false); // 是否显示边界
        lineChart.setBackgroundColor(Color.WHITE);   // 背景色
        lineChart.setPinchZoom(false); // 设置x轴和y轴能否同时缩放。默认是否
        lineChart.setScaleEnabled(false); // 是否可以缩放
        lineChart.setAutoScaleMinMaxEnabled(false); // 不自动调整Y轴范围
        // 设置动画效果
        lineChart.animateY(200); //立即执行的动画,Y轴
        lineChart.animateX(100); // 立即执行的动画,X轴
        //初始化时x、y轴
        xAxis = lineChart.getXAxis();
        // These axis handles are kept in fields so showLineChart can change the x axis formatter
        // and clipping on each refresh.
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        //x轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴的最小值
        xAxis.setAxisMinimum(0f);
        //设置x轴刻度的最小间隔
        xAxis.setGranularity(1f);
        // 横坐标网格线
        xAxis.setDrawGridLines(false);
        // 坐标轴
        xAxis.setDrawAxisLine(true);
        // The x axis line and labels are grey. Together with the minimum of 0 and granularity of 1
        // set above, the axis matches the entry x values 0, 1, 2… created in showLineChart.
        xAxis.setAxisLineColor(Color.parseColor("#dedede"));

        xAxis.setTextColor(Color.parseColor("#FF999999"));
        xAxis.setTextSize(9f);
        // x轴标签数量固定为6个
        xAxis.setLabelCount(6, true);

        // The right axis is disabled, so only the left axis shows y values and grid lines.
        rightYaxis.setDrawGridLines(false);  //不显示右侧边Y轴
        rightYaxis.setEnabled(false);

        // Horizontal grid lines come from the left axis, while its own axis line is hidden; the
        // colour and width set here apply to that hidden line.
        leftYAxis.setDrawGridLines(true);  // 纵向网格
        leftYAxis.setAxisLineColor(Color.parseColor("#dedede"));
        leftYAxis.setAxisLineWidth(1);
        leftYAxis.setDrawAxisLine(false);  //Y轴不显示坐标轴线
        // Y轴从0开始
        leftYAxis.setStartAtZero(true);

        leftYAxis.setTextColor(Color.parseColor("#FF999999"));
        leftYAxis.setTextSize(9f);

        // With form NONE no colour keys are drawn; every data set label is also an empty string.
        Legend legend = lineChart.getLegend();
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setForm(Legend.LegendForm.NONE);
    }

    /**
     * Rebuilds the whole chart on each call: a new x label formatter bound to this response, then
     * one line for each metric title found in mCheckList, then a fresh LineData that replaces the
     * old one.
     */
    public void showLineChart(MarketingBottomOutEntity marketingBottomOutEntity) {
        // Labels come from the first selected title in the fixed order 资讯浏览 … 观看人数, not from the
        // title tapped last. mCheckList is copied when this data is shown, so labels follow the
        // selection that matches this data. The axis value is truncated and wrapped by the list size: value
        // 7 over a 6-item list gives item 1. The chosen list must be non-empty, since its size is
        // the divisor. With six forced labels over x 0..6 the values are 0, 1.2, 2.4, 3.6, 4.8 and
        // 6, which truncate to items 0, 1, 2, 3, 4 and 6. With no title selected every label is an
        // empty string.
        final List<String> checkList = new ArrayList<>(mCheckList);
        // A new formatter is installed each time, so labels always index into the response that
        // was just delivered, not an earlier one.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return
                        //自定义需要显示的值
                        checkList.contains("资讯浏览") ?
                                marketingBottomOutEntity.getData().getOneList().get((int)value % marketingBottomOutEntity.getData().getOneList().size()).getDayOrHoursStr()
                                : checkList.contains("产品浏览") ?
                                marketingBottomOutEntity.getData().getTwoList().get((int)value % marketingBottomOutEntity.getData().getTwoList().size()).getDayOrHoursStr()
                                :checkList.contains("名片浏览")  ?
                                marketingBottomOutEntity.getData().getThreeList().get((int)value % marketingBottomOutEntity.getData().getThreeList().size()).getDayOrHoursStr()
                                : checkList.contains("获客人数") ?
                                marketingBottomOutEntity.getData().getFourList().get((int)value % marketingBottomOutEntity.getData().getFourList().size()).getDayOrHoursStr()
                                : checkList.contains("分享次数") ?
                                marketingBottomOutEntity.getData().getFiveList().get((int)value % marketingBottomOutEntity.getData().getFiveList().size()).getDayOrHoursStr()
                                : checkList.contains("预约次数") ?
                                marketingBottomOutEntity.getData().getSixList().get((int)value % marketingBottomOutEntity.getData().getSixList().size()).getDayOrHoursStr()
                                : checkList.contains("二次分享") ?
                                marketingBottomOutEntity.getData().getSevenList().get((int)value % marketingBottomOutEntity.getData().getSevenList().size()).getDayOrHoursStr()
                                : checkList.contains("观看次数")  ?
                                marketingBottomOutEntity.getData().getEightList().get((int)value % marketingBottomOutEntity.getData().getEightList().size()).getDayOrHoursStr()
                                : checkList.contains("观看人数") ?
                                marketingBottomOutEntity.getData().getNineList().get((int)value % marketingBottomOutEntity.getData().getNineList().size()).getDayOrHoursStr()
                                        : "";
            }
        });

        // Lines are added in the fixed order of mImageList, not in selection order, so each metric
        // keeps its own colour whatever order the tiles were tapped in.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // Each point's x is its index in getOneList and its y is getNumber, so a list of 7 items
        // spans x 0 to 6, the same range the label formatter indexes.
        if (mCheckList.contains("资讯浏览")) {
            ArrayList<Entry> series = new ArrayList<>();
            for (int i = 0; i < marketingBottomOutEntity.getData().getOneList().size(); i++) {
                series.add(new Entry(i, marketingBottomOutEntity.getData().getOneList().get(i).getNumber()));
            }
            // Keeps the first and last x labels inside the chart instead of centring them on the
            // edge points.
            xAxis.setAvoidFirstLastClipping(true);
            //表
            LineDataSet lineDataSet = new LineDataSet(series, "");
            lineDataSet.setDrawIcons(false);
            // 设置折线宽度
            lineDataSet.setLineWidth(2f);
            lineDataSet.setColor(getResources().getColor(R.color.marketing_news));
            lineDataSet.setDrawFilled(false);
            // Each point is a circle with a 2 px hole, coloured like the line; values are not
            // printed next to the points.
            lineDataSet.setCircleHoleRadius(2f);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleColor(getResources().getColor(R.color.marketing_news));
            lineDataSet.setHighLightColor(getResources().getColor(R.color.all_book_page));
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setValueTextColor(Color.parseColor("#798194"));
            lineDataSet.setDrawValues(false); //不显示数值
            // 线条填充
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            dataSets.add(lineDataSet);
        }
        // Same construction from getTwoList with the product colour. No highlight colour is set
        // here, so the library default applies to a tapped point.
        if (mCheckList.contains("产品浏览")){
            ArrayList<Entry> series = new ArrayList<>();
            for (int i = 0; i < marketingBottomOutEntity.getData().getTwoList().size(); i++) {
                series.add(new Entry(i, marketingBottomOutEntity.getData().getTwoList().get(i).getNumber()));
            }
            xAxis.setAvoidFirstLastClipping(true);
            //表
            LineDataSet lineDataSet = new LineDataSet(series, "");
            lineDataSet.setDrawIcons(false);
            // 设置折线宽度
            lineDataSet.setLineWidth(2f);
            lineDataSet.setColor(getResources().getColor(R.color.marketing_product_look));
            lineDataSet.setDrawFilled(false);
            lineDataSet.setCircleHoleRadius(2f);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleColor(getResources().getColor(R.color.marketing_product_look));
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setValueTextColor(Color.parseColor("#798194"));
            lineDataSet.setDrawValues(false); //不显示数值
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            dataSets.add(lineDataSet);
        }
        // Same construction from getThreeList with the card colour; like the product line, it sets
        // no highlight colour.
        if (mCheckList.contains("名片浏览")){
            ArrayList<Entry> series = new ArrayList<>();
            for (int i = 0; i < marketingBottomOutEntity.getData().getThreeList().size(); i++) {
                series.add(new Entry(i, marketingBottomOutEntity.getData().getThreeList().get(i).getNumber()));
            }
            xAxis.setAvoidFirstLastClipping(true);
            //表
            LineDataSet lineDataSet = new LineDataSet(series, "");
            lineDataSet.setDrawIcons(false);
            // 设置折线宽度
            lineDataSet.setLineWidth(2f);
            lineDataSet.setColor(getResources().getColor(R.color.marketing_user_card));
            lineDataSet.setDrawFilled(false);
            lineDataSet.setCircleHoleRadius(2f);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleColor(getResources().getColor(R.color.marketing_user_card));
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setValueTextColor(Color.parseColor("#798194"));
            lineDataSet.setDrawValues(false); //不显示数值
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            dataSets.add(lineDataSet);
        }
        // Same construction from getFourList with the customer-count colour and the shared
        // highlight colour.
        if (mCheckList.contains("获客人数")){
            ArrayList<Entry> series = new ArrayList<>();
            for (int i = 0; i < marketingBottomOutEntity.getData().getFourList().size(); i++) {
                series.add(new Entry(i, marketingBottomOutEntity.getData().getFourList().get(i).getNumber()));
            }
            xAxis.setAvoidFirstLastClipping(true);
            //表
            LineDataSet lineDataSet = new LineDataSet(series, "");
            lineDataSet.setDrawIcons(false);
            // 设置折线宽度
            lineDataSet.setLineWidth(2f);
            lineDataSet.setColor(getResources().getColor(R.color.marketing_get_user));
            lineDataSet.setDrawFilled(false);
            lineDataSet.setCircleHoleRadius(2f);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleColor(getResources().getColor(R.color.marketing_get_user));
            lineDataSet.setHighLightColor(getResources().getColor(R.color.all_book_page));
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setValueTextColor(Color.parseColor("#798194"));
            lineDataSet.setDrawValues(false); //不显示数值
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            dataSets.add(lineDataSet);
        }
        // Same construction from getFiveList, using the lable_user_self colour for both line and
        // circles.
        if (mCheckList.contains("分享次数")){
            ArrayList<Entry> series = new ArrayList<>();
            for (int i = 0; i < marketingBottomOutEntity.getData().getFiveList().size(); i++) {
                series.add(new Entry(i, marketingBottomOutEntity.getData().getFiveList().get(i).getNumber()));
            }
            xAxis.setAvoidFirstLastClipping(true);
            //表
            LineDataSet lineDataSet = new LineDataSet(series, "");
            lineDataSet.setDrawIcons(false);
            // 设置折线宽度
            lineDataSet.setLineWidth(2f);
            lineDataSet.setColor(getResources().getColor(R.color.lable_user_self));
            lineDataSet.setDrawFilled(false);
            lineDataSet.setCircleHoleRadius(2f);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleColor(getResources().getColor(R.color.lable_user_self));
            lineDataSet.setHighLightColor(getResources().getColor(R.color.all_book_page));
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setValueTextColor(Color.parseColor("#798194"));
            lineDataSet.setDrawValues(false); //不显示数值
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            dataSets.add(lineDataSet);
        }
        // Same construction from getSixList with the appointment colour.
        if (mCheckList.contains("预约次数")){
            ArrayList<Entry> series = new ArrayList<>();
            for (int i = 0; i < marketingBottomOutEntity.getData().getSixList().size(); i++) {
                series.add(new Entry(i, marketingBottomOutEntity.getData().getSixList().get(i).getNumber()));
            }
            xAxis.setAvoidFirstLastClipping(true);
            //表
            LineDataSet lineDataSet = new LineDataSet(series, "");
            lineDataSet.setDrawIcons(false);
            // 设置折线宽度
            lineDataSet.setLineWidth(2f);
            lineDataSet.setColor(getResources().getColor(R.color.marketing_appointment));
            lineDataSet.setDrawFilled(false);
            lineDataSet.setCircleHoleRadius(2f);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleColor(getResources().getColor(R.color.marketing_appointment));
            lineDataSet.setHighLightColor(getResources().getColor(R.color.all_book_page));
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setValueTextColor(Color.parseColor("#798194"));
            lineDataSet.setDrawValues(false); //不显示数值
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            dataSets.add(lineDataSet);
        }
        // Same construction from getSevenList with the second-share colour.
        if (mCheckList.contains("二次分享")){
            ArrayList<Entry> series = new ArrayList<>();
            for (int i = 0; i < marketingBottomOutEntity.getData().getSevenList().size(); i++) {
                series.add(new Entry(i, marketingBottomOutEntity.getData().getSevenList().get(i).getNumber()));
            }
            xAxis.setAvoidFirstLastClipping(true);
            //表
            LineDataSet lineDataSet = new LineDataSet(series, "");
            lineDataSet.setDrawIcons(false);
            // 设置折线宽度
            lineDataSet.setLineWidth(2f);
            lineDataSet.setColor(getResources().getColor(R.color.marketing_second_share));
            lineDataSet.setDrawFilled(false);
            lineDataSet.setCircleHoleRadius(2f);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleColor(getResources().getColor(R.color.marketing_second_share));
            lineDataSet.setHighLightColor(getResources().getColor(R.color.all_book_page));
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setValueTextColor(Color.parseColor("#798194"));
            lineDataSet.setDrawValues(false); //不显示数值
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            dataSets.add(lineDataSet);
        }
        // Same construction from getEightList with the view-count colour.
        if (mCheckList.contains("观看次数")){
            ArrayList<Entry> series = new ArrayList<>();
            for (int i = 0; i < marketingBottomOutEntity.getData().getEightList().size(); i++) {
                series.add(new Entry(i, marketingBottomOutEntity.getData().getEightList().get(i).getNumber()));
            }
            xAxis.setAvoidFirstLastClipping(true);
            //表
            LineDataSet lineDataSet = new LineDataSet(series, "");
            lineDataSet.setDrawIcons(false);
            // 设置折线宽度
            lineDataSet.setLineWidth(2f);
            lineDataSet.setColor(getResources().getColor(R.color.marketing_look_num));
            lineDataSet.setDrawFilled(false);
            lineDataSet.setCircleHoleRadius(2f);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleColor(getResources().getColor(R.color.marketing_look_num));
            lineDataSet.setHighLightColor(getResources().getColor(R.color.all_book_page));
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setValueTextColor(Color.parseColor("#798194"));
            lineDataSet.setDrawValues(false); //不显示数值
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            dataSets.add(lineDataSet);
        }
        // Same construction from getNineList with the viewer-count colour; this is the last of the
        // nine fixed cases.
        if (mCheckList.contains("观看人数")){
            ArrayList<Entry> series = new ArrayList<>();
            for (int i = 0; i < marketingBottomOutEntity.getData().getNineList().size(); i++) {
                series.add(new Entry(i, marketingBottomOutEntity.getData().getNineList().get(i).getNumber()));
            }
            xAxis.setAvoidFirstLastClipping(true);
            //表
            LineDataSet lineDataSet = new LineDataSet(series, "");
            lineDataSet.setDrawIcons(false);
            // 设置折线宽度
            lineDataSet.setLineWidth(2f);
            lineDataSet.setColor(getResources().getColor(R.color.marketing_look_person));
            lineDataSet.setDrawFilled(false);
            lineDataSet.setCircleHoleRadius(2f);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleColor(getResources().getColor(R.color.marketing_look_person));
            lineDataSet.setHighLightColor(getResources().getColor(R.color.all_book_page));
            lineDataSet.setValueTextSize(9f);
            lineDataSet.setValueTextColor(Color.parseColor("#798194"));
            lineDataSet.setDrawValues(false); //不显示数值
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            dataSets.add(lineDataSet);
        }
        // If no title is selected, dataSets is empty and the chart gets data with no lines.
        // setData then invalidate redraws with whatever sets were built.
        LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout that supplies every view bound with @BindView above; each of those IDs must
        // exist in it.
        return R.layout.activity_data_statistics;
    }
}
