/*
 * Shows the replay screen of a finished live room. It reads room and user ids from the launching
 * intent, asks the presenter for the comment history, view count and host info, and fills the
 * header and comment list from the callbacks. Paged comments return through
 * getHistoryCommentSuccess, where isRefresh and pageNo decide whether rows replace or append. The
 * product and data buttons fetch lists whose success callbacks open full-screen popup windows,
 * each built on first use and reused on later taps. Sharing takes two steps: a tap in the share
 * popup records time and cusShareType and posts a share-history entry, and only that request's
 * success callback builds the link and starts the share.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ShareUtils;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.HistoryCommentListEntity;
import com.syrarex.condial.mvp.model.entity.LiveDataEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiverInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.liveradio.LiveRadioHistoryPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.adapter.ChatMessageHistoryAdapter;
import com.syrarex.condial.mvp.ui.adapter.LiveRadioDataProductAdapter;
import com.syrarex.condial.mvp.ui.adapter.LiveRadioProductAdapter;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioHistoryContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.widget.CustomPopupWindow;

/**
 * 直播历史
 */
public class LiveRadioHistoryActivity extends BaseActivity<LiveRadioHistoryPresenter> implements LiveRadioHistoryContract,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, CustomPopupWindow.CustomPopupWindowListener {
    /**
     * Formats the share timestamp. Both date fields of the share-history request are formatted
     * from the same time value, so they always carry the same string.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @BindView(R.id.rv_chat_message)
    RecyclerView mRvChatMessage;
    @BindView(R.id.iv_user_icon)
    CircleImageView mIvUserIcon;
    @BindView(R.id.tv_room_name)
    TextView mTvRoomName;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_product_radio)
    TextView mTvProductRadio;
    @BindView(R.id.tv_data)
    TextView mTvData;
    /**
     * Bound to tv_room_title despite its name. It shows the theme extra, and its trimmed text
     * becomes the share description and a share-history field.
     */
    @BindView(R.id.tv_room_title)
    TextView mTvRoomTheme;

    private ChatMessageHistoryAdapter mAdapter;

    /**
     * roomId holds the historyId extra and keys the comment, view-count, host-info, data and
     * share-history requests. roomId1 holds the roomId extra and keys the product-list request and
     * the share link. userId goes into the share request, the share link and the product URLs.
     * Each is 0 when its extra is absent.
     */
    private int roomId, roomId1, userId;
    /**
     * pageNo starts at 1 and only grows in onLoadMoreRequested. isRefresh starts true so the first
     * page replaces the adapter data; once it turns false, every later page is appended.
     */
    private int pageNo = 1;
    private boolean isRefresh = true;
    /**
     * Holds only the most recently received page, not the whole history; the adapter keeps the
     * accumulated rows.
     */
    private List<HistoryCommentListEntity.HistoryCommentResult> mList = new ArrayList<>();
    private List<LiveDataEntity.LiveDataResult> mProductList = new ArrayList<>();
    /**
     * Replaced by each product-list response. popupPickProductMenu reads it for both the title
     * count and the adapter data.
     */
    private List<LiveRoomUnionProductListEntity.LiveRoomUnionProductList> productList = new ArrayList<>();
    private LiveRadioProductAdapter mLiveProductAdapter;//产品列表
    private LiveDataEntity liveDataEntity;//数据列表
    private String headImage;
    /**
     * Logged-in user read from device storage in initData. Sharing depends on it, since getId is
     * called on it in both share buttons and in shareWeb with no null check.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private String url, theme;
    /**
     * Set to "2" by the data button. getLiveDataSuccess uses it to choose between opening the data
     * popup and only refreshing one that already exists.
     */
    private String type;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Hides the system bars. API levels strictly between Honeycomb and KitKat get a single
        // visibility value. KitKat and later get sticky immersive mode with the navigation and
        // status bars hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        roomId = getIntent().getIntExtra("historyId", 0);
        url = getIntent().getStringExtra("url");
        theme = getIntent().getStringExtra("theme");
        userId = getIntent().getIntExtra("userId", 0);
        roomId1 = getIntent().getIntExtra("roomId", 0);

        initSuperVodGlobalSetting();

        initSuperViewModel();

        mTvRoomTheme.setText(theme);
        LogUtils.debugInfo(url);
        // The list and its adapter must exist before the first request below, because
        // getHistoryCommentSuccess writes straight into mAdapter.
        initRecycle();

        // Three independent requests start here. Their results arrive in getHistoryCommentSuccess,
        // getLookNumSuccess and getLiveInfoSuccess, in whatever order the presenter delivers them.
        mPresenter.getHistoryCommentList(roomId, pageNo);
        mPresenter.getVideoLookNum(roomId);
        mPresenter.getLiverInfo(roomId);
        mTvProductRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so that one tap produces one request and one
                // popup.
                if (DoubleClickUtil.isFastClick()) return;
                // Uses roomId1 rather than the history id. The popup opens only from
                // LiveRoomUnionProductListSuccess, and only when the returned list is non-empty.
                mPresenter.getLiveRoomUnionProductList(roomId1);
            }
        });
        mTvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick())
                    return;
                // Must be set before the request so that the success callback opens the data popup
                // rather than only refreshing an existing one.
                type = "2";
                mPresenter.getLiveData(roomId);
            }
        });
        mLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick())
                    return;
                showPop();
            }
        });
        mIvClose.setOnClickListener(v -> finish());
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_radio_history;
    }

    private void showFloatWindow() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * A new instance is built on every share tap; the share buttons dismiss whichever instance is
     * newest.
     */
    private CustomPopupWindow customPopupWindow;

    /**
     * 分享弹窗
     */
    private void showPop() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_share_pop, null);
        // Registers this activity as the custom listener, so initPopupView receives the inflated
        // content and attaches the share-button listeners.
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


    /**
     * time and cusShareType are written when a share target is tapped and read later in shareWeb,
     * after the history insert succeeds. cusShareType stays -1 until the first tap.
     */
    private long time;
    private int cusShareType = -1;

    /**
     * 初始化分享弹窗
     *
     * @param contentView 分享弹窗布局
     */
    @Override
    public void initPopupView(View contentView) {
        // Order matters here. time and cusShareType must be set before insertLiveShareHistory,
        // because the share itself runs from that insert's success callback and reads both fields.
        contentView.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 1;
            time = TimeUtils.getNowMills();
            // Room name and theme are read from the header views. They go out empty if the host
            // info or theme extra has not filled those views yet.
            mPresenter.insertLiveShareHistory("" + dataBean.getId(), TimeUtils.millis2String(time, DEFAULT_FORMAT), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), "" + roomId, userId,
                    "2", "" + dataBean.getId(), "1", mTvRoomName.getText().toString().trim(), mTvRoomTheme.getText().toString().trim(), dataBean.getId());
            customPopupWindow.dismiss();

        });
        contentView.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 2;
            mPresenter.insertLiveShareHistory("" + dataBean.getId(), TimeUtils.millis2String(time, DEFAULT_FORMAT), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), "" + roomId, userId,
                    "2", "" + dataBean.getId(), "1", mTvRoomName.getText().toString().trim(), mTvRoomTheme.getText().toString().trim(), dataBean.getId());
            customPopupWindow.dismiss();
        });
        // Tapping the popup background closes it without recording or sharing anything.
        contentView.findViewById(R.id.ll_item).setOnClickListener(v -> customPopupWindow.dismiss());
    }

    private PopupWindow mPickProductWindow;
    private RecyclerView mRvProduct;
    private TextView mTvProductTitle;

    //产品列表
    private void popupPickProductMenu() {
        // The window and its views are built once and then reused, but a fresh adapter holding the
        // latest productList is attached on every call.
        if (mPickProductWindow == null) {
            View view = View.inflate(this, R.layout.pop_history_product, null);
            mRvProduct = view.findViewById(R.id.rv_product);
            mTvProductTitle = view.findViewById(R.id.tv_red_title);
            view.findViewById(R.id.ll_product_item).setOnClickListener(this);
            // 创建一个PopupWindow
            // 参数1：contentView 指定PopupWindow的内容
            // 参数2：width  指定PopupWindow的宽度
            // 参数3：height 指定PopupWindow的高度
            mPickProductWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickProductWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickProductWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickProductWindow.setOutsideTouchable(true);
            mPickProductWindow.setFocusable(true);
            mPickProductWindow.setContentView(view);
            mPickProductWindow.setClippingEnabled(false);
        }
        // The title count is set only for a non-empty list. The sole caller opens this popup only
        // in that case, so the count always reflects the current response.
        if (!IsEmpty.list(productList))
            mTvProductTitle.setText("产品(" + productList.size() + ")");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvProduct.setLayoutManager(mLayoutManager);
        mLiveProductAdapter = new LiveRadioProductAdapter();
        mLiveProductAdapter.getType("2");
        mRvProduct.setAdapter(mLiveProductAdapter);
        mLiveProductAdapter.setNewData(productList);
        // Full-screen window anchored to the bottom of the decor view, shown after the adapter has
        // its data.
        mPickProductWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The click listener is set again on each call because the adapter is recreated each time.
        mLiveProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick())
                    return;
                LiveRoomUnionProductListEntity.LiveRoomUnionProductList item = (LiveRoomUnionProductListEntity.LiveRoomUnionProductList)
                        adapter.getData().get(position);
                // The URL path carries the current time in millis, userId, the product's unique
                // key and its type, followed by two fixed -1 segments.
                String url = "https://www.app.example/WMSPro/index.html#/commonproduct/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + userId + "/" + item.getProductUnique() + "/" + item.getProductType() +
                        "/-1" + "/-1";
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                // WebviewActivity receives the URL, type 86 and the product type through this
                // bundle.
                bundle.putInt("type", 86);
                bundle.putString("productType", item.getProductType());
                LogUtils.debugInfo("url__" + url);
                GotoActivity.gotoActiviy(LiveRadioHistoryActivity.this, WebviewActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecycle() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRvChatMessage.setLayoutManager(mLinearLayoutManager);
        mAdapter = new ChatMessageHistoryAdapter();
        mAdapter.setEnableLoadMore(false);
        // Registers this activity as the load-more listener; onLoadMoreRequested advances pageNo
        // and requests the next page.
        mAdapter.setOnLoadMoreListener(this, mRvChatMessage);
        mRvChatMessage.setAdapter(mAdapter);

    }

    private void initSuperViewModel() {

    }

    // ****************************** --- 超级播放器使用 --- ******************************
    private void initSuperVodGlobalSetting() {
    }

    public void onStartFullScreenPlay() {

    }

    public void onStopFullScreenPlay() {
    }

    public void onClickFloatCloseBtn() {
        // Closes the replay screen outright.
        finish();
    }

    public void onClickSmallReturnBtn() {
        showFloatWindow();
    }

    public void onStartFloatWindowPlay() {
        // Sends the user to the home screen by starting the launcher intent. The activity itself
        // is not finished.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Nullable
    @Override
    public LiveRadioHistoryPresenter obtainPresenter() {
        // Passes this activity as the contract view, so the presenter's results come back through
        // the success callbacks below.
        return new LiveRadioHistoryPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void getHistoryCommentSuccess(HistoryCommentListEntity entity) {
        // A null comment list counts as 0 rows. In that case nothing is appended, and paging ends.
        mList = entity.getData().getCommentList();
        int totalcount = mList == null ? 0 : mList.size();
        // The first page replaces the adapter data; later pages append, and empty later pages are
        // skipped.
        if (isRefresh) {
            mAdapter.setNewData(entity.getData().getCommentList());
        } else {
            if (totalcount > 0) {
                mAdapter.addData(mList);
            }
        }
        // Any page shorter than 10 rows is treated as the last one. For example, pages of 10, 10
        // and 4 rows end paging after the third request. When the first page alone has fewer than
        // 10 rows, isRefresh is true, so loadMoreEnd is told to hide the end footer.
        if (totalcount < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private int lineNum;

    @Override
    public void getLookNumSuccess(ResultEntity entity) {
        lineNum = entity.getData().getLookNum();
        // Shows the count followed by the 次观看 suffix; for example, 25 is displayed as "25次观看".
        mTvLibeLookNum.setText(entity.getData().getLookNum() + "次观看");
    }

    @BindView(R.id.tv_livelook_num)
    TextView mTvLibeLookNum;

    @BindView(R.id.iv_bank)
    ImageView mIvBank;

    @Override
    public void getLiveInfoSuccess(LiverInfoEntity entity) {
        // Stored for shareWeb, which uses it as the share thumbnail. The avatar itself is loaded
        // only for a non-empty URL.
        headImage = entity.getData().getLiverInfo().getHeadImage();
        if (!IsEmpty.string(entity.getData().getLiverInfo().getHeadImage()))
            Glide.with(this).load(entity.getData().getLiverInfo().getHeadImage()).into(mIvUserIcon);
        // This text doubles as the share title and a share-history field.
        mTvRoomName.setText(entity.getData().getLiverInfo().getName() + "的直播间");
        // The organization code picks a badge. Empty or "1" hides it, "2" to "5" each show a
        // different drawable, and any other code leaves the badge as it was.
        if (IsEmpty.string(entity.getData().getLiverInfo().getOrgnCode())) {
            mIvBank.setVisibility(View.GONE);
        } else {
            if ("1".equals(entity.getData().getLiverInfo().getOrgnCode())) {
                mIvBank.setVisibility(View.GONE);
            } else if ("2".equals(entity.getData().getLiverInfo().getOrgnCode())) {
                mIvBank.setVisibility(View.VISIBLE);
                mIvBank.setImageDrawable(getResources().getDrawable(R.drawable.nanjing_bank));
            } else if ("3".equals(entity.getData().getLiverInfo().getOrgnCode())) {
                mIvBank.setVisibility(View.VISIBLE);
                mIvBank.setImageDrawable(getResources().getDrawable(R.drawable.ruifeng_bank));
            } else if ("4".equals(entity.getData().getLiverInfo().getOrgnCode())) {
                mIvBank.setVisibility(View.VISIBLE);
                mIvBank.setImageDrawable(getResources().getDrawable(R.drawable.an_ji_bank));
            } else if ("5".equals(entity.getData().getLiverInfo().getOrgnCode())) {
                mIvBank.setVisibility(View.VISIBLE);
                mIvBank.setImageDrawable(getResources().getDrawable(R.drawable.nan_xun_bank));
            }
        }
    }


    @Override
    public void getLiveDataSuccess(LiveDataEntity entity) {
        // Stored because popDataWindow reads liveDataEntity instead of taking the data as a
        // parameter.
        liveDataEntity = entity;
        if ("2".equals(type)) {
            popDataWindow();
        } else {
            // When type is not "2", this only refreshes a data popup that already exists. If the
            // popup has not been built yet, there are no views to fill, so the response is
            // dropped.
            if (mPickLiveRadioWindow == null)
                return;
            mTvLiveRadioLookNum.setText("" + entity.getData().getTotalLookNum());
            mTvLiveRadioLineNum.setText("" + entity.getData().getTotalLookPerson());
            mTvLiveRadioProductNum.setText("" + entity.getData().getProductLookCount());
            mTvCommentNum.setText("" + entity.getData().getTotalCommentNum());
            mTvLikeNum.setText("" + entity.getData().getTotalLikeNum());
            mTvNewAddUserNum.setText("" + entity.getData().getNewAddCount());
            mProductList = entity.getData().getProductList();
            mProductAdapter.setNewData(mProductList);
        }
    }

    @Override
    public void LiveRoomUnionProductListSuccess(LiveRoomUnionProductListEntity mEntity) {
        // Replaced by each response. A non-empty list opens the product popup; an empty or missing
        // one shows a toast instead.
        productList = mEntity.getData().getProductList();
        if (!IsEmpty.list(productList)) {
            popupPickProductMenu();
        } else {
            ToastUtils.toasts(LiveRadioHistoryActivity.this, "暂无管理产品");
        }
    }

    @Override
    public void getInsertHistoryLiveSuccess(ResultEntity entity) {
        // Only this success callback starts the share, so the history entry is always recorded
        // before the share sheet appears.
        shareWeb();
    }

    private PopupWindow mPickLiveRadioWindow;
    private TextView mTvLiveRadioLookNum;
    private TextView mTvLiveRadioLineNum;
    private TextView mTvLiveRadioProductNum;
    private TextView mTvCommentNum;
    private TextView mTvLikeNum;
    private TextView mTvNewAddUserNum;
    private RecyclerView mRvDataProduct;
    private LiveRadioDataProductAdapter mProductAdapter;
    private LinearLayout mLlContent, mLlNoData;

    private void popDataWindow() {
        // Builds the data window once and caches its text views and timer fields. Later calls only
        // refill them from liveDataEntity.
        if (mPickLiveRadioWindow == null) {
            View view = View.inflate(this, R.layout.pop_live_radio_data, null);
            view.findViewById(R.id.tv_updata).setVisibility(View.GONE);
            view.findViewById(R.id.ll_lable_data_item).setOnClickListener(this);
            mTvLiveRadioLookNum = view.findViewById(R.id.tv_look_num);
            mTvLiveRadioLineNum = view.findViewById(R.id.tv_online_num);
            mTvLiveRadioProductNum = view.findViewById(R.id.tv_product_num);
            mTvCommentNum = view.findViewById(R.id.tv_comment_num);
            mTvLikeNum = view.findViewById(R.id.tv_like_num);
            mTvNewAddUserNum = view.findViewById(R.id.tv_add_new_user_num);
            mRvDataProduct = view.findViewById(R.id.rv_product);
            mLlContent = view.findViewById(R.id.ll_content_design);
            mLlNoData = view.findViewById(R.id.iv_no_data);
            tvMinutes = view.findViewById(R.id.tv_minute);
            mTvHour = view.findViewById(R.id.tv_hour);
            tvSeconds = view.findViewById(R.id.tv_second);
            // 创建一个PopupWindow
            // 参数1：contentView 指定PopupWindow的内容
            // 参数2：width  指定PopupWindow的宽度
            // 参数3：height 指定PopupWindow的高度
            mPickLiveRadioWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickLiveRadioWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickLiveRadioWindow.setOutsideTouchable(true);
            mPickLiveRadioWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickLiveRadioWindow.setFocusable(true);
            mPickLiveRadioWindow.setContentView(view);
            mPickLiveRadioWindow.setClippingEnabled(false);
        }
        // The counts are prefixed with an empty string so the ints are set as text rather than
        // read as resource ids.
        mTvLiveRadioLookNum.setText("" + liveDataEntity.getData().getTotalLookNum());
        mTvLiveRadioLineNum.setText("" + liveDataEntity.getData().getTotalLookPerson());
        mTvLiveRadioProductNum.setText("" + liveDataEntity.getData().getProductLookCount());
        mTvCommentNum.setText("" + liveDataEntity.getData().getTotalCommentNum());
        mTvLikeNum.setText("" + liveDataEntity.getData().getTotalLikeNum());
        mTvNewAddUserNum.setText("" + liveDataEntity.getData().getNewAddCount());
        // The total live length is taken as seconds and split into the hour, minute and second
        // fields.
        getStringTime(liveDataEntity.getData().getTotalLiveLength());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvDataProduct.setLayoutManager(mLayoutManager);
        mProductAdapter = new LiveRadioDataProductAdapter();
        mRvDataProduct.setAdapter(mProductAdapter);
        mProductList = liveDataEntity.getData().getProductList();
        // An empty or missing product list swaps the content area for the no-data view. Otherwise
        // the content area shows, filled with the products.
        if (IsEmpty.list(mProductList)) {
            mLlContent.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        } else {
            mLlContent.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
            mProductAdapter.setNewData(mProductList);
        }
        mPickLiveRadioWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Switching to append mode before the request makes getHistoryCommentSuccess add rows
        // instead of replacing them. pageNo is raised first, so page 2 follows page 1.
        isRefresh = false;
        pageNo++;
        mPresenter.getHistoryCommentList(roomId, pageNo);
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastClick()) return;
        // Handles the background containers of both popups; tapping one dismisses its window. Each
        // is null-checked because either window may not have been built yet.
        switch (v.getId()) {
            case R.id.ll_lable_data_item:
                if (mPickLiveRadioWindow != null) {
                    mPickLiveRadioWindow.dismiss();
                }
                break;
            case R.id.ll_product_item:
                if (mPickProductWindow != null) {
                    mPickProductWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * These are assigned only while the data popup is built, so getStringTime can run only after
     * popDataWindow has created its views.
     */
    private TextView tvMinutes, mTvHour, tvSeconds;

    /**
     * Splits cc seconds into zero-padded fields. For example, 3725 gives 3725/3600 = 1 hour,
     * 3725%3600/60 = 2 minutes and 3725%60 = 5 seconds, shown as 01, 02 and 05. Hours of 100 or
     * more print every digit.
     */
    private void getStringTime(int cc) {
        int hour = cc / 3600;
        int minute = cc % 3600 / 60;
        int second = cc % 60;
        String strHour = "" + hour;
        String strMinute = "" + minute;
        String strSecond = "" + second;
        strSecond = second < 10 ? "0" + strSecond : "" + second;//小于10，用02表示
        tvSeconds.setText(strSecond);
        strMinute = minute < 10 ? "0" + strMinute : strMinute;
        tvMinutes.setText(strMinute);
        strHour = hour < 10 ? "0" + strHour : strHour;
        mTvHour.setText(strHour);
    }

    @BindView(R.id.ll_share)
    LinearLayout mLlShare;

    private void shareWeb() {
        // The redirect path carries time, the user id, roomId, userId, the user id again, roomId1
        // and the constant 12. Because time is the value sent in the share-history request, the
        // link and the record match.
        String hu = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.app.example%2FappBiz%2FcallBack?urlStr="
                + time + "/" + dataBean.getId() + "/" + roomId + "/" + userId + "/" + dataBean.getId() + "/" + roomId1 + "/" + 12 + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
        LogUtils.debugInfo(hu);
        ShareUtils mShareUtil = ShareUtils.getInstance();
        mShareUtil.init(this);
        // The share card uses the host avatar as its thumbnail and the room name and theme as
        // title and description.
        mShareUtil.createThumbImage(headImage);
        mShareUtil.createUrl(hu,
                mTvRoomName.getText().toString().trim(), mTvRoomTheme.getText().toString().trim());
        // cusShareType 2, set by the iv_share_qq button, goes to SHARE_MEDIA.WEIXIN. Every other
        // value, including 1 from iv_share_wechat, goes to WEIXIN_CIRCLE.
        if (2 == cusShareType) {
            mShareUtil.shareUrlWeb(SHARE_MEDIA.WEIXIN);
        } else {
            mShareUtil.shareUrlWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        // The listener is attached after shareUrlWeb has been called. Only a successful result
        // shows a toast; start, error and cancel are ignored.
        mShareUtil.setShareListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.toasts(LiveRadioHistoryActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }
}
