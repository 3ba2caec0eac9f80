/*
 * Shows a user's balance screen: gold and money totals, task reward buttons, and a paged list that
 * switches between gold bill entries (position 0) and withdrawal entries (position 1). Data
 * arrives through the presenter's UserBalanceContract callbacks. Each list load runs a fixed
 * chain: queryDic("MANAGER_ADDGOLD_TYPE") fills mDictList, its callback asks for "CASH_OUT_STATE"
 * to fill mDictStatusList, and that callback requests page pageNo of the list chosen by position.
 * The list callbacks rewrite each entry's remark into a title and its cash-out code into a name
 * before handing the entries to the adapter. onResume refreshes balance and task states, and a
 * bottom popup offers withdrawal only when money is at least 10.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.CornBillEntity;
import com.syrarex.condial.mvp.model.entity.GoldInfoEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.presenter.UserBalancePresenter;
import com.syrarex.condial.mvp.ui.adapter.BalanceOutAdapter;
import com.syrarex.condial.mvp.ui.adapter.DealDetialAdapter;
import com.syrarex.condial.mvp.ui.contract.UserBalanceContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Also acts as the click listener for the task buttons, tab titles and popup rows, and as the
 * load-more listener for both list adapters, so one onClick switch handles all of them.
 */
public class UserBalanceActivity extends BaseActivity<UserBalancePresenter> implements UserBalanceContract, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.ll_bank_card)
    LinearLayout mBankCard;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    private TextView tvCorn, tvMoney, mTvTalk, btnPersonInfo, btnDailySign, btnShare, btnComment, btnShareAct, btnSharePro, tvCompleteness, mTVPay, mTvGold;
    private TextView mTvTtitle, mTvSecondTitle;
    private View mLlView, mLlViewSecond;
    //userId
    private int userId;
    //任务类型 1.个人信息完善，2.签到，3.分享项目，4.评论项目，5.我赞助的项目浏览
    //0：执行  1：领取   2：已领取
    private String taskType1 = "0";
    private String taskType2 = "0";
    private String taskType3 = "0";
    private String taskType4 = "0";
    private String taskType5 = "0";
    /**
     * Task whose reward toast getIntegral shows: 1, 3 or 4, set by onClick when that task is in
     * state "1"; -1 means none, so getIntegral skips the toast and only refreshes the buttons.
     */
    private int currentPos = -1;
    /**
     * Money balance as text from getGoldInfo; it is parsed with Double.valueOf on every withdrawal
     * click, so a non-numeric value would throw NumberFormatException there.
     */
    private String money = "0";
    /**
     * Withdrawal menu, built on the first tap of the pay label and reused afterwards.
     */
    private PopupWindow mPickPhotoWindow;
    private LoadingDialog loadingDialog;
    //积分列表
    private RecyclerView rlvUserDeal;
    private DealDetialAdapter adapter;
    private BalanceOutAdapter mBalanceOutAdapter;
    /**
     * Last page received from either list call; it is replaced on every response rather than
     * accumulated, since the adapter holds the full data.
     */
    private List<CornBillEntity.DataBean.UserGoldInfoListBean> mList = new ArrayList<>();
    /**
     * Dictionary for MANAGER_ADDGOLD_TYPE: its dictValue is matched against an entry's remark, and
     * its dictName becomes that entry's title.
     */
    private List<QueryDictEntity.DataBean.QueryDictModel> mDictList = new ArrayList<>();
    /**
     * Dictionary for CASH_OUT_STATE: its dictValue is matched against an entry's cash-out state,
     * which is then overwritten with the dictName.
     */
    private List<QueryDictEntity.DataBean.QueryDictModel> mDictStatusList = new ArrayList<>();
    /**
     * True when the next list response should replace the adapter data (first page), false when it
     * should be appended after load-more.
     */
    private boolean isRefresh = false;
    /**
     * One-based page number sent with the list request; reset to 1 on init and tab change,
     * incremented by onLoadMoreRequested.
     */
    private int pageNo = 1;
    /**
     * Placeholder an adapter shows when a first page comes back empty; initRlv recreates it on
     * each call.
     */
    private View empyView;
    /**
     * Selected tab: 0 for the gold bill list with DealDetialAdapter, 1 for the withdrawal list
     * with BalanceOutAdapter; read by initRlv and successQueryDictStatus.
     */
    private int position = 0;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_balance;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的余额");
        loadingDialog = new LoadingDialog(this);
        // These views are looked up by hand rather than bound, and each task button routes into
        // the shared onClick switch.
        tvCorn = findViewById(R.id.tv_corn);
        tvMoney = findViewById(R.id.tv_money);
        mTVPay = findViewById(R.id.tv_pay);
        mTvGold = findViewById(R.id.tv_gold);
        mTvTalk = findViewById(R.id.tv_talk);
        btnPersonInfo = findViewById(R.id.btn_person_info);
        btnPersonInfo.setOnClickListener(this);
        btnDailySign = findViewById(R.id.btn_daily_sign);
        btnDailySign.setOnClickListener(this);
        btnShare = findViewById(R.id.btn_share);
        btnShare.setOnClickListener(this);
        btnComment = findViewById(R.id.btn_comment);
        btnComment.setOnClickListener(this);
        btnSharePro = findViewById(R.id.btn_share_pro);
        btnSharePro.setOnClickListener(this);
        btnShareAct = findViewById(R.id.btn_share_act);
        btnShareAct.setOnClickListener(this);
        tvCompleteness = findViewById(R.id.tv_completeness);
        mTvTtitle = findViewById(R.id.tv_title);
        mTvTtitle.setOnClickListener(this);
        mTvSecondTitle = findViewById(R.id.tv_second_title);
        mTvSecondTitle.setOnClickListener(this);
        mLlView = findViewById(R.id.indicate_view_one);
        mLlViewSecond = findViewById(R.id.indicate_view_two);
        rlvUserDeal = findViewById(R.id.rlv_user_deal);
        mTVPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupPickPhotoMenu();
            }
        });
        initRlv();
        // Start on page 1 in replace mode before kicking off the dictionary chain that ends in the
        // first list request.
        isRefresh = true;
        pageNo = 1;
        mPresenter.queryDic("MANAGER_ADDGOLD_TYPE");
    }

    private void initRlv() {
        // Builds a new empty view, layout manager and adapter on each call, so switching tabs
        // discards the previous list contents instead of reusing them.
        empyView = Objects.requireNonNull(this).getLayoutInflater().inflate(R.layout.view_no_product, null, false);
        ((TextView) empyView.findViewById(R.id.tv)).setText(getString(R.string.no_data_definite));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvUserDeal.setLayoutManager(manager);
        // Only the adapter for the current position is created; the other adapter field keeps
        // whatever it held before.
        if (position == 0) {
            adapter = new DealDetialAdapter();
            rlvUserDeal.setAdapter(adapter);
            // Load-more starts disabled, and the activity registers as the listener so
            // onLoadMoreRequested drives paging.
            adapter.setEnableLoadMore(false);
            adapter.setOnLoadMoreListener(this, rlvUserDeal);
        } else {
            mBalanceOutAdapter = new BalanceOutAdapter();
            rlvUserDeal.setAdapter(mBalanceOutAdapter);
            mBalanceOutAdapter.setEnableLoadMore(false);
            mBalanceOutAdapter.setOnLoadMoreListener(this, rlvUserDeal);
        }
    }

    @Nullable
    @Override
    public UserBalancePresenter obtainPresenter() {
        // The presenter is built from the app component with this activity as its view, so its
        // results come back through the contract callbacks below.
        return new UserBalancePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @OnClick({R.id.tv_right, R.id.iv_integral_rule, R.id.rl_back})
    @Override
    public void onClick(View v) {
        // Handles the three ButterKnife-bound toolbar views, the views given this listener in
        // initData, and the popup rows. For personal info, share and comment, state "0" leads to
        // the task and "1" records currentPos for the reward toast. Daily sign acts only on "0" by
        // calling appSign. The share-act and share-pro buttons ignore state.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_title:
                changeIndicatState(0);
                break;
            case R.id.tv_second_title:
                changeIndicatState(1);
                break;
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                // The user id is passed on under the same "userid" key that onResume reads.
                bundle.putInt("userid", userId);
                GotoActivity.gotoActiviy(this, DealDetailActivity.class, bundle);
                break;
            case R.id.iv_integral_rule:
                GotoActivity.gotoActiviy(this, IntegralRuleActivity.class);
                break;
            case R.id.btn_person_info:
                if (taskType1.equals("0")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("userid", userId);
                    GotoActivity.gotoActiviy(this, UserCardActivity.class, bundle1);
                } else if (taskType1.equals("1")) {
                    //领取奖励
                    currentPos = 1;
                }
                break;
            case R.id.btn_daily_sign:
                if (taskType2.equals("0")) {
                    mPresenter.appSign(userId);
                }
                break;
            case R.id.btn_share:
                // Sets the global fragment selector to 0 before opening MainActivity and closing
                // this screen.
                if (taskType3.equals("0")) {
                    Constant.SHOW_FRAGMENT = 0;
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else if (taskType3.equals("1")) {
                    //领取奖励
                    currentPos = 3;
                }
                break;
            case R.id.btn_comment:
                if (taskType4.equals("0")) {
                    // Only sets the fragment selector and finishes, returning to the screen
                    // underneath.
                    Constant.SHOW_FRAGMENT = 0;
                    finish();
                } else if (taskType4.equals("1")) {
                    //领取奖励
                    currentPos = 4;
                }
                break;
            case R.id.btn_share_act:
                Bundle bundle2 = new Bundle();
                // ProductManageActivity receives the id as a String, while the other screens
                // receive an int.
                bundle2.putString("userid", userId + "");
                GotoActivity.gotoActiviy(this, ProductManageActivity.class, bundle2);
                break;
            case R.id.btn_share_pro:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("userid", userId);
                GotoActivity.gotoActiviy(this, UserActsActivity.class, bundle1);
                break;
            case R.id.ll_alipay:
                // Each popup row closes the menu first. The two withdrawal rows then require a
                // balance of at least 10: money "9.5" shows the toast, while "10" opens
                // WithdrawCashActivity with withdrawmaxmoney 10.0.
                mPickPhotoWindow.dismiss();
                if (Double.valueOf(money) >= 10) {
                    Bundle alipayBundle = new Bundle();
                    // withdrawtype is 2 for this row and 1 for the bank card row below; the
                    // balance is passed as the withdrawal ceiling.
                    alipayBundle.putInt("withdrawtype", 2);
                    alipayBundle.putDouble("withdrawmaxmoney", Double.valueOf(money));
                    alipayBundle.putInt("userid", userId);
                    GotoActivity.gotoActiviy(this, WithdrawCashActivity.class, alipayBundle);
                } else {
                    UniversalToast.makeText(this, "大于10元才能提现哦", Toast.LENGTH_SHORT, 1).show();
                }
                break;
            case R.id.ll_bank_card:
                mPickPhotoWindow.dismiss();
                if (Double.valueOf(money) >= 10) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("withdrawtype", 1);
                    bundle3.putDouble("withdrawmaxmoney", Double.valueOf(money));
                    bundle3.putInt("userid", userId);
                    GotoActivity.gotoActiviy(this, WithdrawCashActivity.class, bundle3);
                } else {
                    UniversalToast.makeText(this, "大于10元才能提现哦", Toast.LENGTH_SHORT, 1).show();
                }
                break;
            case R.id.ll_pay:
                mPickPhotoWindow.dismiss();
                break;
        }
    }

    @Override
    public void getGoldInfo(GoldInfoEntity entity) {
        // Keeps the money text for the withdrawal check as well as showing it; valid gold is shown
        // as a string.
        money = entity.getData().getMoney();
        tvCorn.setText(entity.getData().getValidGold() + "");
        tvMoney.setText(money);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userid is read from the launching intent on every resume, before the balance and
        // task-state requests that use it; missing extras or a missing key fail here with a
        // NullPointerException.
        userId = (int) getIntent().getExtras().get("userid");
        mPresenter.getCornState(userId + "");
        mPresenter.getIntagralInfo(userId);

    }

    @Override
    public void onGetTaskType(UserIntegralEntity entity) {
        updateUi(entity);
    }

    private void updateUi(UserIntegralEntity entity) {
        // Copies all five task states from the response into the fields that onClick consults,
        // then restyles the buttons.
        UserIntegralEntity.DataBean.NewIntegralBean taskBean = entity.getData().getNewIntegral();
        taskType1 = taskBean.getUserInfoState();
        taskType2 = taskBean.getSignInState();
        taskType3 = taskBean.getShareState();
        taskType4 = taskBean.getCommentState();
        taskType5 = taskBean.getLookState();
        // Personal info, sign-in and comment use updateButton, while share is styled separately
        // with no background and dark text. Buttons change only for state "2", so a button already
        // marked as claimed stays that way.
        updateButton(taskType1, btnPersonInfo);
        updateButton(taskType2, btnDailySign);
        updateButton(taskType4, btnComment);
        if (taskType3.equals("2")) {
            btnShare.setBackground(null);
            btnShare.setText("已领取");
            btnShare.setTextColor(getResources().getColor(R.color.text_title_black));
        }
        tvCompleteness.setText(taskBean.getUserInfoPercentage());
    }

    @Override
    public void onDailySign(UserIntegralEntity entity) {
        // The gold count in the toast comes from the sign-in response, which also carries fresh
        // task states.
        UniversalToast.makeText(this, "获取" + entity.getData().getGold() + "个金币", Toast.LENGTH_SHORT, 1).show();
        updateUi(entity);
    }

    @Override
    public void getIntegral(UserIntegralEntity entity) {
        // The toast text is picked from currentPos; any other value, including the initial -1,
        // shows no toast.
        switch (currentPos) {
            case 1:
                UniversalToast.makeText(this, "个人信息完善成功，获取100金币", Toast.LENGTH_SHORT, 1).show();
                break;
            case 3:
                UniversalToast.makeText(this, "分享内容成功，获取10金币", Toast.LENGTH_SHORT, 1).show();
                break;
            case 4:
                UniversalToast.makeText(this, "评论成功，获取2金币", Toast.LENGTH_SHORT, 1).show();
                break;
            case 5:
                UniversalToast.makeText(this, "浏览成功，获取2金币", Toast.LENGTH_SHORT, 1).show();
                break;
        }
        updateUi(entity);
    }

    /**
     * 获取金币列表
     */
    @Override
    public void onGetSucess(CornBillEntity entity) {
        // The new entries replace mList; a null list counts as size 0.
        mList = entity.getData().getUserGoldInfoList();
        int listSize;
        if (mList == null) {
            listSize = 0;
        } else {
            listSize = mList.size();
        }
        // First page: an empty result installs the empty view with an empty list; otherwise the
        // entries are relabeled and replace the adapter data.
        if (isRefresh) {
            if (listSize == 0) {
                mList = new ArrayList<>();
                adapter.setEmptyView(empyView);
                adapter.setNewData(mList);
            } else {
                // Status labels are translated only inside this block, so when mDictList is empty
                // neither titles nor cash-out states are mapped. A remark equal to a dictValue
                // gets that dictName as its title; a cash-out state equal to a dictValue is
                // replaced by its dictName.
                if (!IsEmpty.list(mDictList)) {
                    for (int i = 0; i < mList.size(); i++) {
                        for (int j = 0; j < mDictList.size(); j++) {
                            if (mList.get(i).getRemark().equals(mDictList.get(j).getDictValue())) {
                                mList.get(i).setTitle(mDictList.get(j).getDictName());
                            }
                        }
                        if (!IsEmpty.list(mDictStatusList)) {
                            for (int j = 0; j < mDictStatusList.size(); j++) {
                                if (mDictStatusList.get(j).getDictValue().equals(mList.get(i).getCashOutState())) {
                                    mList.get(i).setCashOutState(mDictStatusList.get(j).getDictName());
                                }
                            }
                        }
                    }
                }
                adapter.setNewData(mList);
            }
        } else {
            // Later pages are relabeled the same way and appended; an empty or null page adds
            // nothing.
            if (listSize > 0) {
                if (!IsEmpty.list(mDictList)) {
                    for (CornBillEntity.DataBean.UserGoldInfoListBean bean : mList) {
                        for (QueryDictEntity.DataBean.QueryDictModel model : mDictList) {
                            if (bean.getRemark().equals(model.getDictValue())) {
                                bean.setTitle(model.getDictName());
                            }
                        }
                        if (!IsEmpty.list(mDictStatusList)) {
                            for (QueryDictEntity.DataBean.QueryDictModel model : mDictStatusList) {
                                if (model.getDictValue().equals(bean.getCashOutState())) {
                                    bean.setCashOutState(model.getDictName());
                                }
                            }
                        }
                    }
                }
                adapter.addData(mList);
            }
        }
        // Fewer than 10 entries ends paging. For example, 7 items call loadMoreEnd(false), while
        // exactly 10 call loadMoreComplete so another page can be requested. A null list also ends
        // paging.
        if (listSize < 10) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void successQueryDictStatus(QueryDictEntity entity) {
        // Last link of the dictionary chain: both dictionaries are now loaded, so the page request
        // for the selected tab is made.
        mDictStatusList = entity.getData().getDataList();
        if (position == 0) {
            mPresenter.getCornBill(userId, pageNo);
        } else {
            mPresenter.selectUserGoldithdrawPage(userId, pageNo);
        }
    }

    @Override
    public void successQueryDict(QueryDictEntity entity) {
        // Stores the title dictionary, then asks for the status dictionary; successQueryDictStatus
        // continues the chain.
        mDictList = entity.getData().getDataList();
        mPresenter.queryDic("CASH_OUT_STATE");
    }

    /**
     * 获取提现金币列表
     */
    @Override
    public void selectUserGoldithdrawSuccess(CornBillEntity entity) {
        // Same flow as onGetSucess, applied to withdrawal entries and mBalanceOutAdapter,
        // including the 10-entry end-of-paging rule.
        mList = entity.getData().getUserGoldInfoList();
        int listSize;
        if (mList == null) {
            listSize = 0;
        } else {
            listSize = mList.size();
        }
        if (isRefresh) {
            if (listSize == 0) {
                mList = new ArrayList<>();
                mBalanceOutAdapter.setEmptyView(empyView);
                mBalanceOutAdapter.setNewData(mList);
            } else {
                if (!IsEmpty.list(mDictList)) {
                    for (int i = 0; i < mList.size(); i++) {
                        for (int j = 0; j < mDictList.size(); j++) {
                            if (mList.get(i).getRemark().equals(mDictList.get(j).getDictValue())) {
                                mList.get(i).setTitle(mDictList.get(j).getDictName());
                            }
                        }
                        if (!IsEmpty.list(mDictStatusList)) {
                            for (int j = 0; j < mDictStatusList.size(); j++) {
                                if (mDictStatusList.get(j).getDictValue().equals(mList.get(i).getCashOutState())) {
                                    mList.get(i).setCashOutState(mDictStatusList.get(j).getDictName());
                                }
                            }
                        }
                    }
                }
                mBalanceOutAdapter.setNewData(mList);
            }
        } else {
            if (listSize > 0) {
                if (!IsEmpty.list(mDictList)) {
                    for (CornBillEntity.DataBean.UserGoldInfoListBean bean : mList) {
                        for (QueryDictEntity.DataBean.QueryDictModel model : mDictList) {
                            if (bean.getRemark().equals(model.getDictValue())) {
                                bean.setTitle(model.getDictName());
                            }
                        }
                        if (!IsEmpty.list(mDictStatusList)) {
                            for (QueryDictEntity.DataBean.QueryDictModel model : mDictStatusList) {
                                if (model.getDictValue().equals(bean.getCashOutState())) {
                                    bean.setCashOutState(model.getDictName());
                                }
                            }
                        }
                    }
                }
                mBalanceOutAdapter.addData(mList);
            }
        }
        if (listSize < 10) {
            mBalanceOutAdapter.loadMoreEnd(false);
        } else {
            mBalanceOutAdapter.loadMoreComplete();
        }
    }


    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    private void updateButton(String flg, TextView textView) {
        // Only state "2" changes the look (gray background, white text, claimed label); other
        // states keep the layout's default style.
        if (flg.equals("2")) {
            textView.setBackgroundColor(getResources().getColor(R.color.text_gray));
            textView.setText("已领取");
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads task states when the activity comes back from the stopped state; onResume
        // follows and reloads them again along with the balance.
        mPresenter.getIntagralInfo(userId);
    }

    private void popupPickPhotoMenu() {
        // Built lazily on the first call; later calls only show the existing window.
        if (null == mPickPhotoWindow) {
            View pickView = View.inflate(this, R.layout.choose_pay_mode, null);
            pickView.findViewById(R.id.ll_alipay).setOnClickListener(this);
            pickView.findViewById(R.id.ll_bank_card).setOnClickListener(this);
            pickView.findViewById(R.id.ll_pay).setOnClickListener(this);
            pickView.setOnClickListener(this);
            // Full-screen window whose root and rows all report to onClick.
            mPickPhotoWindow = new PopupWindow(pickView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // 添加属性
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
            // Outside-touchable and focusable, with a background drawable set, so a tap outside or
            // a back press closes the window.
            mPickPhotoWindow.setOutsideTouchable(true);
            mPickPhotoWindow.setFocusable(true);
            mPickPhotoWindow.setContentView(pickView);
            // Turning clipping off lets the window extend past the screen bounds.
            mPickPhotoWindow.setClippingEnabled(false);
        }
        // 显示菜单到底部
        mPickPhotoWindow.showAtLocation(mTVPay, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more switches to append mode, advances the page and reruns the whole dictionary
        // chain before the next page request.
        isRefresh = false;
        pageNo++;
        mPresenter.queryDic("MANAGER_ADDGOLD_TYPE");
    }

    public void changeIndicatState(int index) {
        // Tab 0 highlights the first title and indicator, resets to page 1 in replace mode,
        // restarts the dictionary chain and rebuilds the list with DealDetialAdapter; tab 1
        // mirrors this for the withdrawal list. position is set before initRlv so that the
        // matching adapter is created.
        if (index == 0) {
            mTvTtitle.setTextColor(getResources().getColor(R.color.marketing_product));
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvTtitle.setTextSize(16);
            mTvSecondTitle.setTextSize(16);
            mTvTtitle.setTypeface(Typeface.DEFAULT_BOLD);
            mTvSecondTitle.setTypeface(Typeface.DEFAULT);
            mLlView.setVisibility(View.VISIBLE);
            mLlViewSecond.setVisibility(View.INVISIBLE);
            isRefresh = true;
            pageNo = 1;
            mPresenter.queryDic("MANAGER_ADDGOLD_TYPE");
            position = 0;
            initRlv();
        }
        if (index == 1) {
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.marketing_product));
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvTtitle.setTextSize(16);
            mTvSecondTitle.setTextSize(16);
            mTvTtitle.setTypeface(Typeface.DEFAULT);
            mTvSecondTitle.setTypeface(Typeface.DEFAULT_BOLD);
            mLlView.setVisibility(View.INVISIBLE);
            mLlViewSecond.setVisibility(View.VISIBLE);
            isRefresh = true;
            pageNo = 1;
            mPresenter.queryDic("MANAGER_ADDGOLD_TYPE");
            position = 1;
            initRlv();
        }

    }
}
