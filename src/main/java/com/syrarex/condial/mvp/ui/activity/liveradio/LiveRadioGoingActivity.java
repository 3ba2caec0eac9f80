/*
 * Runs the host's side of a live broadcast. Outside preview, initData registers for chat-room
 * events, enters the IM room to get the Conversation and starts a viewer-count poll every 10
 * seconds, and onDestroy undoes all three. Viewers' text messages come in through
 * onEventMainThread and are added to the chat list. Product cards, pictures and picture recalls go
 * out through sendToRoom, which needs the Conversation. Presenter calls for red packets, live data
 * and stopping the live return in callbacks that fill two popups, built once each, or close the
 * screen.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LiveActionEntity;
import com.syrarex.condial.mvp.model.entity.LiveDataEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.liveradio.LiveRadioGoingPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.adapter.ChatMessageAdapter;
import com.syrarex.condial.mvp.ui.adapter.LiveRadioDataProductAdapter;
import com.syrarex.condial.mvp.ui.adapter.RadioRedpacketAdapter;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioGoingContratc;
import com.syrarex.condial.mvp.ui.fragment.LiveRadioPictureFargment;
import com.syrarex.condial.mvp.ui.fragment.LiveRadioProductFragment;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.EventBus;

/**
 * 直播中: the room's chat, the products and pictures pushed to it, red packets, viewers and data,
 * and the end of the live. jumpType "push" comes with the live record (historyId, ImRoomId and
 * the room's number as hoomeId); "preview" comes from the settings and sends nothing.
 */
public class LiveRadioGoingActivity extends BaseActivity<LiveRadioGoingPresenter> implements LiveRadioGoingContratc, View.OnClickListener {

    @BindView(R.id.rv_chat_message)
    RecyclerView mRvChatMessage;
    @BindView(R.id.ll_overturn)
    LinearLayout mLlOverTurn;
    @BindView(R.id.tv_product_radio)
    TextView mTvProductRadio;
    @BindView(R.id.tv_close)
    TextView mTvCloseRadio;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.iv_user_icon)
    CircleImageView mIvUserIcon;
    @BindView(R.id.tv_room_name)
    TextView mTvRoomName;
    @BindView(R.id.tv_livelook_num)
    TextView mTvLiveLook;
    @BindView(R.id.iv_bank)
    ImageView mIvBank;
    @BindView(R.id.tv_room_title)
    TextView mTvLiveTheme;
    @BindView(R.id.tv_going_live)
    TextView mTvGoingLive;

    /** Titles of the product and picture tabs; the two fragments write their counts here. */
    public TextView mTvTtitle;
    public TextView mTvSecondTitle;

    /**
     * Overlay holding the product and picture tabs. showProducts shows it, and tapping it hides
     * it.
     */
    private View mProductPanel;
    /**
     * Created together with mPictureFragment on the first showProducts; both are null until then.
     */
    private LiveRadioProductFragment mProductFragment;
    private LiveRadioPictureFargment mPictureFragment;
    /**
     * Holds the text messages received from the chat room.
     */
    private ChatMessageAdapter mAdapter;
    /**
     * Built together with mRedWindow when the first non-empty red packet list arrives.
     */
    private RadioRedpacketAdapter mRedAdapter;
    private LiveRadioDataProductAdapter mDataAdapter;
    /** Red packets pushed while this screen is open; mRedPacketId is the one on its way. */
    private List<Integer> mRedList = new ArrayList<>();
    /**
     * Set just before updateSendRedPacket so that getLiveUpdateSuccess knows which packet to mark
     * as sent.
     */
    private int mRedPacketId;
    /**
     * Each window is built once by popup() and reused on later calls.
     */
    private PopupWindow mRedWindow, mDataWindow;
    private LoadingDialog loadingDialog;
    /** The chat room, once entered; null in preview. */
    private Conversation mConversation;
    /**
     * Created with the activity on the main thread, so the viewer poll runs there.
     */
    private final Handler mHandler = new Handler();
    private String jumpType;
    /**
     * roomId selects the room's red packets, products and pictures. historyId is this live record.
     * hoomeId is sent only when stopping the live. Missing extras read as 0.
     */
    private int roomId, historyId, hoomeId, userId;
    private long imRoomId;

    /** The viewers are asked for every 10 seconds while the live runs. */
    private final Runnable mLookNum = new Runnable() {
        @Override
        public void run() {
            // The runnable posts itself again, so counts are requested at 0 s, 10 s, 20 s and so
            // on until onDestroy removes it.
            mPresenter.getVideoLookNum(historyId);
            mHandler.postDelayed(this, 10000);
        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_radio_going;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        roomId = getIntent().getIntExtra("roomId", 0);
        historyId = getIntent().getIntExtra("historyId", 0);
        hoomeId = getIntent().getIntExtra("hoomeId", 0);
        userId = getIntent().getIntExtra("userId", 0);
        imRoomId = getIntent().getLongExtra("ImRoomId", 0);
        jumpType = getIntent().getStringExtra("jumpType");
        loadingDialog = new LoadingDialog(this);
        mTvRoomName.setText(getIntent().getStringExtra("roomName"));
        mTvLiveTheme.setText(getIntent().getStringExtra("theme"));
        mTvGoingLive.setText(getIntent().getStringExtra("liveTime"));
        // The avatar is loaded only when a head image URL was passed.
        if (!IsEmpty.string(getIntent().getStringExtra("headImage"))) {
            Glide.with(this).load(getIntent().getStringExtra("headImage")).into(mIvUserIcon);
        }
        // Example: code "3" shows the ruifeng_bank badge, and an unknown or missing code gives 0,
        // which hides the badge.
        int bank = bankIcon(getIntent().getStringExtra("bankCode"));
        mIvBank.setVisibility(bank == 0 ? View.GONE : View.VISIBLE);
        if (bank != 0) {
            mIvBank.setImageResource(bank);
        }
        mTvTtitle = findViewById(R.id.tv_product_title);
        mTvSecondTitle = findViewById(R.id.tv_picture_title);
        mProductPanel = findViewById(R.id.ll_product_panel);
        // These six views share onClick with tv_action and the popup views.
        for (View v : new View[]{mTvTtitle, mTvSecondTitle, mProductPanel, mTvProductRadio, mTvData, mTvCloseRadio}) {
            v.setOnClickListener(this);
        }
        mRvChatMessage.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChatMessageAdapter();
        mRvChatMessage.setAdapter(mAdapter);

        // Preview never enters the room, so mConversation stays null there.
        if (!"preview".equals(jumpType)) {
            // Registering makes JMessageClient deliver ChatRoomMessageEvent to onEventMainThread.
            JMessageClient.registerEventReceiver(this);
            ChatRoomManager.enterChatRoom(imRoomId, new RequestCallback<Conversation>() {
                @Override
                public void gotResult(int responseCode, String responseMessage, Conversation conversation) {
                    LogUtils.debugInfo(responseCode + "," + responseMessage);
                    // The conversation is stored whatever the response code is; sendToRoom checks
                    // it for null.
                    mConversation = conversation;
                }
            });
            // The first viewer request goes out at once, and later ones every 10 seconds.
            mHandler.post(mLookNum);
        }
    }

    /** The bank's badge for codes "2" to "5"; none for the others. */
    private static int bankIcon(String code) {
        // String.valueOf turns a null code into "null", so a missing code reaches default instead
        // of failing in the switch.
        switch (String.valueOf(code)) {
            case "2":
                return R.drawable.nanjing_bank;
            case "3":
                return R.drawable.ruifeng_bank;
            case "4":
                return R.drawable.an_ji_bank;
            case "5":
                return R.drawable.nan_xun_bank;
            default:
                return 0;
        }
    }

    @Nullable
    @Override
    public LiveRadioGoingPresenter obtainPresenter() {
        return new LiveRadioGoingPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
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
     * ButterKnife binds only tv_action here. The other views are attached with setOnClickListener
     * in initData and in the popups.
     */
    @OnClick(R.id.tv_action)
    @Override
    public void onClick(View view) {
        // A too-quick repeat tap is dropped for every view, including the popup close areas.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        boolean preview = "preview".equals(jumpType);
        switch (view.getId()) {
            case R.id.tv_action:
                // The red packets of this live, or of the room while previewing.
                if (preview) {
                    mPresenter.getLiveRoomActivityList(roomId);
                } else {
                    mPresenter.getLiveActivityList(historyId);
                }
                break;
            case R.id.tv_product_radio:
                showProducts();
                break;
            case R.id.tv_product_title:
            case R.id.tv_picture_title:
                // Both tab titles share this branch: the picture tab shows its frame and darkens
                // its own title, and the product tab does the opposite.
                boolean picture = view.getId() == R.id.tv_picture_title;
                findViewById(R.id.fl_live_product).setVisibility(picture ? View.GONE : View.VISIBLE);
                findViewById(R.id.fl_live_picture).setVisibility(picture ? View.VISIBLE : View.GONE);
                mTvTtitle.setTextColor(getResources().getColor(picture ? R.color.text_gray : R.color.text_title_black));
                mTvSecondTitle.setTextColor(getResources().getColor(picture ? R.color.text_title_black : R.color.text_gray));
                break;
            case R.id.ll_product_panel:
                mProductPanel.setVisibility(View.GONE);
                break;
            case R.id.ll_product_item:
                // Tapping the red packet popup's backdrop closes it.
                mRedWindow.dismiss();
                break;
            case R.id.tv_data:
            // tv_updata inside the data popup asks again, and getLiveDataSuccess refills the
            // window that is already open.
            case R.id.tv_updata:
                if (preview) {
                    ToastUtils.toasts(this, "此界面只具备预览功能");
                } else {
                    mPresenter.getLiveData(historyId);
                }
                break;
            case R.id.ll_lable_data_item:
                mDataWindow.dismiss();
                break;
            case R.id.tv_close:
                if (preview) {
                    finish();
                } else {
                    // The screen closes only when createLiveStopRecordSuccess arrives.
                    mPresenter.createLiveStopRecord(userId, hoomeId, historyId);
                }
                break;
            default:
                break;
        }
    }

    /** The product and picture tabs, made the first time they are asked for; later the products reload. */
    private void showProducts() {
        // commitNow adds both fragments synchronously, so the picture fragment is attached before
        // reload() is called on it.
        if (mProductFragment == null) {
            mProductFragment = LiveRadioProductFragment.newInstance(roomId, jumpType);
            mPictureFragment = LiveRadioPictureFargment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_live_product, mProductFragment)
                    .add(R.id.fl_live_picture, mPictureFragment).commitNow();
            mPictureFragment.reload(roomId, jumpType);
        } else {
            // Later opens reload only the products; the pictures keep what they loaded first.
            mProductFragment.reload(roomId);
        }
        mProductPanel.setVisibility(View.VISIBLE);
    }

    /** What viewers write in the chat room is listed; the room's own pushes come back too and are not. */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        // Only text messages are listed; the custom and image messages this room carries are
        // dropped.
        List<Message> texts = new ArrayList<>();
        for (Message message : event.getMessages()) {
            if (message.getContentType() == ContentType.text) {
                texts.add(message);
            }
        }
        if (!texts.isEmpty()) {
            mAdapter.addData(texts);
            // Scrolls to the last item so the newest message is visible.
            mRvChatMessage.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /** A product card for the viewers: type, name, code and the three figures the product tab gives. */
    public void sendCustomMessage(String productType, String productName, String productCode, String first, String second, String third) {
        // messageType "product" marks a product card, as "backPicture" marks a recall below.
        CustomContent content = new CustomContent();
        content.setStringExtra("messageType", "product");
        content.setStringExtra("productType", productType);
        content.setStringExtra("productName", productName);
        content.setStringExtra("productCode", productCode);
        content.setStringExtra("first", first);
        content.setStringExtra("second", second);
        content.setStringExtra("third", third);
        sendToRoom(content, "推送成功", null);
    }

    /** Pushes a picture of the room's sources (called off the main thread, once it is downloaded). */
    public void send(File file, String sourceId) {
        ImageContent content;
        try {
            // ImageContent throws FileNotFoundException when the file is missing. The toast goes
            // through runOnUiThread because this method runs off the main thread.
            content = new ImageContent(file);
        } catch (FileNotFoundException e) {
            runOnUiThread(() -> ToastUtils.toasts(this, "图片不存在"));
            return;
        }
        // The same sourceId is later passed to sendBackPictureCustomMessage to recall this
        // picture.
        content.setStringExtra("sourceId", sourceId);
        sendToRoom(content, "推送成功", "send_picture_success");
    }

    /** Takes a pushed picture back from the viewers. */
    public void sendBackPictureCustomMessage(String sourceId) {
        CustomContent content = new CustomContent();
        content.setStringExtra("messageType", "backPicture");
        content.setStringExtra("sourceId", sourceId);
        // On success, subscribers of "back_picture_success" are told through EventBus.
        sendToRoom(content, "撤回成功", "back_picture_success");
    }

    /** Sends to the chat room; once sent, shows done and tells the subscribers of tag, if any. */
    private void sendToRoom(MessageContent content, String done, String tag) {
        // runOnUiThread is used because send() reaches here off the main thread.
        if (mConversation == null) {
            runOnUiThread(() -> ToastUtils.toasts(this, "未进入聊天室"));
            return;
        }
        Message message = mConversation.createSendMessage(content);
        // The callback is attached before sendMessage so that the result of this send reaches it.
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // A non-zero code is a failure, and the server's message is shown instead of the
                // done text.
                if (responseCode != 0) {
                    ToastUtils.toasts(LiveRadioGoingActivity.this, responseMessage);
                    return;
                }
                ToastUtils.toasts(LiveRadioGoingActivity.this, done);
                if (tag != null) {
                    // The fully qualified android.os.Message avoids a clash with the imported IM
                    // Message. An empty one is posted under tag.
                    EventBus.getDefault().post(new android.os.Message(), tag);
                }
            }
        });
        JMessageClient.sendMessage(message);
    }

    @Override
    public void getLiveActionSuccess(LiveActionEntity entity) {
        // An empty or missing list shows "暂无红包" and opens no window.
        if (IsEmpty.list(entity.getData().getRedPacketList())) {
            ToastUtils.toasts(this, "暂无红包");
            return;
        }
        if (mRedWindow == null) {
            View view = View.inflate(this, R.layout.pop_history_product, null);
            ((TextView) view.findViewById(R.id.tv_red_title)).setText("红包");
            view.findViewById(R.id.ll_product_item).setOnClickListener(this);
            RecyclerView list = view.findViewById(R.id.rv_product);
            list.setLayoutManager(new LinearLayoutManager(this));
            mRedAdapter = new RadioRedpacketAdapter();
            list.setAdapter(mRedAdapter);
            // In preview the tap only shows a toast; otherwise the id is saved and the send is
            // requested.
            mRedAdapter.setOnItemChildClickListener((adapter, v, position) -> {
                if ("preview".equals(jumpType)) {
                    ToastUtils.toasts(this, "此界面只具备预览功能");
                } else {
                    mRedPacketId = mRedAdapter.getItem(position).getId();
                    mPresenter.updateSendRedPacket(mRedPacketId);
                }
            });
            mRedWindow = popup(view);
        }
        // Replaces the list shown in the window with the newest response.
        mRedAdapter.setNewData(entity.getData().getRedPacketList());
        mRedWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getLiveUpdateSuccess(ResultEntity entity) {
        // The sent ids build up for as long as the screen is open, and the adapter marks every
        // packet whose id is in this list.
        mRedList.add(mRedPacketId);
        mRedAdapter.setSendStatus(mRedList);
        mRedAdapter.notifyDataSetChanged();
        ToastUtils.toasts(this, "推送成功");
    }

    @Override
    public void getLiveDataSuccess(LiveDataEntity entity) {
        if (mDataWindow == null) {
            View view = View.inflate(this, R.layout.pop_live_radio_data, null);
            view.findViewById(R.id.tv_updata).setOnClickListener(this);
            view.findViewById(R.id.ll_lable_data_item).setOnClickListener(this);
            RecyclerView list = view.findViewById(R.id.rv_product);
            list.setLayoutManager(new LinearLayoutManager(this));
            mDataAdapter = new LiveRadioDataProductAdapter();
            list.setAdapter(mDataAdapter);
            mDataWindow = popup(view);
        }
        View view = mDataWindow.getContentView();
        LiveDataEntity.DataBean data = entity.getData();
        // Total live length in seconds.
        int length = data.getTotalLiveLength();
        // ids and texts are matched by index, so an entry added to one array needs an entry at the
        // same index in the other.
        int[] ids = {R.id.tv_look_num, R.id.tv_online_num, R.id.tv_product_num, R.id.tv_comment_num, R.id.tv_like_num,
                R.id.tv_add_new_user_num, R.id.tv_hour, R.id.tv_minute, R.id.tv_second};
        String[] texts = {"" + data.getTotalLookNum(), "" + data.getTotalLookPerson(), "" + data.getProductLookCount(),
                "" + data.getTotalCommentNum(), "" + data.getTotalLikeNum(), "" + data.getNewAddCount(),
                String.format("%02d", length / 3600), String.format("%02d", length % 3600 / 60), String.format("%02d", length % 60)};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) view.findViewById(ids[i])).setText(texts[i]);
        }
        // When there are no products, the placeholder image replaces the product table.
        boolean none = IsEmpty.list(data.getProductList());
        view.findViewById(R.id.ll_content_design).setVisibility(none ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.iv_no_data).setVisibility(none ? View.VISIBLE : View.GONE);
        mDataAdapter.setNewData(data.getProductList());
        // A refresh from tv_updata updates the open window instead of showing it a second time.
        if (!mDataWindow.isShowing()) {
            mDataWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private PopupWindow popup(View view) {
        // Full-screen window. With a background drawable, outside touches, focus and no clipping,
        // a tap outside or the back key can close it, and it may extend past the screen edges.
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setClippingEnabled(false);
        return window;
    }

    @Override
    public void getLookNumSuccess(ResultEntity entity) {
        // Example: a count of 25 shows "25人观看".
        mTvLiveLook.setText(entity.getData().getLookNum() + "人观看");
    }

    @Override
    public void createLiveStopRecordSuccess(ResultEntity entity) {
        ToastUtils.toasts(this, "直播已结束");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the viewer poll so that it does not run after the screen is gone.
        mHandler.removeCallbacks(mLookNum);
        if (!"preview".equals(jumpType)) {
            JMessageClient.unRegisterEventReceiver(this);
            // Leaves the room entered in initData, without a callback.
            ChatRoomManager.leaveChatRoom(imRoomId, null);
        }
        super.onDestroy();
    }
}
