/*
 * Shows one client's detail screen for an adviser: a profile header, label chips, and five tabs
 * covering holdings, two plain sections, the communication record and loan applications. Data
 * comes from LookPersonDetailPresneter. onResume asks for the profile, and onSucess fills the
 * header and starts a chain that loads system tags and then custom labels. Each paged list
 * callback replaces or appends rows according to the shared isRefresh and pageNo fields. A client
 * type of "1" uses the profile that carries an unionId and openId; any other type uses the
 * customer profile. Calls, text messages and sharing run through permission requests and lazily
 * built popups, with the current step kept in the type field.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.NumberUtils;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.ArticleModulsEntity;
import com.syrarex.condial.mvp.model.entity.LableResult;
import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.LoanApplicationListEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonInfoEntity;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.PositionsProductEntity;
import com.syrarex.condial.mvp.model.entity.RecommendInfo;
import com.syrarex.condial.mvp.model.entity.RemarkHistoryEntity;
import com.syrarex.condial.mvp.model.entity.RemarkResult;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SectionMultipleItem;
import com.syrarex.condial.mvp.model.entity.TagSuccessEntity;
import com.syrarex.condial.mvp.presenter.LookPersonDetailPresneter;
import com.syrarex.condial.mvp.ui.activity.friend.FriendNewsDetailActivity;
import com.syrarex.condial.mvp.ui.activity.loan.LookDeatilLoanAdapter;
import com.syrarex.condial.mvp.ui.adapter.LookDetailChooseTelephoneAdapter;
import com.syrarex.condial.mvp.ui.adapter.LookDetailPositionsAdapter;
import com.syrarex.condial.mvp.ui.adapter.MessageListAdapter;
import com.syrarex.condial.mvp.ui.adapter.RecommendFdAdapter1;
import com.syrarex.condial.mvp.ui.adapter.TelephoneHistoryAdapter;
import com.syrarex.condial.mvp.ui.contract.LookPersonDetailContract;
import com.syrarex.condial.mvp.ui.fragment.BrowseRecordFragment;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.widget.CustomPopupWindow;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Acts as the presenter's view, as the one click listener for the page and for every popup, as the
 * swipe-refresh listener, and as the permission callback that continues the call or message flow
 * once access is granted.
 */
public class LookPersonDetailsActivity extends BaseActivity<LookPersonDetailPresneter> implements
        BaseQuickAdapter.RequestLoadMoreListener, BrowseRecordFragment.OnFragmentInteractionListener,
        View.OnClickListener, LookPersonDetailContract, CustomPopupWindow.CustomPopupWindowListener, PermissionUtil.RequestPermission, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Formats the share time sent to addShared. The same millisecond value kept in time is also
     * put into the shared link, so the stored record and the link carry one timestamp.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Toolbar action that initData makes visible and that opens the label editing screen.
     * popupPickPhotoMenu and popupTelePhotoMenu also use it as their anchor view.
     */
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.toolbar_back)
    LinearLayout mToolbarBack;
    /**
     * mLl1, mLl2 and mLl3 are the bodies of tabs 1, 2 and 3. Tab 0 uses mLl4 together with
     * mTvAddPositions, and tab 4 uses mRlLoan; each tab click shows its own body and hides the
     * rest.
     */
    @BindView(R.id.ll1)
    LinearLayout mLl1;
    @BindView(R.id.ll2)
    LinearLayout mLl2;
    @BindView(R.id.ll3)
    LinearLayout mLl3;
    @BindView(R.id.tv_phone_number)
    TextView mTvPersonNumber;
    @BindView(R.id.iv_fd_info_image)
    ImageView ivFdInfoImage;
    @BindView(R.id.rlv_fd_article)
    RecyclerView rlvFdArticle;
    /**
     * Shows the first phone number in the profile's phone list, or is hidden when the list is
     * empty.
     */
    @BindView(R.id.tv_weixin_name1)
    TextView tvPersonWeiXinName;
    /**
     * Shows the display name. For type "1" this is the remark when one is set and the name
     * otherwise; for other types it is the customer name.
     */
    @BindView(R.id.tv_weixin_name)
    TextView tvPersonName;
    @BindView(R.id.rv_telephone_history)
    RecyclerView mRvTelephoneHistory;
    @BindView(R.id.ll_phone1)
    LinearLayout mLlphone1;
    @BindView(R.id.ll_phone2)
    LinearLayout mLlphone2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.readerchart_record)
    RadarChart mChatRecord;

    /**
     * webView loads the browsing-history page. mWeb loads the investment-analysis page, exposes
     * WebAppInterface and is the page the share button queries.
     */
    private WebView webView;
    private WebView mWeb;
    private TextView mTvAllPositionsMoney;
    private TextView mTvPositionsIncomeMoney;
    private RecyclerView mRvPositions;
    private RelativeLayout mRlNoDataPositions;
    private LinearLayout mLlNo;

    private TextView mTvTtitle;
    private LinearLayout mLlView;

    private TextView mTvSecondTitle;
    private LinearLayout mLlViewSecond;

    private TextView mTvThreeTitle;
    private LinearLayout mLlViewThird;

    private TextView mTvFourTitle;
    private LinearLayout mLlViewFourth;

    private TextView mTvFifthTitle;
    private LinearLayout mLlViewFifth;

    private LinearLayout mLlShow;
    private TextView mTvUpload;
    private ImageView mIvUpload;
    private Button btnShare;
    private ImageView mIvMessageDetail;

    /**
     * Replaced in initData by a four-entry array for type "1" clients.
     */
    private String[] titles = new String[]{"投资分析"};
    /**
     * Parsed from the analysis page when share is tapped, and null when the page answers "error"
     * or null. initPopupView reads its fields, and the share popup opens only after a successful
     * parse has set it.
     */
    private ArticleModulsEntity articleModulsEntity;
    private TextView tvTitle;
    private boolean isSet = false;
    private TextView mTvTeleName, mTvFreeTime, mTvFreeTele, mTvMessageName, mTvFreeMessage, mTvMessageContent, mTvSend;
    /**
     * Avatar URL of a type "1" profile, passed on to the record-detail and call screens. For other
     * client types it stays null.
     */
    private String image;
    private NestedScrollView mNestSv;
    private FlowLayout flowLayout1;
    private ImageView ivPersonHead, mIvChooseClose, mIvMessageClose;
    /**
     * Stays "-1" unless the client type is "1", in which case initData reads it from the intent.
     * It goes into the share link and the friend-news screen.
     */
    private String openId = "-1";
    /**
     * Name shown in the popups and passed to other screens: the remark or name for type "1", the
     * customer name otherwise.
     */
    private String finallyName;
    private CustomPopupWindow customPopupWindow;

    private List<SectionMultipleItem> list = new ArrayList<>();
    private RecommendFdAdapter1 recommendFdAdapter;
    private PopupWindow mPickPhotoWindow, mPickMessageWindow, mPickDesignWindow, mTelephoneWindow, mChooseTelephoneWindow, mCallTelephoneWindow;
    private EditText mEtContent;
    /**
     * Holds only the last page of communication records received, not the whole list. The scroll
     * listener tests its size to decide whether another page may exist.
     */
    private List<RemarkHistoryEntity.RemarkBean> mList = new ArrayList<>();
    /**
     * Holds at most one entry, the remark saved most recently in this session, so its history row
     * can show the new text without a reload.
     */
    private List<RemarkResult> mListId = new ArrayList<>();
    private List<MessageListEntity.MessageListBean> messageListBeans = new ArrayList<>();
    /**
     * Holds a single ID, that of the selected message template, which MessageListAdapter uses to
     * mark the selection.
     */
    private List<Integer> mListMessage = new ArrayList<>();
    private TelephoneHistoryAdapter mTelephoneAdapter;
    /**
     * Shared by the three paged tabs. When isRefresh is true the next result replaces the list and
     * stops the spinner; when it is false the result is appended.
     */
    private boolean isRefresh = true;
    private int pageNo = 1;
    /**
     * id is the communication record that the remark popup edits. id1 is the profile record ID set
     * in onSucess and passed to the record, call and message requests. mClientId and userId come
     * from the intent extras.
     */
    private int id, id1, mClientId, userId;
    private RecyclerView mRvMessage, mRvChooseMessage, mRvLoan;
    private MessageListAdapter mMessageAdapter;
    /**
     * Numbers for the call flow, copied from the profile when the phone icon is tapped. The number
     * chooser and the single-number shortcut both read it.
     */
    private List<LookPersonInfoEntity.DataBean.PhoneListBean> phoneList = new ArrayList<>();
    private List<PositionsProductEntity.PositionsProductBean> mPositionsList = new ArrayList<>();
    private LookDetailPositionsAdapter mPositionAdapter;
    /**
     * ID of the holding whose action overlay is open, at most one entry. Most taps clear it and
     * notify the adapter, which closes any open overlay.
     */
    private List<Integer> mPositionIdList = new ArrayList<>();
    /**
     * Selected tab, 0 to 4: 0 holdings, 1 and 2 sections with no paged data, 3 communication
     * record, 4 loans. Paging, refresh and onResume all branch on it.
     */
    private int currentPos = 0;
    private LoadingDialog loadingDialog;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Remaining free-call allowance from selectUserLastVoiceLength. popupPickPhotoMenu shows it in
     * minutes and uses it to enable or disable the free call.
     */
    private long voiceLength;
    /**
     * historyType is taken from the history row whose button was tapped and is sent with
     * insertRemark.
     */
    private String mClientType, historyType;
    /**
     * Label chips. getTagSuuccess clears it and fills it with system tags, then
     * getLabelSelfSuccess appends custom labels before drawing, so the two calls must run in that
     * order.
     */
    private List<LableResult> mLableList = new ArrayList<>();
    private LinearLayout mLlNormal;
    private RelativeLayout mRlFreeTele;
    private ImageView mIvFreeTele;
    private boolean isDown = false;
    private LinearLayout mRlLoan;
    private RelativeLayout mLl4;
    private TextView mTvAddPositions;
    /**
     * Adapter position of the record whose remark is being edited. getInsertRemarket redraws only
     * that row.
     */
    private int telephoneIdex = 0;
    private LookDetailChooseTelephoneAdapter mChooseAdapter;
    /**
     * type records the step of the contact flow: "phone" or "message" before the permission
     * request, then "1" for a normal call or "2" for the free call once a call kind is picked.
     * mContent is the remark text submitted.
     */
    private String type, callId, phoneNum, mContent;
    private RelativeLayout mRlIsCustom;
    private TextView mTvCustomNo, mTvCustomYes, mTvMessageCount;
    /**
     * Holds " " until the profile or a tap on the prompt sets it. It is sent to updateIsCust and
     * passed to the label editor.
     */
    private String isCustomer = " ";

    private SwipeRefreshLayout swipeLayout;
    private LookPersonInfoEntity mLookPersonInfoEntity;
    /**
     * Set from the type "1" profile and set to empty for other types. It is used by the tag
     * request and by the loan list requests.
     */
    private String unionId;
    /**
     * ID of the loan record whose overlay is open, at most one entry.
     */
    private List<Integer> mLoanIdList = new ArrayList<>();
    /**
     * Holds only the last page of loan records received; the scroll listener reads its size.
     */
    private List<LoanApplicationListEntity.LoanProductAppliRecordList> loanProductAppliRecordList;
    private LookDeatilLoanAdapter mLoanAdapter;
    /**
     * Rejects any insert that contains an emoji, shows a toast and keeps the field unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        // Matches characters in two surrogate-pair ranges and in U+2600 to U+27FF. Only the text
        // being inserted is tested, not the existing field contents.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.toasts(LookPersonDetailsActivity.this, "不支持输入表情");
                // Returning an empty string drops the whole inserted chunk. Example: pasting "hi"
                // followed by an emoji inserts nothing at all.
                return "";
            }
            // Null keeps the input exactly as typed.
            return null;
        }
    };
    /**
     * Set by the share buttons: 1 sends to the timeline and 2 sends to a chat. onShareSucess reads
     * it once the share has been recorded.
     */
    private int cusShareType;
    /**
     * Millisecond time of the current share, written both into the addShared record and into the
     * shared link.
     */
    private long time;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Signed-in adviser read from device storage. Most handlers call dataBean.getId() without
        // a null check, so a stored user is a precondition for this screen.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(LookPersonDetailsActivity.this, "user_info");
        // The extras "data", "userid" and "tag" must be present: getExtras() is used without a
        // null check, and equals is later called on the tag.
        mClientId = getIntent().getExtras().getInt("data");
        userId = getIntent().getExtras().getInt("userid");
        mClientType = getIntent().getExtras().getString("tag");
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("编辑信息");
        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_message).setOnClickListener(this);
        mTvAddPositions = (TextView) findViewById(R.id.tv_add_positions);
        mLl4 = (RelativeLayout) findViewById(R.id.ll_4);
        mRlLoan = (LinearLayout) findViewById(R.id.ll_loan);
        mRvPositions = (RecyclerView) findViewById(R.id.rv_data);
        webView = (WebView) findViewById(R.id.webview);
        mWeb = (WebView) findViewById(R.id.webview_invest);

        mNestSv = (NestedScrollView) findViewById(R.id.nest_sv);
        flowLayout1 = (FlowLayout) findViewById(R.id.flowlayout1);
        ivPersonHead = (ImageView) findViewById(R.id.iv_person_icon);

        mTvAllPositionsMoney = (TextView) findViewById(R.id.tv_all_money);
        mTvPositionsIncomeMoney = (TextView) findViewById(R.id.tv_income_money);
        mRlNoDataPositions = (RelativeLayout) findViewById(R.id.rl_no_data);
        mLlNo = (LinearLayout) findViewById(R.id.ll_no_data);

        mTvTtitle = (TextView) findViewById(R.id.tv_title);
        mTvSecondTitle = (TextView) findViewById(R.id.tv_second_title);
        mTvThreeTitle = (TextView) findViewById(R.id.tv_third_title);
        mTvFourTitle = (TextView) findViewById(R.id.tv_four_title);
        mTvFifthTitle = (TextView) findViewById(R.id.tv_fifth_title);
        mLlView = (LinearLayout) findViewById(R.id.indicate_view);
        mLlViewSecond = (LinearLayout) findViewById(R.id.indicate_view_two);
        mLlViewThird = (LinearLayout) findViewById(R.id.indicate_view_three);
        mLlViewFourth = (LinearLayout) findViewById(R.id.indicate_view_four);
        mLlViewFifth = (LinearLayout) findViewById(R.id.indicate_view_fifth);
        mLlShow = (LinearLayout) findViewById(R.id.ll_show);
        mTvUpload = (TextView) findViewById(R.id.tv_upload);
        mIvUpload = (ImageView) findViewById(R.id.iv_upload);
        btnShare = (Button) findViewById(R.id.btn_share);

        mIvMessageDetail = (ImageView) findViewById(R.id.iv_detail);
        mTvCustomNo = (TextView) findViewById(R.id.tv_custom_no);
        mTvCustomYes = (TextView) findViewById(R.id.tv_custom_yes);
        mRlIsCustom = (RelativeLayout) findViewById(R.id.rl_is_customer);
        mTvMessageCount = (TextView) findViewById(R.id.tv_message_count);

        mRvLoan = (RecyclerView) findViewById(R.id.rv_loan_positions);

        findViewById(R.id.tv_design).setOnClickListener(this);
        findViewById(R.id.tv_lable_edit).setOnClickListener(this);
        findViewById(R.id.iv_phone).setOnClickListener(this);
        findViewById(R.id.iv_message).setOnClickListener(this);
        findViewById(R.id.iv_custom_close).setOnClickListener(this);
        mIvMessageDetail.setOnClickListener(this);
        mTvTtitle.setOnClickListener(this);
        mTvSecondTitle.setOnClickListener(this);
        mTvThreeTitle.setOnClickListener(this);
        mTvFourTitle.setOnClickListener(this);
        mTvFifthTitle.setOnClickListener(this);
        mTvAddPositions.setOnClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        btnShare.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this);
        // Only type "1" clients carry an openId and the four-title set. Other clients get the
        // default avatar at once, because onSucess never loads a remote image for them.
        if (mClientType.equals("1")) {
            openId = getIntent().getExtras().getString("openId");
            titles = new String[]{"沟通记录", "持仓管理", "浏览记录", "投资分析"};
        } else {
            Glide.with(this).load(R.drawable.icon_person_head1).into(ivPersonHead);
        }

        // Starts on tab 0, the holdings list with its add button showing; onResume then loads its
        // first page.
        changeIndicatState(currentPos);
        mLl3.setVisibility(View.GONE);
        mLl2.setVisibility(View.GONE);
        mLl1.setVisibility(View.GONE);
        mRlLoan.setVisibility(View.GONE);
        mLl4.setVisibility(View.VISIBLE);
        mTvAddPositions.setVisibility(View.VISIBLE);
        // The adapters and web settings are set up here, before onResume sends the first requests
        // whose callbacks fill them.
        initRlv();
        initPositionsRv();
        initViewPage();
        initWeb();
        mNestSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the view is scrolled exactly to the bottom, since child height
                // minus viewport height is the largest possible scrollY. Example: content 2400 px
                // tall in a 1600 px view reaches the bottom at scrollY 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The next page is requested only when the last page held 10 or more items,
                    // which is the page size the success callbacks test with size < 10. Any of
                    // the three lists reaching 10 is enough, whichever tab is showing.
                    if ((mList != null && mList.size() >= 10) || (mPositionsList != null && mPositionsList.size() >= 10)
                            || (loanProductAppliRecordList != null && loanProductAppliRecordList.size() >= 10)) {
                        // With isRefresh false the success callback appends the page instead of
                        // replacing the list.
                        isRefresh = false;
                        pageNo = pageNo + 1;
                        // Only tabs 3, 0 and 4 send a request here; the page number is raised
                        // before the tab is checked.
                        if (currentPos == 3) {
                            if (dataBean != null) {
                                mPresenter.getVoiceRecord(dataBean.getId(), pageNo, mClientType, id1);
                            }
                        } else if (currentPos == 0) {
                            mPresenter.getPositionsList(pageNo, "" + userId, "" + mClientId);
                        } else if (currentPos == 4) {
                            mPresenter.loanApplicationRecordListByUserId("" + userId, unionId, pageNo);
                        }
                    }
                }

            }
        });
        // Opens the label editor. It closes any open holding overlay first and passes the loaded
        // profile when there is one, along with both IDs, the client type, unionId and isCustomer.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    mPositionIdList.clear();
                    mPositionAdapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 1);
                    if (mLookPersonInfoEntity != null) {
                        bundle.putSerializable("data", mLookPersonInfoEntity.getData());
                    }
                    bundle.putInt("mClientId", mClientId);
                    bundle.putString("memberType", mClientType);
                    bundle.putString("userid", userId + "");
                    bundle.putString("unionId", unionId);
                    bundle.putString("isCustom", isCustomer);
                    GotoActivity.gotoActiviy(LookPersonDetailsActivity.this, SetLableActivity.class, bundle);
                }
            }
        });
        // Highlights this button, resets the other one and sends "1" as isCustomer. The handler
        // below does the same with "0", and getUpdateCustomer hides the prompt when the update
        // succeeds.
        mTvCustomNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    mTvCustomYes.setBackground(getResources().getDrawable(R.drawable.item_customer_no));
                    mTvCustomYes.setTextColor(getResources().getColor(R.color.is_customer_persion));
                    mTvCustomNo.setBackground(getResources().getDrawable(R.drawable.item_customer_yes));
                    mTvCustomNo.setTextColor(getResources().getColor(R.color.white));
                    isCustomer = "1";
                    mPresenter.updateIsCust("" + dataBean.getId(), "" + mClientId, mClientType, isCustomer);
                }
            }
        });
        mTvCustomYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    mTvCustomNo.setBackground(getResources().getDrawable(R.drawable.item_customer_no));
                    mTvCustomNo.setTextColor(getResources().getColor(R.color.is_customer_persion));
                    mTvCustomYes.setBackground(getResources().getDrawable(R.drawable.item_customer_yes));
                    mTvCustomYes.setTextColor(getResources().getColor(R.color.white));
                    isCustomer = "0";
                    mPresenter.updateIsCust("" + dataBean.getId(), "" + mClientId, mClientType, isCustomer);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null)
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    /**
     * Styles the five tab titles for the selected index. The chosen title gets text_title_black at
     * 16 sp bold with its indicator visible; the others get text_title_black1 at 14 sp regular
     * with INVISIBLE indicators, so the row keeps its height. An index outside 0 to 4 changes
     * nothing.
     */
    public void changeIndicatState(int position) {
        if (position == 0) {
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black));
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvThreeTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvFourTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvFifthTitle.setTextColor(getResources().getColor(R.color.text_title_black1));

            mTvTtitle.setTextSize(16);
            mTvTtitle.setTypeface(Typeface.DEFAULT_BOLD);
            mLlView.setVisibility(View.VISIBLE);

            mTvSecondTitle.setTextSize(14);
            mTvSecondTitle.setTypeface(Typeface.DEFAULT);
            mLlViewSecond.setVisibility(View.INVISIBLE);

            mTvThreeTitle.setTextSize(14);
            mTvThreeTitle.setTypeface(Typeface.DEFAULT);
            mLlViewThird.setVisibility(View.INVISIBLE);

            mTvFourTitle.setTextSize(14);
            mTvFourTitle.setTypeface(Typeface.DEFAULT);
            mLlViewFourth.setVisibility(View.INVISIBLE);

            mTvFifthTitle.setTextSize(14);
            mTvFifthTitle.setTypeface(Typeface.DEFAULT);
            mLlViewFifth.setVisibility(View.INVISIBLE);
        }
        if (position == 1) {
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black));
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvThreeTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvFourTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvFifthTitle.setTextColor(getResources().getColor(R.color.text_title_black1));

            mTvSecondTitle.setTextSize(16);
            mTvSecondTitle.setTypeface(Typeface.DEFAULT_BOLD);
            mTvTtitle.setTextSize(14);
            mTvTtitle.setTypeface(Typeface.DEFAULT);
            mLlView.setVisibility(View.INVISIBLE);
            mLlViewSecond.setVisibility(View.VISIBLE);

            mTvThreeTitle.setTextSize(14);
            mTvThreeTitle.setTypeface(Typeface.DEFAULT);
            mLlViewThird.setVisibility(View.INVISIBLE);

            mTvFourTitle.setTextSize(14);
            mTvFourTitle.setTypeface(Typeface.DEFAULT);
            mLlViewFourth.setVisibility(View.INVISIBLE);

            mTvFifthTitle.setTextSize(14);
            mTvFifthTitle.setTypeface(Typeface.DEFAULT);
            mLlViewFifth.setVisibility(View.INVISIBLE);
        }
        if (position == 2) {
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvThreeTitle.setTextColor(getResources().getColor(R.color.text_title_black));
            mTvFourTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvFifthTitle.setTextColor(getResources().getColor(R.color.text_title_black1));

            mTvSecondTitle.setTextSize(14);
            mTvSecondTitle.setTypeface(Typeface.DEFAULT);
            mTvTtitle.setTextSize(14);
            mTvTtitle.setTypeface(Typeface.DEFAULT);
            mTvThreeTitle.setTextSize(16);
            mTvThreeTitle.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFourTitle.setTextSize(14);
            mTvFourTitle.setTypeface(Typeface.DEFAULT);

            mLlView.setVisibility(View.INVISIBLE);
            mLlViewSecond.setVisibility(View.INVISIBLE);
            mLlViewThird.setVisibility(View.VISIBLE);
            mLlViewFourth.setVisibility(View.INVISIBLE);

            mTvFifthTitle.setTextSize(14);
            mTvFifthTitle.setTypeface(Typeface.DEFAULT);
            mLlViewFifth.setVisibility(View.INVISIBLE);
        }
        if (position == 3) {
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvThreeTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvFourTitle.setTextColor(getResources().getColor(R.color.text_title_black));
            mTvFifthTitle.setTextColor(getResources().getColor(R.color.text_title_black1));

            mTvSecondTitle.setTextSize(14);
            mTvSecondTitle.setTypeface(Typeface.DEFAULT);
            mTvTtitle.setTextSize(14);
            mTvTtitle.setTypeface(Typeface.DEFAULT);
            mTvThreeTitle.setTextSize(14);
            mTvThreeTitle.setTypeface(Typeface.DEFAULT);
            mTvFourTitle.setTextSize(16);
            mTvFourTitle.setTypeface(Typeface.DEFAULT_BOLD);

            mLlView.setVisibility(View.INVISIBLE);
            mLlViewSecond.setVisibility(View.INVISIBLE);
            mLlViewThird.setVisibility(View.INVISIBLE);
            mLlViewFourth.setVisibility(View.VISIBLE);

            mTvFifthTitle.setTextSize(14);
            mTvFifthTitle.setTypeface(Typeface.DEFAULT);
            mLlViewFifth.setVisibility(View.INVISIBLE);
        }
        if (position == 4) {
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvThreeTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvFourTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvFifthTitle.setTextColor(getResources().getColor(R.color.text_title_black));

            mTvFifthTitle.setTextSize(16);
            mTvFifthTitle.setTypeface(Typeface.DEFAULT_BOLD);
            mLlViewFifth.setVisibility(View.VISIBLE);

            mTvSecondTitle.setTextSize(14);
            mTvSecondTitle.setTypeface(Typeface.DEFAULT);
            mLlViewSecond.setVisibility(View.INVISIBLE);

            mTvThreeTitle.setTextSize(14);
            mTvThreeTitle.setTypeface(Typeface.DEFAULT);
            mLlViewThird.setVisibility(View.INVISIBLE);

            mTvFourTitle.setTextSize(14);
            mTvFourTitle.setTypeface(Typeface.DEFAULT);
            mLlViewFourth.setVisibility(View.INVISIBLE);


            mTvTtitle.setTextSize(14);
            mTvTtitle.setTypeface(Typeface.DEFAULT);
            mLlView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Both pages get JavaScript, a wide viewport fitted to the screen, and
     * MIXED_CONTENT_COMPATIBILITY_MODE so that http resources can load inside an https page.
     */
    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //投资分析
        WebSettings webSettings1 = mWeb.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setUseWideViewPort(true);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Page scripts in mWeb reach WebAppInterface through the name "Android"; webView has no
        // such bridge.
        mWeb.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    /**
     * Sets up the holdings list. Adapter load-more is switched off because pages come from the
     * scroll listener in initData instead.
     */
    private void initPositionsRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPositions.setLayoutManager(manager);
        mPositionAdapter = new LookDetailPositionsAdapter();

        mPositionAdapter.setEnableLoadMore(false);
        mPositionAdapter.setOnLoadMoreListener(this, mRvPositions);
        mRvPositions.setAdapter(mPositionAdapter);

        mPositionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) return;
                PositionsProductEntity.PositionsProductBean positionsBean = (PositionsProductEntity.PositionsProductBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // Tapping an item header makes this holding the only one with its overlay
                    // open; the adapter reads mPositionIdList to decide which row shows it.
                    case R.id.ll_top:
                        mPositionIdList.clear();
                        mPositionIdList.add(positionsBean.getID());
                        mPositionAdapter.getList(mPositionIdList);
                        mPositionAdapter.notifyDataSetChanged();
                        break;
                    // Closes this row's overlay, then opens the holding detail with its type, ID
                    // and product name.
                    case R.id.ll_item:
                        mPositionIdList.clear();
                        adapter.getViewByPosition(position, R.id.ll_positions_top).setVisibility(View.GONE);
                        Intent intent = new Intent(LookPersonDetailsActivity.this, PositionsDetailActivity.class);
                        intent.putExtra("ptoType", positionsBean.getPRO_TYPE() + "");
                        intent.putExtra("id", positionsBean.getID() + "");
                        intent.putExtra("productName", positionsBean.getPRO_NAME());
                        startActivity(intent);
                        break;
                    // Tapping the overlay itself only hides it.
                    case R.id.ll_positions_top:
                        mPositionIdList.clear();
                        view.findViewById(R.id.ll_positions_top).setVisibility(View.GONE);
                        break;
                    case R.id.ll_update:
                        mPositionIdList.clear();
                        adapter.getViewByPosition(position, R.id.ll_positions_top).setVisibility(View.GONE);
                        // PRO_TYPE 1 maps to the 理财 label, 4 to 存款, and any other value to 基金. The
                        // add screen then opens in update mode for this holding.
                        String type;
                        if ("1".equals(positionsBean.getPRO_TYPE() + "")) {
                            type = "理财";
                        } else if ("4".equals(positionsBean.getPRO_TYPE() + "")) {
                            type = "存款";
                        } else {
                            type = "基金";
                        }
                        Intent intent1 = new Intent(LookPersonDetailsActivity.this, AddPositionsManagerActivity.class);
                        intent1.putExtra("proType", positionsBean.getPRO_TYPE() + "");
                        intent1.putExtra("id", positionsBean.getID() + "");
                        intent1.putExtra("productId", positionsBean.getPRO_ID() + "");
                        intent1.putExtra("type", type);
                        intent1.putExtra("kindType", "update");
                        intent1.putExtra("clientId", mClientId + "");
                        intent1.putExtra("userId", userId + "");
                        startActivity(intent1);
                        break;
                    case R.id.ll_remove:
                        mPositionIdList.clear();
                        adapter.getViewByPosition(position, R.id.ll_positions_top).setVisibility(View.GONE);
                        // When deletion succeeds, getDeletePositionsSuccess requests page 1 again.
                        mPresenter.deletePositionById(positionsBean.getID(), positionsBean.getPRO_TYPE() + "");
                        break;
                    case R.id.ll_remind:
                        mPositionIdList.clear();
                        adapter.getViewByPosition(position, R.id.ll_positions_top).setVisibility(View.GONE);
                        // IS_REMIND "1" is turned off by sending "0"; any other value, null
                        // included, turns it on by sending "1".
                        if ("1".equals(positionsBean.getIS_REMIND())) {
                            mPresenter.updateRemindStateByCust(positionsBean.getID(), positionsBean.getPRO_TYPE() + "", "0");
                        } else {
                            mPresenter.updateRemindStateByCust(positionsBean.getID(), positionsBean.getPRO_TYPE() + "", "1");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Sets up three lists: recommended articles, communication history and loan records.
     */
    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvFdArticle.setLayoutManager(manager);
        recommendFdAdapter = new RecommendFdAdapter1(list);
        // Nested scrolling is off, so this list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        rlvFdArticle.setNestedScrollingEnabled(false);
        rlvFdArticle.setAdapter(recommendFdAdapter);
        recommendFdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a type 2 web page with the tapped item's title and ID. The position
                // indexes list, the same list the adapter shows.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("title", list.get(position).getVideo().getTitle());
                bundle.putString("id", "" + list.get(position).getVideo().getId());
                bundle.putString("url", "https://www.app-host.example/WMSPro/index.html#/componentTwo/-1");
                GotoActivity.gotoActiviy(LookPersonDetailsActivity.this, WebviewActivity.class, bundle);
            }
        });


        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRvTelephoneHistory.setLayoutManager(manager1);
        mTelephoneAdapter = new TelephoneHistoryAdapter();
        mRvTelephoneHistory.setAdapter(mTelephoneAdapter);
        mTelephoneAdapter.setEnableLoadMore(false);
        mTelephoneAdapter.setOnLoadMoreListener(this, mRvTelephoneHistory);

        mTelephoneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Chooses the text to prefill. mListId holds at most one saved remark: if its ID
                // matches this record that text is used, otherwise the server remark is. Example:
                // after saving "call later" on record 7, tapping record 7 again shows "call later"
                // before any reload.
                String remark = "";
                RemarkHistoryEntity.RemarkBean remarkBean = (RemarkHistoryEntity.RemarkBean) adapter.getData().get(position);
                // id and telephoneIdex are set before the fast-click guard, so even a tap the
                // guard rejects updates them.
                id = remarkBean.getId();
                telephoneIdex = position;
                if (IsEmpty.list(mListId)) {
                    remark = remarkBean.getRemark();
                } else {
                    for (int i = 0; i < mListId.size(); i++) {
                        if (mListId.get(i).getId() == id) {
                            remark = mListId.get(i).getRemarket();
                        } else {
                            remark = remarkBean.getRemark();
                        }
                    }

                }
                historyType = remarkBean.getHistoryType();
                if (DoubleClickUtil.isFastClick()) return;
                switch (view.getId()) {
                    case R.id.ll_item:
                        // Rows with history type "2" have no detail screen. Other rows open the
                        // record detail with the header name and avatar.
                        if (!"2".equals(remarkBean.getHistoryType())) {
                            Intent intent = new Intent(LookPersonDetailsActivity.this, CommouncationRecordDetailActivity.class);
                            intent.putExtra("talkId", remarkBean.getId());
                            intent.putExtra("image", image);
                            intent.putExtra("telephone", remarkBean.getCalledPhone());
                            intent.putExtra("time", remarkBean.getCreateTime());
                            intent.putExtra("content", remarkBean.getContent());
                            intent.putExtra("name", tvPersonName.getText().toString());
                            startActivity(intent);
                        }
                        break;
                    // Both remark buttons open the same popup, prefilled with the text chosen
                    // above.
                    case R.id.tv_add_design:
                        popupTeleMessagePhotoMenu(remark);
                        break;
                    case R.id.tv_message_add_design:
                        popupTeleMessagePhotoMenu(remark);
                        break;
                }
            }
        });


        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLoan.setLayoutManager(manager2);
        mLoanAdapter = new LookDeatilLoanAdapter();
        mRvLoan.setAdapter(mLoanAdapter);
        mLoanAdapter.setEnableLoadMore(false);
        mLoanAdapter.setOnLoadMoreListener(this, mRvLoan);
        mLoanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LoanApplicationListEntity.LoanProductAppliRecordList loanList = (LoanApplicationListEntity.LoanProductAppliRecordList) adapter.getData().get(position);
                if (DoubleClickUtil.isFastClick()) return;
                switch (view.getId()) {
                    // Makes this loan record the only one whose overlay the adapter shows.
                    case R.id.ll_loan:
                        mLoanIdList.clear();
                        mLoanIdList.add(loanList.getId());
                        mLoanAdapter.setIdList(mLoanIdList);
                        mLoanAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_loan_item:
                        // A tap on the row first closes an open overlay. Only a tap made while the
                        // overlay is closed opens the loan steps page, type 86, built from the
                        // record ID and the adviser's ID.
                        if (adapter.getViewByPosition(position, R.id.ll_loan_top).getVisibility() == View.VISIBLE) {
                            mLoanIdList.clear();
                            adapter.getViewByPosition(position, R.id.ll_loan_top).setVisibility(View.GONE);
                        } else {
                            String url = "https://www.app-host.example/WMSPro/index.html#/LoansSteps?id=" + loanList.getId() + "&userid=" + dataBean.getId() + "&fromSource=1";
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putInt("type", 86);
                            bundle.putString("productType", "5");
                            LogUtils.debugInfo("url__" + url);
                            GotoActivity.gotoActiviy(LookPersonDetailsActivity.this, WebviewActivity.class, bundle);
                        }
                        break;
                    case R.id.ll_loan_remove:
                        mLoanIdList.clear();
                        adapter.getViewByPosition(position, R.id.ll_loan_top).setVisibility(View.GONE);
                        // When deletion succeeds, getDeleteLaonSuccess reloads page 1.
                        mPresenter.deleteLoanApplicationRecord(loanList.getId());
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public LookPersonDetailPresneter obtainPresenter() {
        // The presenter gets this activity as its view, so every contract callback below runs on
        // this instance.
        return new LookPersonDetailPresneter(ArtUtils.obtainAppComponentFromContext(this), this);
    }


    @OnClick({2131232332, 2131231332, 2131231316})
    @Override
    public void onClick(View v) {
        // One dispatcher for the page and for every popup that registers this activity as its
        // listener. Popups are built lazily, so their view IDs only arrive here after the matching
        // popup exists.
        switch (v.getId()) {
            case R.id.cancel_design:
                if (!DoubleClickUtil.isFastClick()) {
                    // The cancel_design view submits the remark. Blank text is refused with a
                    // toast; otherwise insertRemark is sent for record id with historyType, and
                    // getInsertRemarket closes the popup.
                    mContent = mEtContent.getText().toString();
                    if (IsEmpty.string(mContent)) {
                        ToastUtils.toasts(LookPersonDetailsActivity.this, "输入不能为空");
                    } else {
                        mPresenter.insertRemark(id, 1, historyType, mContent);
                    }
                }
                break;
            case R.id.tv_confirm_design:
                if (!DoubleClickUtil.isFastClick()) {
                    // The tv_confirm_design view only closes the remark popup.
                    mTelephoneWindow.dismiss();
                }
                break;
            case R.id.cancel:
                if (!DoubleClickUtil.isFastClick()) {
                    // The cancel view of the call dialog places the call. If hasSimCard is false
                    // nothing follows the dismissal. With type "2" the server is asked for a free
                    // call between the adviser's phone and phoneNum; any other type dials phoneNum
                    // with ACTION_CALL.
                    mCallTelephoneWindow.dismiss();
                    if (hasSimCard(this)) {
                        if ("2".equals(type)) {
                            mPresenter.videoService("" + dataBean.getId(), mClientType, phoneNum, dataBean.getPhone(), id1, 1);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + phoneNum);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.tv_design:
                if (!DoubleClickUtil.isFastClick()) {
                    popupPickDesignMenu();
                }
                break;
            case R.id.tv_fifth_title:
                // Switches to the loan tab, closes any holding overlay and reloads from page 1.
                currentPos = 4;
                changeIndicatState(currentPos);
                mLl3.setVisibility(View.GONE);
                mLl2.setVisibility(View.GONE);
                mLl1.setVisibility(View.GONE);
                mLl4.setVisibility(View.GONE);
                mTvAddPositions.setVisibility(View.GONE);
                mRlLoan.setVisibility(View.VISIBLE);
                mPositionIdList.clear();
                mPositionAdapter.notifyDataSetChanged();
                isRefresh = true;
                pageNo = 1;
                mPresenter.loanApplicationRecordListByUserId("" + dataBean.getId(), unionId, 1);
                break;
            case R.id.tv_four_title:
                // Communication tab. id1 must already be set by onSucess, which also reloads this
                // tab whenever it is the current one.
                currentPos = 3;
                changeIndicatState(currentPos);
                mLl3.setVisibility(View.VISIBLE);
                mLl2.setVisibility(View.GONE);
                mLl1.setVisibility(View.GONE);
                mLl4.setVisibility(View.GONE);
                mTvAddPositions.setVisibility(View.GONE);
                mRlLoan.setVisibility(View.GONE);
                //沟通记录
                isRefresh = true;
                pageNo = 1;
                mPresenter.getVoiceRecord(dataBean.getId(), 1, mClientType, id1);
                mPositionIdList.clear();
                mPositionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_third_title:
                // Tabs 2 and 1 only swap which body is visible; no data is requested for them.
                currentPos = 2;
                changeIndicatState(currentPos);
                mLl2.setVisibility(View.VISIBLE);
                mLl1.setVisibility(View.GONE);
                mLl3.setVisibility(View.GONE);
                mLl4.setVisibility(View.GONE);
                mTvAddPositions.setVisibility(View.GONE);
                mRlLoan.setVisibility(View.GONE);
                mPositionIdList.clear();
                mPositionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_second_title:
                currentPos = 1;
                changeIndicatState(currentPos);
                mLl1.setVisibility(View.VISIBLE);
                mLl2.setVisibility(View.GONE);
                mLl3.setVisibility(View.GONE);
                mLl4.setVisibility(View.GONE);
                mRlLoan.setVisibility(View.GONE);
                mTvAddPositions.setVisibility(View.GONE);
                mPositionIdList.clear();
                mPositionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_title:
                // Holdings tab: shows the list and its add button, then reloads page 1.
                currentPos = 0;
                changeIndicatState(currentPos);
                mLl3.setVisibility(View.GONE);
                mLl2.setVisibility(View.GONE);
                mLl1.setVisibility(View.GONE);
                mRlLoan.setVisibility(View.GONE);
                mLl4.setVisibility(View.VISIBLE);
                mTvAddPositions.setVisibility(View.VISIBLE);
                isRefresh = true;
                pageNo = 1;
                mPresenter.getPositionsList(1, "" + userId, "" + mClientId);
                break;
            case R.id.tv_add_positions:
                mPositionIdList.clear();
                mPositionAdapter.notifyDataSetChanged();
                // Opens the add-holding screen in "positions" mode for this client; onResume
                // reloads the list when the user comes back.
                Intent intent = new Intent(LookPersonDetailsActivity.this, NewAddCollectProductActivity.class);
                intent.putExtra("positionType", "positions");
                intent.putExtra("clientId", "" + mClientId);
                intent.putExtra("memberType", mClientType);
                intent.putExtra("userId", "" + userId);
                startActivity(intent);
                break;
            case R.id.iv_detail:
                // Opens the friend-news screen. openId is "-1" for clients that are not type "1".
                Intent intent1 = new Intent(LookPersonDetailsActivity.this, FriendNewsDetailActivity.class);
                intent1.putExtra("userId", "" + dataBean.getId());
                intent1.putExtra("memberId", mClientId + "");
                intent1.putExtra("openId", openId);
                intent1.putExtra("name", finallyName);
                intent1.putExtra("memberType", mClientType);
                startActivity(intent1);
                break;
            case R.id.iv_custom_close:
                mRlIsCustom.setVisibility(View.GONE);
                break;
            case R.id.iv_message:
                //发送短信
                mPositionIdList.clear();
                mPositionAdapter.notifyDataSetChanged();
                if (mLookPersonInfoEntity == null) break;
                if (IsEmpty.list(mLookPersonInfoEntity.getData().getPhoneList())) {
                    ToastUtils.toasts(LookPersonDetailsActivity.this, "请先添加手机号");
                } else {
                    mPresenter.getMessageTemplateList("" + dataBean.getId(), 1, "2");

                }
                break;
            case R.id.tv_send_message:
                if (!DoubleClickUtil.isFastClick()) {
                    //发送短信
                    type = "message";
                    // Sending first asks for phone-state permission. Because type is "message",
                    // onRequestPermissionSuccess then sends the template text shown in the
                    // preview.
                    PermissionUtil.readPhonestate(LookPersonDetailsActivity.this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                }
                break;
            case R.id.tv_confirm:
                if (!DoubleClickUtil.isFastClick()) {
                    mCallTelephoneWindow.dismiss();
                }
                break;
            case R.id.iv_phone:
                //拨打电话
                type = "phone";
                mPositionIdList.clear();
                mPositionAdapter.notifyDataSetChanged();
                // Reads mLookPersonInfoEntity without a null check, so the profile must have
                // loaded first. Once the call permission is granted, onRequestPermissionSuccess
                // opens the call-type popup.
                phoneList = mLookPersonInfoEntity.getData().getPhoneList();
                if (IsEmpty.list(phoneList)) {
                    ToastUtils.toasts(LookPersonDetailsActivity.this, "请先添加手机号");
                } else {
                    PermissionUtil.callPhone(LookPersonDetailsActivity.this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                }
                break;
            case R.id.ll_pay:
                if (!DoubleClickUtil.isFastClick()) {
                    if (mPickPhotoWindow != null) {
                        mPickPhotoWindow.dismiss();
                    }
                }
                break;
            case R.id.tv_cancle_tele:
                if (!DoubleClickUtil.isFastClick()) {
                    if (mPickPhotoWindow != null) {
                        mPickPhotoWindow.dismiss();
                    }
                }
                break;
            case R.id.ll_message_pay:
                if (mPickMessageWindow != null) {
                    mPickMessageWindow.dismiss();
                }
                break;
            case R.id.iv_close:
                if (mPickMessageWindow != null) {
                    mPickMessageWindow.dismiss();
                }
                break;

            case R.id.ll_lable_item:
                if (mPickDesignWindow != null) {
                    mPickDesignWindow.dismiss();
                }
                break;
            //普通电话
            case R.id.ll_normal_tele:
                if (!DoubleClickUtil.isFastClick()) {
                    if (!IsEmpty.list(phoneList)) {
                        mPickPhotoWindow.dismiss();
                        type = "1";
                        if (phoneList.size() > 1) {
                            ChooseTelephoneWindow();
                        } else if (phoneList.size() == 1) {
                            phoneNum = phoneList.get(0).getPhone();
                            popupTelePhotoMenu(phoneNum);
                        }
                    } else {
                        UniversalToast.makeText(this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                    }
                }
                break;
            //免费电话
            case R.id.rl_tele_free:
                if (!DoubleClickUtil.isFastClick()) {
                    if (!IsEmpty.list(phoneList)) {
                        mPickPhotoWindow.dismiss();
                        type = "2";
                        if (phoneList.size() > 1) {
                            ChooseTelephoneWindow();
                        } else if (phoneList.size() == 1) {
                            phoneNum = phoneList.get(0).getPhone();
                            popupTelePhotoMenu(phoneNum);
                        }
                    } else {
                        UniversalToast.makeText(this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                    }
                }
                break;
            case R.id.iv_choose_close:
                if (mChooseTelephoneWindow != null) {
                    mChooseTelephoneWindow.dismiss();
                }
                break;

            case R.id.btn_share:
                // Asks the analysis page for its share state; the callback runs on the UI thread
                // with the script result encoded as JSON.
                mWeb.evaluateJavascript("javascript:ProductActivityState()",
                        (ValueCallback<String>) value -> {
                            if (!TextUtils.isEmpty(value)) {
                                LogUtils.debugInfo("value" + value);
                                // A script string arrives as a JSON literal with its quotes, so
                                // "error" is compared with the quotes included. A null or
                                // undefined result arrives as the bare text null.
                                if (value.equals("\"error\"")) {
                                    articleModulsEntity = null;
                                    return;
                                } else if (value.equals("null")) {
                                    articleModulsEntity = null;
                                    return;
                                }
                                Gson gson = new Gson();
                                // Unwraps a JSON object that was returned inside a string.
                                // Example: "{\"a\":1}" with its outer quotes loses the
                                // backslashes, then the quote before { and after } is removed,
                                // which leaves {"a":1}.
                                String json = value.replace("\\", "");
                                json = json.replace("\"{", "{");
                                json = json.replace("}\"", "}");
                                LogUtils.debugInfo("value1" + value);
                                // Parsing must finish before showPop, because the popup's buttons
                                // read articleModulsEntity.
                                articleModulsEntity = gson.fromJson(json, ArticleModulsEntity.class);
                                showPop();
                            }
                        });
                break;
        }
    }

    @Override
    public void onSucess(LookPersonInfoEntity lookPersonInfoEntity) {
        // Profile callback. It stores the entity, updates the message badge, then branches on
        // client type to set the sex icon, customer prompt, name, first phone and avatar, start
        // the label chain, store id1 and load the web pages.
        mLookPersonInfoEntity = lookPersonInfoEntity;
        // A total of zero or less hides the badge; otherwise the badge shows the count.
        if (lookPersonInfoEntity.getData().getTotal() <= 0) {
            mTvMessageCount.setVisibility(View.GONE);
        } else {
            mTvMessageCount.setVisibility(View.VISIBLE);
            mTvMessageCount.setText(lookPersonInfoEntity.getData().getTotal() + "");
        }
        if (mClientType.equals("1")) {
            LookPersonInfoEntity.DataBean.NewWechatUser users = lookPersonInfoEntity.getData().getNewUser();
            unionId = users.getUnionId();
            mPresenter.getCustomerTag(users.getUnionId());
            // Sex mapping: "0" shows the woman icon, "1" and "男" show the man icon, and any other
            // non-empty value shows the woman icon. An empty value sets no icon and leaves any
            // earlier one in place.
            if (!IsEmpty.string(users.getSex())) {
                if ("0".equals(users.getSex())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.my_sex_woman);
                    tvPersonName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    tvPersonName.setCompoundDrawablePadding(7);
                } else if ("1".equals(users.getSex())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.my_sex_man);
                    tvPersonName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    tvPersonName.setCompoundDrawablePadding(7);
                } else {
                    if ("男".equals(users.getSex())) {
                        Drawable drawable = getResources().getDrawable(R.drawable.my_sex_man);
                        tvPersonName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        tvPersonName.setCompoundDrawablePadding(7);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.my_sex_woman);
                        tvPersonName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        tvPersonName.setCompoundDrawablePadding(7);
                    }
                }
            }
            // An empty iscustomer shows the prompt with both buttons neutral. A stored value is
            // kept in isCustomer and the prompt is hidden.
            if (IsEmpty.string(users.getIscustomer())) {
                mRlIsCustom.setVisibility(View.VISIBLE);
                mTvCustomNo.setBackground(getResources().getDrawable(R.drawable.item_customer_no));
                mTvCustomNo.setTextColor(getResources().getColor(R.color.is_customer_persion));
                mTvCustomYes.setBackground(getResources().getDrawable(R.drawable.item_customer_no));
                mTvCustomYes.setTextColor(getResources().getColor(R.color.is_customer_persion));
            } else {
                isCustomer = users.getIscustomer();
                mRlIsCustom.setVisibility(View.GONE);
            }
            if (users != null) {
                id1 = users.getId();
                // The record tab is reloaded here because its request needs id1, which is only
                // known once this callback has run.
                if (currentPos == 3) {
                    mPresenter.getVoiceRecord(dataBean.getId(), 1, mClientType, id1);
                }
            }
            if (users != null) {
                // The remark takes priority over the name for both the header and finallyName.
                if (TextUtils.isEmpty(users.getRemark())) {
                    tvPersonName.setText(users.getName());
                    finallyName = users.getName();
                } else {
                    isSet = true;
                    tvPersonName.setText(users.getRemark());
                    finallyName = users.getRemark();
                }
            }
            LogUtils.debugInfo("users.getData().getNewGroup()" + lookPersonInfoEntity.getData().getNewGroup());
            //电话部分
            List<LookPersonInfoEntity.DataBean.PhoneListBean> phoneList = lookPersonInfoEntity.getData().getPhoneList();
            if (phoneList != null && phoneList.size() > 0) {
                isSet = true;
                tvPersonWeiXinName.setVisibility(View.VISIBLE);
                tvPersonWeiXinName.setText(phoneList.get(0).getPhone());
            } else {
                //手机号隐藏
                tvPersonWeiXinName.setVisibility(View.GONE);
            }

            if (users != null) {
                image = users.getImage();
                if (IsEmpty.string(image)) {
                    Glide.with(this).load(R.drawable.icon_person_head1).into(ivPersonHead);
                } else {
                    Glide.with(this).load(users.getImage()).into(ivPersonHead);
                }
                LogUtils.debugInfo("----" + "https://www.app-host.example/WMSPro/index.html#/browingHistory/" + userId + "/" + users.getId() + "/" + users.getOpenId() + "");
                // Both page URLs carry userId, the profile ID and openId as path parts. The
                // analysis URL also carries the current milliseconds, so each load gets a
                // different address.
                webView.loadUrl("https://www.app-host.example/WMSPro/index.html#/browingHistory/" + userId + "/" + users.getId() + "/" + users.getOpenId() + "");
                LogUtils.debugInfo("----" + "https://www.app-host.example/WMSPro/index.html#/investmentAnalysis/" + TimeUtils.getNowMills() + "/" + userId + "/" + users.getId() + "/" + users.getOpenId() + "/-1/-1");
                mWeb.loadUrl("https://www.app-host.example/WMSPro/index.html#/investmentAnalysis/" + TimeUtils.getNowMills() + "/" + userId + "/" + users.getId() + "/" + users.getOpenId() + "/-1/-1");
            }
        } else {
            LookPersonInfoEntity.DataBean.NewCustomerUserBean users = lookPersonInfoEntity.getData().getNewCustomerUser();
            id1 = users.getId();
            if (!IsEmpty.string(users.getSex())) {
                if ("0".equals(users.getSex())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.my_sex_woman);
                    tvPersonName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    tvPersonName.setCompoundDrawablePadding(7);
                } else if ("1".equals(users.getSex())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.my_sex_man);
                    tvPersonName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    tvPersonName.setCompoundDrawablePadding(7);
                } else {
                    if ("男".equals(users.getSex())) {
                        Drawable drawable = getResources().getDrawable(R.drawable.my_sex_man);
                        tvPersonName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        tvPersonName.setCompoundDrawablePadding(7);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.my_sex_woman);
                        tvPersonName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        tvPersonName.setCompoundDrawablePadding(7);
                    }
                }
            }
            if (IsEmpty.string(users.getIscustomer())) {
                mRlIsCustom.setVisibility(View.VISIBLE);
                mTvCustomNo.setBackground(getResources().getDrawable(R.drawable.item_customer_no));
                mTvCustomNo.setTextColor(getResources().getColor(R.color.is_customer_persion));
                mTvCustomYes.setBackground(getResources().getDrawable(R.drawable.item_customer_no));
                mTvCustomYes.setTextColor(getResources().getColor(R.color.is_customer_persion));
            } else {
                isCustomer = users.getIscustomer();
                mRlIsCustom.setVisibility(View.GONE);
            }

            // Clients that are not type "1" have no unionId: an empty one is stored, and the tag
            // request is sent with a single space.
            unionId = "";
            mPresenter.getCustomerTag(" ");
            if (currentPos == 3) {
                mPresenter.getVoiceRecord(dataBean.getId(), 1, mClientType, id1);
            }
            if (!TextUtils.isEmpty(users.getCustName())) {
                isSet = true;
                finallyName = users.getCustName();
                tvPersonName.setText(users.getCustName());
            }
            List<LookPersonInfoEntity.DataBean.PhoneListBean> phoneList = lookPersonInfoEntity.getData().getPhoneList();
            if (phoneList != null && phoneList.size() > 0) {
                isSet = true;
                tvPersonWeiXinName.setVisibility(View.VISIBLE);
                tvPersonWeiXinName.setText(phoneList.get(0).getPhone());
            } else {
                tvPersonWeiXinName.setVisibility(View.GONE);
            }
            Glide.with(this).load(R.drawable.icon_person_head1).into(ivPersonHead);
            // The analysis URL uses -1 in place of the openId parts, and the browsing-history page
            // is not loaded for these clients.
            mWeb.loadUrl("https://www.app-host.example/WMSPro/index.html#/investmentAnalysis/" + TimeUtils.getNowMills() + "/" + userId + "/" + users.getId() + "/-1/-1/-1");
        }
    }


    @Override
    public void onRecommendSucess(RecommendInfo recommendInfo) {
        // Any codeType other than "400" fills the article list and shows the module image, falling
        // back to bg_fd_error if it fails to load; "400" shows only a fixed placeholder image.
        if (!recommendInfo.getData().getCodeType().equals("400")) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.bg_fd_error);
            LogUtils.debugInfo("users.getData().getModuleImg()" + recommendInfo.getData().getModuleImg());
            Glide.with(this).load(recommendInfo.getData().getModuleImg()).apply(options).into(ivFdInfoImage);
            list.clear();
            // The list is one header row (type 3) followed by up to three article rows (type 1),
            // one for each group that is not null.
            list.add(new SectionMultipleItem(3, "好友可能喜欢此类文章："));
            if (recommendInfo.getData().getRecentFire() != null)
                list.add(new SectionMultipleItem(1, recommendInfo.getData().getRecentFire()));
            if (recommendInfo.getData().getGuessLike() != null)
                list.add(new SectionMultipleItem(1, recommendInfo.getData().getGuessLike()));
            if (recommendInfo.getData().getSelectedArticle() != null)
                list.add(new SectionMultipleItem(1, recommendInfo.getData().getSelectedArticle()));
            recommendFdAdapter.setNewData(list);
            recommendFdAdapter.notifyDataSetChanged();
        } else {
            Glide.with(this).load(R.drawable.icon_huaxiang).into(ivFdInfoImage);
        }
    }

    @Override
    public void onShareSucess() {
        // Runs after addShared has been stored. It builds the OAuth link that redirects to the
        // callback with time, userId, mClientId, openId and 7 in the path, then sends that link.
        if (cusShareType == 1) {
            SimpleDateFormat df = new SimpleDateFormat("MM.dd");
            String title = TimeUtils.getNowString2(df);
            // Date title without leading zeros. Example: "03.05" loses the leading zero to become
            // "3.05", then ".0" becomes ".", which gives "3.5".
            String title2 = title.replaceFirst("^0*", "");
            String title3 = title2.replace(".0", ".");
            String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.app-host.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + userId + "/" + mClientId + "/" + openId + "/7&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
            shareWeb(this, url, title3 + " | 资产配置", "", SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.app-host.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + userId + "/" + mClientId + "/" + openId + "/7&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
            // Any cusShareType other than 1 shares to a chat, with a fixed title and the adviser's
            // name in the description.
            shareWeb(this, url, "资产配置", "您的客户经理【" + dataBean.getName() + "】向您推荐新的资产配置，请点击查看", SHARE_MEDIA.WEIXIN);
        }
    }

    /**
     * 实时沟通记录
     *
     * @param remarkHistoryEntity
     */
    @Override
    public void getVoiceRecordSuccess(RemarkHistoryEntity remarkHistoryEntity) {
        // Sets the name the adapter shows on each row, the remark when there is one.
        // mLookPersonInfoEntity is read without a null check, so the profile callback must have
        // run first.
        if ("1".equals(mClientType)) {
            if (TextUtils.isEmpty(mLookPersonInfoEntity.getData().getNewUser().getRemark())) {
                mTelephoneAdapter.setName(mLookPersonInfoEntity.getData().getNewUser().getName());
            } else {
                mTelephoneAdapter.setName(mLookPersonInfoEntity.getData().getNewUser().getRemark());
            }
        } else {
            if (TextUtils.isEmpty(mLookPersonInfoEntity.getData().getNewCustomerUser().getRemark())) {
                mTelephoneAdapter.setName(mLookPersonInfoEntity.getData().getNewCustomerUser().getCustName());
            } else {
                mTelephoneAdapter.setName(mLookPersonInfoEntity.getData().getNewCustomerUser().getRemark());
            }

        }
        mList = remarkHistoryEntity.getData().getTalkList();
        int size = mList == null ? 0 : mList.size();

        // On a refresh, an empty page hides the list and shows the empty view without clearing the
        // adapter. On a later page, an empty result adds nothing.
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
            if (!IsEmpty.list(mList)) {
                mRvTelephoneHistory.setVisibility(View.VISIBLE);
                mLlNo.setVisibility(View.GONE);
                mTelephoneAdapter.setNewData(mList);
            } else {
                mRvTelephoneHistory.setVisibility(View.GONE);
                mLlNo.setVisibility(View.VISIBLE);
            }
        } else {
            if (size > 0) {
                mTelephoneAdapter.addData(mList);
            }
        }

        // A page with fewer than 10 rows is treated as the last one; a full page lets the scroll
        // listener ask for more.
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            mTelephoneAdapter.loadMoreEnd(isRefresh);
        } else {
            mTelephoneAdapter.loadMoreComplete();
        }
    }

    /**
     *添加备注
     * @param resultEntity
     */
    @Override
    public void getInsertRemarket(ResultEntity resultEntity) {
        //成功,关闭弹窗,刷新数据
        if (mTelephoneWindow != null) {
            mTelephoneWindow.dismiss();
        }
        // Replaces the single saved remark with record id and the submitted mContent, then redraws
        // only row telephoneIdex; both values were set when that row's button was tapped.
        mListId.clear();
        RemarkResult remarkResult = new RemarkResult();
        remarkResult.setId(id);
        remarkResult.setRemarket(mContent);
        mListId.add(remarkResult);
        mTelephoneAdapter.setId(mListId);
        mTelephoneAdapter.notifyItemChanged(telephoneIdex);
    }

    @Override
    public void getMessageSuccess(MessageListEntity messageListEntity) {
        // Preselects the first template. With an empty list no popup opens, which matters because
        // popupPickMessagePhotoMenu reads the first element.
        messageListBeans = messageListEntity.getData().getMessageList();
        if (!IsEmpty.list(messageListBeans)) {
            mListMessage.clear();
            mListMessage.add(messageListBeans.get(0).getId());
            popupPickMessagePhotoMenu();
        }
    }

    @Override
    public void getSendMessageSuccess(ResultEntity resultEntity) {
        ToastUtils.toasts(this, "发送成功");
        if (mPickMessageWindow != null) {
            mPickMessageWindow.dismiss();
        }
    }

    @Override
    public void getSendMessageFaile() {
        ToastUtils.toasts(this, "发送失败,请稍后重试");
    }

    @Override
    public void getVideoServiceSuccess(ResultEntity resultEntity) {

        // The server returns a callId for the free call, and the call screen receives it along
        // with the name and avatar.
        callId = resultEntity.getData().getCallId();
        Intent intent = new Intent(LookPersonDetailsActivity.this, CancleTelephoneActivity.class);
        intent.putExtra("name", finallyName);
        intent.putExtra("image", image);
        intent.putExtra("callId", callId);
        startActivity(intent);
    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity resultEntity) {
        // Stored for the next time the call-type popup opens; the popup already on screen is not
        // updated.
        voiceLength = resultEntity.getData().getVoiceLength();
    }

    @Override
    public void getPositionsProductListSuccess(PositionsProductEntity positionsProductEntity) {
        mPositionsList = positionsProductEntity.getData().getPosList();
        int size = mPositionsList == null ? 0 : mPositionsList.size();
        // An empty total leaves the previous text. Otherwise bigAmountFormat renders the value
        // with two decimals.
        if (!IsEmpty.string(positionsProductEntity.getData().getTotalAssets())) {
            mTvAllPositionsMoney.setText(NumberUtils.bigAmountFormat(positionsProductEntity.getData().getTotalAssets(), 2));
        }
        if (!IsEmpty.string(positionsProductEntity.getData().getTotalIncome())) {
            mTvPositionsIncomeMoney.setText(NumberUtils.bigAmountFormat(positionsProductEntity.getData().getTotalIncome(), 2));
        }
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
            if (!IsEmpty.list(mPositionsList)) {
                mRvPositions.setVisibility(View.VISIBLE);
                mRlNoDataPositions.setVisibility(View.GONE);
                mPositionAdapter.setNewData(mPositionsList);
            } else {
                mRvPositions.setVisibility(View.GONE);
                mRlNoDataPositions.setVisibility(View.VISIBLE);
            }
        } else {
            if (size > 0) {
                mPositionAdapter.addData(mPositionsList);
            }
        }
        // A page with fewer than 10 holdings ends paging.
        if (size < 10) {
            mPositionAdapter.loadMoreEnd(isRefresh);
        } else {
            mPositionAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getDeletePositionsSuccess(ResultEntity resultEntity) {
        // Requests page 1 using whatever isRefresh value is current.
        mPresenter.getPositionsList(1, "" + userId, "" + mClientId);
    }

    @Override
    public void getTagSuuccess(TagSuccessEntity tagSuccessEntity) {
        List<TagSuccessEntity.TagSuccessResult> tagList = tagSuccessEntity.getData().getTagList();
        // System tags are cleared and rebuilt here, with each chip's type taken from the tag's
        // type name.
        mLableList.clear();
        if (tagList != null && tagList.size() > 0) {
            LogUtils.debugInfo("-----" + tagList.size());
            for (int i = 0; i < tagList.size(); i++) {
                LableResult lableResult = new LableResult();
                lableResult.setTagName(tagList.get(i).getTagName());
                lableResult.setTagType(tagList.get(i).getCustTagTypeName());
                mLableList.add(lableResult);
            }

        }
        // The custom-label request starts only after the system tags are in place, so
        // getLabelSelfSuccess can append to a fresh list.
        mPresenter.selectCustomLabelListByCustId("" + userId, "" + mClientId, mClientType);
    }

    @Override
    public void getLabelSelfSuccess(LableSelfEntity lableSelfEntity) {
        List<LableSelfEntity.LableSelfResult> labelList = lableSelfEntity.getData().getLabelList();
        // Custom labels are appended with the fixed type 自定义, which changeFlowLayout styles with
        // its own colors.
        if (!IsEmpty.list(labelList)) {
            for (int i = 0; i < labelList.size(); i++) {
                LableResult lableResult = new LableResult();
                lableResult.setTagName(labelList.get(i).getLabelName());
                lableResult.setTagType("自定义");
                mLableList.add(lableResult);
            }
        }
        // The chip row is shown and mLlShow hidden even when both lists were empty.
        flowLayout1.setVisibility(View.VISIBLE);
        isSet = true;
        mLlShow.setVisibility(View.GONE);
        changeFlowLayout(mLableList);
    }

    @Override
    public void getUpdateCustomer(ResultEntity resultEntity) {
        // Hides the customer prompt once the server accepts the update.
        mRlIsCustom.setVisibility(View.GONE);
    }

    @Override
    public void getLoanListSuccess(LoanApplicationListEntity loanApplicationListEntity) {
        // Same replace-or-append paging as the holdings list, and it shares the same empty view,
        // mRlNoDataPositions.
        loanProductAppliRecordList = loanApplicationListEntity.getData().getLoanProductAppliRecordList();
        int size = loanProductAppliRecordList == null ? 0 : loanProductAppliRecordList.size();
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
            if (!IsEmpty.list(loanProductAppliRecordList)) {
                mRvLoan.setVisibility(View.VISIBLE);
                mRlNoDataPositions.setVisibility(View.GONE);
                mLoanAdapter.setNewData(loanProductAppliRecordList);
            } else {
                mRvLoan.setVisibility(View.GONE);
                mRlNoDataPositions.setVisibility(View.VISIBLE);
            }
        } else {
            if (size > 0) {
                mLoanAdapter.addData(loanProductAppliRecordList);
            }
        }
        if (size < 10) {
            mLoanAdapter.loadMoreEnd(isRefresh);
        } else {
            mLoanAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getDeleteLaonSuccess(ResultEntity resultEntity) {
        // Reloads the loan list from page 1 with the spinner on, so the deleted record disappears.
        isRefresh = true;
        pageNo = 1;
        swipeLayout.setRefreshing(true);
        mPresenter.loanApplicationRecordListByUserId("" + userId, unionId, pageNo);
    }

    private void popupPickMessagePhotoMenu() {
        // The popup and its views are built once and reused. A background together with outside
        // touch and focus lets a tap outside or the back key close it.
        if (mPickMessageWindow == null) {
            View contentView = View.inflate(this, R.layout.pop_short_message, null);
            mTvMessageName = (TextView) contentView.findViewById(R.id.tv_name);
            mTvFreeMessage = (TextView) contentView.findViewById(R.id.tv_tele);
            mTvMessageContent = (TextView) contentView.findViewById(R.id.tv_message_content);
            mRvMessage = (RecyclerView) contentView.findViewById(R.id.rv_message);
            mTvSend = (TextView) contentView.findViewById(R.id.tv_send_message);
            mTvSend.setOnClickListener(this);
            mIvMessageClose = (ImageView) contentView.findViewById(R.id.iv_close);
            mIvMessageClose.setOnClickListener(this);
            contentView.findViewById(R.id.ll_message_pay).setOnClickListener(this);
            contentView.setOnClickListener(this);
            mPickMessageWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            mPickMessageWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickMessageWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickMessageWindow.setOutsideTouchable(true);
            mPickMessageWindow.setFocusable(true);
            mPickMessageWindow.setContentView(contentView);
            mPickMessageWindow.setClippingEnabled(false);
        }

        // For type "1" the remark is shown, or the name if there is no remark. For other types the
        // customer name is shown only when it is not empty; otherwise the earlier text stays.
        if (mClientType.equals("1")) {
            if (TextUtils.isEmpty(mLookPersonInfoEntity.getData().getNewUser().getRemark())) {
                mTvMessageName.setText(mLookPersonInfoEntity.getData().getNewUser().getName());
            } else {
                mTvMessageName.setText(mLookPersonInfoEntity.getData().getNewUser().getRemark());
            }
        } else {
            if (!TextUtils.isEmpty(mLookPersonInfoEntity.getData().getNewCustomerUser().getCustName())) {
                mTvMessageName.setText(mLookPersonInfoEntity.getData().getNewCustomerUser().getCustName());
            }
        }

        // A new layout manager and adapter are attached on every show, so the list and its click
        // listener always match the latest messageListBeans.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMessage.setLayoutManager(manager);
        mMessageAdapter = new MessageListAdapter();
        mRvMessage.setAdapter(mMessageAdapter);
        mMessageAdapter.setNewData(messageListBeans);
        mMessageAdapter.setDataId(mListMessage);
        mMessageAdapter.notifyDataSetChanged();
        // The first profile number becomes the target; onRequestPermissionSuccess later sends to
        // it. An 11-digit number is split 3-4-4, for example 12345678901 shows as 123-4567-8901;
        // any other length is shown unchanged.
        phoneNum = mLookPersonInfoEntity.getData().getPhoneList().get(0).getPhone() + "";
        if (phoneNum.length() == 11) {
            String substring1 = phoneNum.substring(0, 3);
            String substring2 = phoneNum.substring(3, 7);
            String substring3 = phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
            String tele = substring1 + "-" + substring2 + "-" + substring3;
            mTvFreeMessage.setText(tele);
        } else {
            mTvFreeMessage.setText(phoneNum);
        }

        // The preview starts with the first template, matching the ID preselected in
        // getMessageSuccess.
        mTvMessageContent.setText(messageListBeans.get(0).getContent());

        mPickMessageWindow.showAtLocation(mRvMessage, Gravity.BOTTOM, 0, 0);
        mMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a template replaces the preview text and the single selected ID, then
                // redraws the list so the mark moves.
                MessageListEntity.MessageListBean data = (MessageListEntity.MessageListBean) adapter.getData().get(position);
                if (DoubleClickUtil.isFastClick()) return;
                mTvMessageContent.setText(data.getContent());
                mListMessage.clear();
                mListMessage.add(data.getId());

                mMessageAdapter.notifyDataSetChanged();

            }
        });

    }

    private void changeFlowLayout(List<LableResult> lableList) {
        // Rebuilds the chip row from scratch. A type containing 产品, 人物 or 资讯 gets its own colors,
        // checked in that order; exactly 自定义 gets the custom style; any other type keeps the
        // layout's default look.
        flowLayout1.removeAllViews();
        View view;
        for (int i = 0; i < lableList.size(); i++) {
            // Inflating with the parent and attachToRoot false applies the FlowLayout's layout
            // params, and addView below then attaches the chip.
            view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_user_system_lable, flowLayout1, false);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            if (lableList.get(i).getTagType().contains("产品")) {
                tv_content.setBackground(ContextCompat.getDrawable(this, R.drawable.item_customize_lable));
                tv_content.setTextColor(getResources().getColor(R.color.all_book_page));
            } else if (lableList.get(i).getTagType().contains("人物")) {
                tv_content.setBackground(ContextCompat.getDrawable(this, R.drawable.item_customize_persion_lable));
                tv_content.setTextColor(getResources().getColor(R.color.persion_lable));
            } else if (lableList.get(i).getTagType().contains("资讯")) {
                tv_content.setBackground(ContextCompat.getDrawable(this, R.drawable.user_detail_lable_blue_item));
                tv_content.setTextColor(getResources().getColor(R.color.lable_blue_self));
            } else if ("自定义".equals(lableList.get(i).getTagType())) {
                tv_content.setBackground(ContextCompat.getDrawable(this, R.drawable.user_detail_lable_item));
                tv_content.setTextColor(getResources().getColor(R.color.lable_user_self));
            }
            tv_content.setText(lableList.get(i).getTagName());
            flowLayout1.addView(view);
        }
    }


    @Override
    protected void onResume() {
        // Reloads whenever the screen returns so that edits made elsewhere show up: the profile
        // always, getData for type "1", the free-call allowance, page 1 of tab 0 or 4, and both
        // web pages.
        super.onResume();
        mPresenter.getLookPerson(userId, mClientId, mClientType);
        if (mClientType.equals("1")) {
            mPresenter.getData(userId, openId);
        }
        mPresenter.selectUserLastVoiceLength("" + dataBean.getId());
        // Tab 3 needs no request here, because onSucess reloads its records when currentPos is 3.
        if (currentPos == 3) {
            mPresenter.selectUserLastVoiceLength("" + dataBean.getId());
        } else if (currentPos == 0) {
            pageNo = 1;
            isRefresh = true;
            swipeLayout.setRefreshing(true);
            mPresenter.getPositionsList(1, "" + userId, "" + mClientId);
        } else if (currentPos == 4) {
            pageNo = 1;
            isRefresh = true;
            swipeLayout.setRefreshing(true);
            mPresenter.loanApplicationRecordListByUserId("" + userId, unionId, pageNo);
        }
        LogUtils.debugInfo("onresume");
        mWeb.reload();
        webView.reload();
    }


    private void initViewPage() {


    }

    @Override
    public void initPopupView(View contentView) {
        // Each share button stamps time, sets cusShareType, records the share through addShared
        // using the parsed module data, and closes the popup; onShareSucess then sends the link.
        contentView.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 1;
            SimpleDateFormat df = new SimpleDateFormat("MM.dd");
            String title = TimeUtils.getNowString2(df);
            // Builds the same date title as onShareSucess. Example: "11.07" becomes "11.7".
            String title2 = title.replaceFirst("^0*", "");
            String title3 = title2.replace(".0", ".");
            mPresenter.addShared(userId, "7", TimeUtils.millis2String(time, DEFAULT_FORMAT), "", 2
                    , title3 + " | 资产配置", "", articleModulsEntity.getFilesId(), articleModulsEntity.getModules(), -1, articleModulsEntity.getProductType());
            customPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 2;
            mPresenter.addShared(userId, "7", TimeUtils.millis2String(time, DEFAULT_FORMAT), "", 1
                    , "资产配置", "您的客户经理【" + dataBean.getName() + "】向您推荐新的资产配置，请点击查看", articleModulsEntity.getFilesId(), articleModulsEntity.getModules(), -1, articleModulsEntity.getProductType());
            customPopupWindow.dismiss();
        });

        // Tapping the popup's ll_item view closes it without sharing.
        contentView.findViewById(R.id.ll_item).setOnClickListener(v -> customPopupWindow.dismiss());
    }

    /**
     * @param platform 分享平台 QQ/微信/微信朋友圈....
     */
    private void shareWeb(Activity activity, String url, String title, String des, SHARE_MEDIA platform) {
        // Every share uses a fixed drawable as its thumbnail.
        UMImage image = new UMImage(activity, R.drawable.icon_zichanpeizhi);

        UMWeb web = new UMWeb(url);
        // An empty title falls back to the description, and an empty description becomes two
        // spaces, so the card always has some text in both fields.
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        } else {
            web.setTitle(des);
        }
        if (!TextUtils.isEmpty(des)) {
            web.setDescription(des);
        } else {
            web.setDescription("  ");
        }
        web.setThumb(image);
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // onResult shows its toast directly, while onError and onCancel post
                        // theirs through runOnUiThread.
                        UniversalToast.makeText(LookPersonDetailsActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        if (t != null) {
                            Log.e("WebViewActivity", "throw:" + t.getMessage());
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show();

                            }
                        });

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show();


                            }
                        });

                    }
                }).share();
    }

    private void showPop() {
        // A new popup is built on every share. The second animationStyle call overrides the first,
        // so R.style.PopupAnimation is the animation used.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_share_pop, null);
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(contentView)
                .isWrap(false)
                .animationStyle(1)
                .customListener(this)
                .isOutsideTouch(true)
                .animationStyle(R.style.PopupAnimation)
                .build();
        customPopupWindow.show();
    }


    //判断手机SIM卡是否存在
    public static boolean hasSimCard(Context context) {
        // Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as no SIM; every other state,
        // including locked ones, returns true.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.d("try", result ? "有SIM卡" : "无SIM卡");
        return result;
    }


    @Override
    public void onRequestPermissionSuccess() {
        // Continues the step recorded in type; both branches need the adviser's own phone number.
        // For "phone" the call-type popup opens.
        if ("phone".equals(type)) {
            if (IsEmpty.string(dataBean.getPhone())) {
                ToastUtils.toasts(LookPersonDetailsActivity.this, "未获取到手机号码");
            } else {
                popupPickPhotoMenu();
            }
        } else if ("message".equals(type)) {
            if (IsEmpty.string(dataBean.getPhone())) {
                ToastUtils.toasts(LookPersonDetailsActivity.this, "未获取到手机号码");
            } else {
                // Sends the preview text from the adviser's phone to phoneNum, which
                // popupPickMessagePhotoMenu set from the first profile number.
                mPresenter.sendMessage(dataBean.getId(), 1, "1", dataBean.getPhone(), phoneNum, id1, mTvMessageContent.getText().toString());
            }
        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {

    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_look_person_details;
    }





    @Override
    public void onLoadMoreRequested() {

    }




    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onRefresh() {
        // Resets to page 1 for the current tab. Tabs 1 and 2 send no request.
        isRefresh = true;
        swipeLayout.setRefreshing(true);
        pageNo = 1;
        if (currentPos == 3) {
            if (dataBean != null) {
                mPresenter.getVoiceRecord(dataBean.getId(), 1, mClientType, id1);
            }
        } else if (currentPos == 0) {
            mPresenter.getPositionsList(1, "" + userId, "" + mClientId);
        } else if (currentPos == 4) {
            mPresenter.loanApplicationRecordListByUserId("" + userId, unionId, pageNo);
        }
    }

    //添加备注窗口
    private void popupTeleMessagePhotoMenu(String remark) {
        // Remark popup: built once, then prefilled with remark or cleared, filtered for emoji,
        // capped at 100 characters, and shown centered with the keyboard requested.
        boolean isNewWindow = mTelephoneWindow == null;
        if (mTelephoneWindow == null) {
            View contentView = View.inflate(this, R.layout.pop_add_design, null);
            mTelephoneWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            mTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mTelephoneWindow.setBackgroundDrawable(new BitmapDrawable());
            mTelephoneWindow.setOutsideTouchable(true);
            mTelephoneWindow.setFocusable(true);
            mTelephoneWindow.setContentView(contentView);

            mEtContent = (EditText) contentView.findViewById(R.id.et_content);
            // The emoji filter applies to everything typed or pasted into the remark field.
            mEtContent.setFilters(new InputFilter[]{inputFilter});
            TextView tvCancle = (TextView) contentView.findViewById(R.id.cancel_design);
            TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm_design);

            tvCancle.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
        }
        if (!IsEmpty.string(remark)) {
            mEtContent.setText(remark);
        } else {
            mEtContent.setText("");
        }

        // The watcher is added only when the popup is built, because mEtContent is the same view
        // across calls and the popup is built only once.
        if (isNewWindow) mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!IsEmpty.string(s.toString())) {
                    // Cutting the text to 100 characters calls onTextChanged again with a length
                    // of 100, which is not over the limit, so the watcher stops there. Example:
                    // pasting up to 120 characters keeps the first 100 and puts the cursor at the
                    // end.
                    if (s.toString().length() > 100) {
                        mEtContent.setText(s.toString().substring(0, 100));
                        mEtContent.setSelection(100);
                        ToastUtils.toasts(LookPersonDetailsActivity.this, "最高可输入100字符");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        mTelephoneWindow.showAtLocation(mRvTelephoneHistory, Gravity.CENTER, 0, 0);
        showSoftInputFromWindow(mEtContent);
    }

    public void showSoftInputFromWindow(EditText editText) {
        // The 200 ms delay lets the popup shown just before attach and take focus before the
        // keyboard is requested for the field.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

        }, 200);

    }


    //免费电话弹框
    private void popupPickPhotoMenu() {
        // Call-type popup: built once, then refreshed with the client's name and the free-call
        // allowance each time it is shown.
        if (mPickPhotoWindow == null) {
            View contentView = View.inflate(this, R.layout.pop_choose_tel_type, null);
            mTvTeleName = (TextView) contentView.findViewById(R.id.tv_tele_phone);
            mTvFreeTele = (TextView) contentView.findViewById(R.id.tv_free_tele);
            mTvFreeTime = (TextView) contentView.findViewById(R.id.tv_tele_time);
            mIvFreeTele = (ImageView) contentView.findViewById(R.id.iv_free_tele);
            mRlFreeTele = (RelativeLayout) contentView.findViewById(R.id.rl_tele_free);
            mRlFreeTele.setOnClickListener(this);
            mLlNormal = (LinearLayout) contentView.findViewById(R.id.ll_normal_tele);
            mLlNormal.setOnClickListener(this);

            contentView.findViewById(R.id.tv_cancle_tele).setOnClickListener(this);
            contentView.findViewById(R.id.ll_pay).setOnClickListener(this);
            contentView.setOnClickListener(this);
            mPickPhotoWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickPhotoWindow.setOutsideTouchable(true);
            mPickPhotoWindow.setFocusable(true);
            mPickPhotoWindow.setContentView(contentView);
            mPickPhotoWindow.setClippingEnabled(false);
        }
        mTvTeleName.setText("呼叫  " + finallyName);
        mTvFreeTime.setVisibility(View.VISIBLE);
        // An allowance of zero or less shows 0 minutes and disables the free call. Below 30 it
        // shows the minutes in green, for example 12 shows "12分钟". At 30 or more the time line is
        // hidden and the free call is enabled.
        if (voiceLength <= 0) {
            mTvFreeTime.setText("剩余时长: 0分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.all_book_page));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black1));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tele_free_unable));
            mRlFreeTele.setEnabled(false);
        } else if (voiceLength < 30) {
            mTvFreeTime.setText("剩余时长: " + voiceLength + "分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.pic_green));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tele_free));
            mRlFreeTele.setEnabled(true);
        } else {
            mTvFreeTime.setVisibility(View.GONE);
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tele_free));
            mRlFreeTele.setEnabled(true);
        }

        mPickPhotoWindow.showAtLocation(mTvRight, Gravity.BOTTOM, 0, 0);
    }

//拨打电话弹窗

    private void popupTelePhotoMenu(String phone) {
        // The call dialog is neither focusable nor closed by outside touch, so only its two
        // buttons close it.
        if (mCallTelephoneWindow == null) {
            View contentView = View.inflate(this, R.layout.telephone_dialog, null);
            mCallTelephoneWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            mCallTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mCallTelephoneWindow.setBackgroundDrawable(null);
            mCallTelephoneWindow.setContentView(contentView);
            mCallTelephoneWindow.setClippingEnabled(false);
            tvTitle = (TextView) contentView.findViewById(R.id.title);
            TextView tvCancle = (TextView) contentView.findViewById(R.id.cancel);
            TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
            tvCancle.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);

        }
        // An 11-digit number is shown split 3-4-4; any other length is shown as it is.
        if (phone.length() == 11) {
            String substring1 = phone.substring(0, 3);
            String substring2 = phone.substring(3, 7);
            String substring3 = phone.substring(phone.length() - 4, phone.length());
            String tele = substring1 + "-" + substring2 + "-" + substring3;
            tvTitle.setText("呼叫 " + tele);
        } else {
            tvTitle.setText("呼叫 " + phone);
        }
        mCallTelephoneWindow.showAtLocation(mTvRight, Gravity.CENTER, 0, 0);
    }

    private void ChooseTelephoneWindow() {
        // Number chooser: built once. On each show it gets a new adapter filled from the phoneList
        // field set by the phone tap.
        if (mChooseTelephoneWindow == null) {
            View contentView = View.inflate(this, R.layout.pop_choose_tele, null);
            mRvChooseMessage = (RecyclerView) contentView.findViewById(R.id.rv_choose_message);
            mIvChooseClose = (ImageView) contentView.findViewById(R.id.iv_choose_close);
            mIvChooseClose.setOnClickListener(this);
            mChooseTelephoneWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            mChooseTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mChooseTelephoneWindow.setBackgroundDrawable(new BitmapDrawable());
            mChooseTelephoneWindow.setOutsideTouchable(true);
            mChooseTelephoneWindow.setFocusable(true);
            mChooseTelephoneWindow.setContentView(contentView);
            mChooseTelephoneWindow.setClippingEnabled(false);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvChooseMessage.setLayoutManager(manager);
        mChooseAdapter = new LookDetailChooseTelephoneAdapter();
        mRvChooseMessage.setAdapter(mChooseAdapter);
        mChooseAdapter.setNewData(phoneList);
        mChooseTelephoneWindow.showAtLocation(mRvChooseMessage, Gravity.BOTTOM, 0, 0);
        mChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) return;
                LookPersonInfoEntity.DataBean.PhoneListBean phoneListBean = (LookPersonInfoEntity.DataBean.PhoneListBean) adapter.getData().get(position);
                // The chosen number replaces phoneNum, the chooser closes, and the confirm dialog
                // opens for that number.
                phoneNum = phoneListBean.getPhone();
                if (mChooseTelephoneWindow != null) {
                    mChooseTelephoneWindow.dismiss();
                }
                popupTelePhotoMenu(phoneNum);
            }
        });

    }


    private void popupPickDesignMenu() {
        if (mPickDesignWindow == null) {
            View contentView = View.inflate(this, R.layout.pop_item_lable_design, null);
            contentView.findViewById(R.id.ll_lable_item).setOnClickListener(this);
            contentView.setOnClickListener(this);
            mPickDesignWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            mPickDesignWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickDesignWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            mPickDesignWindow.setOutsideTouchable(true);
            mPickDesignWindow.setFocusable(true);
            mPickDesignWindow.setContentView(contentView);
            mPickDesignWindow.setClippingEnabled(false);
        }
        // The popup is full screen and placed at the window origin; tapping ll_lable_item closes
        // it.
        mPickDesignWindow.showAtLocation(ivPersonHead, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Methods the analysis page calls through the "Android" bridge. Each one opens another screen
     * using userId or the URL it is given.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void goAddProActivity() {
            // Opens the favorites screen for this user with tag 0.
            Bundle bundle = new Bundle();
            bundle.putString("userid", userId + "");
            bundle.putInt("tag", 0);
            GotoActivity.gotoActiviy(LookPersonDetailsActivity.this, FavoriteActivity.class, bundle);

        }

        @JavascriptInterface
        public void toProductDetial(String url, String productType) {
            // Sends the user to login when no stored user exists; otherwise opens the given URL as
            // a type 86 web page with the product type.
            if (dataBean == null) {
                GotoActivity.gotoActiviy(LookPersonDetailsActivity.this, LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putInt("type", 86);
                bundle.putString("productType", productType);
                LogUtils.debugInfo("url__" + url);
                GotoActivity.gotoActiviy(LookPersonDetailsActivity.this, WebviewActivity.class, bundle);
            }
        }

        @JavascriptInterface
        public void goAddActActivity() {
            // Opens the activities screen for this user with tag 0.
            Bundle bundle = new Bundle();
            bundle.putString("userid", userId + "");
            bundle.putInt("tag", 0);
            GotoActivity.gotoActiviy(LookPersonDetailsActivity.this, UserActsActivity.class, bundle);

        }

    }


}
