/*
 * Shows one friend's entry from a share-popularity ranking: a header with the friend's avatar,
 * name, view count and rank, followed by a list of recommended articles and products that the
 * presenter loads for that friend. initData reads the intent extras and the stored login user,
 * asks the presenter for data and builds the list, and onSucess later appends the items and
 * refreshes the adapter. Tapping an item opens a web page. Tapping an item's child view opens a
 * share popup, whose buttons build a link, send it through the Umeng share SDK and report
 * successful article shares back to the presenter. The selected row is kept in currentPos and the
 * press time in time, so the share callback can still use them after the SDK returns.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.FriendShareRankEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.RecommendInfo;
import com.syrarex.condial.mvp.model.entity.SectionMultipleItem;
import com.syrarex.condial.mvp.presenter.FriendActionPresenter;
import com.syrarex.condial.mvp.ui.adapter.RecommendFdAdapter;
import com.syrarex.condial.mvp.ui.contract.FriendActionContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.widget.CustomPopupWindow;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * @description 内容描述: 好友热度详情
 */

public class FriendActionActivity extends BaseActivity<FriendActionPresenter> implements FriendActionContract, CustomPopupWindow.CustomPopupWindowListener, PermissionUtil.RequestPermission {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.rlv_fd)
    RecyclerView rlvRecommend;
    /**
     * Loading overlay; showLoading and hideLoading switch it between VISIBLE and GONE.
     */
    @BindView(R.id.rlv_bg)
    RelativeLayout rlvBg;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    /**
     * Backing list handed to RecommendFdAdapter. onSucess appends to it, and the click and share
     * handlers index it by adapter position, so it must stay the same instance the adapter holds.
     */
    private List<SectionMultipleItem> list = new ArrayList<>();
    /**
     * Image inside the header inflated in setRlv; onSucess loads the module image or a placeholder
     * into it.
     */
    private ImageView ivFdInfoImage;
    private CustomPopupWindow customPopupWindow;
    /**
     * Logged-in user read from device storage in initData; shareWeb uses its head portrait and its
     * id.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Row of the item whose child view was tapped; it stays -1 until the first tap and is read by
     * the share buttons and the share callback.
     */
    private int currentPos = -1;
    /**
     * Millisecond time taken when a share button is pressed; it is embedded in the shared link and
     * later formatted for the presenter.
     */
    private long time;
    /**
     * Video id of the item being shared, or -1 when a product is shared.
     */
    private int articleId = -1;
    private int userId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_friend_action;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Friend being shown; when it is null, the list, the header and the click handlers are
        // never set up, and only the close button works.
        FriendShareRankEntity.DataBean.LookListBean recommendData = (FriendShareRankEntity.DataBean.LookListBean)
                getIntent().getExtras().get("data");
        String rankNum = (String) getIntent().getExtras().get("tag");
        // The cast unboxes the 'userid' extra, so a missing value throws here.
        userId = (int) getIntent().getExtras().get("userid");
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        // Plays the loading drawable in ivLoad while the data is fetched.
        Glide.with(this).load(R.drawable.data_load).into(ivLoad);
        if (recommendData != null) {
            // The result arrives later through onSucess, which fills ivFdInfoImage and list, both
            // set up by setRlv on the next line.
            mPresenter.getData(userId, recommendData.getOpenId());
            RecommendFdAdapter adapter = setRlv(recommendData, rankNum);
            // A child-view tap remembers the row and opens the share popup at once. If the
            // permission request succeeds, onRequestPermissionSuccess opens the popup only when
            // none is showing.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                currentPos = position;
                showPop();
                PermissionUtil.launchCamera(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
            });
            // Type 1 (video) opens WebviewActivity with type 2, the title and the video id. Type 2
            // (product) opens it with type 5 and a page path ending in /userId/productId, so user
            // 12 and product 30 give /12/30. Other types, such as the type 3 section title, do
            // nothing.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                Bundle bundle = new Bundle();
                if (list.get(position).getItemType() == 1) {
                    bundle.putInt("type", 2);
                    bundle.putString("title", list.get(position).getVideo().getTitle());
                    bundle.putString("id", list.get(position).getVideo().getId() + "");
                    bundle.putString("url", "https://www.wealth-portal.example/WMSPro/index.html#/componentTwo/-1");
                    GotoActivity.gotoActiviy(this, WebviewActivity.class, bundle);
                } else if (list.get(position).getItemType() == 2) {
                    bundle.putInt("type", 5);
                    bundle.putString("title", list.get(position).getFinanceListBean().getCpms());
                    bundle.putString("url", "https://www.wealth-portal.example/WMSPro/index.html#/myproduct" + "/" + userId + "/" + list.get(position).getFinanceListBean().getId());
                    GotoActivity.gotoActiviy(this, WebviewActivity.class, bundle);
                }
            });
        }

        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    private RecommendFdAdapter setRlv(FriendShareRankEntity.DataBean.LookListBean recommendData, String rankNum) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlvRecommend.setLayoutManager(linearLayoutManager);
        RecommendFdAdapter adapter = new RecommendFdAdapter(list);
        // Inflated without a parent; the adapter hosts it as a header row above the list items.
        View headView = getLayoutInflater().inflate(R.layout.layout_fd_action_head, null, false);
        adapter.addHeaderView(headView);
        rlvRecommend.setAdapter(adapter);
        ImageView ivFdIcon = headView.findViewById(R.id.iv_fd_icon);
        ivFdInfoImage = headView.findViewById(R.id.iv_fd_info_image);
        TextView tvFdName = headView.findViewById(R.id.tv_fd_name);
        TextView tvFdCount = headView.findViewById(R.id.tv_fd_count);
        TextView tvRankNum = headView.findViewById(R.id.tv_rank_num);
        // Avatar and name are set only when present, leaving the layout defaults otherwise; the
        // view count is always written.
        if (recommendData.getHeadImage() != null) {
            Glide.with(this).load(recommendData.getHeadImage()).into(ivFdIcon);
        }
        if (!TextUtils.isEmpty(recommendData.getUserName())) {
            tvFdName.setText(recommendData.getUserName());
        }
        tvFdCount.setText(String.valueOf(recommendData.getLookNum()));
        // rankNum is the 'tag' extra as given, so '3' shows 'No.3'.
        tvRankNum.setText("No." + rankNum);
        return adapter;
    }

    @Override
    public void showLoading() {
        rlvBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlvBg.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public FriendActionPresenter obtainPresenter() {
        return new FriendActionPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * For any code type other than "400", loads the module image (with bg_fd_error on failure),
     * appends a type 3 section title and one type 1 item for each of the recent, guessed and
     * selected articles that is present, then refreshes the adapter. For "400" it only shows the
     * icon_huaxiang image.
     */
    @Override
    public void onSucess(RecommendInfo users) {
        if (!users.getData().getCodeType().equals("400")) {
            RequestOptions options = new RequestOptions().error(R.drawable.bg_fd_error);
            LogUtils.debugInfo("users.getData().getModuleImg()" + users.getData().getModuleImg());
            Glide.with(this).load(users.getData().getModuleImg()).apply(options).into(ivFdInfoImage);
            list.add(new SectionMultipleItem(3, "好友可能喜欢此类文章："));
            if (users.getData().getRecentFire() != null) {
                list.add(new SectionMultipleItem(1, users.getData().getRecentFire()));
            }
            if (users.getData().getGuessLike() != null) {
                list.add(new SectionMultipleItem(1, users.getData().getGuessLike()));
            }
            if (users.getData().getSelectedArticle() != null) {
                list.add(new SectionMultipleItem(1, users.getData().getSelectedArticle()));
            }
            if (rlvRecommend.getAdapter() != null) {
                rlvRecommend.getAdapter().notifyDataSetChanged();
            }
        } else {
            Glide.with(this).load(R.drawable.icon_huaxiang).into(ivFdInfoImage);
        }
    }

    @Override
    public void onShareSucess() {
        UniversalToast.makeText(this, "分享成功", Toast.LENGTH_SHORT, 1).show();
    }

    /**
     * Builds a new popup from layout_share_pop on each call and registers this activity as its
     * listener, so initPopupView receives the content view to wire its buttons.
     */
    private void showPop() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_share_pop, null);
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(popupView)
                .isWrap(false)
                .animationStyle(1)
                .customListener(this)
                .isOutsideTouch(true)
                .animationStyle(R.style.PopupAnimation)
                .build();
        customPopupWindow.show();
    }

    @Override
    public void initPopupView(View contentView) {
        // First button shares to WEIXIN_CIRCLE after stamping time. For a video it builds a WeChat
        // OAuth link whose redirect carries time/userId/articleId/2, so time 1000, user 12 and
        // article 5 give 1000/12/5/2. For a product it resets articleId to -1 and shares the
        // product page with an empty title and description.
        contentView.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            if (list.get(currentPos).getItemType() == 1) {
                articleId = list.get(currentPos).getVideo().getId();
                String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=" +
                        "YOUR_WECHAT_APP_ID" +
                        "&redirect_uri=https%3A%2F%2Fwww.wealth-portal.example%2FappBiz%2FcallBack?urlStr=" +
                        +time + "/" + userId + "/" + articleId + "/2" +
                        "&response_type=code" +
                        "&scope=snsapi_userinfo" +
                        "&state=STATE" +
                        "&connect_redirect=1" + "#wechat_redirect";
                shareWeb(url, list.get(currentPos).getVideo().getTitle(), list.get(currentPos).getVideo().getAbstractStr(), SHARE_MEDIA.WEIXIN_CIRCLE);

            } else {
                articleId = -1;
                String url1 = "https://www.wealth-portal.example/WMSPro/index.html#/myproduct" + "/" + userId + "/" + list.get(currentPos).getFinanceListBean().getId();
                shareWeb(url1, "", "", SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            // The share result arrives later through the UMShareListener, after the popup is gone.
            customPopupWindow.dismiss();
        });
        // Same link building as the first button, but shares to WEIXIN, and products pass their
        // getCpms value as the title.
        contentView.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            if (list.get(currentPos).getItemType() == 1) {
                articleId = list.get(currentPos).getVideo().getId();
                String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=" +
                        "YOUR_WECHAT_APP_ID" +
                        "&redirect_uri=https%3A%2F%2Fwww.wealth-portal.example%2FappBiz%2FcallBack?urlStr=" +
                        +time + "/" + userId + "/" + articleId + "/2" +
                        "&response_type=code" +
                        "&scope=snsapi_userinfo" +
                        "&state=STATE" +
                        "&connect_redirect=1" + "#wechat_redirect";
                shareWeb(url, list.get(currentPos).getVideo().getTitle(), list.get(currentPos).getVideo().getAbstractStr(), SHARE_MEDIA.WEIXIN);
            } else {
                articleId = -1;
                String url1 = "https://www.wealth-portal.example/WMSPro/index.html#/myproduct" + "/" + userId + "/" + list.get(currentPos).getFinanceListBean().getId();
                shareWeb(url1, list.get(currentPos).getFinanceListBean().getCpms(), "", SHARE_MEDIA.WEIXIN);
            }
            customPopupWindow.dismiss();
        });
        // Tapping the popup's item area only closes it.
        contentView.findViewById(R.id.ll_item).setOnClickListener(v -> {
            customPopupWindow.dismiss();
        });
    }


    /**
     * Wraps webUrl in a UMWeb, uses the user's head portrait (or icon_person_head1 when it is
     * null) as the thumbnail, and starts the share on the given platform.
     */
    private void shareWeb(String webUrl, String videoTitle, String content, SHARE_MEDIA shareMedia) {
        UMImage image;
        if (dataBean.getHeadPortrait() != null) {
            image = new UMImage(this, dataBean.getHeadPortrait());
        } else {
            image = new UMImage(this, R.drawable.icon_person_head1);
        }
        UMWeb web = new UMWeb(webUrl);
        // The title falls back to content when videoTitle is empty, and the description falls back
        // to two spaces when content is empty. A product shared from the first button therefore
        // gets an empty title and a blank description.
        if (!TextUtils.isEmpty(videoTitle)) {
            web.setTitle(videoTitle);
        } else {
            web.setTitle(content);
        }
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        } else {
            web.setDescription("  ");
        }
        web.setThumb(image);
        new ShareAction(this).setPlatform(shareMedia).withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Reads list and currentPos when the result arrives, so they must still
                        // point at the shared row. Video shares are reported with platform code 1
                        // for WEIXIN and 2 otherwise, together with the formatted press time and
                        // articleId. Product shares only get a toast.
                        if (list.get(currentPos).getItemType() == 1) {
                            if (shareMedia.equals(SHARE_MEDIA.WEIXIN)) {
                                mPresenter.addShared(dataBean.getId(), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), articleId + "", 1, videoTitle, content, -1);
                            } else {
                                mPresenter.addShared(dataBean.getId(), "2", TimeUtils.millis2String(time, DEFAULT_FORMAT), articleId + "", 2, videoTitle, content, -1);
                            }
                        } else {
                            UniversalToast.makeText(FriendActionActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Logs the platform and any error message before telling the user the
                        // share failed.
                        LogUtils.debugInfo(platform.getName() + "---------" + platform.toSnsPlatform());
                        if (t != null) {
                            LogUtils.debugInfo(t.getMessage());
                        }
                        Toast.makeText(FriendActionActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(FriendActionActivity.this, " 分享取消 ", Toast.LENGTH_SHORT).show();
                    }
                }).share();
    }

    /**
     * Runs after the camera permission request succeeds. It shows the popup only when none exists
     * or the current one is closed, so the showPop already called on tap is not doubled.
     */
    @Override
    public void onRequestPermissionSuccess() {
        if (customPopupWindow == null || !customPopupWindow.isShowing()) {
            showPop();
        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }
}
