/*
 * Shows the signed-in user's own live rooms as a horizontally paged strip with dot indicators, a
 * three-column grid of past broadcasts, and a list of rooms shared with the user. onResume asks
 * the presenter for this data, and the presenter's callbacks fill the adapters. Tapping a room
 * opens its settings, starts a broadcast or opens sharing. Starting runs a confirm popup, then a
 * camera-then-record permission chain driven by the type field, then a chat parameter request,
 * JMessage register/login and chat room entry, and finally live record creation, whose success
 * opens the streaming screen. Sharing records a history entry first; the actual WeChat share runs
 * in getInsertHistoryLiveSuccess. The fields roomId, roomId1 and result hold the last tapped room
 * for these later callbacks, and isUser decides whether onResume reloads.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.ContentToPictureUtils;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.DensityUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.PagingScrollHelper;
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.app.utils.QRCodeUtil;
import com.syrarex.condial.app.utils.ShareUtils;
import com.syrarex.condial.app.utils.TextUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LiveRecordEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomHistoryListEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomInfoEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomListEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.liveradio.MyLiveRadioHomPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.adapter.LiveRadioHistoryAdapter;
import com.syrarex.condial.mvp.ui.adapter.LiveRadioShareAdapter;
import com.syrarex.condial.mvp.ui.adapter.MyLiveRadioAdapter;
import com.syrarex.condial.mvp.ui.contract.liveradio.MyLiveRadioHomContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.HorizontalPageLayoutManager;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.syrarex.condial.mvp.ui.widget.SoftInputUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Serves as the presenter's view, as the single click listener for every button inside the three
 * popups, as the page-change listener of the paged room strip, and as the target that
 * PermissionUtil reports granted or denied permissions to.
 */
public class MyLiveRadioHomActivity extends BaseActivity<MyLiveRadioHomPresenter> implements MyLiveRadioHomContract, View.OnClickListener, PagingScrollHelper.onPageChangeListener, PermissionUtil.RequestPermission {
    @BindView(R.id.rv_live_radio)
    RecyclerView mRvLiveRadio;
    @BindView(R.id.rv_history_live_radio)
    RecyclerView mRvHistory;
    @BindView(R.id.ll_indicator)
    LinearLayout img_layout;
    private MyLiveRadioAdapter mAdapter;
    private LiveRadioHistoryAdapter mHistoryAdapter;
    private PagingScrollHelper scrollHelper;
    private PopupWindow mSharePop;
    private PopupWindow mPickPictureWindow;
    /**
     * Rebuilt on each getChatRoomSuccess call; it carries only the user's name as nickname into
     * JMessageClient.register.
     */
    private RegisterOptionalUserInfo registerOptionalUserInfo;

    /**
     * Rows of the paged room strip, rebuilt on each room list load; the last row is always a
     * "custom" tile and the rest are "system" copies of the user's rooms.
     */
    private List<LiveRoomInfoEntity.LiveRoomInfoResult> mList = new ArrayList<>();
    /**
     * Filled only when the server returns more than three histories, and then holds copies of the
     * first three.
     */
    private List<LiveRoomHistoryListEntity.LiveRadioHistoryListResult> mHistoryList = new ArrayList<>();
    /**
     * One indicator per page of mList. It starts empty, so an onPageChange before the first load
     * loops zero times.
     */
    private ImageView[] dotViews = {};
    private LoginEntity.DataBean.UserInfoBean userInfoBean;
    /**
     * The room last tapped in the own or shared list, or passed into a popup method. shareWeb,
     * loadInsertHistory, getLiveRecordSuccess and the copy-link button all read it, so it must be
     * set before any of them runs.
     */
    private LiveRoomInfoEntity.LiveRoomInfoResult result;
    /**
     * String form of result.getId(); Integer.parseInt turns it back into an int for
     * createLiveRecord and saveLiveShareImgUrl.
     */
    private String roomId;
    /**
     * result.getRoomId(), a different id from roomId; the chat parameter request and the share
     * URLs use it.
     */
    private int roomId1;
    private LoadingDialog loadingDialog;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.tv_my_live_all)
    TextView mTvLiveAll;
    @BindView(R.id.tv_myhistory_live_all)
    TextView mTvHistoryLiveAll;

    @BindView(R.id.tv_share_home)
    TextView mTvShareHome;
    @BindView(R.id.rv_share_live)
    RecyclerView mRvShareLive;
    private LiveRadioShareAdapter mShareAdapter;
    @BindView(R.id.toolbar_back)
    LinearLayout mBack;

    /**
     * "" on launch. It is "set" after leaving for another screen, so onResume reloads on return.
     * It is "home" or "share" while a share flow is open, so returning from the gallery does not
     * reload; "home" also makes a picked poster upload to the server.
     */
    public String isUser = "";
    private File mFile;
    /**
     * Step marker for the permission chain: "3" is the camera request before going live, "4" is
     * the record request that follows it, and "5" is the camera request before picking a poster
     * from the album.
     */
    private String type;
    /**
     * Request code passed to PhotoUtils.openPic and matched again in onActivityResult.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private List<String> mPictureList = new ArrayList<>();
    private ImageView mIvBg;
    private RelativeLayout mLlSharePicture;
    private TextView mTvUserName;
    private ImageView mIvQc;
    private CircleImageView mIvUserHead;
    private TextView mTvWeChatName;
    /**
     * "down" when the copy-link button asked for the short URL and "pop" when the poster popup
     * did; getShortUrlSuccess and getShortUrlFail branch on it.
     */
    private String longToShortUlrType = "";
    private ImageView mIvAddPlayBill;
    /**
     * Poster image URL saved on the server. When non-empty, the poster popup loads it and hides
     * the add-poster button.
     */
    private String shareImgUrl;
    private String shareType;
    /**
     * Used only for poster shares ("3"): "1" sends to WeChat friends and any other value to
     * Moments.
     */
    private String sharePictureType;
    /**
     * Millisecond stamp put into the share URL and the share history record. Poster shares reuse
     * the value set when the poster popup opened, so the recorded time matches the QR link.
     */
    private long time;
    private String shortUrl;
    /**
     * Formats time into the start and end strings sent with each share history record.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Runs once on creation. Later code calls userInfoBean.getId() without a null check, so the
     * cached login user must be present.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userInfoBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before any request is made, so showLoading and hideLoading find it.
        loadingDialog = new LoadingDialog(MyLiveRadioHomActivity.this);
        initRecycleView();
        mTvLiveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap made in quick succession, so the full list screen is not
                // opened twice.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                //All
                isUser = "set";
                // isUser was set to "set" just above, so returning from the full list reloads both
                // sections.
                Intent intent = new Intent(MyLiveRadioHomActivity.this, MyLiveRadioActivity.class);
                intent.putExtra("userId",userInfoBean.getId());
                startActivity(intent);
            }
        });
        mTvHistoryLiveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                //History All
                isUser = "set";
                // Opens the full history list for the same user id; the return reloads because
                // isUser is "set".
                Intent intent = new Intent(MyLiveRadioHomActivity.this, MyLiveRadioHistoryActivity.class);
                intent.putExtra("userId",userInfoBean.getId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both sections on first launch (isUser "") and after any "set" navigation. For
        // example, after returning from the gallery with isUser "home", nothing reloads, so the
        // open poster popup and the selected room stay as they were.
        if (!IsEmpty.string(isUser)) {
            //set跳转进来重新请求数据
            if ("home".equals(isUser)||"share".equals(isUser)) {
                //home no

            } else {
                // The two requests are independent; each one fills its own section through its own
                // success callback.
                mPresenter.getUserLiveRoomList(userInfoBean.getId());
                mPresenter.getLiveRoomHistoryLiveVideoList(userInfoBean.getId());
            }

        } else {
            mPresenter.getUserLiveRoomList(userInfoBean.getId());
            mPresenter.getLiveRoomHistoryLiveVideoList(userInfoBean.getId());
        }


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
     * Sets up three lists: a paged horizontal strip of own rooms, a three-column grid of past
     * broadcasts, and a vertical list of shared rooms. Each list's child clicks write the
     * selection into the shared fields before acting.
     */
    private void initRecycleView() {
        scrollHelper = new PagingScrollHelper();
        // One row by one column puts each room on its own page, so a page index equals a position
        // in mList and in dotViews.
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(1, 1);
        mRvLiveRadio.setLayoutManager(layoutManager);
        mAdapter = new MyLiveRadioAdapter();
        //设置适配器
        mRvLiveRadio.setAdapter(mAdapter);

        // The helper is attached after the layout manager and adapter are set. updateLayoutManger
        // then picks up the paging layout, and page changes arrive in onPageChange.
        scrollHelper.setUpRecycleView(mRvLiveRadio);
        scrollHelper.setOnPageChangeListener(MyLiveRadioHomActivity.this);

        scrollHelper.updateLayoutManger();

        mRvLiveRadio.setHorizontalScrollBarEnabled(true);

        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
        mRvHistory.setLayoutManager(layoutManager1);
        mHistoryAdapter = new LiveRadioHistoryAdapter();
        mRvHistory.setAdapter(mHistoryAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRvShareLive.setLayoutManager(layoutManager2);
        mShareAdapter = new LiveRadioShareAdapter();
        mRvShareLive.setAdapter(mShareAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }

                // The tapped room is stored into the fields before the switch, because the status,
                // confirm and share flows read them later from asynchronous callbacks.
                result = (LiveRoomInfoEntity.LiveRoomInfoResult) adapter.getData().get(position);
                roomId = result.getId() + "";
                roomId1 = result.getRoomId();
                switch (view.getId()) {
                    case R.id.tv_add_home:
                        // The add tile first asks whether the user already has a room;
                        // getUserLiveRoomStatus then either creates one or opens its settings.
                        mPresenter.getUserLiveRoomStatus(userInfoBean.getId());
                        break;

                    case R.id.tv_start_radio:
                        //开始参数设置
                        popCancleOrOkWindow(roomId, roomId1, result);
                        break;

                    case R.id.iv_setting:
                        //点击activity进入直播设置
                        isUser = "set";
                        Intent intent1 = new Intent(MyLiveRadioHomActivity.this, LiveRadioSettingActivity.class);
                        intent1.putExtra("roomId", result.getRoomId()+"");
                        intent1.putExtra("historyId",result.getId()+"");
                        intent1.putExtra("type","set");
                        startActivity(intent1);
                        break;

                    case R.id.ll_share_home:
                        // "home" marks the user's own room, so a poster picked later is uploaded.
                        // Shared rooms use "share" and skip the upload.
                        isUser = "home";
                        popupPickPictureMenu(roomId, roomId1, result);
                        break;

                }
            }
        });
        mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }

                // This local result shadows the field, so opening a history entry does not change
                // the room that other flows use.
                LiveRoomHistoryListEntity.LiveRadioHistoryListResult result = (LiveRoomHistoryListEntity.LiveRadioHistoryListResult) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_item:
                        //to history detail
                        isUser = "set";
                        Intent intent = new Intent(MyLiveRadioHomActivity.this, LiveRadioHistoryActivity.class);
                        // Reads the newest video's fields through getNewLiveVideo(), so each
                        // history entry must carry one.
                        intent.putExtra("historyId", result.getNewLiveVideo().getHistoryId());
                        intent.putExtra("url", result.getNewLiveVideo().getVideoUrl());
                        intent.putExtra("theme", result.getLiveTheme());
                        intent.putExtra("userId", result.getUserId());
                        intent.putExtra("roomId", result.getRoomId());
                        intent.putExtra("fielId", result.getNewLiveVideo().getFileId());
                        intent.putExtra("addId", result.getNewLiveVideo().getAppId());
                        startActivity(intent);
                        break;
                }
            }
        });

        mShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // Shared rooms use the same entity type as own rooms, so the share popup and
                // shareWeb work the same for both.
                result = (LiveRoomInfoEntity.LiveRoomInfoResult) adapter.getData().get(position);
                roomId = result.getId() + "";
                roomId1 = result.getRoomId();

                switch (view.getId()) {
                    case R.id.iv_share:
                        //分享页面
                        isUser = "share";
                        popupPickPictureMenu(roomId, roomId1, result);
                        break;
                }
            }
        });


    }

    @Nullable
    @Override
    public MyLiveRadioHomPresenter obtainPresenter() {
        return new MyLiveRadioHomPresenter(ArtUtils.obtainAppComponentFromContext(this),this);
    }

    @Override
    public void getLiveRoomListSuccess(LiveRoomListEntity liveRoomListEntity) {
        // Cleared first so that a reload replaces the strip instead of appending to it.
        mList.clear();
        //我的直播间
        if (!IsEmpty.list(liveRoomListEntity.getData().getUserLiveList())) {
            // "See all" appears only when there are more than five rooms, matching the cap applied
            // below.
            if (liveRoomListEntity.getData().getUserLiveList().size() > 5) {
                mTvLiveAll.setVisibility(View.VISIBLE);
            } else {
                mTvLiveAll.setVisibility(View.GONE);
            }

            // With more than 5 rooms only the first 5 are copied and the sixth slot becomes the
            // "custom" add tile. For example, 9 rooms give 5 room pages plus 1 add page.
            if (liveRoomListEntity.getData().getUserLiveList().size() > 5) {
                for (int i = 0;i<6;i++){
                    LiveRoomInfoEntity.LiveRoomInfoResult liveRoomInfoResult = new LiveRoomInfoEntity.LiveRoomInfoResult();
                    if (i == 5){
                        liveRoomInfoResult.setType("custom");
                    }else {
                        liveRoomInfoResult.setLiveBackgroundUrl(liveRoomListEntity.getData().getUserLiveList().get(i).getLiveBackgroundUrl());
                        liveRoomInfoResult.setId(liveRoomListEntity.getData().getUserLiveList().get(i).getId());
                        liveRoomInfoResult.setLiveTheme(liveRoomListEntity.getData().getUserLiveList().get(i).getLiveTheme());
                        liveRoomInfoResult.setLiveTime(liveRoomListEntity.getData().getUserLiveList().get(i).getLiveTime());
                        liveRoomInfoResult.setOrgnCode(liveRoomListEntity.getData().getUserLiveList().get(i).getOrgnCode());
                        liveRoomInfoResult.setRoomName(liveRoomListEntity.getData().getUserLiveList().get(i).getRoomName());
                        liveRoomInfoResult.setLiveUser(liveRoomListEntity.getData().getUserLiveList().get(i).getLiveUser());
                        liveRoomInfoResult.setRoomId(liveRoomListEntity.getData().getUserLiveList().get(i).getRoomId());
                        liveRoomInfoResult.setUserId(liveRoomListEntity.getData().getUserLiveList().get(i).getUserId());
                        liveRoomInfoResult.setType("system");
                    }
                    mList.add(liveRoomInfoResult);
                }
                mAdapter.setNewData(mList);
                initDotView(mList);

            } else {
                // With up to 5 rooms all of them are shown and one extra "custom" add tile is
                // appended, so the loop runs size + 1 times. For example, 3 rooms give 4 pages,
                // and 5 rooms give 6.
                for (int i = 0; i < liveRoomListEntity.getData().getUserLiveList().size() + 1; i++) {
                    LiveRoomInfoEntity.LiveRoomInfoResult liveRoomInfoResult = new LiveRoomInfoEntity.LiveRoomInfoResult();
                    if (i == liveRoomListEntity.getData().getUserLiveList().size()) {
                        liveRoomInfoResult.setType("custom");
                    } else {
                        liveRoomInfoResult.setLiveBackgroundUrl(liveRoomListEntity.getData().getUserLiveList().get(i).getLiveBackgroundUrl());
                        liveRoomInfoResult.setId(liveRoomListEntity.getData().getUserLiveList().get(i).getId());
                        liveRoomInfoResult.setLiveTheme(liveRoomListEntity.getData().getUserLiveList().get(i).getLiveTheme());
                        liveRoomInfoResult.setLiveTime(liveRoomListEntity.getData().getUserLiveList().get(i).getLiveTime());
                        liveRoomInfoResult.setOrgnCode(liveRoomListEntity.getData().getUserLiveList().get(i).getOrgnCode());
                        liveRoomInfoResult.setRoomName(liveRoomListEntity.getData().getUserLiveList().get(i).getRoomName());
                        liveRoomInfoResult.setLiveUser(liveRoomListEntity.getData().getUserLiveList().get(i).getLiveUser());
                        liveRoomInfoResult.setRoomId(liveRoomListEntity.getData().getUserLiveList().get(i).getRoomId());
                        liveRoomInfoResult.setUserId(liveRoomListEntity.getData().getUserLiveList().get(i).getUserId());
                        liveRoomInfoResult.setType("system");
                    }
                    mList.add(liveRoomInfoResult);
                }
                mAdapter.setNewData(mList);
                initDotView(mList);
            }
        } else {
            // With no rooms, the strip holds only the add tile, so there is one page and one dot.
            LiveRoomInfoEntity.LiveRoomInfoResult liveRoomInfoResult = new LiveRoomInfoEntity.LiveRoomInfoResult();
            liveRoomInfoResult.setType("custom");
            mList.add(liveRoomInfoResult);
            mAdapter.setNewData(mList);
            initDotView(mList);
        }
        // Jumps back to the first page because initDotView just marked the first dot as current.
        scrollHelper.scrollToPosition(0);

        //分享的直播间
        if (!IsEmpty.list(liveRoomListEntity.getData().getShareLiveList())) {
            mTvShareHome.setVisibility(View.VISIBLE);
            mRvShareLive.setVisibility(View.VISIBLE);
            mShareAdapter.setNewData(liveRoomListEntity.getData().getShareLiveList());
        } else {
            mTvShareHome.setVisibility(View.GONE);
            mRvShareLive.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化图标下滑线
     *
     * @param list
     */
    private void initDotView(List<LiveRoomInfoEntity.LiveRoomInfoResult> list) {
        //清除之前所有的布局
        img_layout.removeAllViews();
        // All dots share one LayoutParams with 10-pixel side margins; the values are raw pixels,
        // not dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 0, 10, 0);

        // The array is replaced at the new size so onPageChange can index dots by page number.
        dotViews = new ImageView[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(lp);
            iv.setImageResource(R.drawable.red_circle);
            if (i == 0) {
                iv.setSelected(true);
            } else {
                iv.setSelected(false);
            }
            dotViews[i] = iv;
            // The current dot shows the grey image and the rest show red. onPageChange follows the
            // same scheme when the page changes.
            dotViews[0].setImageResource(R.drawable.gry_circle);
            // 动态添加指示点
            img_layout.addView(iv);
        }

    }

    @Override
    public void getLiveRoomHistorySuccess(LiveRoomHistoryListEntity liveRoomHistoryListEntity) {
        // Cleared so that a reload does not keep copies from the previous load.
        mHistoryList.clear();
        mHistoryAdapter.setType("1");
        mHistoryAdapter.notifyDataSetChanged();
        if (!IsEmpty.list(liveRoomHistoryListEntity.getData().getLiveHistoryList())) {
            mTvHistory.setVisibility(View.VISIBLE);
            mRvHistory.setVisibility(View.VISIBLE);
            // With more than three entries, copies of the first three are shown and "see all" is
            // enabled. For example, 7 histories show 3. With three or fewer, the server list is
            // passed straight to the adapter.
            if (liveRoomHistoryListEntity.getData().getLiveHistoryList().size() > 3) {
                mTvHistoryLiveAll.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    LiveRoomHistoryListEntity.LiveRadioHistoryListResult liveRoomHistoryList = new LiveRoomHistoryListEntity.LiveRadioHistoryListResult();
                    liveRoomHistoryList.setId(liveRoomHistoryListEntity.getData().getLiveHistoryList().get(i).getId());
                    liveRoomHistoryList.setLiveBackgroundUrl(liveRoomHistoryListEntity.getData().getLiveHistoryList().get(i).getLiveBackgroundUrl());
                    liveRoomHistoryList.setLiveTheme(liveRoomHistoryListEntity.getData().getLiveHistoryList().get(i).getLiveTheme());
                    liveRoomHistoryList.setLiveStartTime(liveRoomHistoryListEntity.getData().getLiveHistoryList().get(i).getLiveStartTime());
                    liveRoomHistoryList.setRoomId(liveRoomHistoryListEntity.getData().getLiveHistoryList().get(i).getRoomId());
                    liveRoomHistoryList.setUserId(liveRoomHistoryListEntity.getData().getLiveHistoryList().get(i).getUserId());
                    liveRoomHistoryList.setNewLiveVideo(liveRoomHistoryListEntity.getData().getLiveHistoryList().get(i).getNewLiveVideo());
                    liveRoomHistoryList.setLiveHiddenFlag(liveRoomHistoryListEntity.getData().getLiveHistoryList().get(i).getLiveHiddenFlag());
                    mHistoryList.add(liveRoomHistoryList);
                }
                mHistoryAdapter.setNewData(mHistoryList);
            } else {
                mTvHistoryLiveAll.setVisibility(View.GONE);
                mHistoryAdapter.setNewData(liveRoomHistoryListEntity.getData().getLiveHistoryList());
            }
        } else {
            mTvHistory.setVisibility(View.GONE);
            mRvHistory.setVisibility(View.GONE);
            mTvHistoryLiveAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void getInsertHistoryLiveSuccess(ResultEntity resultEntity) {
        //进行分享  分享跳转

        shareWeb();

    }

    /**
     * Returns after setting only the nickname; the other optional registration fields are left at
     * their defaults.
     */
    private boolean setRegisterOptionalParameters() {
        registerOptionalUserInfo = new RegisterOptionalUserInfo();
        //昵称
        registerOptionalUserInfo.setNickname(userInfoBean.getName());
        return true;

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the phone number and the stored password as JMessage credentials. Registration is tried
     * first; whether it succeeds or fails, the code logs in and then enters the IM chat room named
     * in the live record data. A failed login is only logged, so the flow stops there with no
     * message to the user.
     */
    @Override
    public void getChatRoomSuccess(LiveRecordEntity liveRecordEntity) {

        String userName = userInfoBean.getPhone();
        String password = userInfoBean.getPassword();
        LogUtils.debugInfo(userName);
        if (!setRegisterOptionalParameters()) {
            ToastUtils.toasts(MyLiveRadioHomActivity.this, "数据加载失败请重试");
            return;
        }

        JMessageClient.register(userName, password, registerOptionalUserInfo, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String registerDesc) {
                if (0 == responseCode) {
                    LogUtils.debugInfo("注册成功JMessageClient.register , responseCode = " + responseCode + " ; registerDesc = " + registerDesc);
                    //进行登录
                    JMessageClient.login(userName, password, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String LoginDesc) {
                            if (0 == responseCode) {
                                LogUtils.debugInfo("登录成功JMessageClient.login, responseCode = " + responseCode + " ; LoginDesc = " + LoginDesc);
                                // On this path, after a fresh registration, the live record is
                                // created whatever the chat room entry returns.
                                ChatRoomManager.enterChatRoom(liveRecordEntity.getData().getParam().getImRoomId(), new RequestCallback<Conversation>() {
                                    @Override
                                    public void gotResult(int responseCode, String LoginDesc, Conversation conversation) {
                                        LogUtils.debugInfo(responseCode + "," + LoginDesc + "," + (conversation != null ? conversation.toString() : null));

                                        //创建直播记录
                                        mPresenter.createLiveRecord(userInfoBean.getId(), Integer.parseInt(roomId), roomId1);
                                    }
                                });
                            } else {
                                LogUtils.debugInfo("登录失败JMessageClient.login, responseCode = " + responseCode + " ; LoginDesc = " + LoginDesc);
                            }
                        }
                    });
                } else {
                    LogUtils.debugInfo("注册失败JMessageClient.register , responseCode = " + responseCode + " ; registerDesc = " + registerDesc);
                    JMessageClient.login(userName, password, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String LoginDesc) {
                            if (0 == responseCode) {
                                LogUtils.debugInfo("登录成功JMessageClient.login, responseCode = " + responseCode + " ; LoginDesc = " + LoginDesc);

                                LogUtils.debugInfo("liveRecordEntity.getData().getParam().getImRoomId()"+liveRecordEntity.getData().getParam().getImRoomId());
                                ChatRoomManager.enterChatRoom(liveRecordEntity.getData().getParam().getImRoomId(), new RequestCallback<Conversation>() {
                                    @Override
                                    public void gotResult(int responseCode, String LoginDesc, Conversation conversation) {
                                        LogUtils.debugInfo(responseCode + "," + LoginDesc + "," + (conversation != null ? conversation.toString() : null));
                                        // On this path the live record is created only when entry
                                        // succeeds. Otherwise the code leaves the room and tries
                                        // once more.
                                        if (responseCode == 0) {
                                            LogUtils.debugInfo("进入直播间");
                                            //创建直播记录
                                            mPresenter.createLiveRecord(userInfoBean.getId(), Integer.parseInt(roomId), roomId1);

                                        } else {
                                            // Leaves the chat room first, then enters it again,
                                            // which clears a prior membership that made the first
                                            // entry fail.
                                            ChatRoomManager.leaveChatRoom(liveRecordEntity.getData().getParam().getImRoomId(), new BasicCallback() {
                                                @Override
                                                public void gotResult(int code, String status) {
                                                    LogUtils.debugInfo(code + status);
                                                    LogUtils.debugInfo("离开在聊天室");

                                                    ChatRoomManager.enterChatRoom(liveRecordEntity.getData().getParam().getImRoomId(), new RequestCallback<Conversation>() {
                                                        @Override
                                                        public void gotResult(int responseCode, String LoginDesc, Conversation conversation) {
                                                            LogUtils.debugInfo(responseCode + "," + LoginDesc + "," + (conversation != null ? conversation.toString() : null));
                                                            // If the second entry also fails, nothing more
                                                            // happens and no live record is created.
                                                            if (responseCode == 0) {
                                                                LogUtils.debugInfo("进入聊天室");
                                                                //创建直播记录
                                                                mPresenter.createLiveRecord(userInfoBean.getId(), Integer.parseInt(roomId), roomId1);

                                                            }
                                                        }
                                                    });
                                                }
                                            });

                                        }
                                    }
                                });


                            } else {
                                LogUtils.debugInfo("登录失败JMessageClient.login, responseCode = " + responseCode + " ; LoginDesc = " + LoginDesc);

                            }
                        }

                    });
                }

            }
        });

    }

    @Override
    public void getLiveRecordSuccess(LiveRecordEntity liveRecordEntity) {
        //跳转到直播页面
        isUser = "set";
        Intent intent = new Intent(MyLiveRadioHomActivity.this, LiveRadioGoingActivity.class);
        intent.putExtra("pushUrl", liveRecordEntity.getData().getPushStreamUrl());
        intent.putExtra("historyId", liveRecordEntity.getData().getHistoryId());
        // "roomId" carries the entity id, while "hoomeId" below carries the room id; the two
        // extras hold different ids.
        intent.putExtra("roomId", result.getId());
        //im聊天室的号
        intent.putExtra("ImRoomId", liveRecordEntity.getData().getParam().getImRoomId());
        intent.putExtra("userId", userInfoBean.getId());
        intent.putExtra("roomName", result.getRoomName());
        intent.putExtra("name", result.getLiveUser().getName());
        intent.putExtra("headImage", result.getLiveUser().getHeadImage());
        intent.putExtra("bankCode", result.getLiveUser().getOrgnCode());
        intent.putExtra("theme", result.getLiveTheme());
        // The live time is formatted at the moment of launch, not taken from the room.
        intent.putExtra("liveTime", DateUtil.timeToStringLive());
        intent.putExtra("jumpType", "push");
        intent.putExtra("hoomeId", result.getRoomId());

        startActivity(intent);

    }

    @Override
    public void getUserLiveRoomStatus(ResultEntity resultEntity) {
        // With no room yet, the presenter creates one and creatLiveRoomSuccess opens its settings.
        // With a room, its settings open directly. Both paths pass type "custom".
        if (!resultEntity.getData().isExist()) {
            //直播间为空 进行直播间设置（创建）
            mPresenter.createLiveRoom(userInfoBean.getId());
        } else {
            //跳转到setting页面
            isUser = "set";
            Intent intent = new Intent(MyLiveRadioHomActivity.this, LiveRadioSettingActivity.class);
            intent.putExtra("roomId", resultEntity.getData().getRoomId() + "");
            intent.putExtra("type", "custom");
            startActivity(intent);

        }
    }

    @Override
    public void creatLiveRoomSuccess(ResultEntity resultEntity) {
        //跳转到setting 页面
        isUser = "set";
        Intent intent = new Intent(MyLiveRadioHomActivity.this, LiveRadioSettingActivity.class);
        // Uses the room id returned by the create call, not the selected room, because a new room
        // has no list entry yet.
        intent.putExtra("roomId", resultEntity.getData().getRoomId() + "");
        intent.putExtra("type", "custom");
        startActivity(intent);
    }

    @Override
    public void getSaveShareImageSuccess(ResultEntity resultEntity) {
        // Stored before the popup opens, because popupPickPhotoMenu decides from it whether to
        // show the saved poster or the add button.
        shareImgUrl = resultEntity.getData().getShareImgUrl();
        popupPickPhotoMenu();
    }

    @Override
    public void getShareImageSuccess(ResultEntity resultEntity) {

    }

    @Override
    public void getShortUrlSuccess(ResultEntity resultEntity) {
        shortUrl = resultEntity.getData().getShortUrl();
        // In copy mode an empty short URL shows a failure toast; a non-empty one is copied to the
        // clipboard and a toast confirms it.
        if ("down".equals(longToShortUlrType)) {
            if (IsEmpty.string(shortUrl)){
                ToastUtils.toasts(MyLiveRadioHomActivity.this,"复制失败请重试");
            }
            if (!IsEmpty.string(shortUrl)) {
                TextUtil.copyLiveRadioUrl(MyLiveRadioHomActivity.this, shortUrl);
                UniversalToast.makeText(MyLiveRadioHomActivity.this, "复制链接成功 快去粘贴吧", Toast.LENGTH_SHORT, 1).show();
            }
        } else {
            // In poster mode the short URL becomes a 25dp-square QR code. mIvQc exists only once
            // popupPickPhotoMenu has built its views, which happens before it asks for the short
            // URL.
            Bitmap qrBitmap = QRCodeUtil.createQRCodeBitmap(resultEntity.getData().getShortUrl(), DensityUtil.dip2px(MyLiveRadioHomActivity.this, 25), DensityUtil.dip2px(MyLiveRadioHomActivity.this, 25));
            mIvQc.setImageBitmap(qrBitmap);

        }

    }

    @Override
    public void getShortUrlFail() {
        // Only the poster flow has a fallback: the full long URL is drawn as the QR code instead.
        // A failure in copy mode does nothing.
        if ("pop".equals(longToShortUlrType)) {
            // Built from the same time, roomId1 and roomId as the long URL in popupPickPhotoMenu,
            // so the fallback QR points to the same link.
            String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&" +
                    "redirect_uri=https%3A%2F%2Fwww.app.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + userInfoBean.getId()+"/"+roomId1 + "/"+result.getUserId()+"/"+userInfoBean.getId()+"/"+roomId1+"/"+roomId
                    + "/11" + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
            LogUtils.debugInfo("二维码链接"+url);

            Bitmap qrBitmap = QRCodeUtil.createQRCodeBitmap(url, DensityUtil.dip2px(MyLiveRadioHomActivity.this, 25), DensityUtil.dip2px(MyLiveRadioHomActivity.this, 25));
            mIvQc.setImageBitmap(qrBitmap);

        }

    }



    /**
     * For poster shares ("3") the time set when the poster popup opened is kept; friend and
     * Moments shares take a fresh time. The same time is sent as both timestamps. shareWeb later
     * uses that time in its URL.
     */
    private void loadInsertHistory(String shareType) {
        if (!"3".equals(shareType)) {
            time = TimeUtils.getNowMills();
        }
        mPresenter.insertLiveShareHistory(userInfoBean.getId()+"", TimeUtils.millis2String(time, DEFAULT_FORMAT),
                "2", TimeUtils.millis2String(time, DEFAULT_FORMAT),
                result.getId() + "", result.getUserId(), shareType, userInfoBean.getId() + "", "1", result.getRoomName(), result.getLiveTheme(),userInfoBean.getId());
    }

    private void shareWeb() {
        // Uses result.getRoomId() and result.getId(), which hold the same values as roomId1 and
        // roomId from the tap, so the link matches the QR link for the same time.
        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&" +
                "redirect_uri=https%3A%2F%2Fwww.app.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + userInfoBean.getId()+"/"+result.getRoomId() + "/"+result.getUserId()+"/"+userInfoBean.getId()+"/"+result.getRoomId()+"/"+result.getId()
                + "/11" + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
        LogUtils.debugInfo(url);
        ShareUtils shareUtils = ShareUtils.getInstance();
        shareUtils.init(this);
        //share type 1 是微信好友 2是微信朋友圈 3是海报分享 朋友圈 微信
        if ("3".equals(shareType)) {
            //加载图片
            shareUtils.creatThumbImage(mFile, mFile);
            shareUtils.createUrl(url, userInfoBean.getName() + "邀请您观看直播", result.getLiveTheme());
            //进行分享
            if ("1".equals(sharePictureType)) {
                shareUtils.shareImageWeb(SHARE_MEDIA.WEIXIN);
            } else {
                shareUtils.shareImageWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

        } else {
            if (!IsEmpty.string(result.getLiveBackgroundUrl())) {
                shareUtils.createThumbImage(result.getLiveBackgroundUrl());
            } else {
                shareUtils.createThumbImage(R.drawable.live_radio_normal_bg);
            }
            shareUtils.createUrl(url, userInfoBean.getName() + "邀请您观看直播", result.getLiveTheme());
            //进行分享
            if ("1".equals(shareType)) {
                shareUtils.shareUrlWeb(SHARE_MEDIA.WEIXIN);
            } else {
                shareUtils.shareUrlWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

        }

        // The listener is set after the share call. Only a successful share gives feedback; errors
        // and cancels are silent.
        shareUtils.setShareListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.toasts(MyLiveRadioHomActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });


    }


    /**
     * Stores the room in the shared fields and reuses a single full-screen popup, built on first
     * use. The OK button's handler reads those fields later through the permission chain.
     */
    public void popCancleOrOkWindow(String roomId, int roomId1, LiveRoomInfoEntity.LiveRoomInfoResult result) {
        this.roomId = roomId;
        this.roomId1 = roomId1;
        this.result = result;
        if (null == mSharePop) {
            View view = View.inflate(MyLiveRadioHomActivity.this, R.layout.pop_cancle_or_ok, null);
            view.findViewById(R.id.tv_cancle_radio).setOnClickListener(this);
            view.findViewById(R.id.tv_define).setOnClickListener(this);
            mSharePop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            mSharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //点击外部消失
            mSharePop.setOutsideTouchable(true);
            //设置可以点击
            mSharePop.setFocusable(true);
            mSharePop.setBackgroundDrawable(new BitmapDrawable());
            mSharePop.setContentView(view);

            mSharePop.setClippingEnabled(false);
            mSharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // The popup is centered and shifted down by the virtual navigation bar height.
        mSharePop.showAtLocation(mRvLiveRadio, Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, SoftInputUtil.getVirtualBarHeight(MyLiveRadioHomActivity.this));
    }

    /**
     * Handles the buttons of all three popups: the start confirm popup, the share menu and the
     * poster popup. Each case also dismisses its own popup where needed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle_radio:
                if (mSharePop != null) {
                    mSharePop.dismiss();
                }
                break;
            case R.id.tv_define:
                if (mSharePop != null) {
                    mSharePop.dismiss();
                }

                // "3" starts the chain: camera permission, then record permission, then the chat
                // parameter request in onRequestPermissionSuccess.
                type = "3";
                PermissionUtil.launchCamera(MyLiveRadioHomActivity.this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());

                break;
            // Closes the poster popup but keeps it, so its views and the chosen poster survive.
            // The cancel button below drops it instead, and the next opening rebuilds it.
            case R.id.ll_picture:
                if (mPickPictureWindow != null) {
                    mPickPictureWindow.dismiss();
                }
                break;
            case R.id.tv_choose_rest:
                type = "5";
                PermissionUtil.launchCamera(MyLiveRadioHomActivity.this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                break;
            case R.id.tv_cancle:
                if (mPickPictureWindow != null) {
                    mPickPictureWindow.dismiss();
                    mPickPictureWindow = null;
                }
                break;
            case R.id.tv_share_we:
                //微信好友
                if (mIvAddPlayBill.getVisibility() == View.VISIBLE) {
                    ToastUtils.toasts(MyLiveRadioHomActivity.this, "请先选择海报");
                } else {
                    //图片分享
                    mFile = ContentToPictureUtils.saveImageFile(mLlSharePicture, "live_radio.png");
                    shareType = "3";
                    sharePictureType = "1";
                    loadInsertHistory(shareType);
                }

                break;
            case R.id.tv_share_friend:
                //微信朋友圈
                if (mIvAddPlayBill.getVisibility() == View.VISIBLE) {
                    ToastUtils.toasts(MyLiveRadioHomActivity.this, "请先选择海报");
                } else {
                    mFile = ContentToPictureUtils.saveImageFile(mLlSharePicture, "live_radio.png");
                    shareType = "3";
                    sharePictureType = "2";
                    loadInsertHistory(shareType);
                }
                break;
            case R.id.tv_download:
                //下载图片到本地以便分享
                if (mIvAddPlayBill.getVisibility() == View.VISIBLE) {
                    ToastUtils.toasts(MyLiveRadioHomActivity.this, "请先选择海报");
                } else {
                    mFile = ContentToPictureUtils.saveImageFile(mLlSharePicture, "live_radio.png");
                    try {
                        // Copies the rendered file into the system gallery under a timestamped
                        // title. A missing file only prints the stack trace, but the success toast
                        // below still shows.
                        MediaStore.Images.Media.insertImage(getContentResolver(), mFile.getAbsolutePath(), TimeUtils.getNowMills() + "play_bill.png", null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // 最后通知图库更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mFile.getAbsolutePath())));
                    ToastUtils.toasts(MyLiveRadioHomActivity.this, "下载成功");
                }

                break;

            case R.id.iv_add_play_bill:
                // "5" leads to the album picker once camera permission is granted.
                type = "5";
                PermissionUtil.launchCamera(MyLiveRadioHomActivity.this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                break;

            case R.id.iv_copy:
                //短链接生成
                longToShortUlrType = "down";
                // Takes a fresh timestamp, so the copied link can differ in time from the QR on
                // the poster.
                String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&" +
                        "redirect_uri=https%3A%2F%2Fwww.app.example%2FappBiz%2FcallBack?urlStr=" + TimeUtils.getNowMills() + "/" + userInfoBean.getId()+"/"+result.getRoomId() + "/"+result.getUserId()+"/"+userInfoBean.getId()+"/"+result.getRoomId()+"/"+result.getId()
                        + "/11" + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
                mPresenter.longUrlToShortUrl(url);

                break;

            case R.id.iv_wechat:
                //微信好友
                if (mPickShareWindow != null) {
                    mPickShareWindow.dismiss();
                }
                shareType = "1";
                loadInsertHistory(shareType);

                break;

            case R.id.iv_wechat_friend:
                //微信朋友圈
                if (mPickShareWindow != null) {
                    mPickShareWindow.dismiss();
                }
                shareType = "2";
                loadInsertHistory(shareType);
                break;

            case R.id.iv_picture:
                //图片分享
                if (mPickShareWindow != null) {
                    mPickShareWindow.dismiss();
                }
                // Asks the presenter for this room's poster image URL before the poster popup is
                // built.
                mPresenter.getLiveShareImgUrl(result.getId() + "");

                break;
            case R.id.ll_all_bg:
            case R.id.ll_cancle:
                if (mPickShareWindow != null) {
                    mPickShareWindow.dismiss();
                }
                break;

        }

    }


    /**
     * Marks the dot at index as current with the grey image and resets every other dot to red.
     * index must be below dotViews.length.
     */
    @Override
    public void onPageChange(int index) {
        for (int i = 0; i < dotViews.length; i++) {
            if (index == i) {
                dotViews[index].setSelected(true);
                dotViews[index].setImageResource(R.drawable.gry_circle);
            } else {
                dotViews[i].setSelected(false);
                dotViews[i].setImageResource(R.drawable.red_circle);
            }
        }


    }

    /**
     * Share menu popup, built on first use in popupPickPictureMenu and then reused for every room.
     */
    private PopupWindow mPickShareWindow;

    /**
     * Stores the tapped room, builds the share menu once and shows it at the bottom. The offset is
     * decor height minus the visible frame's bottom. For example, a 2340-pixel decor with its
     * visible bottom at 2214 lifts the popup 126 pixels, above the navigation bar.
     */
    public void popupPickPictureMenu(String roomId, int roomId1, LiveRoomInfoEntity.LiveRoomInfoResult result) {
        this.roomId = roomId;
        this.roomId1 = roomId1;
        this.result = result;
        if (null == mPickShareWindow) {
            View view = View.inflate(MyLiveRadioHomActivity.this, R.layout.pop_new_live_home_share, null);
            view.findViewById(R.id.ll_all_bg).setOnClickListener(this);
            view.findViewById(R.id.iv_picture).setOnClickListener(this);
            view.findViewById(R.id.iv_wechat).setOnClickListener(this);
            view.findViewById(R.id.iv_wechat_friend).setOnClickListener(this);
            view.findViewById(R.id.iv_copy).setOnClickListener(this);
            view.findViewById(R.id.ll_cancle).setOnClickListener(this);

            mPickShareWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            mPickShareWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //点击外部消失
            mPickShareWindow.setOutsideTouchable(true);
            //设置可以点击
            mPickShareWindow.setFocusable(true);
            mPickShareWindow.setBackgroundDrawable(new BitmapDrawable());

            mPickShareWindow.setContentView(view);

            mPickShareWindow.setClippingEnabled(false);
            //进入退出的动画
            mPickShareWindow.setAnimationStyle(R.style.PopupAnimation);
        }
        // The soft input mode is set again on every opening, not only when the popup is built.
        mPickShareWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int y = getWindow().getDecorView().getHeight();
        mPickShareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, y - rect.bottom);

    }

    @Override
    public void onRequestPermissionSuccess() {
        // type moves from "3" to "4" before the record permission is requested, so the next
        // success takes the "4" branch. For example, OK gives camera success with "3", then record
        // success with "4", then the chat parameter request.
        if ("3".equals(type)) {
            type = "4";
            PermissionUtil.launchRecord(MyLiveRadioHomActivity.this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());

        } else if ("4".equals(type)) {
            // Sends the selected room id together with the current time in milliseconds.
            mPresenter.getChatParams(roomId1, "sidsjdjs",String.valueOf(new Date().getTime()));

        } else if ("5".equals(type)) {
            //相册
            mPictureList.clear();
            mPictureList.add(getString(R.string.select_album));
            selectOption(mPictureList);

        }
    }

    /**
     * Whatever row is picked, the gallery opens with CODE_GALLERY_REQUEST. The dialog cannot be
     * closed by tapping outside it.
     */
    public void selectOption(List list) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(
                MyLiveRadioHomActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //从相册
                PhotoUtils.openPic(MyLiveRadioHomActivity.this, CODE_GALLERY_REQUEST);


            }



        }).isDialog(true).
                setDividerColor(0xFF000000).
                setTextColorCenter(0xFF000000).
                setSubmitColor(getResources().getColor(R.color.text_title_black)).setCancelColor(getResources().getColor(R.color.text_title_black)).
                setContentTextSize(20).setOutSideCancelable(false).
                build();

        pvOptions.setPicker(list);//添加数据源
        pvOptions.show();
    }

    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debugInfo("555555" + resultCode);
        // Handles only a successful gallery pick; other results and request codes are ignored.
        if (resultCode == RESULT_OK) {
            LogUtils.debugInfo("requestCode" + requestCode);
            if (requestCode == CODE_GALLERY_REQUEST) {
                // Without external storage the pick is not read and a toast is shown instead.
                if (DeviceUtils.isExitsSdcard()) {
                    String picturePath = PhotoUtils.getRealFilePath(this, data.getData());

                    Bitmap bitmap = PhotoUtils.compressBitmap(picturePath, 800);
                    // In "home" mode the compressed image is sent as Base64 to save it as this
                    // room's poster; roomId is parsed back to an int.
                    if ("home".equals(isUser)){
                        //上传图片
                        mPresenter.saveLiveShareImgUrl(Integer.parseInt(roomId),userInfoBean.getId(),PhotoUtils.bitmapToBase64(bitmap));
                    }


                    // Showing the picked image hides the add button, which unblocks the poster
                    // share and download buttons.
                    if (bitmap != null) {
                        mIvBg.setImageBitmap(bitmap);
                        mIvAddPlayBill.setVisibility(View.GONE);
                    } else {
                        LogUtils.debugInfo("8888");

                    }
                } else {
                    UniversalToast.makeText(MyLiveRadioHomActivity.this, "没有sd卡", Toast.LENGTH_SHORT, 1).show();
                }
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that provides the views bound with @BindView.
        return R.layout.activity_my_live_radio_home;
    }


    /**
     * Builds the poster popup once and binds its views into fields that other methods use. On
     * every opening it fills in the name, avatar, contact line and background, sets a new
     * timestamp and requests the short URL in "pop" mode. The popup appears before the QR code
     * arrives in getShortUrlSuccess or getShortUrlFail.
     */
    private void popupPickPhotoMenu() {
        if (null == mPickPictureWindow) {
            View view = View.inflate(MyLiveRadioHomActivity.this, R.layout.pop_live_radio_share, null);
            mIvQc = (ImageView) view.findViewById(R.id.iv_wechat_qc);
            mLlSharePicture = (RelativeLayout) view.findViewById(R.id.ll_content_share);
            mIvAddPlayBill = (ImageView) view.findViewById(R.id.iv_add_play_bill);
            mIvUserHead = (CircleImageView) view.findViewById(R.id.iv_head);
            mTvUserName = (TextView) view.findViewById(R.id.tv_name);
            mIvBg = (ImageView) view.findViewById(R.id.iv_bg);
            mTvWeChatName = (TextView) view.findViewById(R.id.tv_we_chat_num);
            view.findViewById(R.id.tv_choose_rest).setOnClickListener(this);
            view.findViewById(R.id.tv_share_we).setOnClickListener(this);
            view.findViewById(R.id.tv_share_friend).setOnClickListener(this);
            view.findViewById(R.id.tv_download).setOnClickListener(this);
            view.findViewById(R.id.tv_cancle).setOnClickListener(this);
            view.findViewById(R.id.iv_add_play_bill).setOnClickListener(this);
            view.findViewById(R.id.ll_picture).setOnClickListener(this);
            mPickPictureWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            mPickPictureWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //点击外部消失
            mPickPictureWindow.setOutsideTouchable(true);
            //设置可以点击
            mPickPictureWindow.setFocusable(true);
            mPickPictureWindow.setBackgroundDrawable(new BitmapDrawable());

            mPickPictureWindow.setContentView(view);

            mPickPictureWindow.setClippingEnabled(false);
            //进入退出的动画
            mPickPictureWindow.setAnimationStyle(R.style.PopupAnimation);
            mPickPictureWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        /*
        * 添加用户名字
        * 做点击事件需要把图片隐藏
        * 默认的背景需要改变
        * **/
        //分享
        mTvUserName.setText(userInfoBean.getName());
        // A saved poster URL is loaded into the background and the add button hidden. Otherwise
        // the default background shows and the add button asks for a picture.
        if (!IsEmpty.string(shareImgUrl)) {
            mIvAddPlayBill.setVisibility(View.GONE);
            Glide.with(MyLiveRadioHomActivity.this).load(shareImgUrl).into(mIvBg);
        } else {
            mLlSharePicture.setBackground(getResources().getDrawable(R.drawable.db_live_radio_share_play));
            mIvAddPlayBill.setVisibility(View.VISIBLE);
        }
        if (!IsEmpty.string(userInfoBean.getHeadPortrait())) {
            Glide.with(MyLiveRadioHomActivity.this).load(userInfoBean.getHeadPortrait()).into(mIvUserHead);
        }

        // The contact line shows the WeChat id if there is one, else the mobile phone, else the
        // phone, and is hidden when none is set.
        if (IsEmpty.string(userInfoBean.getWechat())) {

            if (!IsEmpty.string(userInfoBean.getMobilePhone())) {
                mTvWeChatName.setText("手机号: " + userInfoBean.getMobilePhone());
            } else {
                if (!IsEmpty.string(userInfoBean.getPhone())) {
                    mTvWeChatName.setText("手机号: " + userInfoBean.getPhone());
                } else {
                    mTvWeChatName.setVisibility(View.GONE);
                }
            }


        } else {
            mTvWeChatName.setText("微信号: " + userInfoBean.getWechat());
        }
        longToShortUlrType = "pop";
        // This time is what poster shares reuse in loadInsertHistory and shareWeb, so the recorded
        // share matches the QR link.
        time = TimeUtils.getNowMills();
        LogUtils.debugInfo("time__"+TimeUtils.millis2String(time, DEFAULT_FORMAT));
        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&" +
                "redirect_uri=https%3A%2F%2Fwww.app.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + userInfoBean.getId()+"/"+roomId1 + "/"+result.getUserId()+"/"+userInfoBean.getId()+"/"+roomId1+"/"+roomId
                + "/11" + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
        LogUtils.debugInfo("二维码链接"+url);

        // The reply comes back in "pop" mode, so success draws the short-URL QR code and failure
        // draws the long URL.
        mPresenter.longUrlToShortUrl(url);

        mPickPictureWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int y = getWindow().getDecorView().getHeight();
        // Uses the same bottom offset as the share menu, so the popup sits above the navigation
        // bar.
        mPickPictureWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, y - rect.bottom);
    }
}
