/*
 * Adds or edits one holding, which is a wealth product ("理财"), a deposit ("存款") or, for any other
 * type, a fund; the "type" intent extra picks the layout and "kindType" equal to "update" picks
 * edit mode. initData reads the extras and reshapes the rows. In fund add mode it starts a server
 * chain: selectFundDate, then selectFundSubValue, then selectFundSubValueSuccess, which shows the
 * subscription net value and stores it in unitTotal. Two text watchers share one handler and
 * runnable to compute the share one second after typing stops. Save runs checkSave and then the
 * presenter's insertPosition or updatePosition; both success callbacks call
 * BaseApplication.clearActivity.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.NumberUtils;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.UpdatePositionsEntity;
import com.syrarex.condial.mvp.presenter.AddPositionsManagerPersenter;
import com.syrarex.condial.mvp.ui.activity.bookread.utils.FileUtil;
import com.syrarex.condial.mvp.ui.contract.AddPositionsManagerContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

/**
 * 添加持仓
 */

public class AddPositionsManagerActivity extends BaseActivity<AddPositionsManagerPersenter> implements AddPositionsManagerContract {


    /**
     * 申购净值
     */
    @BindView(R.id.tv_subscription_value)
    TextView mTvSubscription;
    /**
     * 买入份额
     */
    @BindView(R.id.tv_buy_portion)
    TextView mTvBuyPortion;

    /**
     * 买入日期
     */
    @BindView(R.id.tv_buy_time)
    TextView mTvBuyTime;
    /**
     * Label of the value row; initData sets it per type to the benchmark, the product rate or the
     * subscription net value.
     */
    @BindView(R.id.tv_value)
    TextView mTvValue;
    /**
     * Label of the second row; it reads "到期日" for wealth products and "交易份额" for funds, and the
     * row is hidden for deposits.
     */
    @BindView(R.id.tv_portion)
    TextView mTvPortion;
    /**
     * 产品名称
     */
    @BindView(R.id.tv_product_name)
    TextView mTvPositionsName;
    /**
     * 交易费率
     */
    @BindView(R.id.et_buy_rate)
    EditText mEtBuyRate;
    /**
     * 交易金额
     */
    @BindView(R.id.et_buy_money)
    EditText mEtBuyMoney;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * 点击跳转添加页面
     */
    @BindView(R.id.rl_name)
    RelativeLayout mRlProductName;
    /**
     * 箭头图片
     */
    @BindView(R.id.iv_name_right)
    ImageView mIvRight;
    /**
     * 保存
     */
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * 交易渠道（仅限中文）
     */
    @BindView(R.id.et_buy_kind)
    EditText mEtBuyKind;

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;

    /**
     * Row shown only in the fund branch of initData and hidden, along with mLine, for wealth
     * products and deposits.
     */
    @BindView(R.id.rl_business)
    RelativeLayout mRlBusiness;
    @BindView(R.id.view_line)
    View mLine;

    /**
     * Tapping it opens the date picker built in show().
     */
    @BindView(R.id.rl_buy_time)
    RelativeLayout mRlBuyTime;

    /**
     * Row holding mTvBuyPortion; hidden for deposits, whose save sends no share or expiry value.
     */
    @BindView(R.id.rl_portion)
    RelativeLayout mRlPorint;
    @BindView(R.id.line_porint)
    View mLinePorint;
    /**
     * The remaining String fields are copied from intent extras in initData; only unitTotal and
     * replaceMoney are later reassigned.
     */
    private String userId;
    private String clientId;
    /**
     * Compared against "理财" and "存款" in initData and on save, with anything else handled as a
     * fund; show() and checkSave instead test for "基金" explicitly.
     */
    private String type;
    /**
     * Position id used to load the record in update mode and passed to updatePosition and the
     * product picker.
     */
    private String id;
    private String proType;
    /**
     * Used by both fund server queries and sent on every insert and update.
     */
    private String productId;
    /**
     * Only the insertPosition calls send it.
     */
    private String memberType;
    private String productName;
    /**
     * 编辑还是更新标记
     */
    private String kindType;
    /**
     * 标记申购净值
     */
    private String unitTotal;
    /**
     * 结束收益
     */
    private String earnEndTime;
    /**
     * 业绩比较基准或存款利率
     */
    private String earnRate;
    /**
     * When it equals "product", initData blanks the editable fields and skips the record lookup,
     * and the watchers compute the share even in update mode.
     */
    private String source;
    /**
     * 交易费率
     */
    private Float rateFraction;
    /**
     * 去掉逗号后的交易金额
     */
    private String replaceMoney;
    /**
     * Created once in initData; showLoading and hideLoading check it for null.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built during activity construction, so it posts to the main thread's looper; it only runs
     * the delayed share calculation.
     */
    private Handler handler = new Handler();
    /**
     * The latest pending share calculation. Both watchers share this one slot, so typing in either
     * field cancels the calculation the other one scheduled.
     */
    private Runnable runnable;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pairs with BaseApplication.clearActivity in getInsertPositionsSuccess and
        // updatePositionsSuccess.
        BaseApplication.addActivity(this);
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.add_pro));

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        type = getIntent().getStringExtra("type");
        productName = getIntent().getStringExtra("productName");
        earnRate = getIntent().getStringExtra("earnRate");
        unitTotal = getIntent().getStringExtra("unitTotal");
        earnEndTime = getIntent().getStringExtra("earnEndTime");

        clientId = getIntent().getStringExtra("clientId");
        memberType = getIntent().getStringExtra("memberType");
        userId = getIntent().getStringExtra("userId");
        productId = getIntent().getStringExtra("productId");
        proType = getIntent().getStringExtra("proType");
        kindType = getIntent().getStringExtra("kindType");
        id = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("source");
        mTvPositionsName.setText(productName);
        // Wealth product: the buy date defaults to today's formatted date, and the second row
        // shows the expiry date instead of a share.
        if ("理财".equals(type)) {
            mTvBuyTime.setText(DateUtil.dateFormatYearToString());
            mRlBusiness.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);

            mRlPorint.setVisibility(View.VISIBLE);
            mLinePorint.setVisibility(View.VISIBLE);
            mTvValue.setText("业绩比较基准");
            mTvPortion.setText("到期日");
            if (IsEmpty.string(earnRate)) {
                mTvSubscription.setText("--");
            } else {
                mTvSubscription.setText(earnRate);
            }

            if (!IsEmpty.string(earnEndTime)) {
                // earnEndTime is parsed with getStringToDateTwo and reformatted to the same
                // display format used for the buy date.
                String dateToYearString = DateUtil.getDateToYearString(DateUtil.getStringToDateTwo(earnEndTime));
                mTvBuyPortion.setText(dateToYearString);
            } else {
                mTvBuyPortion.setText("--");
            }

        } else if ("存款".equals(type)) {
            mTvBuyTime.setText(DateUtil.dateFormatYearToString());
            mRlBusiness.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mTvValue.setText("产品利率");
            mRlPorint.setVisibility(View.GONE);
            mLinePorint.setVisibility(View.GONE);
            if (IsEmpty.string(earnRate)) {
                mTvSubscription.setText("--");
            } else {
                // For example, an earnRate of "2.1" shows as "2.1%". The placeholder "--" has no
                // "%", so saving it sends an empty rate.
                mTvSubscription.setText(earnRate + "%");
            }
        } else {

            mRlBusiness.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            mTvValue.setText("申购净值");
            mRlPorint.setVisibility(View.VISIBLE);
            mLinePorint.setVisibility(View.VISIBLE);
            mTvPortion.setText("交易份额");
            if (!"update".equals(kindType)) {
                // Only the add flow asks for the fund date. In update mode the date, net value and
                // share come from selectPositionProductById instead.
                mPresenter.selectFundDate(productId);
            }
        }
        mRlBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DoubleClickUtil.isFastClick filters repeated taps so that only one picker opens.
                if (!DoubleClickUtil.isFastClick()) {
                    show();
                }
            }
        });

        // Only edit mode lets the product name row be tapped. When source is "product" the lookup
        // is skipped so the blanking block below is not overwritten.
        if ("update".equals(kindType)) {
            mRlProductName.setEnabled(true);
            mIvRight.setVisibility(View.VISIBLE);
            if (!"product".equals(source)) {
                mPresenter.selectPositionProductById(proType, id);
            }

        } else {
            mRlProductName.setEnabled(false);
            mIvRight.setVisibility(View.GONE);
        }
        // Clears the amount, rate, channel and buy date. After this the buy date must be picked
        // again, or checkSave rejects the save.
        if ("product".equals(source)) {
            mEtBuyRate.setText("");
            mEtBuyMoney.setText("");
            mEtBuyKind.setText("");
            mTvBuyTime.setText("");
        }
        //添加持仓 名称跳转
        mRlProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加持仓跳转添加页面
                if (!DoubleClickUtil.isFastClick()) {
                    // Passes the type to the picker screen as the numeric codes 1, 4 and 2. These
                    // are the same codes sent as strings to insertPosition and updatePosition.
                    Intent intent = new Intent(AddPositionsManagerActivity.this, NewAddCollectProductActivity.class);
                    intent.putExtra("positionType", "positions");
                    intent.putExtra("clientId", clientId);
                    // Concatenating with "" turns a null userId into the text "null".
                    intent.putExtra("userId", userId + "");
                    intent.putExtra("id", id);
                    if ("理财".equals(type)) {
                        intent.putExtra("type", 1);
                    } else if ("存款".equals(type)) {
                        intent.putExtra("type", 4);
                    } else {
                        intent.putExtra("type", 2);
                    }
                    startActivity(intent);
                }
            }
        });
        //交易金额
        mEtBuyMoney.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals. For "12.345", the dot is at index 2 and 6−1−2=3 is
                // greater than 2, so the text is cut to "12.34" and the cursor is moved to the
                // end. Calling setText fires this watcher again with the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtBuyMoney.setText(s);
                        mEtBuyMoney.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so only a lone "." is rewritten, to
                // "0.", with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtBuyMoney.setText(s);
                    mEtBuyMoney.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtBuyMoney.setText(s.subSequence(0, 1));
                        mEtBuyMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Equivalent to kindType not being "update" or source being "product". A record
                // loaded by selectPositionProductById therefore does not trigger a recompute when
                // its values are written into the fields.
                if (!"update".equals(kindType) || ("update".equals(kindType) && "product".equals(source))) {

                    // Both the amount and the rate must be non-empty before a calculation is
                    // scheduled.
                    if (!IsEmpty.string(mEtBuyRate.getText().toString()) && !IsEmpty.string(mEtBuyMoney.getText().toString().trim())) {

                        // Debounce: each keystroke removes the previous pending runnable, so only
                        // the last edit within one second is computed.
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                            LogUtils.debugInfo("handler删除监听倒计时：" + s.toString());
                        }
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.debugInfo("输入结束后：" + s.toString());

                                // Reads the current field text when it runs, not the Editable
                                // captured when it was scheduled.
                                float fee = Float.parseFloat(mEtBuyMoney.getText().toString().trim());
                                float futureRateSymbol = Float.parseFloat(mEtBuyRate.getText().toString().trim());
                                // "-" is what getSaveFour returns for a "--" net value. Either
                                // that or an empty value gives a share of 0.
                                if (IsEmpty.string(mTvSubscription.getText().toString().trim()) || "-".equals(mTvSubscription.getText().toString().trim())) {
                                    mTvBuyPortion.setText("0");
                                } else {
                                    // unitTotal holds the net value stored by
                                    // selectFundSubValueSuccess; the displayed text is not parsed
                                    // here.
                                    float unit = Float.parseFloat(unitTotal);
                                    // The rate is typed as a percentage. The fraction is kept in
                                    // rateFraction because the fund save calls send it as a
                                    // string.
                                    rateFraction = (futureRateSymbol / 100);

                                    float v = 1 - rateFraction;
                                    // Each float goes through String.valueOf before becoming a
                                    // BigDecimal, so 0.985f becomes exactly 0.985 and not its long
                                    // binary expansion.
                                    BigDecimal retResult1 = new BigDecimal(String.valueOf(v));
                                    BigDecimal currentPriceBigDecimal = new BigDecimal(String.valueOf(unit));
                                    BigDecimal money = new BigDecimal(String.valueOf(fee));
                                    LogUtils.debugInfo("money" + money);
                                    BigDecimal retResult = money.multiply(retResult1);
                                    LogUtils.debugInfo("retResult___" + retResult);
                                    // Share = money × (1 − rate) ÷ net value, truncated to 2
                                    // places. For money 10000, rate 1.5 and net value 1.2345:
                                    // 10000 × 0.985 = 9850, and 9850 ÷ 1.2345 = 7978.93… which
                                    // becomes 7978.93.
                                    BigDecimal resultMoney = retResult.divide(currentPriceBigDecimal, 2, BigDecimal.ROUND_DOWN);
                                    LogUtils.debugInfo("resultMoney" + resultMoney);
                                    mTvBuyPortion.setText("" + resultMoney);
                                }

                            }
                        };
                        LogUtils.debugInfo("正常输入：" + s.toString());
                        // The result appears one second after the last change to either field.
                        handler.postDelayed(runnable, 1000);//停止输入一秒后计算份额
                    }
                }
            }
        });
        //交易费率
        mEtBuyRate.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." becomes "0.". The setText call fires this watcher again, and the
                // guard no longer matches.
                if (s.toString().trim().equals(".")) {
                    mEtBuyRate.setText("0.");
                    mEtBuyRate.setSelection(2);
                }

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Same edit-mode guard as the amount watcher.
                if (!"update".equals(kindType) || ("update".equals(kindType) && "product".equals(source))) {

                    // Both fields must be non-empty; the order of the two checks does not matter.
                    if (!IsEmpty.string(mEtBuyMoney.getText().toString().trim()) && !IsEmpty.string(mEtBuyRate.getText().toString().trim())) {

                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                            LogUtils.debugInfo("handler删除监听倒计时：" + s.toString());
                        }
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.debugInfo("输入结束后：" + s.toString());

                                float fee = Float.parseFloat(mEtBuyMoney.getText().toString().trim());
                                float futureRateSymbol = Float.parseFloat(mEtBuyRate.getText().toString().trim());
                                if (IsEmpty.string(mTvSubscription.getText().toString().trim()) || "-".equals(mTvSubscription.getText().toString().trim())) {
                                    mTvBuyPortion.setText("0");
                                } else {
                                    float unit = Float.parseFloat(unitTotal);
                                    rateFraction = (futureRateSymbol / 100);

                                    float v = 1 - rateFraction;
                                    BigDecimal retResult1 = new BigDecimal(String.valueOf(v));
                                    BigDecimal currentPriceBigDecimal = new BigDecimal(String.valueOf(unit));
                                    BigDecimal money = new BigDecimal(String.valueOf(fee));
                                    LogUtils.debugInfo("money" + money);
                                    BigDecimal retResult = money.multiply(retResult1);
                                    LogUtils.debugInfo("retResult___" + retResult);
                                    BigDecimal resultMoney = retResult.divide(currentPriceBigDecimal, 2, BigDecimal.ROUND_DOWN);
                                    LogUtils.debugInfo("resultMoney" + resultMoney);
                                    mTvBuyPortion.setText("" + resultMoney);
                                }


                            }
                        };
                        LogUtils.debugInfo("正常输入：" + s.toString());
                        handler.postDelayed(runnable, 1000);//停止输入一秒后计算份额
                    }

                }
            }
        });


        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    //保存
                    if (checkSave()) {
                        // Both branches turn the displayed buy date into the API format with
                        // getStringToDate followed by getDateToYearStringTwo.
                        if ("update".equals(kindType)) {
                            // 更新持仓
                            String buyTime = DateUtil.getDateToYearStringTwo(DateUtil.getStringToDate(mTvBuyTime.getText().toString()));
                            String tranMoney = "";
                            // This update branch strips commas from the amount. The insert branch
                            // below sends mEtBuyMoney's text as it stands.
                            if (mEtBuyMoney.getText().toString().trim().contains(",")) {
                                tranMoney = mEtBuyMoney.getText().toString().trim().replace(",", "");
                            } else {
                                tranMoney = mEtBuyMoney.getText().toString().trim();
                            }
                            // For wealth products the expiry date in mTvBuyPortion is converted
                            // like the buy date and sent in the share-date slot. The last three
                            // arguments stay empty.
                            if ("理财".equals(type)) {
                                String tranShare = DateUtil.getDateToYearStringTwo(DateUtil.getStringToDate(mTvBuyPortion.getText().toString()));
                                //更新理财
                                mPresenter.updatePosition("1", id
                                        , productId, userId, clientId, mTvPositionsName.getText().toString(), buyTime, tranMoney, mEtBuyKind.getText().toString(), mTvSubscription.getText().toString(), tranShare, "", "", "");
                            } else if ("存款".equals(type)) {

                                // Removes the "%" added in initData or in
                                // getSelectPositionProductByIdSuccess. Text without "%", such as
                                // "--", gives an empty rate.
                                String rateSubValue = "";
                                if (mTvSubscription.getText().toString().contains("%")) {
                                    rateSubValue = mTvSubscription.getText().toString().trim().replace("%", "");
                                } else {
                                    rateSubValue = "";
                                }
                                //更新存款
                                mPresenter.updatePosition("4", id
                                        , productId, userId, clientId, mTvPositionsName.getText().toString(), buyTime, tranMoney, mEtBuyKind.getText().toString(), rateSubValue, "", "", "", "");
                            } else {

                                //更新基金
                                mPresenter.updatePosition("2", id
                                        , productId, userId, clientId, mTvPositionsName.getText().toString(), buyTime, tranMoney, mEtBuyKind.getText().toString(), " ", "", mTvSubscription.getText().toString(), rateFraction + "", mTvBuyPortion.getText().toString());
                            }

                        } else {
                            // 添加持仓
                            String buyTime = DateUtil.getDateToYearStringTwo(DateUtil.getStringToDate(mTvBuyTime.getText().toString()));
                            // The insert calls match the update calls but send memberType instead
                            // of the position id.
                            if ("理财".equals(type)) {
                                String tranShare = DateUtil.getDateToYearStringTwo(DateUtil.getStringToDate(mTvBuyPortion.getText().toString()));
                                //添加理财
                                mPresenter.insertPosition("1", productId, userId, clientId, memberType, mTvPositionsName.getText().toString(), buyTime, mEtBuyMoney.getText().toString(), mEtBuyKind.getText().toString(), mTvSubscription.getText().toString(), tranShare, "", "", "");
                            } else if ("存款".equals(type)) {
                                String rateSubValue = "";
                                if (mTvSubscription.getText().toString().contains("%")) {
                                    rateSubValue = mTvSubscription.getText().toString().trim().replace("%", "");
                                } else {
                                    rateSubValue = "";
                                }
                                //添加存款
                                mPresenter.insertPosition("4", productId, userId, clientId, memberType, mTvPositionsName.getText().toString(), buyTime, mEtBuyMoney.getText().toString(), mEtBuyKind.getText().toString(), rateSubValue, "", "", "", "");
                            } else {
                                //添加基金
                                mPresenter.insertPosition("2", productId, userId, clientId, memberType, mTvPositionsName.getText().toString(), buyTime, mEtBuyMoney.getText().toString(), mEtBuyKind.getText().toString(), " ", "", mTvSubscription.getText().toString(), rateFraction + "", mTvBuyPortion.getText().toString());
                            }
                        }
                    }
                }
            }
        });
        // 只允许输入中文
        InputFilter NUMBER_QWE123 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!FileUtil.isChinese(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // Filters run in array order, so the character filter runs before the 20-character length
        // cap.
        mEtBuyKind.setFilters(new InputFilter[]{NUMBER_QWE123, new InputFilter.LengthFilter(20)});

    }

    /**
     * Does nothing if initData has not yet created the dialog.
     */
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

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_positions;
    }


    @Nullable
    @Override
    public AddPositionsManagerPersenter obtainPresenter() {
        return new AddPositionsManagerPersenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * 显示时间控件
     */
    public void show() {
        Date date = new Date(System.currentTimeMillis());

        // Each pattern ends in a space; Double.parseDouble ignores surrounding whitespace, so "07
        // " parses to 7.
        int yyyys = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));

        int MMs = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));

        int dds = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));

        //设置时间选择器的上限
        final Calendar endCalendar = Calendar.getInstance();
        // Calendar months start at 0, so the formatted month has 1 subtracted.
        endCalendar.set(yyyys, MMs - 1, dds);
        //设置时间选择器的下限
        final Calendar startCalendar = Calendar.getInstance();
        // The lower bound is January 1st, twenty years before the current year.
        startCalendar.set(yyyys - 20, 0, 1);
        // 时间选择器默认选择的时间
        final java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Calendar currCalendar = Calendar.getInstance();
        // Converts the displayed buy date to "yyyy-MM-dd" for parsing. If parsing fails the stack
        // trace is printed and currCalendar keeps the current time.
        String s = DateUtil.getDateToString(DateUtil.getStringToDate(mTvBuyTime.getText().toString()));
        try {
            currCalendar.setTime(format.parse(s));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                java.text.SimpleDateFormat formatalipay = new java.text.SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                String alipaytime = formatalipay.format(date);
                mTvBuyTime.setText(alipaytime);

                java.text.SimpleDateFormat formatapi = new java.text.SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
                String timeapi = formatapi.format(date);
                if ("基金".equals(type)) {

                    mPresenter.selectFundSubValue(productId, timeapi);

                }

            }
        })


                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(false)
                .isCyclic(true)//是否循环滚动

                .setSubmitColor(getResources().getColor(R.color.text_black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_black))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setTextColorOut(getResources().getColor(R.color.text_title_black1))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setDividerColor(getResources().getColor(R.color.line1))

                .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                .setDate(currCalendar)//默认选中
                .build();

        pvTime.show();
    }

    /**
     * 获取4位小数
     */

    public static String getSaveFour(String saveTwoNUm) {
        if ("--".equals(saveTwoNUm)) {
            return "-";
        } else {
            DecimalFormat df = new DecimalFormat("0.0000");
            return df.format(Double.parseDouble(saveTwoNUm));
        }
    }

    @Override
    public void getInsertPositionsSuccess(ResultEntity result) {

        // Clears the activity list this screen joined in initData.
        BaseApplication.clearActivity();
    }

    @Override
    public void getSelectPositionProductByIdSuccess(UpdatePositionsEntity result) {
        if ("1".equals(proType)) {
            if (!IsEmpty.string(result.getData().getPosFinancial().getProName())) {
                mTvPositionsName.setText(result.getData().getPosFinancial().getProName());
            }
            // Appending "" turns the buy time value into text for the IsEmpty check; the original
            // value is what gets formatted.
            if (!IsEmpty.string(result.getData().getPosFinancial().getBuyTime() + "")) {
                String dateToYearString = DateUtil.getDateToYearString(result.getData().getPosFinancial().getBuyTime());
                mTvBuyTime.setText(dateToYearString);
            }

            // The amount is shown through NumberUtils.bigAmountFormat with 2 decimals. The update
            // save and selectFundSubValueSuccess remove any commas before parsing it.
            mEtBuyMoney.setText(NumberUtils.bigAmountFormat(result.getData().getPosFinancial().getTranMoney() + "", 2));

            mTvSubscription.setText(result.getData().getPosFinancial().getEarnRate());

            if (!IsEmpty.string(result.getData().getPosFinancial().getExpireTime() + "")) {
                String dateToYearString = DateUtil.getDateToYearString(result.getData().getPosFinancial().getExpireTime());
                mTvBuyPortion.setText(dateToYearString);

            }
            mEtBuyKind.setText(result.getData().getPosFinancial().getTradingChannels());
        } else if ("4".equals(proType)) {
            if (!IsEmpty.string(result.getData().getPosDeposit().getProName())) {
                mTvPositionsName.setText(result.getData().getPosDeposit().getProName());
            }
            if (!IsEmpty.string(result.getData().getPosDeposit().getBuyTime() + "")) {
                String dateToYearString = DateUtil.getDateToYearString(result.getData().getPosDeposit().getBuyTime());
                mTvBuyTime.setText(dateToYearString);

            }
            mEtBuyMoney.setText(NumberUtils.bigAmountFormat(result.getData().getPosDeposit().getTranMoney() + "", 2));
            // Adds "%" to match the deposit display used in initData; the save path strips it
            // again.
            mTvSubscription.setText(result.getData().getPosDeposit().getEarnRate() + "%");
            mEtBuyKind.setText(result.getData().getPosDeposit().getTradingChannels());
        } else {
            if (!IsEmpty.string(result.getData().getPosFund().getProName())) {
                mTvPositionsName.setText(result.getData().getPosFund().getProName());
            }
            if (!IsEmpty.string(result.getData().getPosFund().getBuyTime() + "")) {
                String dateToYearString = DateUtil.getDateToYearString(result.getData().getPosFund().getBuyTime());
                mTvBuyTime.setText(dateToYearString);
            }
            // The record stores the fee as a fraction, and it is shown as a percentage. For
            // example, 0.015 shows as about 1.5. rateFraction keeps the fraction so that a save
            // without editing sends it back unchanged.
            float tranRateFee = result.getData().getPosFund().getTranRateFee() * 100;
            rateFraction = result.getData().getPosFund().getTranRateFee();

            mEtBuyRate.setText(tranRateFee + "");
            mEtBuyMoney.setText(NumberUtils.bigAmountFormat(result.getData().getPosFund().getTranMoney() + "", 2));
            mTvSubscription.setText(result.getData().getPosFund().getSubValue() + "");
            mTvBuyPortion.setText(result.getData().getPosFund().getTradingShare() + "");
            mEtBuyKind.setText(result.getData().getPosFund().getTradingChannels());
        }


    }

    @Override
    public void updatePositionsSuccess(ResultEntity result) {
        BaseApplication.clearActivity();
    }

    @Override
    public void selectFundSubValueSuccess(ResultEntity result) {
        //申购净值
        mTvSubscription.setText(getSaveFour(result.getData().getSubValue()));
        // unitTotal becomes the display text, which may be "-". The parse below only runs when the
        // text is neither empty nor "-".
        unitTotal = mTvSubscription.getText().toString().trim();

        if ("update".equals(kindType)) {
            if (!IsEmpty.string(mEtBuyRate.getText().toString()) && !IsEmpty.string(mEtBuyMoney.getText().toString().trim())) {
                if (mEtBuyMoney.getText().toString().trim().contains(",")) {
                    // The amount may carry commas from bigAmountFormat; they must be removed
                    // before Float.parseFloat.
                    replaceMoney = mEtBuyMoney.getText().toString().trim().replace(",", "");
                } else {
                    replaceMoney = mEtBuyMoney.getText().toString().trim();
                }
                float fee = Float.parseFloat(replaceMoney);
                float futureRateSymbol = Float.parseFloat(mEtBuyRate.getText().toString().trim());
                if (IsEmpty.string(mTvSubscription.getText().toString().trim()) || "-".equals(mTvSubscription.getText().toString().trim())) {
                    mTvBuyPortion.setText("0");
                } else {
                    float unit = Float.parseFloat(unitTotal);
                    // Same formula as the watcher runnables: money × (1 − rate/100) ÷ net value,
                    // truncated down to 2 places.
                    rateFraction = (futureRateSymbol / 100);

                    float v = 1 - rateFraction;
                    BigDecimal retResult1 = new BigDecimal(String.valueOf(v));
                    BigDecimal currentPriceBigDecimal = new BigDecimal(String.valueOf(unit));
                    BigDecimal money = new BigDecimal(String.valueOf(fee));
                    LogUtils.debugInfo("money" + money);
                    BigDecimal retResult = money.multiply(retResult1);
                    LogUtils.debugInfo("retResult___" + retResult);
                    BigDecimal resultMoney = retResult.divide(currentPriceBigDecimal, 2, BigDecimal.ROUND_DOWN);
                    LogUtils.debugInfo("resultMoney" + resultMoney);
                    mTvBuyPortion.setText("" + resultMoney);
                }

            }
        }

    }

    @Override
    public void selectFundDate(ResultEntity result) {
        mTvBuyTime.setText(result.getData().getNewDate());
        String buyTime = DateUtil.getDateToYearStringTwo(DateUtil.getStringToDate(mTvBuyTime.getText().toString()));
        mPresenter.selectFundSubValue(productId, buyTime);

    }

    /**
     * 保存条件
     */
    public boolean checkSave() {

        if (IsEmpty.string(mEtBuyMoney.getText().toString())) {
            ToastUtils.toasts(AddPositionsManagerActivity.this, "请输入交易金额");
            return false;
        }

        float fee;
        String feeString;
        // Commas are removed before parsing. feeString keeps the cleaned text for the exact
        // BigDecimal limit check below.
        if (mEtBuyMoney.getText().toString().trim().contains(",")) {
            feeString = mEtBuyMoney.getText().toString().trim().replace(",", "");
            fee = Float.parseFloat(feeString);
        } else {
            feeString = mEtBuyMoney.getText().toString().trim();
            fee = Float.valueOf(mEtBuyMoney.getText().toString().trim());
        }
        if (fee <= 0) {
            ToastUtils.toasts(AddPositionsManagerActivity.this, "输入交易金额需大于0");
            return false;
        }
        // compare is a strict greater-than, so exactly 100000000 (or "100000000.00") passes and
        // 100000000.01 is rejected.
        if (compare(feeString, 100000000 + "")) {
            ToastUtils.toasts(AddPositionsManagerActivity.this, "输入交易金额需小于1个亿");
            return false;
        }


        if (IsEmpty.string(mTvBuyTime.getText().toString())) {
            ToastUtils.toasts(AddPositionsManagerActivity.this, "请选择买入日期");
            return false;
        }

        // Only an exact "基金" type checks the rate and net value. Other types that initData shows
        // as funds skip these checks.
        if ("基金".equals(type)) {
            if (IsEmpty.string(mEtBuyRate.getText().toString())) {
                ToastUtils.toasts(AddPositionsManagerActivity.this, "请输入交易费率");
                return false;
            }
            if (IsEmpty.string(mTvSubscription.getText().toString())) {
                ToastUtils.toasts(AddPositionsManagerActivity.this, "申购净值为空，请重新选择日期");
                return false;
            }
        }

        return true;

    }

    /**
     * value 是否大于 dest
     */

    public static boolean compare(String value, String dest) {
        if (new BigDecimal(value).compareTo(new BigDecimal(dest)) == 1) {
            return true;
        } else {
            return false;
        }

    }
}
