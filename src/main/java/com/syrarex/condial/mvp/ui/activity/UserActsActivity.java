/*
 * Shows the signed-in user's own activities in a paged, pull-to-refresh list and lets them add,
 * edit, delete, preview, share and toggle the default flag on each one. Every list request goes
 * through the presenter with userId and pageNumber, and onGetActivity uses isRefresh to decide
 * whether the returned page replaces or extends the adapter data. The set-default and delete
 * callbacks go back to page 1, reload and post a "page_sucess" event. Sharing takes two steps: a
 * popup choice first records the share through the presenter, and only then does onAddShareRecord
 * build the link and open the share sheet, reading the activityBean, time and cusShareType fields
 * saved in between.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.ImageUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.UserActivityListEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.presenter.UserActivityPresenter;
import com.syrarex.condial.mvp.ui.adapter.HistoryActAdapter;
import com.syrarex.condial.mvp.ui.contract.UserActivityContract;
import com.syrarex.condial.mvp.ui.holder.Const;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.widget.CustomPopupWindow;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 历史的活动
 */
public class UserActsActivity extends BaseActivity<UserActivityPresenter> implements UserActivityContract, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, PermissionUtil.RequestPermission,
        CustomPopupWindow.CustomPopupWindowListener {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rlv_user_activity)
    RecyclerView rlvUserActivity;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_add_act)
    TextView btnAddAct;

    /**
     * Holds the last page returned by the server. It is replaced on every response rather than
     * accumulated, so the full list lives in the adapter.
     */
    private List<UserActivityListEntity.DataBean.ActivityListBean> mList = new ArrayList<>();
    private HistoryActAdapter adapter;
    private int userId;
    private String userName;
    /**
     * Share target picked in the popup: 1 leads to SHARE_MEDIA.WEIXIN_CIRCLE, and any other value,
     * including the initial -1, leads to SHARE_MEDIA.WEIXIN in onAddShareRecord.
     */
    private int cusShareType = -1;
    private View empyView;
    /**
     * True when the next response should replace the list (pull-to-refresh, resume, after
     * set-default or delete). False when load-more should append it.
     */
    private boolean isRefresh = false;
    /**
     * Page index starting at 1. Every refresh path resets it, and load-more increments it before
     * asking for the next page.
     */
    private int pageNumber = 1;
    /**
     * Reused for every image preview. It is cleared before each use, so it always carries exactly
     * one image.
     */
    private ArrayList mCertificatesList = new ArrayList();
    /**
     * New default flag computed by updateIsUse. onSetSucess reads it back to choose its toast
     * text.
     */
    private String isUse;
    private CustomPopupWindow customPopupWindow;
    /**
     * Activity whose share icon was tapped last. The popup buttons and onAddShareRecord read it
     * after the item callback has returned.
     */
    private UserActivityListEntity.DataBean.ActivityListBean activityBean;
    /**
     * Cached logged-in user. It supplies userId and the manager name used in the share texts.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Millisecond time of the latest share tap. The same value goes into the share record and into
     * the shared link's path.
     */
    private long time;
    /**
     * Prefix of city and weather type for circle-share titles. It stays empty until onSucess
     * arrives, so earlier titles carry no weather.
     */
    private String weatherType="";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.my_act));

        // Precondition: a user_info entry must already be stored on the device, because the cast
        // result is dereferenced straight away.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        userId = dataBean.getId();
        // The empty-state view is inflated once here and attached to the adapter only when a
        // refresh returns no rows.
        empyView = Objects.requireNonNull(this).getLayoutInflater().inflate(R.layout.view_no_product, null, false);
        TextView viewById = empyView.findViewById(R.id.tv);
        viewById.setText("暂无活动");
        // Weather is requested only when a city is known. Otherwise weatherType stays empty.
        if(!TextUtils.isEmpty(Const.CITY)){
            mPresenter.getWeather(Const.CITY);
        }
        // No list request is made here. The first page is loaded by onResume, which runs after
        // creation.
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvUserActivity.setLayoutManager(manager);
        adapter = new HistoryActAdapter();
        rlvUserActivity.setAdapter(adapter);
        // Load-more starts switched off. This activity is then registered as the listener for when
        // it fires on this RecyclerView.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, rlvUserActivity);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and marks the response as a replacement.
                isRefresh = true;
                swipeRefreshLayout.setRefreshing(true);
                pageNumber = 1;
                mPresenter.getUserActivity(userId, pageNumber);
            }
        });

        // Every clickable child of a row is handled here. The row's bean is taken by position from
        // the adapter's current data.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserActivityListEntity.DataBean.ActivityListBean activityBean = (UserActivityListEntity.DataBean.ActivityListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_act:
                        Bundle bundle1 = new Bundle();
                        // Clearing first means the preview gets only the tapped image, at index 0.
                        mCertificatesList.clear();
                        mCertificatesList.add(activityBean.getActivityImage());
                        bundle1.putStringArrayList("img_list", mCertificatesList);
                        bundle1.putInt("position", 0);
                        GotoActivity.gotoActiviy(UserActsActivity.this, PlusImageActivity.class, bundle1);

                        break;
                    case R.id.tv_update:
                        Bundle bundle = new Bundle();
                        bundle.putString("userid", userId + "");
                        // Tag 2 with the bean here, versus tag 1 without data from the add button,
                        // is how DetailActActivity is told which case it is in.
                        bundle.putInt("tag", 2);
                        bundle.putSerializable("data", activityBean);
                        GotoActivity.gotoActiviy(UserActsActivity.this, DetailActActivity.class, bundle);
                        break;

                    case R.id.tv_act_share:
                        // Stored in the field because the popup's click listeners run later and
                        // read it from there.
                        UserActsActivity.this.activityBean = activityBean;
                        //分享
                        View view1 = getLayoutInflater().inflate(R.layout.layout_share_pop, null);
                        // This activity is the popup's listener, so its initPopupView wires the
                        // buttons in view1.
                        customPopupWindow = new CustomPopupWindow.Builder()
                                .contentView(view1)
                                .isWrap(false)
                                .animationStyle(1)
                                .customListener(UserActsActivity.this)
                                .isOutsideTouch(true)
                                .animationStyle(R.style.PopupAnimation)
                                .build();
                        customPopupWindow.show();
                        break;

                    case R.id.ll_act_url:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("url", activityBean.getActivityUrl());
                        bundle2.putString("tag", "2");
                        GotoActivity.gotoActiviy(UserActsActivity.this, ActiveLinkActivity.class, bundle2);

                        break;
                    case R.id.tv_set:
                        // tv_set and iv_act_to_select both toggle the default flag through the
                        // same method.
                        updateIsUse(activityBean);
                        break;
                    case R.id.iv_delete:
                        // Passes the activity's id, which showPop forwards to deleteAct.
                        showPop(activityBean.getId());
                        break;

                    case R.id.iv_act_to_select:
                        updateIsUse(activityBean);
                        break;
                }
            }
        });

    }
    /**
     * Flips the flag: "0" becomes "1", and any other value becomes "0", so "1" becomes "0" and
     * cancels the default. The new value is kept in isUse for onSetSucess.
     */
    private void updateIsUse(UserActivityListEntity.DataBean.ActivityListBean activityBean) {
        isUse =activityBean.getIsUsed();
        if(isUse.equals("0")){
            isUse="1";
        }else {
            isUse="0";
        }

        mPresenter.setDefaltPro(activityBean.getId(), userId + "",isUse);
    }

    /**
     * The delete request is sent only when the user confirms, and the dialog closes once it is
     * issued.
     */
    private void showPop( int position) {
        new CancelOrOkDialog(this, "确定删除该活动吗?") {

            @Override
            public void ok() {
                mPresenter.deleteAct(position);
                dismiss();
            }
        }.show();
    }

    @Nullable
    @Override
    public UserActivityPresenter obtainPresenter() {
        // The presenter gets the app component and this activity as its view.
        return new UserActivityPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_acts;
    }


    /**
     * Called by the adapter at the end of the list. It clears the refresh spinner, asks for the
     * next page, and sets isRefresh to false so the response is appended.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        swipeRefreshLayout.setRefreshing(false);
        pageNumber++;

        mPresenter.getUserActivity(userId, pageNumber);
    }

    /**
     * On a refresh the page replaces the data; an empty or null page shows the empty view with an
     * empty list. On load-more a non-empty page is appended and an empty one changes nothing.
     * Fewer than 10 rows ends paging: if page 3 returns 4 rows, loadMoreEnd(false) is called. With
     * 10 or more rows, loadMoreComplete lets another page be requested.
     */
    @Override
    public void onGetActivity(UserActivityListEntity entity) {
        mList = entity.getData().getActivityList();
        int size = mList == null ? 0 : mList.size();
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
            if (size == 0) {
                // A null page is replaced so that setNewData always receives a list object.
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                mList.clear();
                adapter.setEmptyView(empyView);
                adapter.setNewData(mList);
            } else {
                adapter.setNewData(mList);
            }
        } else {
            if (size > 0) {
                adapter.addData(mList);
            }
        }

        if (size < 10) {
            // On a refresh the argument is true, otherwise false.
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Reloads page 1 as a refresh. It picks the toast from the isUse value sent by updateIsUse,
     * where "0" means the default was cancelled. It then posts a message with what = 1 under the
     * "page_sucess" tag for subscribers elsewhere.
     */
    @Override
    public void onSetSucess() {
        pageNumber = 1;
        isRefresh = true;
        mPresenter.getUserActivity(userId, pageNumber);
        if(isUse.equals("0")){
            UniversalToast.makeText(UserActsActivity.this, "取消默认成功!", Toast.LENGTH_SHORT, 1).show();
        }else {
            UniversalToast.makeText(UserActsActivity.this, "设为默认成功!", Toast.LENGTH_SHORT, 1).show();
        }

        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "page_sucess");
    }

    @Override
    public void onDeleteAct() {
        pageNumber = 1;
        isRefresh = true;
        mPresenter.getUserActivity(userId, pageNumber);
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "page_sucess");
    }


    @Override
    @OnClick({R.id.btn_add_act})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_act:
                Bundle bundle = new Bundle();
                bundle.putString("userid", userId + "");
                bundle.putInt("tag", 1);
                GotoActivity.gotoActiviy(UserActsActivity.this, DetailActActivity.class, bundle);

                break;
        }
    }


    @Override
    public void initPopupView(View contentView) {
        contentView.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> {
            //获取当前的时间
            time = TimeUtils.getNowMills();
            cusShareType = 1;
            mPresenter.addShared(userId, "5", TimeUtils.millis2String(time, DEFAULT_FORMAT),
                    activityBean.getId() + "", 2, activityBean.getActivityName(), "您的客户经理【"+dataBean.getName()+"】为您推荐新的行内优惠活动，请点击查看", -1);
            customPopupWindow.dismiss();
        });

        contentView.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 2;
            mPresenter.addShared(userId, "5", TimeUtils.millis2String(time, DEFAULT_FORMAT),
                    activityBean.getId() + "", 1, activityBean.getActivityName(), "您的客户经理【"+dataBean.getName()+"】为您推荐新的行内优惠活动，请点击查看", -1);
            customPopupWindow.dismiss();
        });

        // Tapping the popup's outer item closes it without sharing.
        contentView.findViewById(R.id.ll_item).setOnClickListener(v -> {
            customPopupWindow.dismiss();
        });
    }


    @Override
    public void onAddShareRecord() {

        if (cusShareType == 1) {
            SimpleDateFormat format = new SimpleDateFormat("MM.dd");
            // Drops leading zeros from month and day: "03.07" becomes "3.07", then ".0" becomes
            // "." giving "3.7". "12.05" becomes "12.5", and "11.20" stays unchanged.
            String nowString2 = TimeUtils.getNowString2(format).replaceFirst("^0*", "").replace(".0", ".");
            shareWeb(UserActsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.biz.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + userId + "/" + activityBean.getId() + "/" + "5&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", nowString2+"|"+weatherType + activityBean.getActivityName(), "", SHARE_MEDIA.WEIXIN_CIRCLE);

        } else {
            shareWeb(UserActsActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.biz.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + userId + "/" + activityBean.getId() + "/" + "5&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", activityBean.getActivityName(), "", SHARE_MEDIA.WEIXIN);

        }

    }

    /**
     * Builds the web card. An empty title falls back to the description, and an empty description
     * falls back to a fixed recommendation text that names the manager.
     */
    private void shareWeb(Activity activity, String webUrl, String webTitle, String webDescription, SHARE_MEDIA platform) {
        LogUtils.debugInfo("WebUrl" + webUrl);
        UMImage image;
        // With a keyword, the thumbnail is that keyword drawn in white at size 14 on the green
        // background. Without one, a default head icon is used.
        if (activityBean.getActivityKeyword() != null) {
            Bitmap bitmap = ImageUtil.drawTextToCenter(activity, BitmapFactory.decodeResource(getResources(), R.drawable.bg_green), activityBean.getActivityKeyword(), 14, Color.WHITE);
            image = new UMImage(activity, bitmap);
        } else {
            image = new UMImage(activity, R.drawable.icon_person_head1);
        }
        UMWeb web = new UMWeb(webUrl);
        if (!TextUtils.isEmpty(webTitle)) {
            web.setTitle(webTitle);
        } else {
            web.setTitle(webDescription);
        }

        if (!TextUtils.isEmpty(webDescription)) {
            web.setDescription(webDescription);
        } else {
            web.setDescription("您的客户经理【"+dataBean.getName()+"】向您推荐新的行内优惠活动，请点击查看");
        }

        web.setThumb(image);

        // The callback shows a toast on success, logs and toasts on error, and toasts on cancel.
        new ShareAction(activity).setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        UniversalToast.makeText(UserActsActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (throwable != null) {
                            Timber.e("throw:" + throwable.getMessage());
                        }
                        // runOnUiThread keeps the toast on the main thread, whichever thread the
                        // callback arrives on.
                        activity.runOnUiThread(() -> Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show());
                    }
                }).share();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRefresh = true;
        swipeRefreshLayout.setRefreshing(true);
        pageNumber = 1;
        mPresenter.getUserActivity(userId, pageNumber);
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionSuccess() {

    }

    @Override
    public void onSucess(WeatherEntity entity) {
        WeatherEntity.DataBean.WeatherBean data = entity.getData().getWeather();
        weatherType = Const.CITY +" "+ data.getType() + "|";

    }
}
