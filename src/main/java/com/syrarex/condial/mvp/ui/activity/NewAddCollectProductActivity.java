/*
 * Shows a pageable product table for one of four categories and lets the user filter, sort and
 * search it, then either tick products to collect or pick one product for a position record.
 * productTitle ("理财", "基金", "存款" or "贷款") picks the table headers, the drawer filter sections and
 * the presenter calls. Outside "positions" mode, a reload first goes through productPutTop or
 * getCollectionByUserId. The callbacks getProductBankSuccess and getProductCollectSuccess carry it
 * on to loadData, which reads every filter widget and sends the list query. Row results come back
 * in getProductDBListSuccess or getProductLoanSuccess, which replace or append adapter rows
 * depending on isRefresh and page. Ticked ids build up in mCollectList and are sent as one
 * comma-joined string from tv_save.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ProductAllEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ProductCollectEntity;
import com.syrarex.condial.mvp.model.entity.ProductEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.AddCollectProductPresenter;
import com.syrarex.condial.mvp.ui.activity.loan.AddLoanActivity;
import com.syrarex.condial.mvp.ui.adapter.NewAddCollectProductAdapter;
import com.syrarex.condial.mvp.ui.contract.AddCollectProductContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.syrarex.condial.mvp.ui.widget.ProductAllPopwindow;
import com.syrarex.condial.mvp.ui.widget.SoftInputUtil;
import com.syrarex.condial.mvp.ui.widget.SynScrollerLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import xyz.bboylin.universialtoast.UniversalToast;

public class NewAddCollectProductActivity extends BaseActivity<AddCollectProductPresenter> implements AddCollectProductContract, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.left_container_listview)
    RecyclerView mRightRecycleView;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.title_horsv)
    SynScrollerLayout mSynScrollerview;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.ll_product_status)
    LinearLayout mLlChooseStatus;
    @BindView(R.id.ll_save)
    LinearLayout mLlSave;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.tv_choose_rest)
    TextView mTvChooseRest;
    @BindView(R.id.ll_choose_first)
    LinearLayout mLlChooseFirst;
    @BindView(R.id.ll_choose_second)
    LinearLayout mLlChooseSecond;
    @BindView(R.id.tv_product_choose_status)
    TextView mTvChooseStatus;
    @BindView(R.id.tv_product_choose_money)
    TextView mTvChooseMoney;
    @BindView(R.id.ll_product_money)
    LinearLayout mLlMoney;
    @BindView(R.id.tv_product_choose_time)
    TextView mTvChooseTime;
    @BindView(R.id.ll_choose_time)
    LinearLayout mLlChooseTime;
    @BindView(R.id.tv_choose_bank)
    TextView mTvChooseBank;
    @BindView(R.id.ll_choose_bank)
    LinearLayout mLlChooseBank;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.dl_left)
    DrawerLayout mDrawLayout;
    @BindView(R.id.search_et)
    EditText mEtSearch;
    @BindView(R.id.view_line)
    View mLine;
    @BindView(R.id.tv_add_head)
    TextView mTvAddHead;
    @BindView(R.id.view_line_top)
    View mLineTop;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_table_title_0)
    TextView mTvProductCode;
    @BindView(R.id.tv_table_title_1)
    TextView mTvProductStatus;
    @BindView(R.id.tv_table_title_2)
    TextView mTvProductBank;
    @BindView(R.id.tv_table_title_3)
    TextView mTvProductIncome;
    @BindView(R.id.tv_table_title_4)
    TextView mTvProductStartMoney;
    @BindView(R.id.tv_table_title_5)
    TextView mTvProductTime;
    @BindView(R.id.tv_table_title_6)
    TextView mTvProductRate;
    @BindView(R.id.tv_table_title_7)
    TextView mTvProductSendTime;
    @BindView(R.id.tv_table_title_8)
    TextView mTvProductIncomeTime;
    @BindView(R.id.tv_table_title_9)
    TextView mTvProductIncomeType;
    @BindView(R.id.tv_table_title_10)
    TextView mTvProductGold;
    @BindView(R.id.tv_table_title_11)
    TextView mTvProductInvestType;
    @BindView(R.id.tv_table_title_12)
    TextView mTvProductPublishTime;
    @BindView(R.id.tv_table_title_13)
    TextView mTvProductPlace;
    @BindView(R.id.tv_table_title_14)
    TextView mTvProductFall;
    @BindView(R.id.ll_item_root)
    LinearLayout mLlItem;
    /**
     * Looked up with findViewById in initData rather than bound. Only the fund-style branch of
     * updateContent makes this column header visible.
     */
    private TextView mTvProductRisk;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_add_way)
    TextView mTvAddWay;

    /**
     * Tab strip views, all found in initData. Each container routes its click to onClick, and
     * updateTitle highlights one tab by colouring its title and showing its underline view.
     */
    private LinearLayout mLlFirst;
    private View mFirstLine;
    private TextView mTvSecondTitle;
    private View mSecondLine;
    private LinearLayout mLlSecond;
    private TextView mTvThirdTitle;
    private View mThirdLine;
    private LinearLayout mLlThird;
    private TextView mTvFourthTitle;
    private View mFourthLine;
    private LinearLayout mLlFourth;
    private NewAddCollectProductAdapter mRightAdapter;
    /**
     * True means the next list result replaces the adapter rows; false means it is appended. Only
     * onLoadMoreRequested sets it to false, and every other reload path sets it back to true.
     */
    private boolean isRefresh = true;
    /**
     * Page number, starting at 1. Every refresh path resets it to 1 and load-more increments it.
     * loadData passes it unchanged to the presenter.
     */
    private int page = 1;
    /**
     * Holds only the latest page returned by a callback, not the accumulated rows. The adapter
     * keeps the full list.
     */
    private List<ProductEntity.ProductBean> mList = new ArrayList<>();
    /**
     * Category options built by initList. Like the other option lists, allId 999 marks the
     * selected entry and 998 the rest.
     */
    private List<ProductAllEntity> mChooseList = new ArrayList<>();
    /**
     * Two sort options shown by the tv_time popup. initClick moves the 999 mark to the tapped
     * entry and copies its title into mTvTime, which loadData reads.
     */
    private List<ProductAllEntity> mTimeList = new ArrayList<>();
    private List<ProductAllEntity> mAddWayList = new ArrayList<>();
    private LoadingDialog dialog;
    /**
     * Label of the selected risk button, or "" when none is selected. loadData passes it as-is to
     * productDBList.
     */
    private String resultDanager = "";
    private TextView tvBelowDanager, tvBelowModuleDanager, tvModuleDanager, tvModuleHighDanager, tvHighDanager, tvForSale, tvHaltSales, tvAdvenceBooking, tvResetting, tvDefine;
    private String type;
    /**
     * Label of the selected sale-status button, or "". loadData maps it to the numeric status.
     */
    private String productStatus = "";
    private EditText etStartMoney, etEndMoney, etStartTime, etEndTime, etBank;
    /**
     * bank is the bank filter actually sent to the query. serverBank keeps the name supplied by
     * getProductBankSuccess. While serverBank is non-empty the bank filter section is hidden and
     * bank is not overwritten from etBank.
     */
    private String bank = "";
    private String serverBank = "";
    private ProductAllPopwindow productAllPopwindow;
    /**
     * Logged-in user read from device storage in initData. Every presenter call in this class
     * passes dataBean.getId() as its first argument.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private String productSendType;
    /**
     * "asc" or "desc", derived in loadData from the text of mTvTime.
     */
    private String timeOrder;
    /**
     * Numeric filters parsed in loadData from the drawer fields. 0 stands for an empty field.
     */
    private double startMoney;
    private double endMoney;
    private int startTime;
    private int endTime;
    /**
     * The "type" Intent extra, 0 when absent. It picks the starting tab in initData and the
     * default category in initList. In tv_save it chooses between the two sets of extras passed to
     * AddPositionsManagerActivity.
     */
    private int type1;
    /**
     * Ids of ticked products. Funds are keyed by product code, every other category by numeric id
     * converted to text. getProductCollectSuccess replaces the whole list with the server's copy.
     */
    private List<String> mCollectList = new ArrayList<>();
    private String collectString = "";
    /**
     * Sale-status code sent to productDBList: 0 none, 1 "在售", 2 "停售", 3 any other label.
     */
    private int status = 0;
    private TextView tvAddWay;
    /**
     * Add-way code sent to productDBList: "" when the field is empty, "0" for "自动获取", "1" for
     * anything else.
     */
    private String addWay = "";
    /**
     * When equal to "positions", the screen works in single-pick mode: the add button stays
     * hidden, no collection list is fetched, and tv_save opens AddPositionsManagerActivity instead
     * of saving favourites.
     */
    private String positionType = "";
    /**
     * In positions mode it holds at most one key, because each row tap clears it before adding.
     * The adapter receives it to mark the picked row.
     */
    private List<String> mPositionsList = new ArrayList<>();
    /**
     * Drives headers, filters, request routing and key choice. Most checks compare it against
     * "理财", "存款" and "贷款", so any other value takes the fund branch.
     */
    private String productTitle = "理财";
    /**
     * Last tapped row. tv_save reads its id, name and rate fields in positions mode, so a row must
     * have been tapped before saving there.
     */
    private ProductEntity.ProductBean bean;

    /**
     * Shared by every ProductAllPopwindow created in tv_time; it only dismisses the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            productAllPopwindow.dismiss();
        }
    };
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_collect_product;
    }

    /**
     * dialog is created in initData, so the null check covers calls made before that.
     */
    @Override
    public void showLoading() {
        if(dialog != null){
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(dialog != null){
            dialog.hide();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        BaseApplication.addActivity(this);
        mBack.setVisibility(View.VISIBLE);
        // Loaded before any presenter call can be made from this method, because the reload paths
        // dereference dataBean.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        // Locking the drawer closed stops swipe gestures from opening it. tv_choose still opens it
        // through openDrawer, and ll_pop or a valid tv_define closes it.
        mDrawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawLayout.setScrimColor(getResources().getColor(R.color.dialog));
        dialog = new LoadingDialog(this);
        // These drawer widgets are not in the @OnClick list, so their clicks are routed to onClick
        // by registering this activity as the listener by hand.
        tvBelowDanager = findViewById(R.id.tv_below_danger);
        tvBelowModuleDanager = findViewById(R.id.tv_module_below_danger);
        tvModuleDanager = findViewById(R.id.tv_module_danger);
        tvModuleHighDanager = findViewById(R.id.tv_module_high_danger);
        tvHighDanager = findViewById(R.id.tv_high_danger);
        tvForSale = findViewById(R.id.tv_for_sale);
        tvHaltSales = findViewById(R.id.tv_halt_the_sales);
        tvAdvenceBooking = findViewById(R.id.tv_advence_booking);
        etStartMoney = findViewById(R.id.et_start_money);
        etEndMoney = findViewById(R.id.et_end_money);
        etStartTime = findViewById(R.id.et_start_time);
        etEndTime = findViewById(R.id.et_end_time);
        etBank = findViewById(R.id.et_bank);
        tvAddWay = findViewById(R.id.tv_add_way);
        tvResetting = findViewById(R.id.tv_resetting);
        tvDefine = findViewById(R.id.tv_define);
        findViewById(R.id.ll_pop).setOnClickListener(this);
        findViewById(R.id.toolbar_right).setOnClickListener(this);
        tvBelowDanager.setOnClickListener(this);
        tvBelowModuleDanager.setOnClickListener(this);
        tvModuleDanager.setOnClickListener(this);
        tvModuleHighDanager.setOnClickListener(this);
        tvHighDanager.setOnClickListener(this);
        tvForSale.setOnClickListener(this);
        tvHaltSales.setOnClickListener(this);
        tvAdvenceBooking.setOnClickListener(this);
        tvAddWay.setOnClickListener(this);

        tvResetting.setOnClickListener(this);
        tvDefine.setOnClickListener(this);

        mTvProductRisk = findViewById(R.id.tv_table_title_15);
        mLlFirst = findViewById(R.id.ll_first_item);
        mLlSecond = findViewById(R.id.ll_second_item);
        mLlThird = findViewById(R.id.ll_third_item);
        mLlFourth = findViewById(R.id.ll_fourth_item);
        mFirstLine = findViewById(R.id.view_first);
        mSecondLine = findViewById(R.id.second_line);
        mThirdLine = findViewById(R.id.view_third);
        mFourthLine = findViewById(R.id.view_fourth);
        mTvSecondTitle = findViewById(R.id.toolbar_second_title);
        mTvThirdTitle = findViewById(R.id.toolbar_third_title);
        mTvFourthTitle = findViewById(R.id.toolbar_fourth_title);

        mLlFirst.setOnClickListener(this);
        mLlSecond.setOnClickListener(this);
        mLlThird.setOnClickListener(this);
        mLlFourth.setOnClickListener(this);

        // Both extras must be read before the branches below and before initList, which reads
        // type1.
        type1 = getIntent().getIntExtra("type",0);
        positionType = getIntent().getStringExtra("positionType");
        // Positions mode hides the add button. Each branch below re-checks positionType so it does
        // not make the button visible again.
        if("positions".equals(positionType)){
            findViewById(R.id.toolbar_right).setVisibility(View.GONE);
        }
        // type1 maps 1 to "理财", 2 to "基金", 4 to "存款" and 5 to "贷款". For those values only the
        // first tab container stays visible, so the screen is fixed to one category. Funds hide
        // the add button in every mode.
        if(1 == type1){
            productTitle = "理财";
            tvTitle.setText("理财");
            tvTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mFirstLine.setVisibility(View.GONE);
            mLlSecond.setVisibility(View.GONE);
            mLlThird.setVisibility(View.GONE);
            mLlFourth.setVisibility(View.GONE);
            if(!"positions".equals(positionType))
                findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);
        }else if(2 == type1){
            productTitle = "基金";
            tvTitle.setText("基金");
            tvTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mLlSecond.setVisibility(View.GONE);
            mLlThird.setVisibility(View.GONE);
            mFirstLine.setVisibility(View.GONE);
            mLlFourth.setVisibility(View.GONE);
            findViewById(R.id.toolbar_right).setVisibility(View.GONE);
        }else if(4 == type1){
            productTitle = "存款";
            tvTitle.setText("存款");
            tvTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mLlSecond.setVisibility(View.GONE);
            mFirstLine.setVisibility(View.GONE);
            mLlThird.setVisibility(View.GONE);
            mLlFourth.setVisibility(View.GONE);
            if(!"positions".equals(positionType))
            findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);
        }else if(5 == type1){
            productTitle = "贷款";
            tvTitle.setText("贷款");
            tvTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mLlSecond.setVisibility(View.GONE);
            mFirstLine.setVisibility(View.GONE);
            mLlThird.setVisibility(View.GONE);
            mLlFourth.setVisibility(View.GONE);
            if(!"positions".equals(positionType))
            findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);
        }else{
            tvTitle.setText("理财");
            if(!"positions".equals(positionType))
            findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);
        }
        // Keeps the start amount in decimal form. It trims to two decimals: "12.345" has 6 chars
        // with "." at 2, 6-1-2=3>2, so it is cut to indexOf+3=5 chars, "12.34". A lone "." becomes
        // "0.". A leading zero not followed by "." resets the text to "0", so "05" becomes "0".
        etStartMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Asks for the soft keyboard on each edit; showSoftInputFromWindow runs the
                // request 200 ms later.
                showSoftInputFromWindow(etStartMoney);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText re-enters this watcher. The second pass sees at most two
                        // decimals and no other rule matches, so the recursion stops after one
                        // extra call.
                        etStartMoney.setText(s);
                        etStartMoney.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only when the field
                // holds just ".". The cursor then goes after the "0.".
                if (".".equals(s.toString().trim().substring(0))) {
                    s = "0" + s;
                    etStartMoney.setText(s);
                    etStartMoney.setSelection(2);
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etStartMoney.setText(s.subSequence(0, 1));
                        etStartMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same three input rules as the start amount, but this watcher does not request the
        // keyboard.
        etEndMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etEndMoney.setText(s);
                        etEndMoney.setSelection(s.length());
                    }
                }
                if (".".equals(s.toString().trim().substring(0))) {
                    s = "0" + s;
                    etEndMoney.setText(s);
                    etEndMoney.setSelection(2);
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etEndMoney.setText(s.subSequence(0, 1));
                        etEndMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Runs a new search from page 1 on the keyboard action. An empty box shows a toast and
        // nothing else. actionId 3 is the platform IME search action. Returning false leaves the
        // event to default handling as well.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    UniversalToast.makeText(NewAddCollectProductActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT, 1).show();
                } else {
                    if (actionId == 3) {
                        SoftInputUtil.close(NewAddCollectProductActivity.this, mEtSearch);
                        isRefresh  = true;
                        page = 1;
                        loadData();
                    }
                }
                return false;
            }
        });
        // Must come after type1 is read, because initList uses type1 to choose the default
        // category entry.
        initList();
        mLlItem.setClickable(true);
        mRightRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to 1000 offscreen row views in the cache instead of rebinding them when rows
        // scroll back into view.
        mRightRecycleView.setItemViewCacheSize(1000);
        mRightAdapter = new NewAddCollectProductAdapter();
        // Load-more starts disabled. The listener is registered here, and the list callbacks
        // report the end or completion of each page.
        mRightAdapter.setEnableLoadMore(false);
        mRightAdapter.setOnLoadMoreListener(this, mRightRecycleView);
        mRightRecycleView.setAdapter(mRightAdapter);
        swipeLayout.setOnRefreshListener(this);
        // The adapter receives the category and mode before any data arrives. updateContent passes
        // the category again after a tab switch.
        mRightAdapter.setProductTyte(productTitle);
        mRightAdapter.setType(positionType);
        mRightAdapter.setmSynScrollerview(mSynScrollerview);

        // Both the list and the header row feed their touch events to the synchronized scroller so
        // header and rows scroll horizontally together.
        mRightRecycleView.setOnTouchListener(getListener());
        mLlItem.setOnTouchListener(getListener());
        // Row click handler supplied by the scroller. It receives the tapped row view and its
        // adapter position.
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View v, final int position) {
                // Stored before branching so that tv_save can later read the picked row in
                // positions mode.
                bean = mRightAdapter.getData().get(position);
                final ImageView imageView = v.findViewById(R.id.iv_check);
                // Single pick: clearing first means a new tap replaces the previous choice. Funds
                // are keyed by product code and other categories by id, matching mCollectList.
                if("positions".equals(positionType)){
                    mPositionsList.clear();
                    if("基金".equals(productTitle)){
                        mPositionsList.add(bean.getProductCode());
                    }else{
                        mPositionsList.add(bean.getId() + "");
                    }
                    mRightAdapter.setPositionList(mPositionsList);
                    mRightAdapter.notifyDataSetChanged();
                }else{
                    // The tick state is read from the row's ImageView. Comparing drawable constant
                    // states tells whether the current image came from product_check.
                    if (imageView.getDrawable().getCurrent().getConstantState() ==  getResources().getDrawable(R.drawable.product_check).getConstantState()) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.product_uncheck));
                        if(!IsEmpty.list(mCollectList)){
                            if("基金".equals(productTitle)){
                                // Removes every entry equal to the row key, so duplicates in the
                                // list are dropped together.
                                Iterator<String> iterator = mCollectList.iterator();
                                while (iterator.hasNext()) {
                                    final String data = iterator.next();
                                    if (data.equals(bean.getProductCode())) {
                                        iterator.remove();
                                    }
                                }
                            }else{
                                Iterator<String> iterator = mCollectList.iterator();
                                while (iterator.hasNext()) {
                                    final String data = iterator.next();
                                    if (data.equals(bean.getId() + "")) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                        // Rebuilt after each toggle; for example, ["12", "40"] becomes "12,40".
                        collectString = listToString(mCollectList, ',');
                    } else {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.product_check));
                        if("基金".equals(productTitle)){
                            // Adding does not check whether the key is already present.
                            mCollectList.add(bean.getProductCode() + "");
                        }else{
                            mCollectList.add(bean.getId() + "");
                        }
                        collectString = listToString(mCollectList,',');
                    }
                }
            }
        });
    }

    /**
     * Fills the three popup option lists once, with allId 999 marking the preselected entry. The
     * time list preselects the descending order and the add-way list preselects "自动获取". The
     * category list gets three entries, preselecting "基金" when type1 is 2 and "理财" otherwise.
     */
    private void initList() {
        for (int i = 0; i < 2; i++) {
            ProductAllEntity bean = new ProductAllEntity();
            if (i == 0) {
                bean.setTitle("产品发布时间倒序");
                bean.setAllId(999);
            } else if (i == 1) {
                bean.setTitle("产品发布时间正序");
                bean.setAllId(998);
            }
            mTimeList.add(bean);
        }
        for (int i = 0; i < 2; i++) {
            ProductAllEntity bean = new ProductAllEntity();
            if (i == 0) {
                bean.setTitle("自动获取");
                bean.setAllId(999);
            } else if (i == 1) {
                bean.setTitle("手动添加");
                bean.setAllId(998);
            }
            mAddWayList.add(bean);
        }
        for (int i = 0; i < 3; i++) {
            ProductAllEntity bean = new ProductAllEntity();
            if(2 == type1){
                if (i == 0) {
                    bean.setTitle("理财");
                    bean.setAllId(998);
                } else if (i == 1) {
                    bean.setTitle("基金");
                    bean.setAllId(999);
                } else if (i == 2) {
                    bean.setTitle("存款");
                    bean.setAllId(998);
                } else  if (i == 3){
                    bean.setTitle("贷款");
                    bean.setAllId(998);
                }
            }else{
                if (i == 0) {
                    bean.setTitle("理财");
                    bean.setAllId(999);
                } else if (i == 1) {
                    bean.setTitle("基金");
                    bean.setAllId(998);
                } else if (i == 2) {
                    bean.setTitle("存款");
                    bean.setAllId(998);
                }else if (i == 3) {
                    bean.setTitle("贷款");
                    bean.setAllId(998);
                }
            }
            mChooseList.add(bean);
        }
    }

    /**
     * Single dispatcher for ButterKnife-bound views and for the views registered by hand in
     * initData. The fast-click guard drops any tap that comes too soon after the last one,
     * whatever the view.
     */
    @Override
    @OnClick({R.id.toolbar_right, R.id.tv_choose, R.id.tv_define, R.id.tv_resetting, R.id.tv_time, R.id.ll_pop, R.id.tv_add_way,
            R.id.tv_save, R.id.tv_add, R.id.tv_add_head,
            R.id.ll_third_item, R.id.ll_second_item, R.id.ll_fourth_item, R.id.ll_first_item})
    public void onClick(View view) {
        //防止多次点击
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // The add button opens the loan editor for "贷款" and the general product editor for
            // every other category. onResume reloads when the user returns.
            case R.id.toolbar_right:
                if("贷款".equals(productTitle)){
                    startActivity(new Intent(this,AddLoanActivity.class));
                }else{
                    startActivity(new Intent(this, NewAddProductActivity.class));
                }
                break;
            case R.id.tv_choose:
                mDrawLayout.openDrawer(Gravity.RIGHT);
                break;
            // Five mutually exclusive risk buttons. The tapped one turns blue with white text and
            // the other four go back to gray with black text. resultDanager takes its label until
            // reset.
            case R.id.tv_below_danger:
                resultDanager = "低风险";
                tvBelowDanager.setBackgroundColor(getResources().getColor(R.color.text_blue1));
                tvBelowDanager.setTextColor(getResources().getColor(R.color.white));
                tvBelowModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvBelowModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvModuleHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvModuleHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case R.id.tv_module_below_danger:
                resultDanager = "中低风险";
                tvBelowDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvBelowDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvBelowModuleDanager.setBackgroundColor(getResources().getColor(R.color.text_blue1));
                tvBelowModuleDanager.setTextColor(getResources().getColor(R.color.white));
                tvModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvModuleHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvModuleHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case R.id.tv_module_danger:
                resultDanager = "中风险";
                tvBelowDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvBelowDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvBelowModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvBelowModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvModuleDanager.setBackgroundColor(getResources().getColor(R.color.text_blue1));
                tvModuleDanager.setTextColor(getResources().getColor(R.color.white));
                tvModuleHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvModuleHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case R.id.tv_module_high_danger:
                resultDanager = "中高风险";
                tvBelowDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvBelowDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvBelowModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvBelowModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvModuleHighDanager.setBackgroundColor(getResources().getColor(R.color.text_blue1));
                tvModuleHighDanager.setTextColor(getResources().getColor(R.color.white));
                tvHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case R.id.tv_high_danger:
                resultDanager = "高风险";
                tvBelowDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvBelowDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvBelowModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvBelowModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvModuleHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvModuleHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvHighDanager.setBackgroundColor(getResources().getColor(R.color.text_blue1));
                tvHighDanager.setTextColor(getResources().getColor(R.color.white));
                break;
            // Three mutually exclusive sale-status buttons, styled the same way as the risk
            // buttons. productStatus holds the label that loadData maps to 1, 2 or 3.
            case R.id.tv_for_sale:
                productStatus = "在售";
                tvForSale.setBackgroundColor(getResources().getColor(R.color.text_blue1));
                tvForSale.setTextColor(getResources().getColor(R.color.white));
                tvHaltSales.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvHaltSales.setTextColor(getResources().getColor(R.color.text_black));
                tvAdvenceBooking.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvAdvenceBooking.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case R.id.tv_halt_the_sales:
                productStatus = "停售";
                tvForSale.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvForSale.setTextColor(getResources().getColor(R.color.text_black));
                tvHaltSales.setBackgroundColor(getResources().getColor(R.color.text_blue1));
                tvHaltSales.setTextColor(getResources().getColor(R.color.white));
                tvAdvenceBooking.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvAdvenceBooking.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case R.id.tv_advence_booking:
                productStatus = "预售";
                tvForSale.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvForSale.setTextColor(getResources().getColor(R.color.text_black));
                tvHaltSales.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvHaltSales.setTextColor(getResources().getColor(R.color.text_black));
                tvAdvenceBooking.setBackgroundColor(getResources().getColor(R.color.text_blue1));
                tvAdvenceBooking.setTextColor(getResources().getColor(R.color.white));
                break;
            // Applies the drawer filters. Each range must be filled on both ends or on neither; a
            // half-filled range shows a toast and returns. After that, exactly one of the four
            // blocks below matches: both ranges, money only, time only, or neither. Only that
            // block validates and reloads.
            case R.id.tv_define:
                if (IsEmpty.string(etStartMoney.getText().toString().trim()) && !IsEmpty.string(etEndMoney.getText().toString().trim())) {
                    UniversalToast.makeText(this, "请输入起购金额的开始金额", Toast.LENGTH_SHORT, 1).show();
                    return;
                } else if (!IsEmpty.string(etStartMoney.getText().toString().trim()) && IsEmpty.string(etEndMoney.getText().toString().trim())) {
                    UniversalToast.makeText(this, "请输入起购金额的结束金额", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (IsEmpty.string(etStartTime.getText().toString().trim()) && !IsEmpty.string(etEndTime.getText().toString().trim())) {
                    UniversalToast.makeText(this, "请输入产品期限的开始天数", Toast.LENGTH_SHORT, 1).show();
                    return;
                } else if (!IsEmpty.string(etStartTime.getText().toString().trim()) && IsEmpty.string(etEndTime.getText().toString().trim())) {
                    UniversalToast.makeText(this, "请输入产品期限的结束天数", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                // Both ranges filled: the money check runs first and the time check only if it
                // passes. For example, 100–500 and 30–10 days passes checkMoney, fails checkTime
                // with a toast, and leaves the drawer open.
                if (!IsEmpty.string(etStartMoney.getText().toString().trim()) && !IsEmpty.string(etEndMoney.getText().toString().trim())) {
                    if (checkMoney()) {
                        if (!IsEmpty.string(etStartTime.getText().toString().trim()) && !IsEmpty.string(etEndTime.getText().toString().trim())) {
                            if(checkTime()){
                                page = 1;
                                mDrawLayout.closeDrawers();
                                isRefresh = true;
                                // Reload routing repeated in each block. "理财" outside positions
                                // mode goes through productPutTop; other categories fetch the
                                // collection list with collectType(). Positions mode calls
                                // loadData directly.
                                if("理财".equals(productTitle)){
                                    if("positions".equals(positionType)){
                                        loadData();
                                    }else{
                                        mPresenter.productPutTop(dataBean.getId() + "");
                                    }
                                }else{
                                    if("positions".equals(positionType)){
                                        loadData();
                                    }else{
                                        mPresenter.getCollectionByUserId(dataBean.getId() + "", collectType());
                                    }
                                }
                            }
                        }
                    }
                }
                // Money range only, time fields empty. This block and the one above cannot both
                // match, so checkMoney runs once.
                if (!IsEmpty.string(etStartMoney.getText().toString().trim()) && !IsEmpty.string(etEndMoney.getText().toString().trim()) && IsEmpty.string(etStartTime.getText().toString().trim()) && IsEmpty.string(etEndTime.getText().toString().trim())) {
                    if(checkMoney()){
                        page = 1;
                        mDrawLayout.closeDrawers();
                        isRefresh = true;
                        if("理财".equals(productTitle)){
                            if("positions".equals(positionType)){
                                loadData();
                            }else{
                                mPresenter.productPutTop(dataBean.getId() + "");
                            }
                        }else{
                            if("positions".equals(positionType)){
                                loadData();
                            }else{
                                mPresenter.getCollectionByUserId(dataBean.getId() + "", collectType());
                            }
                        }
                    }
                }
                if (IsEmpty.string(etStartMoney.getText().toString().trim()) && IsEmpty.string(etEndMoney.getText().toString().trim()) && !IsEmpty.string(etStartTime.getText().toString().trim()) && !IsEmpty.string(etEndTime.getText().toString().trim())) {
                    if(checkTime()){
                        page = 1;
                        mDrawLayout.closeDrawers();
                        isRefresh = true;
                        if("理财".equals(productTitle)){
                            if("positions".equals(positionType)){
                                loadData();
                            }else{
                                mPresenter.productPutTop(dataBean.getId() + "");
                            }
                        }else{
                            if("positions".equals(positionType)){
                                loadData();
                            }else{
                                mPresenter.getCollectionByUserId(dataBean.getId() + "", collectType());
                            }
                        }
                    }
                }
                // No ranges entered: the reload still runs, so risk, status, bank and add-way
                // selections take effect.
                if (IsEmpty.string(etStartMoney.getText().toString().trim()) && IsEmpty.string(etEndMoney.getText().toString().trim()) && IsEmpty.string(etStartTime.getText().toString().trim()) && IsEmpty.string(etEndTime.getText().toString().trim())) {
                    page = 1;
                    mDrawLayout.closeDrawers();
                    isRefresh = true;
                    if("理财".equals(productTitle)){
                        if("positions".equals(positionType)){
                            loadData();
                        }else{
                            mPresenter.productPutTop(dataBean.getId() + "");
                        }
                    }else{
                        if("positions".equals(positionType)){
                            loadData();
                        }else{
                            mPresenter.getCollectionByUserId(dataBean.getId() + "", collectType());
                        }
                    }
                }
                break;
            // Clears every drawer filter without reloading and without closing the drawer. The
            // list keeps its old results until the user taps tv_define.
            case R.id.tv_resetting:
                resultDanager = "";
                tvBelowDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvBelowDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvBelowModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvBelowModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvModuleHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvModuleHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                tvHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                productStatus = "";
                tvForSale.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvForSale.setTextColor(getResources().getColor(R.color.text_black));
                tvHaltSales.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvHaltSales.setTextColor(getResources().getColor(R.color.text_black));
                tvAdvenceBooking.setBackgroundColor(getResources().getColor(R.color.gray4));
                tvAdvenceBooking.setTextColor(getResources().getColor(R.color.text_black));

                if (!IsEmpty.string(etStartMoney.getText().toString())) {
                    etStartMoney.setText("");
                }
                if (!IsEmpty.string(etEndMoney.getText().toString())) {
                    etEndMoney.setText("");
                }
                if (!IsEmpty.string(etStartTime.getText().toString())) {
                    etStartTime.setText("");
                }
                if (!IsEmpty.string(etEndTime.getText().toString())) {
                    etEndTime.setText("");
                }
                if (!IsEmpty.string(etBank.getText().toString())) {
                    etBank.setText("");
                }
                // tvAddWay is looked up with the same id as mTvAddWay, and loadData reads the add
                // way from mTvAddWay's text.
                if (!IsEmpty.string(tvAddWay.getText().toString())) {
                    tvAddWay.setText("");
                }
                break;
            // Builds a fresh popup over mTvTime on each tap. initClick must run after the popup
            // exists, because it attaches its item listener to this instance.
            case R.id.tv_time:
                type = "TIME";
                productAllPopwindow = new ProductAllPopwindow(NewAddCollectProductActivity.this, itemsOnClick, mTimeList);
                productAllPopwindow.showAsDropDown(mTvTime);
                initClick();
                break;
            // Tapping outside the drawer panel clears all filters and closes the drawer, so edits
            // not yet applied are discarded. The list is not reloaded here.
            case R.id.ll_pop:
                if (mDrawLayout != null) {
                    resultDanager = "";
                    tvBelowDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                    tvBelowDanager.setTextColor(getResources().getColor(R.color.text_black));
                    tvBelowModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                    tvBelowModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                    tvModuleDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                    tvModuleDanager.setTextColor(getResources().getColor(R.color.text_black));
                    tvModuleHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                    tvModuleHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                    tvHighDanager.setBackgroundColor(getResources().getColor(R.color.gray4));
                    tvHighDanager.setTextColor(getResources().getColor(R.color.text_black));
                    productStatus = "";
                    tvForSale.setBackgroundColor(getResources().getColor(R.color.gray4));
                    tvForSale.setTextColor(getResources().getColor(R.color.text_black));
                    tvHaltSales.setBackgroundColor(getResources().getColor(R.color.gray4));
                    tvHaltSales.setTextColor(getResources().getColor(R.color.text_black));
                    tvAdvenceBooking.setBackgroundColor(getResources().getColor(R.color.gray4));
                    tvAdvenceBooking.setTextColor(getResources().getColor(R.color.text_black));
                    if (!IsEmpty.string(etStartMoney.getText().toString())) {
                        etStartMoney.setText("");
                    }
                    if (!IsEmpty.string(etEndMoney.getText().toString())) {
                        etEndMoney.setText("");
                    }
                    if (!IsEmpty.string(etStartTime.getText().toString())) {
                        etStartTime.setText("");
                    }
                    if (!IsEmpty.string(etEndTime.getText().toString())) {
                        etEndTime.setText("");
                    }
                    if (!IsEmpty.string(etBank.getText().toString())) {
                        etBank.setText("");
                    }
                    if (!IsEmpty.string(tvAddWay.getText().toString())) {
                        tvAddWay.setText("");
                    }
                    mDrawLayout.closeDrawers();
                }
                break;
            // Shows the two add-way choices and their divider lines. tv_add_head and tv_add each
            // copy their own label into the field and hide the choices again.
            case R.id.tv_add_way:
                mTvAdd.setVisibility(View.VISIBLE);
                mTvAddHead.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                mLineTop.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_add_head:
                mTvAddWay.setText(mTvAddHead.getText().toString());
                mTvAdd.setVisibility(View.GONE);
                mTvAddHead.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                mLineTop.setVisibility(View.GONE);
                break;

            case R.id.tv_add:
                mTvAddWay.setText(mTvAdd.getText().toString());
                mTvAdd.setVisibility(View.GONE);
                mTvAddHead.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                mLineTop.setVisibility(View.GONE);
                break;

            // Tab switches set productTitle, highlight the tab, and then call updateContent, which
            // clears the filters and reloads. The first tab takes its title from tvTitle, whose
            // text initData set.
            case R.id.ll_first_item:  //理财
                productTitle = tvTitle.getText().toString();
                updateTitle(0);
                updateContent();
                break;
            case R.id.ll_second_item:
                productTitle = "基金";
                updateTitle(1);
                updateContent();
                break;
            case R.id.ll_third_item:
                productTitle = "存款";
                updateTitle(2);
                updateContent();
                break;

            case R.id.ll_fourth_item:   //贷款
                productTitle = "贷款";
                updateTitle(3);
                updateContent();
                break;
            // Positions mode needs a picked row. The pick list is cleared and the adapter redrawn
            // before leaving, but bean keeps the row. Deposits send prdName and interestRate;
            // other categories send productName, earnRate, unitTotal and earnEndTimes.
            case R.id.tv_save:
                if("positions".equals(positionType)){
                    if( IsEmpty.list(mPositionsList)){
                        ToastUtils.toasts(this,"请先选择产品");
                    }else{
                        mPositionsList.clear();
                        mRightAdapter .notifyDataSetChanged();
                        // type1 0 passes memberType for a new position. Any other type1 passes the
                        // caller's id with kindType "update" and source "product".
                        if(type1 == 0){
                            Intent intent = new Intent(this, AddPositionsManagerActivity.class);
                                intent.putExtra("type",productTitle);
                            intent.putExtra("clientId",getIntent().getStringExtra("clientId"));
                            intent.putExtra("memberType",getIntent().getStringExtra("memberType"));
                            intent.putExtra("userId",getIntent().getStringExtra("userId"));
                            intent.putExtra("productId",bean.getId() + "");
                            if("存款".equals(productTitle)){
                                intent.putExtra("productName",bean.getPrdName());
                                intent.putExtra("earnRate",bean.getInterestRate() + "");
                            }else{
                                intent.putExtra("productName",bean.getProductName());
                                intent.putExtra("earnRate",bean.getEarnRate());
                                intent.putExtra("unitTotal",bean.getUnitTotal() + "");
                                intent.putExtra("earnEndTime",bean.getEarnEndTimes());
                            }
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(this, AddPositionsManagerActivity.class);
                            intent.putExtra("type",productTitle);
                            intent.putExtra("clientId",getIntent().getStringExtra("clientId"));
                            intent.putExtra("userId",getIntent().getStringExtra("userId"));
                            intent.putExtra("id",getIntent().getStringExtra("id"));
                            intent.putExtra("kindType","update");
                            intent.putExtra("source","product");
                            intent.putExtra("productId",bean.getId() + "");
                            if("存款".equals(productTitle)){
                                intent.putExtra("productName",bean.getPrdName());
                                intent.putExtra("earnRate",bean.getInterestRate() + "");
                            }else{
                                intent.putExtra("productName",bean.getProductName());
                                intent.putExtra("earnRate",bean.getEarnRate());
                                intent.putExtra("unitTotal",bean.getUnitTotal() + "");
                                intent.putExtra("earnEndTime",bean.getEarnEndTimes());
                            }
                            startActivity(intent);
                        }
                    }
                }else{
                    // Collection mode sends the category code ("1", "5", "4", otherwise "2", the
                    // same codes loadData uses) with the joined ids. An empty selection sends ""
                    // and records no analytics event.
                    if("理财".equals(productTitle)){
                        if(IsEmpty.list(mCollectList)){
                            mPresenter.productCollection(dataBean.getId() + "","1","");
                        }else{
                            collectString = listToString(mCollectList,',');
                            buryingPoint("理财",collectString);
                            mPresenter.productCollection(dataBean.getId() + "","1",collectString);
                        }
                    }else if("贷款".equals(productTitle)){
                        if(IsEmpty.list(mCollectList)){
                            mPresenter.productCollection(dataBean.getId() + "","5","");
                        }else{
                            collectString = listToString(mCollectList,',');
                            buryingPoint("贷款",collectString);
                            mPresenter.productCollection(dataBean.getId() + "","5",collectString);
                        }
                    }else if("存款".equals(productTitle)){
                        if(IsEmpty.list(mCollectList)){
                            mPresenter.productCollection(dataBean.getId() + "","4","");
                        }else{
                            collectString = listToString(mCollectList,',');
                            buryingPoint("存款",collectString);
                            mPresenter.productCollection(dataBean.getId() + "","4",collectString);
                        }
                    }else{
                        if(IsEmpty.list(mCollectList)){
                            mPresenter.productCollection(dataBean.getId() + "","2","");
                        }else{
                            collectString = listToString(mCollectList,',');
                            buryingPoint("基金",collectString);
                            mPresenter.productCollection(dataBean.getId() + "","2",collectString);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Clears every drawer input at once. After a 500 ms delay, posted on the handler of the
     * calling thread, it reconfigures the adapter, the headers and the drawer sections for the
     * current productTitle and reloads page 1. Risk and status selections are cleared in state
     * only; their button colours are left as they were.
     */
    private void updateContent() {

        if (!IsEmpty.string(etStartMoney.getText().toString())) {
            etStartMoney.setText("");
        }
        if (!IsEmpty.string(etEndMoney.getText().toString())) {
            etEndMoney.setText("");
        }
        if (!IsEmpty.string(etStartTime.getText().toString())) {
            etStartTime.setText("");
        }
        if (!IsEmpty.string(etEndTime.getText().toString())) {
            etEndTime.setText("");
        }

        if (!IsEmpty.string(etBank.getText().toString())) {
            etBank.setText("");
        }

        if (!IsEmpty.string(tvAddWay.getText().toString())) {
            tvAddWay.setText("");
        }

        resultDanager = "";
        productStatus = "";
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRightAdapter.setProductTyte(productTitle);
                mRightAdapter.setmSynScrollerview(mSynScrollerview);
                // These five headers are made visible first because the loan branch hides them.
                // Without this, switching from loans to another category would leave those columns
                // hidden.
                mTvProductStartMoney.setVisibility(View.VISIBLE);
                mTvProductTime.setVisibility(View.VISIBLE);
                mTvProductRate.setVisibility(View.VISIBLE);
                mTvProductSendTime.setVisibility(View.VISIBLE);
                mTvProductIncomeTime.setVisibility(View.VISIBLE);
            if("理财".equals(productTitle)){
                mTvChoose.setVisibility(View.VISIBLE);
                mTvProductIncomeType.setVisibility(View.VISIBLE);
                mTvProductGold.setVisibility(View.VISIBLE);
                mTvProductInvestType.setVisibility(View.VISIBLE);
                mTvProductPublishTime.setVisibility(View.VISIBLE);
                mTvProductPlace.setVisibility(View.VISIBLE);
                if(!"positions".equals(positionType))
                    findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);

                mTvProductCode.setText("产品代码");
                mTvProductStatus.setText("产品状态");
                mTvProductBank.setText("发行机构");
                mTvProductIncome.setText("业绩比较基准");
                mTvProductStartMoney.setText("起投金额");
                mTvProductTime.setText("产品期限");
                mTvProductRate.setText("风险等级");
                mTvProductSendTime.setText("发行时间");
                mTvProductIncomeTime.setText("收益时间");
                mTvProductIncomeType.setText("收益类型");
                mTvProductGold.setText("货币币种");
                mTvProductInvestType.setText("投资类型");
                mTvProductPublishTime.setText("产品发布时间");
                mTvProductPlace.setText("销售地区");
                mTvProductFall.setVisibility(View.GONE);
                mTvChooseRest.setVisibility(View.GONE);
                mLlChooseFirst.setVisibility(View.GONE);
                mLlChooseSecond.setVisibility(View.GONE);
                mTvChooseStatus.setVisibility(View.VISIBLE);
                mLlChooseStatus.setVisibility(View.VISIBLE);
                mTvChooseMoney.setVisibility(View.VISIBLE);
                mTvProductRisk.setVisibility(View.GONE);
                mLlMoney.setVisibility(View.VISIBLE);
                mTvChooseTime.setVisibility(View.VISIBLE);
                mLlChooseTime.setVisibility(View.VISIBLE);
                // Same rule as getProductBankSuccess: the bank filter is offered only when the
                // server supplied no bank name.
                if (IsEmpty.string(serverBank)) {
                    mTvChooseBank.setVisibility(View.VISIBLE);
                    mLlChooseBank.setVisibility(View.VISIBLE);
                } else {
                    mTvChooseBank.setVisibility(View.GONE);
                    mLlChooseBank.setVisibility(View.GONE);
                }
            }else if("贷款".equals(productTitle)){
                mTvProductCode.setText("产品类型");
                mTvProductStatus.setText("最高利率");
                mTvProductBank.setText("最低利率");
                mTvProductIncome.setText("最高额度");
                mTvProductStartMoney.setVisibility(View.GONE);
                mTvProductTime.setVisibility(View.GONE);
                mTvProductRate.setVisibility(View.GONE);
                mTvProductSendTime.setVisibility(View.GONE);
                mTvProductIncomeTime.setVisibility(View.GONE);
                if(!"positions".equals(positionType))
                    findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);
                mTvProductIncomeType.setVisibility(View.GONE);
                mTvProductGold.setVisibility(View.GONE);
                mTvProductInvestType.setVisibility(View.GONE);
                mTvProductPublishTime.setVisibility(View.GONE);
                mTvProductPlace.setVisibility(View.GONE);
                mTvProductRisk.setVisibility(View.GONE);
                mTvChoose.setVisibility(View.GONE);
            }else if("存款".equals(productTitle)){
                mTvProductCode.setText("产品状态");
                mTvProductStatus.setText("存款类别");
                mTvProductBank.setText("产品利率");
                mTvProductIncome.setText("起存金额");
                mTvProductStartMoney.setText("交易极差");
                mTvProductTime.setText("货币币种");
                mTvProductRate.setText("产品期限");
                mTvProductSendTime.setText("认购开始日期");
                mTvProductIncomeTime.setText("认购结束日期");
                if(!"positions".equals(positionType))
                    findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);
                mTvProductIncomeType.setVisibility(View.GONE);
                mTvProductGold.setVisibility(View.GONE);
                mTvProductInvestType.setVisibility(View.GONE);
                mTvProductPublishTime.setVisibility(View.GONE);
                mTvProductPlace.setVisibility(View.GONE);
                mTvProductRisk.setVisibility(View.GONE);
                mTvChoose.setVisibility(View.GONE);
            }else{
                mTvChoose.setVisibility(View.VISIBLE);
                mTvProductIncomeType.setVisibility(View.VISIBLE);
                mTvProductGold.setVisibility(View.VISIBLE);
                mTvProductInvestType.setVisibility(View.VISIBLE);
                mTvProductPublishTime.setVisibility(View.VISIBLE);
                mTvProductPlace.setVisibility(View.VISIBLE);

                mTvProductCode.setText("产品代码");
                mTvProductStatus.setText("单位净值");
                mTvProductBank.setText("日涨跌幅");
                mTvProductIncome.setText("七日年化");
                mTvProductStartMoney.setText("万份收益");
                mTvProductTime.setText("起投金额");
                mTvProductRate.setText("基金规模");
                mTvProductSendTime.setText("累计净值");
                mTvProductIncomeTime.setText("成立日");
                mTvProductIncomeType.setText("到期日");
                mTvProductGold.setText("近一周涨跌幅");
                mTvProductInvestType.setText("近一月涨跌幅");
                mTvProductPublishTime.setText("近三月涨跌幅");
                mTvProductPlace.setText("近六月涨跌幅");
                mTvProductFall.setVisibility(View.VISIBLE);
                mTvChooseRest.setVisibility(View.VISIBLE);
                mTvProductRisk.setVisibility(View.VISIBLE);
                mLlChooseFirst.setVisibility(View.VISIBLE);
                mLlChooseSecond.setVisibility(View.VISIBLE);

                mTvChooseStatus.setVisibility(View.GONE);
                mLlChooseStatus.setVisibility(View.GONE);
                mTvChooseMoney.setVisibility(View.GONE);
                mLlMoney.setVisibility(View.GONE);
                mTvChooseTime.setVisibility(View.GONE);
                mLlChooseTime.setVisibility(View.GONE);
                mTvChooseBank.setVisibility(View.GONE);
                mLlChooseBank.setVisibility(View.GONE);
                if(!"positions".equals(positionType))
                    findViewById(R.id.toolbar_right).setVisibility(View.GONE);
            }
                // The category codes here (4, 5, else 2) are the values collectType returns; "理财"
                // goes through productPutTop instead.
                page = 1;
                isRefresh = true;
                if("理财".equals(productTitle)){
                    if("positions".equals(positionType)){
                        loadData();
                    }else{
                        mPresenter.productPutTop(dataBean.getId() + "");
                    }
                }else if("存款".equals(productTitle)){
                    if("positions".equals(positionType)){
                        loadData();
                    }else{
                        mPresenter.getCollectionByUserId(dataBean.getId() + "",4);
                    }
                }else if("贷款".equals(productTitle)){
                    if("positions".equals(positionType)){
                        loadData();
                    }else{
                        mPresenter.getCollectionByUserId(dataBean.getId() + "",5);
                    }
                }else{
                    if("positions".equals(positionType)){
                        loadData();
                    }else{
                        mPresenter.getCollectionByUserId(dataBean.getId() + "",2);
                    }
                }
            }
        },500);
    }

    /**
     * Index 0–3 selects the tab to highlight in red bold with its underline; the other three go
     * back to default style. Any other index changes nothing.
     */
    private void updateTitle(int index){
        switch (index){
            case 0:
                tvTitle.setTextColor(getResources().getColor(R.color.line_red));
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mFirstLine.setVisibility(View.VISIBLE);
                mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                mTvSecondTitle.setTypeface(Typeface.DEFAULT);
                mSecondLine.setVisibility(View.GONE);
                mTvThirdTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                mTvThirdTitle.setTypeface(Typeface.DEFAULT);
                mThirdLine.setVisibility(View.GONE);
                mTvFourthTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                mTvFourthTitle.setTypeface(Typeface.DEFAULT);
                mFourthLine.setVisibility(View.GONE);
                break;
            case 1:
                tvTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                tvTitle.setTypeface(Typeface.DEFAULT);
                mFirstLine.setVisibility(View.GONE);
                mTvSecondTitle.setTextColor(getResources().getColor(R.color.line_red));
                mTvSecondTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mSecondLine.setVisibility(View.VISIBLE);
                mTvThirdTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                mTvThirdTitle.setTypeface(Typeface.DEFAULT);
                mThirdLine.setVisibility(View.GONE);
                mTvFourthTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                mTvFourthTitle.setTypeface(Typeface.DEFAULT);
                mFourthLine.setVisibility(View.GONE);
                break;
            case 2:
                tvTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                tvTitle.setTypeface(Typeface.DEFAULT);
                mFirstLine.setVisibility(View.GONE);
                mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                mTvSecondTitle.setTypeface(Typeface.DEFAULT);
                mSecondLine.setVisibility(View.GONE);
                mTvThirdTitle.setTextColor(getResources().getColor(R.color.line_red));
                mTvThirdTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mThirdLine.setVisibility(View.VISIBLE);
                mTvFourthTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                mTvFourthTitle.setTypeface(Typeface.DEFAULT);
                mFourthLine.setVisibility(View.GONE);
                break;
            case 3:
                mTvFourthTitle.setTextColor(getResources().getColor(R.color.line_red));
                mTvFourthTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mFourthLine.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                tvTitle.setTypeface(Typeface.DEFAULT);
                mFirstLine.setVisibility(View.GONE);
                mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                mTvSecondTitle.setTypeface(Typeface.DEFAULT);
                mSecondLine.setVisibility(View.GONE);
                mTvThirdTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                mTvThirdTitle.setTypeface(Typeface.DEFAULT);
                mThirdLine.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Attaches the sort-option handler to the current popup. Tapping position 1 sets entry 1 to
     * 999 and entry 0 to 998; the two checks cover the two-entry list. After 100 ms the popup
     * closes, mTvTime shows the chosen title, and page 1 reloads with the new order.
     */
    private void initClick() {
        productAllPopwindow.setOnItemStatuClickListener(new ProductAllPopwindow.OnItemStatuClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                mTimeList.get(position).setAllId(999);
                if (position != 0) {
                    mTimeList.get(0).setAllId(998);
                }
                if (position != 1) {
                    mTimeList.get(1).setAllId(998);
                }
                productAllPopwindow.mAllAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        productAllPopwindow.dismiss();
                        mTvTime.setText(mTimeList.get(position).getTitle());
                        page = 1;
                        isRefresh = true;
                        if("理财".equals(productTitle)){
                            if("positions".equals(positionType)){
                                loadData();
                            }else{
                                mPresenter.productPutTop(dataBean.getId() + "");
                            }
                        }else if("存款".equals(productTitle)){
                            if("positions".equals(positionType)){
                                loadData();
                            }else{
                                mPresenter.getCollectionByUserId(dataBean.getId() + "",4);
                            }
                        }else{
                            if("positions".equals(positionType)){
                                loadData();
                            }else{
                                mPresenter.getCollectionByUserId(dataBean.getId() + "",collectType());
                            }
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * Builds the presenter from the app component with this activity as its view.
     */
    @Override
    @Nullable
    public AddCollectProductPresenter obtainPresenter() {
        return new AddCollectProductPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Pull-to-refresh reloads page 1 through loadData directly. It does not refetch the collection
     * list, so mCollectList keeps local ticks.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        swipeLayout.setRefreshing(true);
        loadData();
    }

    /**
     * Requests the next page. isRefresh is false, so the callback appends rows instead of
     * replacing them.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        page++;
        loadData();
    }

    /**
     *  弹出输入法
     */
    public void showSoftInputFromWindow(final EditText editText) {
        // The keyboard request runs 200 ms later on the handler of the calling thread, through the
        // InputMethodManager of the field's context.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);

    }

    /**
     * Page size is treated as 10. A refresh replaces the rows or, when empty, shows the no-data
     * view. A later page is appended only if non-empty. Fewer than 10 rows ends load-more, with
     * isRefresh as its flag. For example, 7 rows on refresh gives loadMoreEnd(true), and 10 rows
     * on page 3 gives loadMoreComplete.
     */
    @Override
    public void getProductDBListSuccess(ProductEntity entity) {
        mList = entity.getData().getDataList();
        int size;
        if (mList == null) {
            size = 0;
        } else {
            size = mList.size();
        }
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
            if (IsEmpty.list(mList)) {
                mRightRecycleView.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
            } else {
                mRightRecycleView.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mRightAdapter.setNewData(mList);
                mRightAdapter.notifyDataSetChanged();
            }
        } else {
            if (size > 0) {
                mRightAdapter.addData(mList);
            }
        }
        if (size < 10) {
            mRightAdapter.loadMoreEnd(isRefresh);
        } else {
            mRightAdapter.loadMoreComplete();
        }
    }

    /**
     * Stores the server's bank name in both bank and serverBank, then shows the bank filter only
     * if that name is empty. It continues the chain with the collection list for category 1, or
     * goes straight to loadData in positions mode.
     */
    @Override
    public void getProductBankSuccess(ProductBankEntity entity) {
        bank = entity.getData().getBankName();
        serverBank = bank;
        if (IsEmpty.string(bank)) {
            mTvChooseBank.setVisibility(View.VISIBLE);
            mLlChooseBank.setVisibility(View.VISIBLE);
        } else {
            mTvChooseBank.setVisibility(View.GONE);
            mLlChooseBank.setVisibility(View.GONE);
        }
        if("positions".equals(positionType)){
            loadData();
        }else{
            mPresenter.getCollectionByUserId(dataBean.getId() + "",1);
        }
    }

    /**
     * Replaces the local tick list with the server's list, dropping unsaved ticks, then loads the
     * current page.
     */
    @Override
    public void getProductCollectSuccess(ProductCollectEntity entity) {
        mCollectList = entity.getData().getDataList();
        loadData();
    }

    /**
     * Returns RESULT_OK to the caller and closes the screen.
     */
    @Override
    public void addProductCollectSuccess(ResultEntity entity) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Same replace/append and page-size-10 rules as getProductDBListSuccess, but rows come from
     * the loan list field.
     */
    @Override
    public void getProductLoanSuccess(ProductEntity entity) {
        mList = entity.getData().getLoanProductsList();
        int size;
        if (mList == null) {
            size = 0;
        } else {
            size = mList.size();
        }

        if (isRefresh) {
            swipeLayout.setRefreshing(false);
            if (IsEmpty.list(mList)) {
                mRightRecycleView.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
            } else {
                mRightRecycleView.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mRightAdapter.setNewData(mList);
                mRightAdapter.notifyDataSetChanged();
            }
        } else {
            if (size > 0) {
                mRightAdapter.addData(mList);
            }
        }
        if (size < 10) {
            mRightAdapter.loadMoreEnd(isRefresh);
        } else {
            mRightAdapter.loadMoreComplete();
        }
    }

    /**
     * Each time the screen resumes, including after the add screens, page 1 reloads through the
     * same category routing as the filter and tab paths.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        isRefresh = true;
        if("理财".equals(productTitle)){
            if("positions".equals(positionType)){
                loadData();
            }else{
                mPresenter.productPutTop(dataBean.getId() + "");
            }
        }else if("存款".equals(productTitle)){
            if("positions".equals(positionType)){
                loadData();
            }else{
                mPresenter.getCollectionByUserId(dataBean.getId() + "",4);
            }
        }else{
            if("positions".equals(positionType)){
                loadData();
            }else{
                mPresenter.getCollectionByUserId(dataBean.getId() + "",collectType());
            }
        }
    }

    /**
     * Turns the current UI state into a list query. The category code ("1", "4", "5", otherwise
     * "2") matches the codes used for saving favourites.
     */
    public void loadData() {

        if("理财".equals(productTitle)){
            productSendType = "1";
        }else if("存款".equals(productTitle)){
            productSendType = "4";
        }else if("贷款".equals(productTitle)){
            productSendType = "5";
        }else{
            productSendType = "2";
        }
        if (IsEmpty.string(resultDanager)) {
            resultDanager = "";
        }
        // The order comes from mTvTime's text: a label containing "正序" gives "asc" and any other
        // text gives "desc".
        if (mTvTime.getText().toString().contains("正序")) {
            timeOrder = "asc";
        } else {
            timeOrder = "desc";
        }

        // Empty amount fields become 0; otherwise the trimmed text is parsed with BigDecimal, so
        // "12.5" gives 12.5. Text that BigDecimal rejects throws NumberFormatException.
        if (IsEmpty.string(etStartMoney.getText().toString())) {
            startMoney = 0;
        } else {
            startMoney = new BigDecimal(etStartMoney.getText().toString().trim()).doubleValue();
        }

        if (IsEmpty.string(etEndMoney.getText().toString())) {
            endMoney = 0;
        } else {
            endMoney = new BigDecimal(etEndMoney.getText().toString().trim()).doubleValue();
        }

        // Term days are parsed with Integer.parseInt without trimming, so only plain digit text
        // parses; anything else throws NumberFormatException.
        if (IsEmpty.string(etStartTime.getText().toString())) {
            startTime = 0;
        } else {
            startTime = Integer.parseInt(etStartTime.getText().toString());
        }

        if (IsEmpty.string(etEndTime.getText().toString())) {
            endTime = 0;
        } else {
            endTime = Integer.parseInt(etEndTime.getText().toString());
        }

        if (IsEmpty.string(productStatus)) {
            status = 0;
        } else {
            if ("在售".equals(productStatus)) {
                status = 1;
            } else if ("停售".equals(productStatus)) {
                status = 2;
            } else {
                status = 3;
            }
        }

        if (IsEmpty.string(mTvAddWay.getText().toString())) {
            addWay = "";
        } else {
            if("自动获取".equals(mTvAddWay.getText().toString())){
                addWay = "0";
            }else{
                addWay = "1";
            }
        }

        // bank is read from the bank field on every load, unless the server supplied a bank name,
        // which is then kept.
        if (IsEmpty.string(serverBank)) {
            if (IsEmpty.string(etBank.getText().toString())) {
                bank = "";
            } else {
                bank = etBank.getText().toString().trim();
            }
        }

        // The wealth query sends the bank filter and the generic branch sends "". Loans use a
        // separate query that takes only the search text, the order and the page. An empty search
        // box sends "".
        if ("理财".equals(productTitle)) {
            if (IsEmpty.string(mEtSearch.getText().toString().trim())) {
                mPresenter.productDBList(dataBean.getId() + "", productSendType, "", resultDanager,
                        startMoney, endMoney, startTime, endTime, bank,addWay,
                        timeOrder, status, page);
            } else {
                mPresenter.productDBList(dataBean.getId() + "", productSendType, mEtSearch.getText().toString().trim(),
                        resultDanager, startMoney, endMoney, startTime, endTime, bank,addWay,
                        timeOrder, status, page);
            }
        }else if("贷款".equals(productTitle)){
            if (IsEmpty.string(mEtSearch.getText().toString().trim())) {
                mPresenter.selectLoanProductList(dataBean.getId()+"", "", timeOrder, page);
            } else {
                mPresenter.selectLoanProductList(dataBean.getId()+"", mEtSearch.getText().toString().trim(), timeOrder, page);
            }
        } else {
            if (IsEmpty.string(mEtSearch.getText().toString().trim())) {
                mPresenter.productDBList(dataBean.getId() + "", productSendType, "", resultDanager,
                        startMoney, endMoney, startTime, endTime, "",addWay,
                        timeOrder, status, page);
            } else {
                mPresenter.productDBList(dataBean.getId() + "", productSendType, mEtSearch.getText().toString().trim(),
                        resultDanager, startMoney, endMoney, startTime, endTime, "",addWay,
                        timeOrder, status, page);
            }
        }
    }

    /**
     * Callers run this only when both amount fields are non-empty. compareTo returns 1 only when
     * start exceeds end, so 500 against 100 shows a toast and returns false, while equal amounts
     * pass.
     */
    private boolean checkMoney() {
        double startM = Double.parseDouble(etStartMoney.getText().toString().trim());
        double endM = Double.parseDouble(etEndMoney.getText().toString().trim());

        BigDecimal bigDecimalStart = new BigDecimal(startM);
        BigDecimal bigDecimalEnd = new BigDecimal(endM);

        if (bigDecimalStart.compareTo(bigDecimalEnd) == 1) {
            UniversalToast.makeText(this, "起购金额开始金额大于结束金额", Toast.LENGTH_SHORT, 1).show();
            return false;
        }
        return true;
    }

    /**
     * Callers run this only when both term fields are non-empty. Equal values pass; for example,
     * 30 against 10 shows the toast and returns false.
     */
    private boolean checkTime() {
        int startTime = Integer.parseInt(etStartTime.getText().toString());
        int endTime = Integer.parseInt(etEndTime.getText().toString());

        if (startTime > endTime) {
            UniversalToast.makeText(this, "投资期限开始时间大于结束时间", Toast.LENGTH_SHORT, 1).show();
            return false;
        }
        return true;
    }

    /**
     * Appends each element's text followed by the separator, then drops the final separator.
     * ["12", "40"] gives "12,40," and then "12,40". An empty list returns "".
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        if (sb.length() > 0) {
            return sb.toString().substring(0, sb.toString().length() - 1);
        }
        return "";
    }

    /**
     * Category code for getCollectionByUserId: 4 for deposits, 5 for loans, 2 for anything else,
     * including "理财".
     */
    private int collectType() {
        if ("存款".equals(productTitle)) {
            return 4;
        } else if ("贷款".equals(productTitle)) {
            return 5;
        }
        return 2;
    }

    /**
     * Each call returns a new listener. It forwards every touch event to the synchronized scroller
     * and returns false, so the touched view still handles the event.
     */
    @NonNull
    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

    /**
     * Records a "favoriteProduct" analytics event with TCAgent, carrying the user id ("-1" when
     * its text is empty), the category label and the comma-joined product ids.
     */
    public void buryingPoint(String productType, String productIds){
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("favoriteUserId", IsEmpty.string(dataBean.getId() + "") ? "-1" : dataBean.getId() + "");
        properties.put("productType", productType);
        properties.put("productId", productIds);
        TCAgent.onEvent(this,"favoriteProduct","收藏产品",properties);
    }
}
