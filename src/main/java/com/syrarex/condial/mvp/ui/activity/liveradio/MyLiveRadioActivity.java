/*
 * Lists the signed-in user's live rooms and starts one of three flows from each row: going live,
 * sharing a link to WeChat, or building a poster image. A row click copies the chosen room into
 * the fields result, roomId and roomId1. Every later popup, permission step and presenter callback
 * reads those fields, so a row must be chosen before any of them runs. Going live chains camera
 * permission, record permission, a chat-params request, JMessage register or login, chat-room
 * entry and live-record creation, and then opens the broadcasting screen. Sharing records a share
 * history before calling the share SDK, and the poster popup renders its own layout to a PNG file.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.app.utils.QRCodeUtil;
import com.syrarex.condial.app.utils.ShareUtils;
import com.syrarex.condial.app.utils.TextUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LiveRecordEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomInfoEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomListEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.liveradio.MyLiveRadioPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.adapter.MyLiveRadioAllAdapter;
import com.syrarex.condial.mvp.ui.contract.liveradio.MyLiveRadioContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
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
 * Acts as the MVP view for MyLiveRadioPresenter. Requests go out through mPresenter, and replies
 * come back through the contract methods below. Each reply picks its next step from fields set
 * earlier, such as type, shareType and longToShortUlrType.
 */
public class MyLiveRadioActivity extends BaseActivity<MyLiveRadioPresenter> implements MyLiveRadioContract, PermissionUtil.RequestPermission, View.OnClickListener {

    // WeChat OAuth share link, split around the path parameters
    private static final String SHARE_URL = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.app.example%2FappBiz%2FcallBack?urlStr=";
    /**
     * A share link is SHARE_URL, then eight slash-separated values, then this suffix. The values
     * are a timestamp, a user id, the room id, the room owner's id, the user id again, the room id
     * again, the row id and the literal 11. shareWeb, popupPickPhotoMenu, getShortUrlFail and the
     * copy-link click each build it this way, but from slightly different fields.
     */
    private static final String SHARE_URL1 = "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";

    @BindView(R.id.rv_my_live_radio)
    RecyclerView mRvLiveRadio;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the room rows; it only gets data through setNewData in getLiveRoomListSuccess.
     */
    private MyLiveRadioAllAdapter mAdaper;
    /**
     * Formats the captured share time as "yyyy-MM-dd HH:mm:ss" text for loadInsertHistory. It is
     * static and shared, but here it is only used from click handling on the main thread.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Holds the row last acted on and stays null until the first item click. getLiveRecordSuccess,
     * shareWeb, loadInsertHistory, onActivityResult and the poster and copy handlers all read it
     * without a check.
     */
    private LiveRoomInfoEntity.LiveRoomInfoResult result;
    /**
     * Holds the row's getId() as text. It is parsed back with Integer.parseInt for
     * createLiveRecord and saveLiveShareImgUrl, and it is the seventh share-link value.
     */
    private String roomId;
    /**
     * Marks the step of the chained permission flow. "3" means the camera was requested before
     * going live, "4" means audio recording was requested, and "5" means the camera was requested
     * before picking a poster background.
     */
    private String type;
    /**
     * Holds the row's getRoomId(). It is passed to createLiveRecord and used as the third and
     * sixth share-link values.
     */
    private int roomId1;
    /**
     * Created at the end of initData, so showLoading and hideLoading do nothing if they are called
     * before that.
     */
    private LoadingDialog loadingDialog;
    private LoginEntity.DataBean.UserInfoBean userInfoBean;
    /**
     * Rebuilt by setRegisterOptionalParameters before each JMessage registration and carries the
     * user's name as the nickname.
     */
    private RegisterOptionalUserInfo registerOptionalUserInfo;
    /**
     * Confirm popup for going live; it is inflated once and reused for every later row.
     */
    private PopupWindow mSharePop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar_back)
    LinearLayout mBack;
    /**
     * Poster popup. The tv_cancle click sets it back to null so its views are inflated again on
     * the next open, while ll_picture only dismisses it and keeps its state.
     */
    private PopupWindow mPickPictureWindow;
    /**
     * Holds the PNG rendered from the poster layout by the share and download clicks. When
     * shareType is "3", shareWeb uses it as both the shared image and its thumbnail.
     */
    private File mFile;
    /**
     * Share kind: "1" is a link to a WeChat friend, "2" a link to moments, "3" the poster image.
     * It is sent with the share history and read again by shareWeb after the insert succeeds.
     */
    private String shareType;
    /**
     * Only matters when shareType is "3": "1" sends the poster to WEIXIN, and any other value
     * sends it to WEIXIN_CIRCLE.
     */
    private String sharePictureType;
    private RelativeLayout mLlSharePicture;
    private TextView mTvUserName;
    private CircleImageView mIvUserHead;
    private TextView mTvWeChatName;
    private PopupWindow mPickShareWindow;
    /**
     * Comes from the launching intent's "userId" extra and defaults to 0 when the extra is absent.
     * It drives the room list, the share history and most share links, while getLiveRecordSuccess
     * and getShortUrlFail read the id from userInfoBean instead.
     */
    private int userId;
    /**
     * Request code passed to PhotoUtils.openPic and matched again in onActivityResult.
     */
    private static final int CODE_GALLERY_REQUEST = 160;
    private ImageView mIvBg;
    private ImageView mIvAddPlayBill;
    private String shareImgUrl;
    /**
     * Millisecond timestamp set by loadInsertHistory. It stays 0 until the first share-history
     * insert, so a poster popup opened before any link share puts 0 in the first link value.
     */
    private long time;
    /**
     * Keeps the last shortened link; only the copy-link branch uses it again.
     */
    private String shortUrl;
    /**
     * Options for the picker. It is cleared and refilled with a single album entry each time, so
     * any selection opens the gallery.
     */
    private List<String> mPictureList = new ArrayList<>();
    private ImageView mIvQc;
    /**
     * Set to "pop" when the poster popup asks for a short link and "down" when the copy button
     * does. Both requests share getShortUrlSuccess and getShortUrlFail, which branch on this
     * value.
     */
    private String longToShortUlrType;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Cached login record. Later code calls it without a null check, so this screen needs a
        // stored "user_info" entry.
        userInfoBean = (LoginEntity.DataBean.UserInfoBean) DataHelper
                .getDeviceData(MyLiveRadioActivity.this, "user_info");

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("全部直播");
        // Pull-to-refresh is off; the list reloads in onResume instead.
        mSwipeRefreshLayout.setEnabled(false);

        mTvRight.setVisibility(View.GONE);

        userId = getIntent().getIntExtra("userId", 0);
        initRecycleView();
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so coming back from the settings screen shows fresh room data.
        mPresenter.getUserLiveRoomList(userId);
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
            loadingDialog.hide();
        }
    }

    /**
     * Builds a vertical list and routes each row's start, share and settings buttons to separate
     * flows.
     */
    private void initRecycleView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLiveRadio.setLayoutManager(mLayoutManager);
        mAdaper = new MyLiveRadioAllAdapter();
        mRvLiveRadio.setAdapter(mAdaper);
        mAdaper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a rapid second tap so a flow is not started twice for one row.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // Stores the row before the switch, because every branch and every later callback
                // reads result, roomId and roomId1.
                result = (LiveRoomInfoEntity.LiveRoomInfoResult) adapter.getData().get(position);

                roomId = result.getId() + "";

                roomId1 = result.getRoomId();

                switch (view.getId()) {
                    case R.id.tv_start_radio://开启直播间

                        popCancleOrOkWindow(roomId, roomId1, result);
                        break;
                    case R.id.ll_share_home://点击分享

                        popupPickPictureMenu(roomId, roomId1, result);

                        break;
                    case R.id.iv_setting:

                        // The settings screen gets roomId as getRoomId() and historyId as getId(),
                        // both as strings, with type "set".
                        startActivity(new Intent(MyLiveRadioActivity.this, LiveRadioSettingActivity.class).putExtra("roomId", result.getRoomId() + "").putExtra("historyId", result.getId() + "").putExtra("type", "set"));

                        break;
                }

            }
        });
    }

    /**
     * Saves the row, then shows a full-screen confirm popup whose cancel and confirm buttons are
     * handled in this activity's onClick.
     */
    public void popCancleOrOkWindow(String mRoomId, int mRoomId1, LiveRoomInfoEntity.LiveRoomInfoResult mResult) {
        roomId = mRoomId;
        roomId1 = mRoomId1;
        result = mResult;

        // Inflated only on the first call; later calls reuse the same view and listeners.
        if (mSharePop == null) {
            View view = View.inflate(this, R.layout.pop_cancle_or_ok, null);

            view.findViewById(R.id.tv_cancle_radio).setOnClickListener(this);
            view.findViewById(R.id.tv_define).setOnClickListener(this);
            mSharePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //设置弹出窗体的背景
            mSharePop.setBackgroundDrawable(new BitmapDrawable());
            mSharePop.setOutsideTouchable(true);
            mSharePop.setFocusable(true);
            mSharePop.setContentView(view);
            mSharePop.setClippingEnabled(false);
            mSharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }

        // Centers the popup and shifts it down by the virtual navigation bar height from
        // SoftInputUtil.
        mSharePop.showAtLocation(mRvLiveRadio, Gravity.CENTER, 0, SoftInputUtil.getVirtualBarHeight(this));
    }


    @Nullable
    @Override
    public MyLiveRadioPresenter obtainPresenter() {
        return new MyLiveRadioPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_live_radio;
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void getLiveRoomListSuccess(LiveRoomListEntity mLiveRoomListEntity) {

        // An empty list leaves the adapter's current rows in place instead of clearing them.
        if (!IsEmpty.list(mLiveRoomListEntity.getData().getUserLiveList())) {
            mAdaper.setNewData(mLiveRoomListEntity.getData().getUserLiveList());
        }
    }


    @Override
    public void getInsertHistoryLiveSuccess(ResultEntity mEntity) {
        // The share sheet opens only after the share history is stored. shareWeb relies on time,
        // shareType and mFile, which were set before loadInsertHistory ran.
        shareWeb();
    }

    private boolean setRegisterOptionalParameters() {
        registerOptionalUserInfo = new RegisterOptionalUserInfo();
        //注册时可以赋予昵称,也可以在登录成功以后使用,这里使用在注册的时候赋予昵称.
        registerOptionalUserInfo.setNickname(userInfoBean.getName());
        return true;
    }

    /**
     * Logs the user into JMessage with phone and password, then enters the room's IM chat room.
     * Only a successful entry requests createLiveRecord, and getLiveRecordSuccess then opens the
     * broadcast screen. Registration is tried first, and login follows whatever its result, so an
     * account that already exists still gets in.
     */
    @Override
    public void getChatRoomSuccess(LiveRecordEntity mLiveRecordEntity) {

        String userName = userInfoBean.getPhone();
        final String password = userInfoBean.getPassword();
        LogUtils.debugInfo(userName);
        //注册时如有需要设置的其他信息可以在此设置
        if (!setRegisterOptionalParameters()) {
            ToastUtils.toasts(this, "数据加载失败请重试");
            return;
        }
        // A responseCode of 0 takes this branch; any other code falls through to the same login in
        // the else branch.
        JMessageClient.register(userName, password, registerOptionalUserInfo, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String registerDesc) {
                if (responseCode == 0) {
                    LogUtils.debugInfo("注册成功" + "JMessageClient.register" + " , " + "responseCode = " + responseCode +
                            " ; registerDesc = " + registerDesc);
                    //如果注册成功，则直接登录
                    JMessageClient.login(userName, password, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String LoginDesc) {
                            if (responseCode == 0) {
                                LogUtils.debugInfo("登录成功" + "JMessageClient.login" + ", " + "responseCode = " + responseCode +
                                        " ; LoginDesc = " + LoginDesc);
                                // On the register-success path the live record is created only
                                // when entering the room succeeds.
                                ChatRoomManager.enterChatRoom(mLiveRecordEntity.getData().getParam().getImRoomId(), new RequestCallback<Conversation>() {
                                    @Override
                                    public void gotResult(int status, String desc, Conversation conversation) {
                                        LogUtils.debugInfo(status + "," + desc + "," + (conversation != null ? conversation.toString() : null));

                                        // On this path a failed entry ends the flow with only a
                                        // log line.
                                        if (status == 0)
                                            mPresenter.createLiveRecord(userId, Integer.parseInt(roomId), roomId1);
                                    }
                                });
                            } else {
                                LogUtils.debugInfo("登录失败" + "JMessageClient.login" + ", " + "responseCode = " + responseCode +
                                        " ; LoginDesc = " + LoginDesc);
                            }
                        }
                    });
                } else {
                    LogUtils.debugInfo("注册失败" + "JMessageClient.register" + " , " + "responseCode = " + responseCode +
                            " ; registerDesc = " + registerDesc);

                    // This is the same login as above, reached for any nonzero registration code.
                    JMessageClient.login(userName, password, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String LoginDesc) {
                            if (responseCode == 0) {
                                LogUtils.debugInfo("登录成功" + "JMessageClient.login" + ", " + "responseCode = " + responseCode +
                                        " ; LoginDesc = " + LoginDesc);


                                ChatRoomManager.enterChatRoom(mLiveRecordEntity.getData().getParam().getImRoomId(), new RequestCallback<Conversation>() {
                                    @Override
                                    public void gotResult(int status, String desc, final Conversation conversation) {
                                        LogUtils.debugInfo(status + "," + desc + "," + (conversation != null ? conversation.toString() : null));

                                        if (status == 0) {
                                            LogUtils.debugInfo("进入直播间");

                                            mPresenter.createLiveRecord(userId, Integer.parseInt(roomId), roomId1);

                                        } else {
                                            // When entry fails on this path, it leaves the chat
                                            // room and tries entry once more. The leave result is
                                            // only logged, so the retry runs even if leaving
                                            // failed.
                                            ChatRoomManager.leaveChatRoom(mLiveRecordEntity.getData().getParam().getImRoomId(), new BasicCallback() {
                                                @Override
                                                public void gotResult(int status, String desc) {
                                                    LogUtils.debugInfo(status + desc);
                                                    LogUtils.debugInfo("离开在聊天室");

                                                    ChatRoomManager.enterChatRoom(mLiveRecordEntity.getData().getParam().getImRoomId(), new RequestCallback<Conversation>() {
                                                        @Override
                                                        public void gotResult(int status, String desc, Conversation conversation) {
                                                            LogUtils.debugInfo(status + "," + desc + "," + (conversation != null ? conversation.toString() : null));
                                                            if (status == 0) {
                                                                LogUtils.debugInfo("进入聊天室");

                                                                // Only the retry's success creates the live record;
                                                                // a second failure ends the flow.
                                                                mPresenter.createLiveRecord(userId, Integer.parseInt(roomId), roomId1);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                LogUtils.debugInfo("登录失败" + "JMessageClient.login" + ", " + "responseCode = " + responseCode +
                                        " ; LoginDesc = " + LoginDesc);
                            }
                        }
                    });
                }


            }
        });
    }


    @Override
    public void getLiveRecordSuccess(LiveRecordEntity mLiveRecordEntity) {

        {
            // "roomId" carries the row's getId(), while "hoomeId" carries getRoomId(). "liveTime"
            // is the current time text from DateUtil, and "jumpType" is fixed to "push".
            Intent intent = new Intent(this, LiveRadioGoingActivity.class);
            intent.putExtra("pushUrl", mLiveRecordEntity.getData().getPushStreamUrl());
            intent.putExtra("historyId", mLiveRecordEntity.getData().getHistoryId());
            intent.putExtra("roomId", result.getId());
            intent.putExtra("ImRoomId", mLiveRecordEntity.getData().getParam().getImRoomId());
            intent.putExtra("userId", userInfoBean.getId());
            intent.putExtra("roomName", result.getRoomName());
            intent.putExtra("name", result.getLiveUser().getName());
            intent.putExtra("headImage", result.getLiveUser().getHeadImage());
            intent.putExtra("bankCode", result.getLiveUser().getOrgnCode());
            intent.putExtra("theme", result.getLiveTheme());
            intent.putExtra("liveTime", DateUtil.timeToStringLive());
            intent.putExtra("hoomeId", result.getRoomId());
            intent.putExtra("jumpType", "push");
            startActivity(intent);
            // Finishes this screen so going back from the broadcast does not return to the list.
            finish();
        }
    }

    @Override
    public void getSaveShareImageSuccess(ResultEntity mEntity) {
        // Stores the poster URL and opens the poster popup, which loads it into the background and
        // hides the add placeholder. shareImgUrl keeps the last value received across rows.
        shareImgUrl = mEntity.getData().getShareImgUrl();
        popupPickPhotoMenu();
    }

    @Override
    public void getShortUrlSuccess(ResultEntity mEntity) {
        shortUrl = mEntity.getData().getShortUrl();

        // "down" copies the link. Any other value, such as "pop" from the poster popup, redraws
        // the QR code with the short link in place of the long-link code already shown.
        if ("down".equals(longToShortUlrType)) {
            // An empty short link only shows a toast, and nothing is copied.
            if (IsEmpty.string(shortUrl)) {
                ToastUtils.toasts(this, "复制失败请重试");
            }
            if (!IsEmpty.string(shortUrl)) {

                TextUtil.copyLiveRadioUrl(this, shortUrl);
                UniversalToast.makeText(this, "复制链接成功 快去粘贴吧", Toast.LENGTH_SHORT, 1).show();
            }
        } else {

            // Draws a 25dp square converted to pixels, for example about 75 by 75 pixels on a
            // screen of density 3.
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(mEntity.getData().getShortUrl(), DensityUtil.dip2px(MyLiveRadioActivity.this, 25), DensityUtil
                    .dip2px(MyLiveRadioActivity.this, 25));
            mIvQc.setImageBitmap(bitmap);
        }
    }

    @Override
    public void getShortUrlFail() {

        // Only the poster path redraws on failure; a failed copy-link request shows nothing.
        if ("pop".equals(longToShortUlrType)) {
            // Rebuilds the same long link the popup already drew, but reads the user id from
            // userInfoBean.
            String longUrl = SHARE_URL + time + "/" + userInfoBean.getId() + "/" + roomId1 + "/" + result.getUserId() + "/" + userInfoBean.getId() + "/" + roomId1 + "/" + roomId + "/" + 11 + SHARE_URL1;
            LogUtils.debugInfo("二维码链接" + longUrl);
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(longUrl, DensityUtil.dip2px(MyLiveRadioActivity.this, 25), DensityUtil
                    .dip2px(MyLiveRadioActivity.this, 25));
            mIvQc.setImageBitmap(bitmap);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle_radio:

                if (mSharePop != null) {
                    mSharePop.dismiss();
                }
                break;

            case R.id.tv_define://进入直播间

                if (mSharePop != null) {
                    mSharePop.dismiss();
                }
                // Type "3" makes the permission callback ask for audio recording next, instead of
                // going straight to chat params.
                type = "3";
                RxPermissions rxPermissions = new RxPermissions(MyLiveRadioActivity.this);
                PermissionUtil.launchCamera(MyLiveRadioActivity.this, rxPermissions, ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());

                break;

            case R.id.ll_all_bg:
                // Tapping the dimmed background closes the share menu.
                if (mPickShareWindow != null) {
                    mPickShareWindow.dismiss();
                }
                break;
            case R.id.iv_wechat://分享微信好友

                if (mPickShareWindow != null) {
                    mPickShareWindow.dismiss();
                }
                // A friend link share; the share sheet opens only once getInsertHistoryLiveSuccess
                // runs.
                shareType = "1";
                loadInsertHistory(shareType);
                break;
            case R.id.iv_wechat_friend://分享朋友圈

                if (mPickShareWindow != null) {
                    mPickShareWindow.dismiss();
                }
                // A moments link share, which follows the same history-then-share path.
                shareType = "2";
                loadInsertHistory(shareType);
                break;

            case R.id.iv_picture://海报

                if (mPickShareWindow != null) {
                    mPickShareWindow.dismiss();
                }
                // The poster popup itself is opened by popupPickPhotoMenu, and only
                // getSaveShareImageSuccess calls that method.
                mPresenter.getLiveShareImgUrl(result.getId() + "");
                break;
            case R.id.iv_copy://复制链接
                // Marks the request so the short-link callback copies instead of drawing a QR
                // code.
                longToShortUlrType = "down";
                // Uses the current time rather than the time field, and reads ids from result and
                // userInfoBean. The share menu stays open.
                String longUrl = SHARE_URL + TimeUtils.getNowMills() + "/" + userInfoBean.getId() + "/" + result.getRoomId() + "/" + result.getUserId() + "/" + userInfoBean
                        .getId() + "/" + result.getRoomId() + "/" + result.getId() + "/11" + SHARE_URL1;

                mPresenter.longUrlToShortUrl(longUrl);

                break;
            case R.id.ll_cancle:
                if (mPickShareWindow != null) {
                    mPickShareWindow.dismiss();
                }
                break;

            case R.id.ll_picture:
                if (mPickPictureWindow != null) {
                    mPickPictureWindow.dismiss();
                }


                break;

            case R.id.tv_cancle:
                if (mPickPictureWindow != null) {
                    mPickPictureWindow.dismiss();
                    // Setting the window to null makes popupPickPhotoMenu inflate new views next
                    // time, which drops any background already chosen.
                    mPickPictureWindow = null;
                }
                break;

            case R.id.tv_choose_rest:
                type = "5";
                RxPermissions rxPermissionsRest = new RxPermissions(this);
                PermissionUtil.launchCamera(this, rxPermissionsRest, ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
                break;
            case R.id.tv_share_we:

                // A visible add placeholder means no background has been chosen yet, so sharing is
                // blocked.
                if (mIvAddPlayBill.getVisibility() == View.VISIBLE) {
                    ToastUtils.toasts(this, "请先选择海报");
                    return;
                }
                // Renders the poster container to a file; this file is what shareWeb sends.
                mFile = ContentToPictureUtils.saveImageFile(mLlSharePicture, "live_radio.png");
                shareType = "3";
                // Sends the poster to a WeChat friend; tv_share_friend below uses "2" for moments.
                sharePictureType = "1";
                loadInsertHistory(shareType);
                break;
            case R.id.tv_share_friend:
                if (mIvAddPlayBill.getVisibility() == View.VISIBLE) {
                    ToastUtils.toasts(this, "请先选择海报");
                    return;
                }
                mFile = ContentToPictureUtils.saveImageFile(mLlSharePicture, "live_radio.png");
                shareType = "3";
                sharePictureType = "2";
                loadInsertHistory(shareType);

                break;
            case R.id.tv_download:

                // Download is blocked under the same rule as sharing.
                if (mIvAddPlayBill.getVisibility() == View.VISIBLE) {
                    ToastUtils.toasts(this, "请先选择海报");
                    return;
                }
                mFile = ContentToPictureUtils.saveImageFile(mLlSharePicture, "live_radio.png");

//                保存到系统相册
                try {
                    // Copies the file into the gallery under a name made of the current millis
                    // followed by "play_bill.png". A missing file is only logged, and the
                    // broadcast and toast still run.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            mFile.getAbsolutePath(), TimeUtils.getNowMills() + "play_bill.png", null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
//                保存图片后发送广播通知更新数据库
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + mFile.getAbsolutePath())));

                ToastUtils.toasts(MyLiveRadioActivity.this, "下载成功");

                break;

            case R.id.iv_add_play_bill:
                // Type "5" sends the next permission success to the gallery picker.
                type = "5";
                RxPermissions rxPermissions1 = new RxPermissions(this);
                PermissionUtil.launchCamera(this, rxPermissions1, ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());

                break;


        }
    }

    /**
     * Saves the row and shows the share menu at the bottom of the screen.
     */
    public void popupPickPictureMenu(String roomId1, int roomId2, LiveRoomInfoEntity.LiveRoomInfoResult result1) {
        roomId = roomId1;
        this.roomId1 = roomId2;
        result = result1;

        // Inflated once; every button routes to this activity's onClick.
        if (mPickShareWindow == null) {
            View view = View.inflate(this, R.layout.pop_new_live_home_share, null);
            view.findViewById(R.id.ll_all_bg).setOnClickListener(this);

            view.findViewById(R.id.iv_picture).setOnClickListener(this);
            view.findViewById(R.id.iv_wechat).setOnClickListener(this);
            view.findViewById(R.id.iv_wechat_friend).setOnClickListener(this);
            view.findViewById(R.id.iv_copy).setOnClickListener(this);
            view.findViewById(R.id.ll_cancle).setOnClickListener(this);

            mPickShareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗体的背景
            mPickShareWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickShareWindow.setOutsideTouchable(true);
            mPickShareWindow.setFocusable(true);
            mPickShareWindow.setContentView(view);
            mPickShareWindow.setClippingEnabled(false);
            mPickShareWindow.setAnimationStyle(R.style.PopupAnimation);

        }


        mPickShareWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Rect rect = new Rect();
        //      获取整个the activity layout布局的高度
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.bottom;
        int bottom = getWindow().getDecorView().getHeight();
        // This is the part of the window below the visible frame. For example, a decor height of
        // 2340 with a visible bottom of 2214 gives 126 pixels, which lifts the menu above the
        // navigation bar.
        int hiddenHeight = bottom - top;
        mPickShareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, hiddenHeight);

    }


    @Override
    public void onRequestPermissionSuccess() {
        // Runs once per granted request; each branch reads type to know which step it is on.
        if ("3".equals(type)) {

            // Changes type before asking again, so the next success takes the "4" branch.
            type = "4";
            RxPermissions rxPermissions = new RxPermissions(this);
            PermissionUtil.launchRecord(this, rxPermissions, ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
        } else if ("4".equals(type)) {
            // Passes the row's getRoomId(), a fixed string and the current epoch millis as text to
            // the presenter, unchanged.
            mPresenter.getChatParams(result.getRoomId(), "sidsjdjs", String.valueOf(new Date().getTime()));

        } else if ("5".equals(type)) {
            // Refills the list so repeated opens do not pile up duplicate entries.
            mPictureList.clear();
            mPictureList.add(getString(R.string.select_album));
            selectOption(mPictureList);
        }
    }

    /**
     * Shows a single-column picker. Whatever is chosen, onOptionsSelect opens the gallery, and the
     * picked image comes back in onActivityResult.
     */
    public void selectOption(List pictureList) {
        //条件选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {


                PhotoUtils.openPic(MyLiveRadioActivity.this, CODE_GALLERY_REQUEST);
            }
        })
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.text_title_black))
                .setCancelColor(getResources().getColor(R.color.text_title_black))
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(pictureList);
        pvOptions.show();
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debugInfo("555555" + resultCode);
        // Canceled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            LogUtils.debugInfo("requestCode" + requestCode);

            if (requestCode == CODE_GALLERY_REQUEST) {
                if (DeviceUtils.isExitsSdcard()) {
                    String filePath = PhotoUtils.getRealFilePath(this, data.getData());
                    // A file that cannot be decoded gives a null bitmap, which is only logged.
                    Bitmap bitmap = PhotoUtils.compressBitmap(filePath, 800.0f);

                    if (bitmap != null) {
                        mIvBg.setImageBitmap(bitmap);
                        // Shows and uploads the image as Base64 under the row id and the user's
                        // id. Hiding the placeholder unlocks the share and download buttons.
                        mPresenter.saveLiveShareImgUrl(Integer.parseInt(roomId), userInfoBean.getId(), PhotoUtils.bitmapToBase64(bitmap));

                        mIvAddPlayBill.setVisibility(View.GONE);
                    } else {
                        LogUtils.debugInfo("8888");
                    }
                } else {
                    UniversalToast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT, 1).show();

                }

            }
        }
    }

    /**
     * Builds the poster popup or reuses it, fills in user details, draws a QR code of the long
     * link right away, and asks for a short link whose callback may redraw it.
     */
    private void popupPickPhotoMenu() {
        // Views are found only on inflation, so the fields mIvQc, mIvBg and the others point at
        // the current popup's views.
        if (mPickPictureWindow == null) {
            View view = View.inflate(this, R.layout.pop_live_radio_share, null);
            mIvQc = view.findViewById(R.id.iv_wechat_qc);
            mLlSharePicture = view.findViewById(R.id.ll_content_share);
            mIvAddPlayBill = view.findViewById(R.id.iv_add_play_bill);
            mIvUserHead = view.findViewById(R.id.iv_head);
            mTvUserName = view.findViewById(R.id.tv_name);
            mIvBg = view.findViewById(R.id.iv_bg);
            mTvWeChatName = view.findViewById(R.id.tv_we_chat_num);
            view.findViewById(R.id.tv_choose_rest).setOnClickListener(this);
            view.findViewById(R.id.tv_share_we).setOnClickListener(this);
            view.findViewById(R.id.tv_share_friend).setOnClickListener(this);
            view.findViewById(R.id.tv_download).setOnClickListener(this);
            view.findViewById(R.id.tv_cancle).setOnClickListener(this);
            view.findViewById(R.id.iv_add_play_bill).setOnClickListener(this);
            view.findViewById(R.id.ll_picture).setOnClickListener(this);

            mPickPictureWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗体的背景
            mPickPictureWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickPictureWindow.setOutsideTouchable(true);
            mPickPictureWindow.setFocusable(true);
            mPickPictureWindow.setContentView(view);
            mPickPictureWindow.setClippingEnabled(false);
            mPickPictureWindow.setAnimationStyle(R.style.PopupAnimation);

        }

        mTvUserName.setText(userInfoBean.getName());

        // A known poster URL loads into the background and hides the placeholder. Otherwise the
        // default background is shown and the placeholder stays, which blocks sharing and
        // download.
        if (!IsEmpty.string(shareImgUrl)) {
            mIvAddPlayBill.setVisibility(View.GONE);
            Glide.with(this).load(shareImgUrl).into(mIvBg);
        } else {
            mLlSharePicture.setBackground(getResources().getDrawable(R.drawable.db_live_radio_share_play));
            mIvAddPlayBill.setVisibility(View.VISIBLE);
        }

        if (!IsEmpty.string(userInfoBean.getHeadPortrait())) {  //设置了头像
            Glide.with(this).load(userInfoBean.getHeadPortrait()).into(mIvUserHead);
        }

        // The contact line prefers the WeChat id, then the mobile phone, then the phone, and it is
        // hidden only when all three are empty.
        if (IsEmpty.string(userInfoBean.getWechat())) {
            if (!IsEmpty.string(userInfoBean.getMobilePhone())) {
                mTvWeChatName.setText("手机号: " + userInfoBean.getMobilePhone());
            } else if (!IsEmpty.string(userInfoBean.getPhone())) {
                mTvWeChatName.setText("手机号: " + userInfoBean.getPhone());
            } else {
                mTvWeChatName.setVisibility(View.GONE);
            }
        } else {
            mTvWeChatName.setText("微信号: " + userInfoBean.getWechat());
        }

        // Tells the short-link callbacks this request came from the poster popup.
        longToShortUlrType = "pop";

        // Built from the time field and userId; time is still 0 if no link share has happened yet.
        String longUrl = SHARE_URL + time + "/" + userId + "/" + roomId1 + "/" + result.getUserId() + "/" + userId + "/" + roomId1 + "/" + roomId + "/" + 11 + SHARE_URL1;
        LogUtils.debugInfo("二维码链接" + longUrl);
        mPresenter.longUrlToShortUrl(longUrl);

        // Draws the long-link code now so the popup is never blank while the short-link request is
        // pending.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(longUrl, DensityUtil.dip2px(MyLiveRadioActivity.this, 25), DensityUtil
                .dip2px(MyLiveRadioActivity.this, 25));
        mIvQc.setImageBitmap(bitmap);

        mPickPictureWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Rect rect = new Rect();
        //      获取整个the activity layout布局的高度
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.bottom;
        int bottom = getWindow().getDecorView().getHeight();
        int hiddenHeight = bottom - top;
        mPickPictureWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, hiddenHeight);

    }

    /**
     * Captures a single timestamp, so both formatted times sent here and the link later built by
     * shareWeb use the same value. The literal arguments go to the presenter unchanged.
     */
    private void loadInsertHistory(String shareType) {
        time = TimeUtils.getNowMills();
        mPresenter.insertLiveShareHistory(userId + "", TimeUtils.millis2String(time, DEFAULT_FORMAT), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), result.getId() + "",
                result.getUserId(), shareType, userId + "", "1", result.getRoomName(), result.getLiveTheme(), userId);
    }

    private void shareWeb() {
        // Uses the time from loadInsertHistory, so the shared link matches the history record.
        String longUrl = SHARE_URL + time + "/" + userId + "/" + result.getRoomId() + "/" + result.getUserId() + "/" + userId + "/" + result.getRoomId() + "/" + result
                .getId() + "/" + 11 + SHARE_URL1;
        LogUtils.debugInfo(longUrl);

//                分享直播间
        ShareUtils instance = ShareUtils.getInstance();
        instance.init(MyLiveRadioActivity.this);

        if ("3".equals(shareType)) {
            // The rendered poster file serves as both the image and its thumbnail.
            instance.creatThumbImage(mFile, mFile);
            instance.createUrl(longUrl, userInfoBean.getName() + "邀请您观看直播", result.getLiveTheme());
            if ("1".equals(sharePictureType)) {
                instance.shareImageWeb(SHARE_MEDIA.WEIXIN);
            } else {
                instance.shareImageWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

        } else {
            // Link shares use the room's background URL as the thumbnail, or a bundled default
            // when the URL is empty.
            if (!IsEmpty.string(result.getLiveBackgroundUrl())) {
                instance.createThumbImage(result.getLiveBackgroundUrl());
            } else {
                instance.createThumbImage(R.drawable.live_radio_normal_bg);
            }
            instance.createUrl(longUrl, userInfoBean.getName() + "邀请您观看直播", result.getLiveTheme());
            if ("1".equals(shareType)) {
                instance.shareUrlWeb(SHARE_MEDIA.WEIXIN);
            } else {
                instance.shareUrlWeb(SHARE_MEDIA.WEIXIN_CIRCLE);

            }
        }

        // Only a successful share shows a toast; start, error and cancel are ignored.
        instance.setShareListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.toasts(MyLiveRadioActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    @Override
    public void getShareImageSuccess(ResultEntity mEntity) {

    }
}
