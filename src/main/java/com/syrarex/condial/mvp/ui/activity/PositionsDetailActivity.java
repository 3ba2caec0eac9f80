/*
 * Shows one holding of a customer in one of three layouts chosen by the "ptoType" intent extra:
 * "2" has a money summary and an income trend chart, "4" has deposit fields, and any other value
 * has rate, amount and expiry rows. initData reads the extras and the stored user info, asks the
 * presenter for the holding, sets the labels for the chosen layout and prepares the chart. The
 * presenter answers through getPositionsDetailSuccess, which fills the values, keeps the returned
 * detail object and, for "2", draws the chart through showLineChart. Leaving the screen by the
 * back view or the system back key first sends the reminder switch state, and the screen finishes
 * only in getRemindSuccess. The detail link builds a web URL from the kept detail object, so it
 * does nothing until the response has been handled.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.NumberUtils;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.PositionsDetailEntity;
import com.syrarex.condial.mvp.model.entity.PositionsFundResult;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.PositionsDetailPresenter;
import com.syrarex.condial.mvp.ui.contract.PositionsDetailContract;
import com.syrarex.condial.mvp.ui.widget.CustomMarkerView;
import com.syrarex.condial.mvp.ui.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 * <pre>
 *     desc   : 持仓详情
 * </pre>
 */
public class PositionsDetailActivity extends BaseActivity<PositionsDetailPresenter> implements PositionsDetailContract {
    @BindView(R.id.rl_back)
    RelativeLayout mBack;                  //返回
    @BindView(R.id.toolbar_title)
    TextView tvTitle;                     //标题名称

    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;               // 当前金额
    @BindView(R.id.tv_market_money)
    TextView mTvMarketMoney;              //市值金额
    @BindView(R.id.tv_income_money)
    TextView mTvIncomeMoney;              //累计收益
    @BindView(R.id.ll_fund_money)
    LinearLayout mLlFundMoney;              //标签
    @BindView(R.id.tv_positions_money)
    TextView mTvPositionsMoney;            // 持仓金额
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;            //产品名称
    @BindView(R.id.tv_first_key)
    TextView mTvFirstKey;              //产品详情第一个key值
    @BindView(R.id.tv_first_vaule)
    TextView mTvFirstValue;             // 产品详情第一个value值
    @BindView(R.id.tv_second_key)
    TextView mTvSecondKey;              //产品详情第二个key值
    @BindView(R.id.tv_second_value)
    TextView mTvSecondValue;             // 产品详情第二个value值
    @BindView(R.id.tv_third_key)
    TextView mTvThirdKey;              //产品详情第三个key值
    @BindView(R.id.tv_third_value)
    TextView mTvThirdValue;             // 产品详情第三个value值
    @BindView(R.id.ll_all_content)
    LinearLayout mLlAllConent;            //全部内容
    @BindView(R.id.tv_product_code)
    TextView mTvProductCode;            //产品代码
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;               //产品信息类型
    @BindView(R.id.tv_subscription_value)
    TextView mTvSubscription;             // 期限
    @BindView(R.id.tv_buy_time)
    TextView mTvBuyTime;             // 购买日期
    @BindView(R.id.buy_time)
    TextView mTvBuy;             // 购买日期
    @BindView(R.id.tv_positions_detail)
    TextView mTvPositionsDetail;  //持仓详情
    /**
     * Styled once in initChart and filled by showLineChart; it only receives data in the "2"
     * layout.
     */
    @BindView(R.id.chart)
    LineChart lineChart;

    /**
     * Reminder switch: the response's IS_REMIND sets it, and its state is read back when leaving
     * to send "1" or "0".
     */
    @BindView(R.id.switch_button)
    SwitchButton mSbutton;
    /**
     * Axis handles cached by initChart; showLineChart sets the label formatter on xAxis, so
     * initChart must run before any chart data arrives.
     */
    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private Legend legend;
    private LimitLine limitLine;
    /**
     * Logged-in user read from device storage under "user_info"; its id becomes one segment of the
     * detail URL.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Chooses both the layout and the response branch ("2", "4" or anything else), and is sent
     * back with the reminder update.
     */
    private String ptoType;
    /**
     * Holding id from the intent; it is parsed with Integer.parseInt when leaving, so by then it
     * must be a decimal integer string.
     */
    private String id;
    /**
     * These three detail objects are set by getPositionsDetailSuccess, only the one matching
     * ptoType per response; the detail link checks the matching one for null.
     */
    private PositionsDetailEntity.PositionsFundResult posFund;
    private PositionsDetailEntity.PositionsFinancialResult posFinancial;
    private PositionsDetailEntity.posDepositResult posDeposit;
    /**
     * Income points of the "2" layout, reversed in place before they are charted.
     */
    private List<PositionsDetailEntity.PositionsIncomeResult> incomeList;
    private String productName;
    /**
     * Set to "1" or "0" from the switch just before each reminder update call.
     */
    private String isRemind;
    private String productType;
    /**
     * Chart rows built from incomeList in getPositionsDetailSuccess and passed to showLineChart.
     */
    private List<PositionsFundResult> mFundList = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_positions_detail;
    }

    /**
     * Runs once on creation: reads the extras and stored user, starts the request, sets the static
     * labels, prepares the chart and wires both click handlers.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        ptoType = getIntent().getStringExtra("ptoType");
        id = getIntent().getStringExtra("id");
        productName = getIntent().getStringExtra("productName");
        //请求持仓详情
        if (!IsEmpty.string(ptoType) && !IsEmpty.string(id)) {
            // The request is sent only when both extras are non-empty; otherwise no detail object
            // is ever set, and the screen keeps its labels with no values.
            mPresenter.selectPositionById(ptoType, id);
        }
        if (!IsEmpty.string(productName)) {
            tvTitle.setText(productName);
        }
        // The label setup depends only on ptoType, so it can run before the response; the product
        // code starts hidden in every layout, and the response may show it again.
        if (!IsEmpty.string(ptoType)) {
            // "2" layout: money summary shown, content block hidden, and three key/value rows.
            if ("2".equals(ptoType)) {
                mTvProductCode.setVisibility(View.GONE);
                mLlAllConent.setVisibility(View.GONE);
                mLlMoney.setVisibility(View.VISIBLE);
                mLlFundMoney.setVisibility(View.VISIBLE);
                mTvFirstKey.setText("最新净值");
                mTvSecondKey.setText("持仓成本");
                mTvThirdKey.setText("持仓份额");
                mTvThirdKey.setVisibility(View.VISIBLE);
                mTvThirdValue.setVisibility(View.VISIBLE);
                mTvProductType.setText("产品类型");
                mTvBuy.setText("交易日期");
            } else if ("4".equals(ptoType)) {
                mTvProductCode.setVisibility(View.GONE);
                mLlAllConent.setVisibility(View.VISIBLE);
                mLlMoney.setVisibility(View.GONE);
                mLlFundMoney.setVisibility(View.GONE);
                mTvFirstKey.setText("产品利率");
                mTvSecondKey.setText("成交金额(元)");
                mTvThirdKey.setVisibility(View.GONE);
                mTvThirdValue.setVisibility(View.GONE);
                mTvProductType.setText("存款类型");
                mTvBuy.setText("购买日期");
            } else {
                mTvProductCode.setVisibility(View.GONE);
                mLlAllConent.setVisibility(View.VISIBLE);
                mLlMoney.setVisibility(View.GONE);
                mLlFundMoney.setVisibility(View.GONE);
                mTvThirdKey.setVisibility(View.VISIBLE);
                mTvThirdValue.setVisibility(View.VISIBLE);
                mTvFirstKey.setText("业绩比较基准");
                mTvSecondKey.setText("成交金额(元)");
                mTvThirdKey.setText("到期日");
                mTvProductType.setText("产品类型");
                mTvBuy.setText("交易日期");
            }
        }
        // Must come before the response callback draws data, because showLineChart uses the xAxis
        // field assigned in initChart.
        initChart();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters repeated taps, so one press sends one update.
                if (!DoubleClickUtil.isFastClick()) {
                    if (mSbutton.isChecked()) {
                        isRemind = "1";
                    } else {
                        isRemind = "0";
                    }
                    // Same update as onBackPressed; the screen closes later in getRemindSuccess,
                    // not here.
                    mPresenter.updateRemindStateByCust(Integer.parseInt(id), ptoType, isRemind);
                }
            }
        });
        mTvPositionsDetail.setOnClickListener(new View.OnClickListener() {//跳转持仓详情
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    String url = "";
                    // Picks the detail object for the current ptoType ("1" uses posFinancial, "4"
                    // posDeposit, anything else posFund); it is null until
                    // getPositionsDetailSuccess sets it, so earlier taps are ignored.
                    if (("1".equals(ptoType) ? posFinancial : "4".equals(ptoType) ? posDeposit : posFund) == null) {
                        return;
                    }
                    // Every branch builds the same path: current time in milliseconds, user id,
                    // product id, product type, then two fixed "-1" segments; only the product id
                    // source and the type differ.
                    if ("1".equals(ptoType)) {
                        productType = "1";
                        // 终端用户ID 结果范围 1 表示理财产品  2 表示基金产品  4 表示存款产品
                        url = "https://app.example/index.html#/positionProduct/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + dataBean.getId() + "/"
                                + posFinancial.getPRO_ID() + "/" + productType + "/" + "-1" + "/" + "-1";
                    } else if ("4".equals(ptoType)) {
                        productType = "4";
                        url = "https://app.example/index.html#/positionProduct/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + dataBean.getId() + "/"
                                + posDeposit.getPRO_ID() + "/" + productType + "/" + "-1" + "/" + "-1";
                    } else {
                        productType = "2";
                        url = "https://app.example/index.html#/positionProduct/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + dataBean.getId() + "/"
                                + posFund.getPRO_ID() + "/" + productType + "/" + "-1" + "/" + "-1";
                    }
                    // The web screen receives the URL, the fixed type 86 and the product type.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putInt("type", 86);
                    bundle.putString("productType", productType);
                    LogUtils.debugInfo("url__"+url);
                    GotoActivity.gotoActiviy(PositionsDetailActivity.this, WebviewActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Static chart styling only; no data is set here, so the chart shows its no-data text until
     * showLineChart runs.
     */
    private void initChart() {
        // 背景颜色
        lineChart.setDrawGridBackground(false);
        // 不显示边框
        lineChart.setDrawBorders(false);
        //不能拖动
        lineChart.setDragEnabled(false);
        // 不能缩放
        lineChart.setScaleEnabled(false);
        //不显示描述文字
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.TRANSPARENT);
        description.setTextSize(0);
        lineChart.setDescription(description);
        lineChart.setNoDataText("没有数据嗷");
        lineChart.setNoDataTextColor(getResources().getColor(R.color.all_book_page));
        // Marker shown on a highlighted point; setChartView gives it the chart so that it can keep
        // itself inside the chart bounds.
        CustomMarkerView mv = new CustomMarkerView(this, R.layout.line_chart_marker_view);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv);
        // 不显示边框
        lineChart.setDrawBorders(false);
        // 背景颜色
        lineChart.setBackgroundColor(Color.WHITE);
        //禁止双指缩放
        lineChart.setPinchZoom(false);
        //防止双面缩放
        lineChart.setScaleEnabled(false);
        //设置只有最大最小值
        lineChart.setAutoScaleMinMaxEnabled(true);
        lineChart.animateY(200);
        lineChart.animateX(100);
        // Cached in fields for showLineChart.
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        //设置X轴的位置 .TOP(X轴显示在图表的顶部)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴从0开始
        xAxis.setAxisMinimum(0f);
        // Minimum 0 and granularity 1 match the entry x values, which are the list indexes 0, 1, 2
        // and so on, so each label step falls on one data point.
        xAxis.setGranularity(1f); // 数据间隔(防止缩放时过多的重复)
        xAxis.setDrawGridLines(false); // 不显示X轴的网格线
        xAxis.setDrawAxisLine(true); // 显示X轴线
        xAxis.setAxisLineColor(Color.parseColor("#dedede"));
        xAxis.setTextColor(Color.parseColor("#FF999999"));
        xAxis.setTextSize(8);
        // 隐藏右边y轴
        rightYaxis.setDrawGridLines(false);
        // Only the left axis shows values; the right axis is turned off.
        rightYaxis.setEnabled(false);

        // 显示左边y轴横向网格线
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setAxisLineColor(Color.parseColor("#dedede"));
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setTextColor(Color.parseColor("#FF999999"));
        leftYAxis.setTextSize(8);

        Legend l = lineChart.getLegend();
        // NONE hides the legend symbol; the single data set also has an empty label.
        l.setForm(Legend.LegendForm.NONE);
    }

    /**
     * Does not call the superclass, so the back key does not close the screen itself; it sends the
     * reminder state and waits for getRemindSuccess to finish.
     */
    @Override
    public void onBackPressed() {
        if (mSbutton.isChecked()) {
            isRemind = "1";
        } else {
            isRemind = "0";
        }
        mPresenter.updateRemindStateByCust(Integer.parseInt(id), ptoType, isRemind);
    }

    @Nullable
    @Override
    public PositionsDetailPresenter obtainPresenter() {
        // Built with the app component and this activity as the view; its results come back
        // through getPositionsDetailSuccess and getRemindSuccess.
        return new PositionsDetailPresenter(ArtUtils.obtainAppComponentFromContext(PositionsDetailActivity.this), PositionsDetailActivity.this);
    }

    /**
     * Branches on the ptoType from the intent, not on the response, and expects obj.getData() and
     * the matching sub-object to be present; each shown value falls back to "--" when its text is
     * empty.
     */
    @Override
    public void getPositionsDetailSuccess(PositionsDetailEntity obj) {//持仓详情
        if ("2".equals(ptoType)) {//基金产品
            posFund = obj.getData().getPosFund();
            // REF_PRICE is shown as the market value, formatted by NumberUtils.bigAmountFormat
            // with 2 as its second argument.
            if (!IsEmpty.string(obj.getData().getPosFund().getREF_PRICE() + "")) {
                mTvMarketMoney.setText(NumberUtils.bigAmountFormat(obj.getData().getPosFund().getREF_PRICE() + "", 2));
            } else {
                mTvMarketMoney.setText("--");
            }
            // ACCU_INCOME fills both the accumulated income view and the position amount view.
            if (!IsEmpty.string(obj.getData().getPosFund().getACCU_INCOME() + "")) {
                mTvIncomeMoney.setText(NumberUtils.bigAmountFormat(obj.getData().getPosFund().getACCU_INCOME() + "", 2));
                mTvPositionsMoney.setText(NumberUtils.bigAmountFormat(obj.getData().getPosFund().getACCU_INCOME() + "", 2));
            } else {
                mTvIncomeMoney.setText("--");
                mTvPositionsMoney.setText("--");
            }
            // UNITTOTAL and TRADING_SHARE are shown as returned, with no amount formatting;
            // POSITION_COST is formatted like the money fields.
            if (!IsEmpty.string(obj.getData().getPosFund().getUNITTOTAL() + "")) {
                mTvFirstValue.setText(obj.getData().getPosFund().getUNITTOTAL() + "");
            } else {
                mTvFirstValue.setText("--");
            }
            if (!IsEmpty.string(obj.getData().getPosFund().getTRADING_SHARE() + "")) {
                mTvThirdValue.setText(obj.getData().getPosFund().getTRADING_SHARE() + "");
            } else {
                mTvThirdValue.setText("--");
            }
            if (!IsEmpty.string(obj.getData().getPosFund().getPOSITION_COST() + "")) {
                mTvSecondValue.setText(NumberUtils.bigAmountFormat(obj.getData().getPosFund().getPOSITION_COST() + "", 2));
            } else {
                mTvSecondValue.setText("--");
            }
            // Only the exact string "1" turns the switch on; null or any other value leaves it
            // off.
            if ("1".equals(obj.getData().getPosFund().getIS_REMIND())) {//是否是提醒
                mSbutton.setCheck(true);
            } else {
                mSbutton.setCheck(false);
            }
            // The code view is shown only for a non-empty code, which undoes the GONE set in
            // initData.
            if (!IsEmpty.string(obj.getData().getPosFund().getPRODUCT_CODE())) {//是否显示产品代码
                mTvProductCode.setVisibility(View.VISIBLE);
                mTvProductCode.setText(obj.getData().getPosFund().getPRODUCT_CODE());
            } else {
                mTvProductCode.setVisibility(View.GONE);
            }
            incomeList = obj.getData().getIncomeList();//走势图图表
            if (!IsEmpty.list(incomeList)) {
                // Reverses the response order for the chart: a list [c, b, a] becomes [a, b, c]
                // and is drawn at x = 0, 1, 2.
                Collections.reverse(incomeList);//数据倒置显示
                for (int i = 0; i < incomeList.size(); i++) {
                    String dateToStringFour = DateUtil.getDateToStringFour(incomeList.get(i).getPUB_TIME());
                    PositionsFundResult entity = new PositionsFundResult();
                    entity.setTime(dateToStringFour);
                    entity.setMoney(incomeList.get(i).getACCU_INCOME());
                    // Inserting at i, with i counting from 0, keeps the reversed order only while
                    // mFundList starts empty; each row holds the date text from
                    // DateUtil.getDateToStringFour and ACCU_INCOME as its value.
                    mFundList.add(i, entity);
                }
                // Reached only for a non-empty list, which keeps the modulo in showLineChart's
                // label formatter from dividing by zero.
                showLineChart(mFundList, getResources().getColor(R.color.line_fund_color));//设置一条线的折现图
            }
        } else if ("4".equals(ptoType)) {//存款产品
            // Deposit branch: rate with a "%" suffix, amount formatted like the other money
            // fields, buy date from DateUtil.getDateToYearString, and term in days.
            posDeposit = obj.getData().getPosDeposit();
            if (!IsEmpty.string(obj.getData().getPosDeposit().getEARN_RATE() + "")) {
                mTvFirstValue.setText(obj.getData().getPosDeposit().getEARN_RATE() + "%");
            } else {
                mTvFirstValue.setText("--");
            }
            if (!IsEmpty.string(obj.getData().getPosDeposit().getTRAN_MONEY() + "")) {
                mTvSecondValue.setText(NumberUtils.bigAmountFormat(obj.getData().getPosDeposit().getTRAN_MONEY() + "", 2));
            } else {
                mTvSecondValue.setText("--");
            }
            if (!IsEmpty.string(obj.getData().getPosDeposit().getBUY_TIME() + "")) {
                String dateToYearString = DateUtil.getDateToYearString(obj.getData().getPosDeposit().getBUY_TIME());
                mTvBuyTime.setText(dateToYearString);
            } else {
                mTvBuyTime.setText("--");
            }
            if (!IsEmpty.string(obj.getData().getPosDeposit().getDEPOSIT_TYPE())) {
                String depositType = "";
                // DEPOSIT_TYPE "2" and "3" map to their own names; any other non-empty code, such
                // as "1", shows 通知存款.
                if ("2".equals(obj.getData().getPosDeposit().getDEPOSIT_TYPE())) {
                    depositType = "定期存款";
                } else if ("3".equals(obj.getData().getPosDeposit().getDEPOSIT_TYPE())) {
                    depositType = "大额存单";
                } else {
                    depositType = "通知存款";
                }
                mTvProductName.setText(depositType);
            } else {
                mTvProductName.setText("--");
            }
            // The value is concatenated with 天, so a DEADLINE of 90 shows as 90天.
            if (!IsEmpty.string(obj.getData().getPosDeposit().getDEADLINE() + "")) {
                mTvSubscription.setText(obj.getData().getPosDeposit().getDEADLINE() + "天");
            } else {
                mTvSubscription.setText("--");
            }
            //是否提醒
            if ("1".equals(obj.getData().getPosDeposit().getIS_REMIND())) {//是否是提醒
                mSbutton.setCheck(true);
            } else {
                mSbutton.setCheck(false);
            }
        } else {//理财产品
            // Remaining branch: rate shown with no suffix, expiry and buy dates from
            // DateUtil.getDateToYearString, and EARN_TYPE in the product name view.
            posFinancial = obj.getData().getPosFinancial();
            if (!IsEmpty.string(obj.getData().getPosFinancial().getEARN_RATE() + "")) {
                mTvFirstValue.setText(obj.getData().getPosFinancial().getEARN_RATE() + "");
            } else {
                mTvFirstValue.setText("--");
            }
            if (!IsEmpty.string(obj.getData().getPosFinancial().getEXPIRE_TIME() + "")) {
                String dateToYearString = DateUtil.getDateToYearString(obj.getData().getPosFinancial().getEXPIRE_TIME());
                mTvThirdValue.setText(dateToYearString);
            } else {
                mTvThirdValue.setText("--");
            }
            if (!IsEmpty.string(obj.getData().getPosFinancial().getTRAN_MONEY() + "")) {
                mTvSecondValue.setText(NumberUtils.bigAmountFormat(obj.getData().getPosFinancial().getTRAN_MONEY() + "", 2));
            } else {
                mTvSecondValue.setText("--");
            }
            if (!IsEmpty.string(obj.getData().getPosFinancial().getEARN_TYPE())) {
                mTvProductName.setText(obj.getData().getPosFinancial().getEARN_TYPE());
            } else {
                mTvProductName.setText("--");
            }
            if (!IsEmpty.string(obj.getData().getPosFinancial().getBUY_TIME() + "")) {
                String dateToYearString = DateUtil.getDateToYearString(obj.getData().getPosFinancial().getBUY_TIME());
                mTvBuyTime.setText(dateToYearString);
            } else {
                mTvBuyTime.setText("--");
            }

            // TERM gets the same 天 suffix as a deposit DEADLINE.
            if (!IsEmpty.string(obj.getData().getPosFinancial().getTERM() + "")) {
                mTvSubscription.setText(obj.getData().getPosFinancial().getTERM() + "天");
            } else {
                mTvSubscription.setText("--");
            }
            if (!IsEmpty.string(obj.getData().getPosFinancial().getPRODUCT_CODE())) {//是否显示产品代码
                mTvProductCode.setVisibility(View.VISIBLE);
                mTvProductCode.setText(obj.getData().getPosFinancial().getPRODUCT_CODE());
            } else {
                mTvProductCode.setVisibility(View.GONE);
            }
            //是否提醒
            if ("1".equals(obj.getData().getPosFinancial().getIS_REMIND())) {//是否是提醒
                mSbutton.setCheck(true);
            } else {
                mSbutton.setCheck(false);
            }
        }
    }

    /**
     * Draws dataList as one filled line, and callers must pass a non-empty list. The first call
     * builds and attaches a data set; later calls reuse the chart's first data set and only swap
     * its values, so the styling from the first call stays.
     */
    public void showLineChart(final List<PositionsFundResult> dataList, int color) {
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis value back to a row's date text; the modulo wraps values outside
                // the range, so with 3 rows the value 4 gives row 1.
                return dataList.get((int) value % dataList.size()).getTime();
            }
        });
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // x is the row index and y is the row's money value; the null third argument attaches
            // no extra data.
            values.add(new Entry(i, dataList.get(i).getMoney(), null));
        }
        // Keeps the first and last date labels inside the chart width.
        xAxis.setAvoidFirstLastClipping(true);//避免首尾标签被裁剪
        // create a dataset and give it a type
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            //设置最小缩放
            lineChart.setScaleMinima(1.0f, 1.0f);
            // Passing an identity matrix to refresh resets any zoom or pan before the new values
            // are set.
            Matrix m = new Matrix();
            lineChart.getViewPortHandler().refresh(m, lineChart, true);
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            // notifyDataSetChanged recomputes the set's value ranges after the swap, and
            // invalidate redraws the chart.
            set1.setValues(values);
            set1.notifyDataSetChanged();
            lineChart.invalidate();
        } else {//首次加载
            // First load: a smooth cubic line with no circles and no value text; the empty label
            // matches the hidden legend symbol.
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawIcons(false);
            set1.setLineWidth(2f);
            // The line colour comes from R.color.line_fund_color.
            set1.setColor(getResources().getColor(R.color.line_fund_color));
            set1.setDrawFilled(true);
            set1.setCircleHoleRadius(0);
            set1.setDrawCircleHole(false);//不绘制圆心
            set1.setDrawCircles(false);
            set1.setHighLightColor(getResources().getColor(R.color.all_book_page));
            set1.setValueTextSize(9f);
            set1.setValueTextColor(Color.parseColor("#798194"));
            set1.setDrawValues(false);
            // The fill ends at the left axis minimum instead of y = 0; with auto-scaled axes,
            // values from 100 to 120 fill down to the bottom of the plot, not toward zero.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            // drawables only supported on api level 18 and above
            if (Utils.getSDKInt() >= 18) {
                // A gradient drawable fill is used on API 18 and newer; older devices get a plain
                // white fill.
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.WHITE);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);// set data
            // Attaches the single data set; from now on, calls to this method take the reuse
            // branch.
            lineChart.setData(data);
        }
    }

    //line数据集的设置
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // Applies a shared style to the given set: line and circle colour from color, no circles
        // or value text, line width 1 and area fill.
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setLineWidth(1f);//设置线宽
        lineDataSet.setCircleRadius(3f);//设置焦点圆心的大小
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);//设置显示值的文字大小
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        // A null mode means CUBIC_BEZIER; any other mode is applied as given.
        if (mode == null) {
            //设置曲线展示为圆滑曲线（如果不设置则默认折线）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

    /**
     * Called after the reminder update succeeds; this is the only place in the activity that
     * finishes it, so both back paths end here.
     */
    @Override
    public void getRemindSuccess(ResultEntity obj) {
        finish();
    }

}
