/*
 * Runs a form for adding or editing one product, either a wealth product (理财) or a deposit (存款).
 * initData reads the intent extras and, in edit mode ("2"), fixes the layout for the given kind
 * and asks the presenter for the stored record; getFinancialDetail or getDepositInfoSuccess then
 * fill the fields. Option pickers (showSex) and date pickers (show) write the chosen values into
 * text views, with the shared field clickType or a code string telling the callback which view to
 * fill. Save runs checkEmpty, then calls one presenter add or update method chosen by the shown
 * product kind and type1. successAddProduct closes the screen.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.NewAddProductPresenter;
import com.syrarex.condial.mvp.ui.contract.NewAddProductContract;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 添加产品
 */
public class NewAddProductActivity extends BaseActivity<NewAddProductPresenter> implements NewAddProductContract, View.OnClickListener {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.et_product_name)
    EditText mEtProductName;
    @BindView(R.id.et_product_type)
    TextView mEtProductType;
    @BindView(R.id.rl_product_type)
    RelativeLayout mRlType;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.rl_product_income_type)
    RelativeLayout mRlProductIncomeType;
    @BindView(R.id.rl_invest_type)
    RelativeLayout mRlInvestType;
    @BindView(R.id.et_product_num)
    EditText mEtProductNum;
    @BindView(R.id.et_product_income)
    EditText mEtProductIncome;
    @BindView(R.id.tv_product_income_time)
    TextView mTvProductIncomeTime;
    @BindView(R.id.et_product_income_time)
    EditText mETProductIncomeTime;
    @BindView(R.id.et_product_send_time)
    EditText mEtProductSendTime;
    @BindView(R.id.et_product_time)
    EditText mEtProductTime;
    @BindView(R.id.et_product_money)
    EditText mEtProductMoney;
    @BindView(R.id.tv_product_income_type)
    TextView mTvProductIncomeType;
    @BindView(R.id.tv_product_invest_type)
    TextView mTvProductInvestType;
    @BindView(R.id.iv_right_add)
    ImageView mIvRight;
    @BindView(R.id.tv_product_income)
    TextView mTvProductIncome;
    @BindView(R.id.tv_product_bank)
    EditText mTvProductBank;
    @BindView(R.id.et_product_danager)
    TextView mEtProductDanager;
    @BindView(R.id.et_product_gold_type)
    EditText mEtGoldType;
    @BindView(R.id.et_product_income_type)
    EditText mEtProductIncomeType;
    @BindView(R.id.rl_product_income_time)
    RelativeLayout mRlIncomeTime;
    @BindView(R.id.product_send_time)
    TextView mTvSendTime;
    @BindView(R.id.tv_product_send_end_time)
    TextView mTvProductSendEndTime;
    @BindView(R.id.tv_product_send_time)
    TextView mTvProductSendTime;
    @BindView(R.id.rl_product_income_end_time)
    RelativeLayout mRlIncomeEndTime;
    @BindView(R.id.tv_product_income_end_time)
    TextView mTvProductIncomeEndTime;
    @BindView(R.id.product_bank)
    TextView mTvProductBankName;
    @BindView(R.id.product_income)
    TextView mProductIncome;
    @BindView(R.id.product_invest_type)
    TextView mTvInvestType;
    @BindView(R.id.product_income_type)
    TextView mTvIncomeType;
    @BindView(R.id.product_danager)
    TextView mTvProductDanager;
    @BindView(R.id.product_money)
    TextView mTvProductMoney;
    @BindView(R.id.product_income_time)
    TextView mTvIncomeTime;
    @BindView(R.id.tv_product_gold_type)
    TextView mTvProductGoldType;
    @BindView(R.id.product_gold_type)
    TextView mTvGoldType;
    @BindView(R.id.product_send_end_time)
    TextView mTvSendEndTime;
    @BindView(R.id.iv_design)
    ImageView mIvDesign;
    @BindView(R.id.tv_gold_type_red)
    TextView mTvGoldTypeRed;
    @BindView(R.id.tv_danager_red)
    TextView mTvDanagerRed;
    @BindView(R.id.line_income)
    View mLineIncome;
    @BindView(R.id.line_end_income)
    View mLineEndIncome;
    @BindView(R.id.line_product_type)
    View mLineProductType;
    @BindView(R.id.view_product_code)
    View mLineProductCode;
    @BindView(R.id.rl_product_code)
    RelativeLayout mRlProductCode;

    /**
     * Product kind last chosen in the type picker; checkEmpty takes the wealth checks only when
     * this is "理财", and the deposit checks for anything else. It starts as "理财", and initData
     * never changes it.
     */
    private String type = "理财";
    /**
     * Option lists handed to showSex; initList fills them, except mFundList, which gets its two
     * percentage entries only when the wealth layout is applied.
     */
    private List<String> mBankList = new ArrayList<>();
    private List<String> mFundList = new ArrayList<>();
    /**
     * Holds the two kind names shown by the type picker; the chosen entry is written into
     * mEtProductType and into type.
     */
    private List<String> mProductType = new ArrayList<>();
    /**
     * Holds risk levels for wealth products, but is refilled with the three deposit categories
     * whenever the deposit layout is applied.
     */
    private List<String> mDanagerList = new ArrayList<>();
    private List<String> mIncomeList = new ArrayList<>();
    private List<String> mMoneyList = new ArrayList<>();
    private List<String> mVestList = new ArrayList<>();

    /**
     * Set by the type picker; the income-type and currency rows read it to choose between an
     * option list and a date picker.
     */
    private String productType = "理财";
    //存款类别
    private String depositType = "";

    //开始时间
    private long sendTime = 0;
    /**
     * Tag written by onClick just before showSex; the picker callback reads this field when a
     * choice is confirmed, not when the picker was built, so it must be set before each showSex
     * call.
     */
    private String clickType;
    //结束时间
    private long sendEndTime = 0;


    /**
     * User record loaded from device storage under "user_info"; its id is the first argument of
     * every presenter call.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;

    /**
     * Kind of the record being edited: initData treats "1" as wealth and "4" as deposit.
     */
    private String productType1;
    /**
     * Record key from the intent; passed as-is to getFinancialDetail, and parsed with
     * Integer.parseInt for deposit loads and updates.
     */
    private String productCode;
    //传入参数:2为修改
    private String type1;
    /**
     * Kept from getFinancialDetail so that saving an edited wealth product can pass the stored
     * record's id; saving in edit mode needs this callback to have run first.
     */
    private NewFinancialDetailInfo newFinancialDetailInfo;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加产品");

        // The cast assumes "user_info" holds a UserInfoBean; a null here would fail at the first
        // dataBean.getId() call.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        productType1 = getIntent().getStringExtra("productType");
        productCode = getIntent().getStringExtra("productCode");
        type1 = getIntent().getStringExtra("type");

        // Edit mode: the kind cannot change, so the type row is disabled and its arrow hidden.
        if ("2".equals(type1)) {  //修改
            mRlType.setEnabled(false);
            mIvRight.setVisibility(View.GONE);
            // Applies the same wealth layout that the type picker applies, so an edited wealth
            // record looks like a newly chosen one.
            if ("1".equals(productType1)) {//理财
                mProductIncome.setText("业绩比较基准");
                //发行时间
                mTvSendTime.setText("发行时间");
                mTvProductSendTime.setVisibility(View.VISIBLE);
                mEtProductSendTime.setVisibility(View.GONE);
                //收益时间
                mTvIncomeTime.setText("收益时间");
                mTvProductIncomeTime.setVisibility(View.VISIBLE);
                mETProductIncomeTime.setVisibility(View.GONE);
                //收益类型
                mTvIncomeType.setText("收益类型");
                mTvProductIncomeType.setVisibility(View.VISIBLE);
                mEtProductIncomeType.setVisibility(View.GONE);
               //货币币种
                mTvGoldType.setText("货币币种");
                mTvProductGoldType.setVisibility(View.VISIBLE);
                mEtGoldType.setVisibility(View.GONE);
                mRlInvestType.setVisibility(View.VISIBLE);
                mEtProductIncome.setVisibility(View.VISIBLE);

                // The hint text states the same limit the LengthFilter enforces, so both must
                // change together.
                mEtProductName.setHint("最多可输入20个字符");
                mEtProductName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                mRlProductCode.setVisibility(View.VISIBLE);
                mLineProductCode.setVisibility(View.VISIBLE);
                mEtProductDanager.setText("风险等级");
                mTvDanagerRed.setVisibility(View.VISIBLE);

                mTvProductMoney.setText("起投金额");
                mTvProductBankName.setText("发行机构");
                // With no input type set, the issuing-institution field is not given normal text
                // input in edit mode.
                mTvProductBank.setInputType(InputType.TYPE_NULL);
                mTvProductBank.setHint("最多可输入10个字符");
                mTvProductBank.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                //收益时间
                mRlIncomeTime.setVisibility(View.VISIBLE);
                mRlIncomeEndTime.setVisibility(View.VISIBLE);
                mLineIncome.setVisibility(View.VISIBLE);
                mLineEndIncome.setVisibility(View.VISIBLE);

                //收益类型
                mRlProductIncomeType.setVisibility(View.VISIBLE);
                mLineProductType.setVisibility(View.VISIBLE);
                mRlInvestType.setVisibility(View.VISIBLE);

                mTvSendTime.setText("发行开始时间");
                mTvSendEndTime.setText("发行结束时间");

                mTvGoldTypeRed.setVisibility(View.GONE);
                mTvPercent.setVisibility(View.GONE);
                // mFundList is filled here, outside initList, which does not touch it; these
                // entries feed the tv_product_income picker.
                mFundList.clear();
                mFundList.add("20%");
                mFundList.add("10%");
                initList();
                // Asynchronous; the loaded record arrives in getFinancialDetail.
                mPresenter.getFinancialDetail(dataBean.getId(),productCode);

            } else if ("4".equals(productType1)) {//存款
                // initList must run before the deposit categories are added, because it refills
                // mDanagerList with risk levels; reversing the order would leave risk levels in
                // the deposit picker.
                initList();
                mEtProductName.setHint("最多可输入30个字符");
                mEtProductName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});


                mRlProductCode.setVisibility(View.GONE);
                mLineProductCode.setVisibility(View.GONE);
                mTvProductDanager.setText("存款类别");
                mDanagerList.clear();
                mDanagerList.add("定期存款");
                mDanagerList.add("大额存单");
                mDanagerList.add("通知存款");

                mTvProductMoney.setText("起存金额");
                mProductIncome.setText("产品利率");
                mTvProductBankName.setText("交易级差");
                mTvProductBank.setHint("请输入");
                mTvProductBank.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                // The field is reused for a numeric deposit value, so it switches to decimal
                // number input with a 20-character limit.
                mTvProductBank.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mTvSendTime.setText("认购开始日期");
                mTvSendEndTime.setText("认购结束日期");
                //收益时间
                mRlIncomeTime.setVisibility(View.GONE);
                mRlIncomeEndTime.setVisibility(View.GONE);
                mLineIncome.setVisibility(View.GONE);
                mLineEndIncome.setVisibility(View.GONE);

                //收益类型
                mRlProductIncomeType.setVisibility(View.GONE);
                mLineProductType.setVisibility(View.GONE);
                mRlInvestType.setVisibility(View.GONE);
                mTvDanagerRed.setVisibility(View.GONE);
                mTvPercent.setVisibility(View.VISIBLE);
                mTvGoldTypeRed.setVisibility(View.VISIBLE);
                // Integer.parseInt throws NumberFormatException if productCode is null or not a
                // whole number; the result arrives in getDepositInfoSuccess.
                mPresenter.getDepositInfo(Integer.parseInt(productCode));
            }
        } else {
            // New product: the type row stays selectable and the form starts in the default wealth
            // layout.
            mRlType.setEnabled(true);
            mIvRight.setVisibility(View.VISIBLE);
            initList();
        }

        // The info icon shows a hint about the step amount above the minimum deposit;
        // DoubleClickUtil suppresses repeated toasts from rapid taps.
        mIvDesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    ToastUtils.toasts(NewAddProductActivity.this, "指超出起存金额后的最小单位");
                }
            }
        });

    }


    /**
     * Resets every option list except mFundList, then attaches the rate watcher; each call adds
     * one more TextWatcher to mEtProductIncome.
     */
    private void initList() {
        mBankList.clear();
        mBankList.add("南京银行");
        mBankList.add("瑞丰银行");

        mProductType.clear();
        mProductType.add("理财");
        mProductType.add("存款");

        mDanagerList.clear();
        mDanagerList.add("低风险");
        mDanagerList.add("中低风险");
        mDanagerList.add("中风险");
        mDanagerList.add("中高风险");
        mDanagerList.add("高风险");

        mMoneyList.clear();
        mMoneyList.add("人民币");
        mMoneyList.add("澳大利亚元");
        mMoneyList.add("港币");
        mMoneyList.add("美元");
        mMoneyList.add("英镑");

        mVestList.clear();
        mVestList.add("货币外汇类");
        mVestList.add("证券投资类");
        mVestList.add("组合投资类");
        mVestList.add("其他");

        mIncomeList.clear();
        mIncomeList.add("保本浮动收益");
        mIncomeList.add("非保本浮动收益");
        mIncomeList.add("保本固定收益");
        mIncomeList.add("封闭式净值型");

        // Limits the rate field's format only while the shown kind is "存款"; wealth entries pass
        // through unchanged.
        mEtProductIncome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("存款".equals(mEtProductType.getText().toString())) {

                    //小数点后最多保留两位
                    if (s.toString().contains(".")) {
                        // Digits after the point are length - 1 - indexOf("."); for "3.14159" that
                        // is 7 - 1 - 1 = 5 > 2, so it is cut to subSequence(0, 4) = "3.14".
                        // setText fires this watcher again with the shortened text, which then
                        // passes.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            mEtProductIncome.setText(s);
                            mEtProductIncome.setSelection(s.length());
                        }
                    }
                    //只输入“.”时前面补“0”
                    if (".".equals(s.toString().trim().substring(0))) {
                        s = "0" + s;
                        mEtProductIncome.setText(s);
                        mEtProductIncome.setSelection(2);
                    }

                    //以“0”开头时后面只能跟“.”
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {

                        if (!s.toString().substring(1, 2).equals(".")) {
                            mEtProductIncome.setText(s.subSequence(0, 1));
                            mEtProductIncome.setSelection(1);
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Builds the presenter with the app component; the activity itself is passed as the view that
     * receives the success callbacks.
     */
    @Override
    @Nullable
    public NewAddProductPresenter obtainPresenter() {
        return new NewAddProductPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id used by the base class to inflate the screen before the ButterKnife fields are
        // bound.
        return R.layout.activity_new_add_product;
    }

    @OnClick({R.id.tv_product_income, R.id.tv_save, R.id.rl_danager, R.id.tv_product_send_time, R.id.tv_product_income_type, R.id.rl_product_type,
            R.id.rl_product_send_end_time, R.id.tv_product_gold_type, R.id.tv_product_invest_type, R.id.tv_product_income_time,
            R.id.rl_product_income_end_time, 2131231873})
    @Override
    public void onClick(View view) {
        // Each picker row either sets clickType and opens an option list, or hides the keyboard
        // and opens a date picker with a code telling show which view to fill.
        switch (view.getId()) {
            case R.id.tv_product_income:
                clickType = "income";
                showSex(mFundList);
                break;
            case R.id.rl_product_type:
                clickType = "type";
                showSex(mProductType);
                break;
            case R.id.tv_save:
                // Ignores a second save tap that arrives too soon after the first, so one
                // submission is not sent twice.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                if (checkEmpty()) {
                    // Branches on the text shown in mEtProductType, not on the type field; in edit
                    // mode that text comes from the detail callbacks.
                    if ("理财".equals(mEtProductType.getText().toString())) {

                        if ("2".equals(type1)) {
                            // Sends kind code 1 with the form values in the presenter's argument
                            // order. Integer.parseInt on the term and Float.valueOf on the amount
                            // throw if those fields do not hold numbers, and checkEmpty only
                            // proves they are non-empty.
                            mPresenter.updateProductInfoWithProductType(dataBean.getId(), 1
                                    , mEtProductName.getText().toString(), mEtProductDanager.getText().toString(), mTvProductBank.getText().toString()
                                    , mTvProductGoldType.getText().toString(), mTvProductInvestType.getText().toString(),
                                    mTvProductSendTime.getText().toString(), mTvProductSendEndTime.getText().toString(),
                                    Integer.parseInt(mEtProductTime.getText().toString()), Float.valueOf(mEtProductMoney.getText().toString()),
                                    mTvProductIncomeType.getText().toString(), mEtProductIncome.getText().toString(),
                                    mTvProductIncomeTime.getText().toString(), mTvProductIncomeEndTime.getText().toString(), mEtProductNum.getText().toString()
                                    , newFinancialDetailInfo.getData().getResultData().getId());
                        } else {
                            // Same values as the update call, with five trailing empty strings for
                            // arguments the wealth kind does not use.
                            mPresenter.addProductInfoWithProductType(dataBean.getId(), 1
                                    , mEtProductName.getText().toString(), mEtProductDanager.getText().toString(), mTvProductBank.getText().toString()
                                    , mTvProductGoldType.getText().toString(), mTvProductInvestType.getText().toString(),
                                    mTvProductSendTime.getText().toString(), mTvProductSendEndTime.getText().toString(),
                                    Integer.parseInt(mEtProductTime.getText().toString()), Float.valueOf(mEtProductMoney.getText().toString()),
                                    mTvProductIncomeType.getText().toString(), mEtProductIncome.getText().toString(),
                                    mTvProductIncomeTime.getText().toString(), mTvProductIncomeEndTime.getText().toString(), mEtProductNum.getText().toString()
                                    , "", "", "", "","");
                        }


                    } else if ("存款".equals(mEtProductType.getText().toString())) {

                        // Maps the category text to the code sent to the server: 定期存款 gives "2",
                        // 大额存单 gives "3", and anything else gives "1". getDepositInfoSuccess reads
                        // the codes back the same way.
                        if ("定期存款".equals(mEtProductDanager.getText().toString())) {
                            depositType = "2";
                        } else if ("大额存单".equals(mEtProductDanager.getText().toString())) {
                            depositType = "3";
                        } else {
                            depositType = "1";
                        }

                        // An empty date leaves sendTime at its previous value, which is 0 until a
                        // date is saved; the same holds for sendEndTime.
                        if (!IsEmpty.string(mTvProductSendTime.getText().toString())) {
                            sendTime = DateUtil.getStringToDateTwo(mTvProductSendTime.getText().toString());
                        }
                        if (!IsEmpty.string(mTvProductSendEndTime.getText().toString())) {
                            sendEndTime = DateUtil.getStringToDateTwo(mTvProductSendEndTime.getText().toString());
                        }
                        if ("2".equals(type1)) {
                            // Update uses productCode as the record id and sends the term and
                            // amounts as their raw text.
                            mPresenter.updateDepositByUser(Integer.parseInt(productCode), dataBean.getId()
                                    , mEtProductName.getText().toString(), depositType, mEtProductIncome.getText().toString()
                                    , mEtProductMoney.getText().toString(), mTvProductGoldType.getText().toString()
                                    , mTvProductBank.getText().toString(), mEtProductTime.getText().toString(), sendTime, sendEndTime);
                        } else {
                            mPresenter.addDepositByUser(dataBean.getId()
                                    , mEtProductName.getText().toString(), depositType, mEtProductIncome.getText().toString()
                                    , mEtProductMoney.getText().toString(), mTvProductGoldType.getText().toString()
                                    , mTvProductBank.getText().toString(), mEtProductTime.getText().toString(), sendTime, sendEndTime);
                        }
                    } else {
                        // Reached when the shown kind is neither "理财" nor "存款": kind code 2 is
                        // sent with empty or zero placeholders and the product-income, send-time,
                        // income-time, income-type and currency texts.
                        mPresenter.addProductInfoWithProductType(dataBean.getId(), 2, mEtProductName.getText().toString(),
                                mEtProductDanager.getText().toString(), "", "", ""
                                , "", "", 0, Float.valueOf(mEtProductMoney.getText().toString()), "", ""
                                , "", "", mEtProductNum.getText().toString(),mTvProductIncome.getText().toString()
                                ,mEtProductSendTime.getText().toString(),mETProductIncomeTime.getText().toString(),mTvProductIncomeType.getText().toString()
                        ,mTvProductGoldType.getText().toString());
                    }
                }
                break;
            case R.id.tv_product_income_time:
                hideInput();
                show("2");
                break;
            case R.id.tv_product_income_type:
                // For wealth this row is a list of income types; otherwise it opens a date picker
                // (code "3") that writes the date into the same view.
                if ("理财".equals(productType)) {
                    clickType = "incomeType";
                    showSex(mIncomeList);
                } else {
                    show("3");
                }
                break;
            case R.id.tv_product_send_time:
                hideInput();
                show("1");
                break;
            case R.id.tv_product_gold_type:
                // Both branches open the same currency list, so the product kind makes no
                // difference here.
                if ("理财".equals(productType)) {
                    clickType = "gold";
                    showSex(mMoneyList);
                } else {
                    clickType = "gold";
                    showSex(mMoneyList);
                }
                break;
            case R.id.rl_danager:
                clickType = "danager";
                showSex(mDanagerList);
                break;
            case R.id.tv_product_invest_type:
                clickType = "invest";
                showSex(mVestList);
                break;
            // Codes "7" and "8" select the send-end and income-end views in show's callback.
            case R.id.rl_product_send_end_time:
                hideInput();
                show("7");
                break;
            case R.id.rl_product_income_end_time:
                hideInput();
                show("8");
                break;
            default:
                break;
        }
    }

    /**
     * 按钮点击判断是否为空
     */
    private boolean checkEmpty() {
        //理财
        if ("理财".equals(type)) {
            //产品名称
            if (IsEmpty.string(mEtProductName.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请输入产品名称", Toast.LENGTH_SHORT, 1).show();
                return false;
            }
            //产品类型
            if (IsEmpty.string(mEtProductType.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请输入产品类型", Toast.LENGTH_SHORT, 1).show();
                return false;
            }
            //风险等级
            if (IsEmpty.string(mEtProductDanager.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请输入风险等级", Toast.LENGTH_SHORT, 1).show();
                return false;
            }

            //发行机构
            if (IsEmpty.string(mTvProductBank.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请输入发行机构", Toast.LENGTH_SHORT, 1).show();
                return false;
            }

            //产品期限
            if (IsEmpty.string(mEtProductTime.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请输入产品期限", Toast.LENGTH_SHORT, 1).show();
                return false;
            }

            //起投金额
            if (IsEmpty.string(mEtProductMoney.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请输入起投金额", Toast.LENGTH_SHORT, 1).show();
                return false;
            }

            //基金类型
            if ("基金".equals(type)) {
                if (IsEmpty.string(mTvProductIncome.getText().toString())) {
                    UniversalToast.makeText(NewAddProductActivity.this, "请选择基金类型", Toast.LENGTH_SHORT, 1).show();
                    return false;
                }
            } else {
                if (IsEmpty.string(mEtProductIncome.getText().toString())) {
                    UniversalToast.makeText(NewAddProductActivity.this, "请输入业绩比较基准", Toast.LENGTH_SHORT, 1).show();
                    return false;
                }

            }


            //验证发行结束时间<发行开始时间
            if (!IsEmpty.string(mTvProductSendTime.getText().toString()) && !IsEmpty.string(mTvProductSendEndTime.getText().toString())) {
                if (DateUtil.isDateOneBigger2(mTvProductSendTime.getText().toString(), mTvProductSendEndTime.getText().toString())) {
                    UniversalToast.makeText(NewAddProductActivity.this, "发行结束时间不得早于发行开始时间", Toast.LENGTH_SHORT, 1).show();
                    return false;
                }
            } else {
                if (!IsEmpty.string(mTvProductSendTime.getText().toString())) {
                    if (IsEmpty.string(mTvProductSendEndTime.getText().toString())) {
                        UniversalToast.makeText(NewAddProductActivity.this, "请选择发行结束时间", Toast.LENGTH_SHORT, 1).show();
                        return false;
                    }
                } else {
                    if (!IsEmpty.string(mTvProductSendEndTime.getText().toString())) {
                        UniversalToast.makeText(NewAddProductActivity.this, "请选择发行开始时间", Toast.LENGTH_SHORT, 1).show();
                        return false;
                    }
                }
            }

            //收益时间
            if (!IsEmpty.string(mTvProductIncomeTime.getText().toString()) && !IsEmpty.string(mTvProductIncomeEndTime.getText().toString())) {
                if (DateUtil.isDateOneBigger2(mTvProductIncomeTime.getText().toString(), mTvProductIncomeEndTime.getText().toString())) {
                    UniversalToast.makeText(NewAddProductActivity.this, "收益结束时间不得早于收益开始时间", Toast.LENGTH_SHORT, 1).show();
                    return false;
                }
            } else {
                if (!IsEmpty.string(mTvProductIncomeTime.getText().toString())) {
                    if (IsEmpty.string(mTvProductIncomeEndTime.getText().toString())) {
                        UniversalToast.makeText(NewAddProductActivity.this, "请选择收益结束时间", Toast.LENGTH_SHORT, 1).show();
                        return false;
                    }
                } else {
                    if (!IsEmpty.string(mTvProductIncomeEndTime.getText().toString())) {
                        UniversalToast.makeText(NewAddProductActivity.this, "请选择收益开始时间", Toast.LENGTH_SHORT, 1).show();
                        return false;
                    }
                }
            }


        } else {  //存款
            // Deposit checks also cover the rate and currency, but not the issuing-institution
            // field.
            if (IsEmpty.string(mEtProductName.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请输入产品名称", Toast.LENGTH_SHORT, 1).show();
                return false;
            }
            //产品类型
            if (IsEmpty.string(mEtProductType.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请选择产品类型", Toast.LENGTH_SHORT, 1).show();
                return false;
            }
            //存款类别
            if (IsEmpty.string(mEtProductDanager.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请选择存款类别", Toast.LENGTH_SHORT, 1).show();
                return false;
            }
            //产品期限
            if (IsEmpty.string(mEtProductTime.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请输入产品期限", Toast.LENGTH_SHORT, 1).show();
                return false;
            }

            //起存金额
            if (IsEmpty.string(mEtProductMoney.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请输入起存金额", Toast.LENGTH_SHORT, 1).show();
                return false;
            }

            //产品利率
            if (IsEmpty.string(mEtProductIncome.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请输入产品利率", Toast.LENGTH_SHORT, 1).show();
                return false;
            }

            //验证认购结束时间<认购开始时间
            if (!IsEmpty.string(mTvProductSendTime.getText().toString()) && !IsEmpty.string(mTvProductSendEndTime.getText().toString())) {
                if (DateUtil.isDateOneBigger2(mTvProductSendTime.getText().toString(), mTvProductSendEndTime.getText().toString())) {
                    UniversalToast.makeText(NewAddProductActivity.this, "认购结束时间不得早于认购开始时间", Toast.LENGTH_SHORT, 1).show();
                    return false;
                }
            } else {
                if (!IsEmpty.string(mTvProductSendTime.getText().toString())) {
                    if (IsEmpty.string(mTvProductSendEndTime.getText().toString())) {
                        UniversalToast.makeText(NewAddProductActivity.this, "请选择认购结束时间", Toast.LENGTH_SHORT, 1).show();
                        return false;
                    }
                } else {
                    if (!IsEmpty.string(mTvProductSendEndTime.getText().toString())) {
                        UniversalToast.makeText(NewAddProductActivity.this, "请选择认购开始时间", Toast.LENGTH_SHORT, 1).show();
                        return false;
                    }
                }
            }

            //货币币种
            if (IsEmpty.string(mTvProductGoldType.getText().toString())) {
                UniversalToast.makeText(NewAddProductActivity.this, "请选择货币币种", Toast.LENGTH_SHORT, 1).show();
                return false;
            }


        }
        return true;
    }

    private void showSex(final List<String> list) {
        // The keyboard is hidden first so it does not cover the picker.
        hideInput();
        // The callback gets the index of the chosen row, options1, and looks it up in the captured
        // list, so the list must not change while the picker is open. It then updates the view
        // chosen by clickType.
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(NewAddProductActivity.this, (options1, option2, options3, v) -> {
            //产品类型
            if ("type".equals(clickType)) {
                // Choosing a kind updates both type and productType and rebuilds the form for it.
                type = list.get(options1);
                if ("存款".equals(type)) {
                    productType = "存款";
                    mEtProductName.setHint("最多可输入30个字符");
                    mEtProductName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

                    mRlProductCode.setVisibility(View.GONE);
                    mLineProductCode.setVisibility(View.GONE);
                    mTvProductDanager.setText("存款类别");
                    mDanagerList.clear();
                    mDanagerList.add("定期存款");
                    mDanagerList.add("大额存单");
                    mDanagerList.add("通知存款");

                    mTvProductMoney.setText("起存金额");
                    mProductIncome.setText("产品利率");
                    mTvProductBankName.setText("交易级差");
                    mTvProductBank.setHint("请输入");
                    // Deposit mode shortens the rate field to 5 characters and the amount field to
                    // 9; the wealth branch restores both to 20.
                    mEtProductIncome.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    mEtProductMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    mTvProductBank.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    mTvSendTime.setText("认购开始日期");
                    mTvSendEndTime.setText("认购结束日期");
                    //收益时间
                    mRlIncomeTime.setVisibility(View.GONE);
                    mRlIncomeEndTime.setVisibility(View.GONE);
                    mLineIncome.setVisibility(View.GONE);
                    mLineEndIncome.setVisibility(View.GONE);

                    //收益类型
                    mRlProductIncomeType.setVisibility(View.GONE);
                    mLineProductType.setVisibility(View.GONE);
                    mRlInvestType.setVisibility(View.GONE);
                    mTvDanagerRed.setVisibility(View.GONE);
                    mTvPercent.setVisibility(View.VISIBLE);
                    mTvGoldTypeRed.setVisibility(View.VISIBLE);
                    mIvDesign.setVisibility(View.VISIBLE);


                    // Fields are cleared only when a different kind was already shown: picking
                    // "存款" while "理财" is shown clears them, the first pick (empty text) keeps
                    // them, and re-picking the same kind keeps them. This compare must run before
                    // mEtProductType is updated below.
                    if (!IsEmpty.string(mEtProductType.getText().toString()) && !type.equals(mEtProductType.getText().toString())) {
                        mEtProductTime.setText("");
                        mEtProductIncome.setText("");
                        mETProductIncomeTime.setText("");
                        mEtProductDanager.setText("");
                        mEtProductIncomeType.setText("");
                        mEtProductMoney.setText("");
                        mEtGoldType.setText("");
                        mEtProductName.setText("");
                        mEtProductSendTime.setText("");
                        mEtProductNum.setText("");
                        mTvProductBank.setText("");
                        mTvProductIncome.setText("");
                        mTvProductIncomeTime.setText("");
                        mTvProductSendTime.setText("");
                        mTvProductIncomeType.setText("");
                        // After clearing, the currency is reset to 人民币 rather than left empty.
                        mTvProductGoldType.setText("人民币");
                    }
                } else {
                    // Any choice other than "存款" applies the wealth layout and resets the
                    // risk-level and fund lists.
                    productType = "理财";
                    mProductIncome.setText("业绩比较基准");
                    mTvProductDanager.setText("风险等级");
                    mTvSendTime.setText("发行时间");
                    mTvProductSendTime.setVisibility(View.VISIBLE);
                    mEtProductSendTime.setVisibility(View.GONE);
                    //收益时间
                    mTvIncomeTime.setText("收益时间");
                    mTvProductIncomeTime.setVisibility(View.VISIBLE);
                    mETProductIncomeTime.setVisibility(View.GONE);
                    //收益类型
                    mTvIncomeType.setText("收益类型");
                    mTvProductIncomeType.setVisibility(View.VISIBLE);
                    mEtProductIncomeType.setVisibility(View.GONE);
                    //货币类型
                    mTvGoldType.setText("货币币种");
                    mTvProductGoldType.setVisibility(View.VISIBLE);
                    mEtGoldType.setVisibility(View.GONE);
                    mRlInvestType.setVisibility(View.VISIBLE);
                    mEtProductIncome.setVisibility(View.VISIBLE);

                    mEtProductName.setHint("最多可输入20个字符");
                    mEtProductName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                    mRlProductCode.setVisibility(View.VISIBLE);
                    mLineProductCode.setVisibility(View.VISIBLE);
                    mEtProductDanager.setText("风险等级");
                    mTvDanagerRed.setVisibility(View.VISIBLE);
                    mIvDesign.setVisibility(View.GONE);

                    mDanagerList.clear();
                    mDanagerList.add("低风险");
                    mDanagerList.add("中低风险");
                    mDanagerList.add("中风险");
                    mDanagerList.add("中高风险");
                    mDanagerList.add("高风险");

                    mTvProductMoney.setText("起投金额");
                    mTvProductBankName.setText("发行机构");
                    // Gives the issuing-institution field plain text input again, after deposit
                    // mode set it to numeric input.
                    mTvProductBank.setInputType(InputType.TYPE_CLASS_TEXT);
                    mTvProductBank.setHint("最多可输入10个字符");
                    mTvProductBank.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    mTvProductBank.setCursorVisible(true);
                    mEtProductIncome.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    mEtProductMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                    //收益时间
                    mRlIncomeTime.setVisibility(View.VISIBLE);
                    mRlIncomeEndTime.setVisibility(View.VISIBLE);
                    mLineIncome.setVisibility(View.VISIBLE);
                    mLineEndIncome.setVisibility(View.VISIBLE);
                    //收益类型
                    mRlProductIncomeType.setVisibility(View.VISIBLE);
                    mLineProductType.setVisibility(View.VISIBLE);
                    mRlInvestType.setVisibility(View.VISIBLE);
                    mTvSendTime.setText("发行开始时间");
                    mTvSendEndTime.setText("发行结束时间");
                    mTvGoldTypeRed.setVisibility(View.GONE);
                    mTvPercent.setVisibility(View.GONE);
                    mFundList.clear();
                    mFundList.add("20%");
                    mFundList.add("10%");
                    if (!IsEmpty.string(mEtProductType.getText().toString()) && !type.equals(mEtProductType.getText().toString())) {
                        mEtProductTime.setText("");
                        mEtProductIncome.setText("");
                        mEtProductDanager.setText("");
                        mEtProductIncomeType.setText("");
                        mEtProductMoney.setText("");
                        mEtGoldType.setText("");
                        mEtProductName.setText("");
                        mEtProductSendTime.setText("");
                        mEtProductNum.setText("");
                        mTvProductBank.setText("");
                        mTvProductIncome.setText("");
                        mETProductIncomeTime.setText("");
                        mTvProductIncomeTime.setText("");
                        mTvProductSendTime.setText("");
                        mTvProductIncomeType.setText("");
                        mTvProductGoldType.setText("人民币");

                    }
                }
                // Written last, so the compares above still see the previously shown kind.
                mEtProductType.setText(list.get(options1));
            } else if ("bank".equals(clickType)) {
                mTvProductBank.setText(list.get(options1));
            } else if ("income".equals(clickType)) {
                mTvProductIncome.setText(list.get(options1));
                // The fund-type choice relabels the send-time and income-time rows. Only the value
                // "货币市场型" gets the yield labels; any other value gets the net-value labels.
                if ("货币市场型".equals(list.get(options1))) {
                    mTvSendTime.setText("七日年化");
                    mTvIncomeTime.setText("万份收益");
                } else {
                    mTvSendTime.setText("单位净值");
                    mTvIncomeTime.setText("日涨幅");
                }
            } else if ("danager".equals(clickType)) {
                mEtProductDanager.setText(list.get(options1));
            } else if ("incomeType".equals(clickType)) {
                mTvProductIncomeType.setText(list.get(options1));
            } else if ("gold".equals(clickType)) {
                mTvProductGoldType.setText(list.get(options1));
            } else if ("invest".equals(clickType)) {
                mTvProductInvestType.setText(list.get(options1));
            }

        }).setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.text_black))
                .setSubmitColor(getResources().getColor(R.color.text_black))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvCustomOptions.setPicker(list);
        pvCustomOptions.show();
    }


    @Override
    public void successAddProduct(ResultEntity resultEntity) {
        // An edit returns RESULT_OK to the screen that opened this one. An add opens
        // ProductManageActivity with CLEAR_TOP, which brings an existing instance to the top and
        // removes the screens above it. In both cases this screen then finishes.
        if ("2".equals(type1)) {
            setResult(Activity.RESULT_OK);
        } else {
            Intent main = new Intent(this, ProductManageActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
        }
        finish();
    }

    @Override
    public void getFinancialDetail(NewFinancialDetailInfo newFinancialDetailInfo) {
        // Stored for the update call, which needs the record id when saving.
        this.newFinancialDetailInfo = newFinancialDetailInfo;

        mEtProductName.setText(newFinancialDetailInfo.getData().getResultData().getProductName());
        mEtProductType.setText("理财");
        mEtProductNum.setText(newFinancialDetailInfo.getData().getResultData().getProductCode());
        mEtProductDanager.setText(newFinancialDetailInfo.getData().getResultData().getRiskLevel());
        mTvProductBank.setText(newFinancialDetailInfo.getData().getResultData().getPublishBank());
        // The last character (a unit) is dropped, so "90d" becomes "90". Unlike startMoney below,
        // term is not checked for empty, and substring(0, -1) on an empty term throws.
        String  term=newFinancialDetailInfo.getData().getResultData().getTerm();
        //去掉末尾的单位
        String time=term.substring(0,term.length()-1);
        mEtProductTime.setText(time);
        //去掉末尾的单位
        String startMoney=newFinancialDetailInfo.getData().getResultData().getStartMoney();
        // Also drops a trailing unit character, but empty text is kept as it is.
        String money=startMoney.length() > 0 ? startMoney.substring(0,startMoney.length()-1) : startMoney;
        mEtProductMoney.setText(money);
        mEtProductIncome.setText(newFinancialDetailInfo.getData().getResultData().getEarnRate());
        // Dates go through getDateToString, so empty values become "" and unparsable ones are
        // shown as received.
        mTvProductSendTime.setText(getDateToString(newFinancialDetailInfo.getData().getResultData().getStartTimes()));
        mTvProductSendEndTime.setText(getDateToString(newFinancialDetailInfo.getData().getResultData().getEndTimes()));
        mTvProductIncomeType.setText(newFinancialDetailInfo.getData().getResultData().getEarnType());

        mTvProductGoldType.setText(newFinancialDetailInfo.getData().getResultData().getCurrency());
        mTvProductInvestType.setText(newFinancialDetailInfo.getData().getResultData().getInvestType());
        mTvProductIncomeTime.setText(getDateToString(newFinancialDetailInfo.getData().getResultData().getEarnStartTimes()));
        mTvProductIncomeEndTime.setText(getDateToString(newFinancialDetailInfo.getData().getResultData().getEarnEndTimes()));
    }

    @Override
    public void getFundDetail(NewFundDetailInfo newFundDetailInfo) {

    }

    @Override
    public void getDepositInfoSuccess(DepositInfoEntity depositInfoEntity) {
        // Reverse of the save mapping: code "2" gives 定期存款, "3" gives 大额存单, and any other value
        // gives 通知存款.
        String type = "2".equals(depositInfoEntity.getData().getDepositInfo().getDepositType()) ? "定期存款" : "3".equals(depositInfoEntity.getData().getDepositInfo().getDepositType()) ? "大额存单" : "通知存款";

        mEtProductType.setText("存款");
        mEtProductName.setText(depositInfoEntity.getData().getDepositInfo().getPrdName());
        mEtProductDanager.setText(type);
        // Appending "" turns each value into text whatever its declared type.
        mEtProductIncome.setText(depositInfoEntity.getData().getDepositInfo().getInterestRate() + "");
        mEtProductMoney.setText(depositInfoEntity.getData().getDepositInfo().getStartMoney() + "");
        mTvProductGoldType.setText(depositInfoEntity.getData().getDepositInfo().getCurrency());
        mTvProductBank.setText(depositInfoEntity.getData().getDepositInfo().getTransactionInterval() + "");
        mEtProductTime.setText(depositInfoEntity.getData().getDepositInfo().getDeadline() + "");

        // The date fields are filled only when the value's text form is non-empty; DateUtil
        // formats it for the date views.
        if (!IsEmpty.string(depositInfoEntity.getData().getDepositInfo().getTransStartTime() + "")) {
            mTvProductSendTime.setText(DateUtil.getDateToYearStringTwo(depositInfoEntity.getData().getDepositInfo().getTransStartTime()));
        }

        if (!IsEmpty.string(depositInfoEntity.getData().getDepositInfo().getTransEndTime() + "")) {
            mTvProductSendEndTime.setText(DateUtil.getDateToYearStringTwo(depositInfoEntity.getData().getDepositInfo().getTransEndTime()));
        }


    }

    /**
     * 选择时间
     */
    public void show(final String type) {
        // The chosen date is formatted as yyyy/MM/dd with Locale.CHINA, the pattern that
        // getDateToString expects.
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String msg = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(date);
                // Target by code: "1" send start, "2" income start, "3" income type, "7" send end,
                // "8" income end; any other code writes to the currency view.
                if ("1".equals(type)) {
                    mTvProductSendTime.setText(msg);
                } else if ("2".equals(type)) {
                    mTvProductIncomeTime.setText(msg);
                } else if ("3".equals(type)) {
                    mTvProductIncomeType.setText(msg);
                } else if ("7".equals(type)) {
                    mTvProductSendEndTime.setText(msg);
                } else if ("8".equals(type)) {
                    mTvProductIncomeEndTime.setText(msg);

                } else {
                    mTvProductGoldType.setText(msg);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(getResources().getColor(R.color.text_black))
                .setCancelColor(getResources().getColor(R.color.text_black))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setTextColorOut(getResources().getColor(R.color.text_title_black1))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setDividerColor(getResources().getColor(R.color.line1))
                .setRange(Calendar.getInstance().get(Calendar.YEAR) - 20, Calendar.getInstance().get(Calendar.YEAR) + 20)
                .setDate(Calendar.getInstance())
                .build();
        pvCustomTime.show();
    }

    /**
     * Parses and re-formats with the same yyyy/MM/dd pattern, so a value already in that form
     * comes back unchanged. Empty input returns "". Text that does not parse is logged and
     * returned unchanged.
     */
    public String getDateToString(String time) {
        if (IsEmpty.string(time)) {
            return "";
        }

        // Both formatters use the default locale and lenient parsing, so an out-of-range month or
        // day rolls over into the next unit rather than failing, and the returned text can then
        // differ from the input.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy/MM/dd");
        Date date = null;
        try {
            date = sf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date == null ? time : sdfTime.format(date);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // peekDecorView returns null before the window's decor view exists; in that case no
        // keyboard is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }


}
