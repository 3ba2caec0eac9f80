/*
 * Shows a web page from the "url" extra in a WebView and gives the page a JavaScript bridge named
 * "Android" that can open the logged-in user's card or start a phone call. When the share button
 * is visible, tapping it first requests camera permission through PermissionUtil, and only a grant
 * opens the share popup. Picking a share target stores the current time and the share type, then
 * asks the presenter to record the share. The presenter's onSucess callback reads those two fields
 * back to build the share link and hands it to Umeng's ShareAction. So the fields must be set
 * before addShared is called. The user info read from device storage "user_info" feeds the link,
 * the title, the thumbnail and the bridge.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.SharedCardPresenter;
import com.syrarex.condial.mvp.ui.contract.SharedCardContract;

import java.text.SimpleDateFormat;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.widget.CustomPopupWindow;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 分享名片
 */
public class ShareCardActivity extends BaseActivity<SharedCardPresenter> implements CustomPopupWindow.CustomPopupWindowListener, SharedCardContract, PermissionUtil.RequestPermission {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.iv_back)
    RelativeLayout rlBack;

    private CustomPopupWindow customPopupWindow;

    @BindView(R.id.btn_add_pro)
    Button btnShare;
    /**
     * Page loaded into the WebView, and also passed to GotoActivity.openOutside as the starting
     * URL for every navigation decision.
     */
    private String mUrl;
    /**
     * Logged-in user as stored on the device; its getters are called without null checks in the
     * popup, the bridge, shareWeb and onSucess, so it must be present by then.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Pattern for the share time string sent to the presenter in addShared.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Millis taken when a share target is tapped; onSucess embeds the same value in the link, so
     * the recorded time and the link match.
     */
    private long time;
    /**
     * Number received from the page, kept in a field because the dial happens later in
     * WebAppInterface.onRequestPermissionSuccess.
     */
    private String tvPhone;
    /**
     * Only assigned to test whether the "from" extra exists.
     */
    private int form;

    /**
     * -1 means no target picked yet, 1 comes from the iv_share_wechat button and 2 from the
     * iv_share_qq button; onSucess sends 1 to WEIXIN_CIRCLE and any other value to WEIXIN.
     */
    private int cusShareType = -1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share_card;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Assumes the intent carries extras and that "url" holds a String, otherwise this line
        // throws.
        mUrl = (String) getIntent().getExtras().get("url");
        // When "from" is present, the cast succeeds and the share button is hidden. When it is
        // absent, get returns null and unboxing to int throws, the catch swallows it, and the
        // button stays visible.
        try {
            form = (int) getIntent().getExtras().get("from");
            btnShare.setVisibility(View.GONE);
        } catch (Exception e) {

        }
        // Loaded before initWebView so that bridge calls from the page find the user already set.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        initWebView();
        btnShare.setOnClickListener(view -> {
            // This activity is the permission callback, so a grant lands in
            // onRequestPermissionSuccess below, which opens the popup.
            PermissionUtil.launchCamera(this, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler());
        });
        rlBack.setOnClickListener(view -> finish());
    }


    /**
     * Inflates the share layout and passes this activity as the custom listener, whose
     * initPopupView wires the popup's buttons. The window is kept in a field so those click
     * handlers can dismiss it.
     */
    private void showPop() {
        View view = getLayoutInflater().inflate(R.layout.layout_share_pop, null);
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(view)
                .isWrap(false)
                .animationStyle(1)
                .customListener(this)
                .isOutsideTouch(true)
                .animationStyle(R.style.PopupAnimation)
                .build();
        customPopupWindow.show();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to call the "Android" bridge added at the end of this
        // method.
        settings.setJavaScriptEnabled(true);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //缩小内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);

        LogUtils.debugInfo("url+" + mUrl);
        // Lets an https page load some http sub-resources instead of blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(mUrl);
        webView.setWebViewClient(new WebViewClient() {
            //页面开始加载时调用
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //网页出现错误时调用
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                }
            }

            //网页出现错误时调用，仅api大于22调用
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);

                if (request.isForMainFrame()) {

                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Both overloads delegate to openOutside with the original page URL and the target. A
            // true result stops the WebView from loading the link itself; false lets it load in
            // place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return GotoActivity.openOutside(ShareCardActivity.this, mUrl, request.getUrl());
            }

            // String overload used by WebView on API levels before 24, where the request-based
            // overload is not called.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return GotoActivity.openOutside(ShareCardActivity.this, mUrl, Uri.parse(url));
            }
        });
        // Only the @JavascriptInterface methods of WebAppInterface are reachable from the page, as
        // window.Android.goUserCard() and window.Android.callPhone(tel).
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    @Nullable
    @Override
    public SharedCardPresenter obtainPresenter() {
        return new SharedCardPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Both share handlers record the time and target, then call addShared with the card title
     * "<name>的名片" and the user's abstract; the actual share waits for onSucess.
     */
    @Override
    public void initPopupView(View contentView) {
        contentView.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 1;

            // The formatted string is built from the same millis that onSucess later puts into the
            // link.
            mPresenter.addShared(dataBean.getId(), "3", TimeUtils.millis2String(time, DEFAULT_FORMAT)
                    , "", 2, dataBean.getName() + "的名片", dataBean.getAbstractStr(), -1);
            customPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            // Type 2 is routed by onSucess to SHARE_MEDIA.WEIXIN.
            cusShareType = 2;
            mPresenter.addShared(dataBean.getId(), "3", TimeUtils.millis2String(time, DEFAULT_FORMAT)
                    , "", 1, dataBean.getName() + "的名片", dataBean.getAbstractStr(), -1);

            customPopupWindow.dismiss();
        });
        // Tapping the ll_item area only closes the popup without sharing.
        contentView.findViewById(R.id.ll_item).setOnClickListener(v -> {
            customPopupWindow.dismiss();
        });

    }

    /**
     * 拒绝授权
     *
     * @param deniedPermission
     */
    @Override
    public void onRequestPermissionFailure(List<String> deniedPermission) {

    }

    /**
     * 拒绝并且勾选了不再提示
     *
     * @param deniedPermission
     */
    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermission) {

    }

    /**
     * Inner class, so the bridge reads the activity's dataBean and tvPhone. It is also its own
     * permission callback, keeping the CALL_PHONE result separate from the activity's camera
     * result.
     */
    public class WebAppInterface implements PermissionUtil.RequestPermission {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Opens UserCardActivity for the logged-in user's id.
         */
        @JavascriptInterface
        public void goUserCard() {
            Bundle bundle = new Bundle();
            bundle.putInt("userid", dataBean.getId());
            GotoActivity.gotoActiviy(ShareCardActivity.this, UserCardActivity.class, bundle);
        }

        /**
         * Bridge methods are invoked off the main thread, so the checks, toasts and permission
         * request are posted to the UI thread.
         */
        @JavascriptInterface
        public void callPhone(String tel) {
            runOnUiThread(() -> {
            LogUtils.debugInfo("-------------" + tel);
            tvPhone = tel;
            if (TextUtils.isEmpty(tvPhone)) {
                UniversalToast.makeText(ShareCardActivity.this, "内容为空", Toast.LENGTH_SHORT, 1).show();
                return;
            }
            // A number passes if either Verify check accepts it. The permission request uses this
            // bridge object as its callback, so a grant dials tvPhone.
            if (Verify.verifyPhoneNumber(tvPhone) || Verify.verifyphoneRegexp(tvPhone)) {
                //再次确定权限
                PermissionUtil.callPhone(this, new RxPermissions(ShareCardActivity.this), ArtUtils.obtainAppComponentFromContext(ShareCardActivity.this).rxErrorHandler());
            } else {
                UniversalToast.makeText(ShareCardActivity.this, "电话格式不对", Toast.LENGTH_SHORT, 1).show();
            }
            });
        }

        /**
         * 打电话
         */
        @Override
        public void onRequestPermissionSuccess() {
            // ACTION_CALL needs CALL_PHONE, so the grant is checked again before dialing; for tel
            // "123" the intent data is "tel:123".
            if (ContextCompat.checkSelfPermission(ShareCardActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent2 = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + tvPhone);
                intent2.setData(data);
                startActivity(intent2);
            }
        }

        @Override
        public void onRequestPermissionFailure(List<String> deniedPermission) {

        }

        @Override
        public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermission) {

        }
    }

    /**
     * Builds a web share with the user's portrait URL as the thumbnail, or a bundled drawable when
     * the portrait is null. If the title is empty the content is used as the title, and an empty
     * content becomes a two-space description. For example, title "" and content "abc" give title
     * "abc" and description "abc".
     */
    private void shareWeb(final Activity activity, String url, String title, String content, SHARE_MEDIA shareType) {
        UMImage image = null;
        if (dataBean.getHeadPortrait() != null) {
            image = new UMImage(activity, dataBean.getHeadPortrait());//网络图片
        } else {
            image = new UMImage(activity, R.drawable.icon_person_head1);//本地图片
        }
        //构建一个分享web
        UMWeb web = new UMWeb(url);
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        } else {
            web.setTitle(content);
        }
        //网页的介绍
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        } else {
            web.setDescription("  ");
        }
        //网页的缩略图
        web.setThumb(image);
        new ShareAction(activity)
                .setPlatform(shareType)//传入平台
                .withMedia(web)//分享内容
                .setCallback(new UMShareListener() {
                    //分享开始的回调
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    //分享成功的回调
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Shown directly here, while the error and cancel callbacks post their
                        // toasts to the UI thread.
                        UniversalToast.makeText(ShareCardActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
                    }

                    //分享失败的回调
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The failure is logged only when a throwable is supplied; the toast below
                        // is shown either way.
                        if (throwable != null) {
                            Log.e("WebViewActivity", "throw:" + throwable.getMessage());

                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    //分享取消的回调
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).share();
    }

    /**
     * Called after the presenter records the share. The link carries the stored time and user id
     * in urlStr as time/id/-1/3, so time 1000 and id 42 give "1000/42/-1/3". cusShareType 1 shares
     * to WEIXIN_CIRCLE, and any other value shares to WEIXIN.
     */
    @Override
    public void onSucess() {
        if (cusShareType == 1) {
            shareWeb(this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID" +
                            "&redirect_uri=https%3A%2F%2Fwww.card-share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/-1/3&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", dataBean.getName() + "的名片", dataBean.getAbstractStr(), SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            shareWeb(this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID" +
                            "&redirect_uri=https%3A%2F%2Fwww.card-share.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/-1/3&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", dataBean.getName() + "的名片", dataBean.getAbstractStr(), SHARE_MEDIA.WEIXIN);
        }

    }

    /**
     * Camera permission granted from the share button, so the share popup opens.
     */
    @Override
    public void onRequestPermissionSuccess() {
        showPop();
    }

}
