/*
 * Hosts a daily news web page in a WebView and links it to native screens, sharing, comments,
 * screenshots and phone calls. initData wires the views, configures the WebView and registers a
 * local broadcast receiver. That receiver's loadUrl builds the page address from the stored user
 * and Const.CITY and loads it. The page calls native code through the WebAppInterface object
 * exposed to JavaScript as "Android", and native code drives the page by evaluating named page
 * functions and parsing their string results. Fields such as dataBean, articleAndModuleEntity,
 * cusType, time, permissionType and gainGold carry state across a user action, the presenter's
 * callbacks and the share listener, so each is written before the callback that reads it.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.app.utils.ContentToPictureUtils;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.MyLog;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.app.utils.SharePrefrence;
import com.syrarex.condial.app.utils.TextUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.ArticleAndModuleEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.RuiFengProductEntity;
import com.syrarex.condial.mvp.model.entity.TodayNewsAbstract;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.presenter.WebviewPresenter;
import com.syrarex.condial.mvp.ui.activity.CompileMoudleActivity;
import com.syrarex.condial.mvp.ui.activity.FavoriteActivity;
import com.syrarex.condial.mvp.ui.activity.GoldPlayActivity;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.NewAddCollectProductActivity;
import com.syrarex.condial.mvp.ui.activity.ShareScreenshotActivity;
import com.syrarex.condial.mvp.ui.activity.ShareTodayNewsActivity;
import com.syrarex.condial.mvp.ui.activity.UserActsActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.contract.WebviewContract;
import com.syrarex.condial.mvp.ui.holder.Const;
import com.syrarex.condial.mvp.ui.widget.CommentDialog;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.widget.CustomPopupWindow;

import org.jsoup.helper.StringUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Acts as the view for WebviewPresenter and also receives popup setup, permission results, comment
 * dialog dismissals, timer ticks and pull-to-refresh events, all routed back into the shared
 * fields below.
 */
public class TodayNewsFragment extends BaseFragment<WebviewPresenter> implements View.OnClickListener, WebviewContract,
        CustomPopupWindow.CustomPopupWindowListener, PermissionUtil.RequestPermission,
        CommentDialog.DismissListener, RxTimerUtil.IRxNext, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    private FragmentActivity activity;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Starts with the time at field initialisation; loadUrl replaces it, and both
     * shouldOverrideUrlLoading overloads pass it to GotoActivity.openOutside as the reference for
     * which links stay in this WebView.
     */
    private String mUrl = "https://www.app-host.example/WMSPro/index.html#/financialReport30/"+ TimeUtils.getNowMills();
    private static final String TAG = "TodayNewsFragment";
    private WebView webView;
    /**
     * Set by setData with a value other than "1", or by a "page_sucess" message with what == 1;
     * onResume consumes it by reloading, and native jumps clear it so that returning from them
     * does not reload.
     */
    private boolean needRefresh = false;
    /**
     * Stays -1 until the page calls goInputText; onDismissComplete sends it with the comment text.
     */
    private Integer articleId = -1;
    /**
     * True only between onPageFinished and the next onPageStarted or load error; onResume and
     * onClick check it before talking to the page.
     */
    private boolean isLoad = false;
    private LinearLayout llShare;
    private CommentDialog dialog;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Stops a second storage-permission request while a screenshot is pending; cleared on denial
     * or when the "screen_over" event arrives.
     */
    private boolean screenShot = false;
    /**
     * Tells onRequestPermissionSuccess what the granted permission was for: 1 starts a screenshot,
     * 2 does nothing, 3 places the call to tvPhone.
     */
    private int permissionType = -1;
    private CustomPopupWindow customPopupWindow;
    private String title;
    private ArticleAndModuleEntity articleAndModuleEntity;
    private String weatherType;
    private long time;
    /**
     * Unsent comment draft saved when the dialog is closed with onDismissCompleteAndSave, passed
     * to the next dialog by showEdit1, and cleared by onAddSucess.
     */
    private String comment = "";
    /**
     * Chosen in initPopupView before addShared; onShareSucess reads it to pick the share target (1
     * or 2), and -1 means no share has been started.
     */
    private int cusType = -1;
    /**
     * Reward value from onShareSucess; the share listener opens the reward screen only when it is
     * above zero.
     */
    private int gainGold = 0;
    private LoadingDialog loadingDialog;

    private View view;
    private String tvPhone;
    /**
     * Shared by every time-to-text conversion here, so share records and the reward screen show
     * the same "yyyy-MM-dd HH:mm:ss" text for one stored time.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_weather)
    TextView tvWeather;

    private SharePrefrence sharePrefrence = new SharePrefrence();
    private TodayNewsAbstract todayNewsAbstract;

    public static TodayNewsFragment newInstance() {

        return new TodayNewsFragment();
    }

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before any WebView is created; it lets the WebView draw the whole document
        // rather than only the visible part, which the content-to-image capture relies on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            WebView.enableSlowWholeDocumentDraw();
        }
        view=layoutInflater.inflate(R.layout.fragment_today_news, container, false);
        return view;
    }
    /**
     * Builds the page address as base, current millis, user id or -1, then "-1/-1", then the city
     * or -1. For example, user 42, city "X" and millis 1000 give a path ending
     * "financialReport30/1000/42/-1/-1/X"; with no user and no city it ends "1000/-1/-1/-1/-1".
     */
    public void loadUrl(){
        // Re-read on every load so that a login or logout since the last load is reflected in the
        // address and in later share and comment calls.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(activity, "user_info");
        mUrl = "";
        // A fresh timestamp makes each load a distinct address, so the page is fetched again
        // instead of being treated as the same location.
        mUrl = "https://www.app-host.example/WMSPro/index.html#/financialReport30/"+ TimeUtils.getNowMills();
        if (dataBean != null) {
            mUrl=mUrl + "/" + dataBean.getId() + "/-1/-1";
        } else {
            mUrl=mUrl + "/-1/-1/-1";
        }
        if (!TextUtils.isEmpty(Const.CITY)) {
            String url = mUrl + "/" + Const.CITY;
            webView.loadUrl(url);
            MyLog.d(TAG, "news open url:"+url);
        } else {
            String url = mUrl + "/-1";
            webView.loadUrl(url);
            MyLog.d(TAG, "news open url:"+url);
        }
    }

    /**
     * Any local broadcast with this action makes the receiver call loadUrl; onDestroyView removes
     * the registration.
     */
    private void regist(){
        IntentFilter intentFilter = new IntentFilter("com.syrarex.android.update.BROADCAST");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Cached because the WebView and share callbacks use activity on threads where
        // getActivity() is not re-checked.
        if (getActivity() != null) {
            activity = getActivity();
        }
        LogUtils.debugInfo("Const.CITY" + Const.CITY);
        // view is set in initView, so initView must run before initData.
        webView = view.findViewById(R.id.webview);
        llShare = view.findViewById(R.id.ll_share);
        mLlTitle.setVisibility(View.GONE);
        loadingDialog=new LoadingDialog(activity);
        swipeLayout.setOnRefreshListener(this);
        // The WebView is configured before the receiver is registered, so a broadcast that calls
        // loadUrl always finds a configured WebView; initData itself loads no page.
        initWebview();
        regist();
    }

    /*
     * webview 设置
     * */
    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        MyLog.i(TAG,"initWebview,mUrl:"+mUrl);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置允许访问文件数据
        settings.setAllowFileAccess(true);
        //支持缩放，默认为true
        settings.setSupportZoom(true);
        //设置支持缩放
        settings.setBuiltInZoomControls(true);
        //不使用缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Each load goes to the network instead of using cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置可访问数据库
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows some HTTP sub-resources on HTTPS pages on API 21 and above, where mixed
            // content is otherwise blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts reach the bridge as window.Android; only its @JavascriptInterface methods
        // can be called from the page.
        webView.addJavascriptInterface(new WebAppInterface(activity), "Android");
        //与 mUrl 同一协议和主机的链接留在本页，其他链接交给系统打开
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at each navigation so native code does not call page functions while the
                // new page is still loading.
                isLoad = false;

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload below handles errors, and its super call
                // can forward here, so returning keeps the handling from running twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                isLoad = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                isLoad = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完 网页回调
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                isLoad = true;
                // When the comment screen was requested (SHOW_FRAGMENT == 2), the comment input is
                // opened as soon as the page is ready.
                if (Constant.SHOW_FRAGMENT == 2) {
                    new WebAppInterface(getContext()).goComment();
                }
                // Tells "to_update" subscribers that the page has finished loading; what = 0 is
                // the same signal that is posted after a comment or a share.
                Message message = new Message();
                message.what = 0;
                EventBus.getDefault().post(message, "to_update");

                // Runs the page's first-visit guide once; the flag is saved only after the page
                // answers, in getFirstComing.
                if(!sharePrefrence.readFirstBoolean("firstToday")){
                    getFirstComing();
                }

                // The share bar is hidden on product list pages and shown on every other finished
                // page.
                if (url.contains("financialProductList")) {
                    llShare.setVisibility(View.GONE);
                } else {
                    llShare.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page whose certificate check fails.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads return true, so the WebView never navigates on its own: links go
                // to openOutside, and when it declines they are loaded into this WebView.
                if (!GotoActivity.openOutside(activity, mUrl, request.getUrl())) {
                    view.loadUrl(request.getUrl() + "");
                }
                return true;
            }

            // Older overload, used on API levels below 24 where the request-based one is not
            // called.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!GotoActivity.openOutside(activity, mUrl, Uri.parse(url))) {
                    view.loadUrl(url);
                }
                return true;
            }


        });

    }

    @Override
    public void onSucess(WeatherEntity weatherEntity) {
        // Maps the weather type text to an icon; an unknown type or a null type leaves the
        // previous icon in place.
        WeatherEntity.DataBean.WeatherBean weather = weatherEntity.getData().getWeather();
        weatherType = weather.getType();
        if (weatherType != null) {
            switch (weatherType) {
                case "雷电":
                    ivWeather.setBackgroundResource(R.drawable.thunder);
                    break;
                case "雪":
                    ivWeather.setBackgroundResource(R.drawable.snow);
                    break;
                case "下雨":
                    ivWeather.setBackgroundResource(R.drawable.rain);
                    break;
                case "沙尘暴":
                    ivWeather.setBackgroundResource(R.drawable.sandstorm);
                    break;
                case "刮风":
                    ivWeather.setBackgroundResource(R.drawable.wind);
                    break;
                case "多云":
                    ivWeather.setBackgroundResource(R.drawable.cloudy);
                    break;
                case "晴天":
                    ivWeather.setBackgroundResource(R.drawable.sun);
                    break;
                case "雾霾":
                    ivWeather.setBackgroundResource(R.drawable.haze);
                    break;
                case "雾":
                    ivWeather.setBackgroundResource(R.drawable.fog);
                    break;
                default:
                    break;
            }
        }
        if (weather.getHigh() != null) {
            // Shows low and high as one range; for example, low "12℃" and high "20℃" become
            // "12-20℃".
            tvTemperature.setText(weather.getLow().replace("℃", "") + "-" + weather.getHigh());
        }
        if (weather.getCity() != null) {
            // Shows Const.CITY rather than the city from the response; the response city only
            // decides whether to update the label.
            tvCity.setText(Const.CITY);
        }

    }

    /*
     *评论
     * */
    @Override
    public void onAddSucess() {
        // dialog was created by showEdit1, which runs before any comment can be added.
        dialog.dismiss();
        comment = "";
        llShare.setVisibility(View.VISIBLE);
        UniversalToast.makeText(activity, "评论成功", Toast.LENGTH_SHORT, 1).show();
        // Asks the page to reload its comment list so the new comment appears.
        webView.loadUrl("javascript:initcomment()");
        Message message = new Message();
        message.what = 0;
        EventBus.getDefault().post(message, "to_update");
    }

    @Override
    public void onShareSucess(int data) {
        // The presenter has recorded the share and returned a reward amount, which the share
        // listener reads after the share completes.
        gainGold = data;
        // cusType 1 shares to WEIXIN and cusType 2 to WEIXIN_CIRCLE; the link is built from the
        // same time, user id and article id that initPopupView sent to addShared.
        if (cusType == 1) {
            String shareStr = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.app-host.example%2FappBiz%2FcallBack?urlStr=" + time + "/" +
                    dataBean.getId() + "/" + articleAndModuleEntity.getId() + "/1&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
            shareWeb(activity, shareStr, title, articleAndModuleEntity.getAbstractStr(), SHARE_MEDIA.WEIXIN);
        } else if (cusType == 2) {
            String shareStr = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.app-host.example%2FappBiz%2FcallBack?urlStr=" + time + "/" +
                    dataBean.getId() + "/" + articleAndModuleEntity.getId() + "/1&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
            shareWeb(activity, shareStr, title, articleAndModuleEntity.getAbstractStr(), SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    @Override
    public void onAddShareRecord() {

    }

    @Override
    public void getWeChatSuccess(WeChatPaySuccessEntity data) {

    }

    @Override
    public void goodsPurchasedSuccess(ResultEntity entity) {

    }

    @Override
    public void selectInfoById(VideoListEntity videoListEntity) {

    }

    /*
     * 截图、拨号回调
     * */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionSuccess() {

        // Runs only for the action recorded in permissionType just before the permission request.
        switch (permissionType) {
            case 1:
                // The loading dialog stays up until ScreenshotFinish receives the "screen_over"
                // result.
                loadingDialog.show();
                ContentToPictureUtils.webviewContent2Png(getContext(),webView);
                break;
            case 2:
                break;
            case 3:
                Intent call = new Intent(Intent.ACTION_CALL);
                call.setData(Uri.parse("tel:" + tvPhone));
                // tvPhone was checked by callPhone before the permission request.
                activity.startActivity(call);
                break;

        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {
        // Clearing the flag lets the user try the screenshot again after a denial.
        screenShot = false;
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
        screenShot = false;
    }

    @Override
    public void onRefresh() {
        needRefresh = false;
        MyLog.i(TAG,"onRefresh");
        // Reloads the current address without rebuilding it, so a change of user or city is
        // applied only through loadUrl.
        webView.reload();
    }

    /**
     * 评论
     */
    @Override
    public void onDismissComplete(boolean update, String content) {
        // The text is converted by stringToUnicode before sending, and articleId identifies the
        // article chosen by goInputText.
        mPresenter.addComment(dataBean.getId(), articleId, TextUtil.stringToUnicode(content));
    }

    @Override
    public void onDismissCompleteAndSave(String content) {
        comment = content;
    }


    /**
     * Bridge methods run on a WebView background thread, which is why goInputText and showImage
     * move their UI work onto the UI thread.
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
        public void startActivity(String url, String title, String id) {
            // Repeated taps within DoubleClickUtil's interval are ignored so one tap opens only
            // one screen.
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            bundle.putString("id", id);
            // The type codes 3, 6 and 86 in these bridge methods are passed unchanged to
            // WebviewActivity.
            bundle.putInt("type", 3);
            GotoActivity.gotoActiviy(activity, WebviewActivity.class, bundle);
        }

        @JavascriptInterface
        public void startActivityForProducct(String data) {
            // Cleared so that coming back from the product page does not trigger the deferred
            // reload in onResume.
            needRefresh = false;
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            // data must be JSON matching RuiFengProductEntity; Gson throws on malformed text.
            RuiFengProductEntity ruiFengProductEntity = new Gson().fromJson(data, RuiFengProductEntity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", ruiFengProductEntity.getUrl());
            bundle.putString("title", ruiFengProductEntity.getTitle());
            bundle.putInt("type", 6);
            GotoActivity.gotoActiviy(activity, WebviewActivity.class, bundle);
        }


        @JavascriptInterface
        public void goAddProActivity() {
            // Logged-out users are sent to login; this and the following methods need dataBean.
            if (dataBean == null) {
                GotoActivity.gotoActiviy(activity, LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("userid", dataBean.getId() + "");
            bundle.putString("username", dataBean.getName());
            bundle.putInt("tag", 0);
            GotoActivity.gotoActiviy(activity, FavoriteActivity.class, bundle);
        }

        @JavascriptInterface
        public void toProductDetial(String url, String productType) {
            needRefresh = false;
            if (dataBean == null) {
                GotoActivity.gotoActiviy(activity, LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putInt("type", 86);
            bundle.putString("productType", productType);
            LogUtils.debugInfo("url__" + url);
            GotoActivity.gotoActiviy(activity, WebviewActivity.class, bundle);

        }

        @JavascriptInterface
        public void goAddActActivity() {
            if (dataBean == null) {
                GotoActivity.gotoActiviy(activity, LoginActivity.class);
                return;
            }

            Bundle bundle = new Bundle();
            // userid is put as an int here, while goAddProActivity puts it as a String.
            bundle.putInt("userid", dataBean.getId());
            bundle.putString("username", dataBean.getName());
            bundle.putInt("tag", 0);
            GotoActivity.gotoActiviy(activity, UserActsActivity.class, bundle);

        }

        @JavascriptInterface
        public void goInputText(int id) {

            if (dataBean == null) {
                GotoActivity.gotoActiviy(activity, LoginActivity.class);
                return;
            }
            LogUtils.debugInfo("-------" + id);

            // Both the articleId write and the dialog run on the UI thread, so showEdit1 always
            // sees the chosen id.
            activity.runOnUiThread(() -> {
                articleId = id;
                showEdit1();
            });
        }

        @JavascriptInterface
        public void callPhone(String phone) {

            tvPhone = phone;
            if (TextUtils.isEmpty(tvPhone)) {
                UniversalToast.makeText(activity, "内容为空", Toast.LENGTH_SHORT, 1).show();
                return;
            }

            // A number passes if either check accepts it; the call itself waits for the permission
            // result.
            if (Verify.verifyPhoneNumber(tvPhone) || Verify.verifyphoneRegexp(tvPhone)) {
                permissionType = 3;
                PermissionUtil.callPhone(
                        TodayNewsFragment.this,
                        new RxPermissions(activity),
                        ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler());
            } else {
                UniversalToast.makeText(activity, "电话格式不对", Toast.LENGTH_SHORT, 1).show();
            }
        }

        /*
         * 评论
         * */
        private void goComment() {
            LogUtils.debugInfo("llShare" + comment);
            webView.loadUrl("javascript:gotocomment()");
        }

        @JavascriptInterface
        public void showImage(String image) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page sends "true" while an image is shown to turn off pull-to-refresh;
                    // any other value turns it back on.
                    if(image.equals("true")){
                        swipeLayout.setEnabled(false);
                    }else {
                        swipeLayout.setEnabled(true);
                    }

                }
            });

        }

        @JavascriptInterface
        public void toJumpProduct(int type){
            if(DoubleClickUtil.isFastClick()){
                return;
            }
            Intent intent = new Intent(getContext(), NewAddCollectProductActivity.class);
            intent.putExtra("type", type);
            // Started from the activity, so the result goes to the activity's onActivityResult,
            // not to this fragment's, which reacts only to request code 0.
            getActivity().startActivityForResult(intent, 2);
        }


    }

    /*
     *
     * h5 跳转
     * */
    private void onRefreshData() {
        // Asks the page to refresh its search data; the returned value is ignored.
        webView.evaluateJavascript("javascript:initIOSSearch()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });

    }

    /*
     * 评论
     * */
    private void showEdit1() {
        FragmentManager fragmentManager = getFragmentManager();
        LogUtils.debugInfo("str" + comment);
        // A saved draft is put back into the new dialog so unsent text survives closing it.
        if (!TextUtils.isEmpty(comment)) {
            dialog = new CommentDialog(comment);
        } else {
            dialog = new CommentDialog("");
        }
        dialog.replaceBlank("收起");
        // This fragment receives the dialog's send and save callbacks: onDismissComplete and
        // onDismissCompleteAndSave.
        dialog.setOnItemClickListener(this);
        dialog.show(fragmentManager, "commentDialog");
    }

    /*
     * 分享
     * */
    private void showPop() {
        View view = getLayoutInflater().inflate(R.layout.layout_share_pop, null);
        // The popup's buttons are wired in initPopupView, which the builder calls through
        // customListener(this).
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

    @Override
    public void initPopupView(View popupView) {
        // time and cusType are set before addShared because onShareSucess reads them when the
        // presenter answers; articleAndModuleEntity must already be set by getShareDate.
        popupView.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusType = 2;
            mPresenter.addShared("", dataBean.getId(), "1", TimeUtils.millis2String(time, DEFAULT_FORMAT),
                    articleAndModuleEntity.getId() + "", 2, articleAndModuleEntity.getTitle(), articleAndModuleEntity.getAbstractStr(),
                    articleAndModuleEntity.getFilesId(), articleAndModuleEntity.getModules());
            customPopupWindow.dismiss();
        });


        popupView.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {

            time = TimeUtils.getNowMills();
            // This button sets cusType 1, which onShareSucess maps to WEIXIN.
            cusType = 1;
            mPresenter.addShared("", dataBean.getId(), "1", TimeUtils.millis2String(time, DEFAULT_FORMAT),
                    articleAndModuleEntity.getId() + "", 1, articleAndModuleEntity.getTitle(), articleAndModuleEntity.getAbstractStr(),
                    articleAndModuleEntity.getFilesId(), articleAndModuleEntity.getModules());
            customPopupWindow.dismiss();
        });

        popupView.findViewById(R.id.ll_item).setOnClickListener(v -> {
            customPopupWindow.dismiss();
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result 1 carries the share title and opens the share popup; result 2 asks the page to
        // refresh.
        if (requestCode == 0) {
            switch (resultCode) {
                case 1:
                    title = (String) data.getSerializableExtra("data");
                    showPop();

                    break;
                case 2://刷新

                    onRefreshData();
                    break;


            }
        }
    }

    /*
     * 分享
     * */
    private void shareWeb(Activity activity, String webUrl, String webTitle, String webDescription, SHARE_MEDIA share_media) {
        LogUtils.debugInfo("webUrl" + webUrl);
        UMImage image = null;

        // Uses the user's avatar as the share thumbnail, or a bundled default image when there is
        // none.
        if (dataBean.getHeadPortrait() != null) {
            image = new UMImage(activity, dataBean.getHeadPortrait());
        } else {
            image = new UMImage(activity, R.drawable.icon_person_head1);
        }
        UMWeb web = new UMWeb(webUrl);
        // An empty title falls back to the description.
        if (!TextUtils.isEmpty(webTitle)) {
            web.setTitle(webTitle);
        } else {
            web.setTitle(webDescription);
        }

        if (!TextUtils.isEmpty(webDescription)) {
            web.setDescription(webDescription);
        } else {
            // A single space is used so the description is never empty.
            web.setDescription("  ");//用空格代替
        }

        web.setThumb(image);
        new ShareAction(activity).setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Posts the same "to_update" signal as a page load, then either opens the reward
                // screen with the stored share time or shows a toast.
                Message message = new Message();
                message.what = 0;
                EventBus.getDefault().post(message, "to_update");

                if (gainGold > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userid", dataBean.getId());
                    bundle.putInt("data", gainGold);
                    bundle.putString("time", TimeUtils.millis2String(time, DEFAULT_FORMAT));
                    GotoActivity.gotoActiviy(activity, GoldPlayActivity.class, bundle);
                } else {
                    UniversalToast.makeText(activity, "分享成功", Toast.LENGTH_SHORT, 1).show();
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The share callbacks may arrive off the UI thread, so the toast is posted to it.
                activity.runOnUiThread(() -> Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show());
            }


            @Override
            public void onCancel(SHARE_MEDIA platform) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }).share();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a reload deferred by setData or the "page_sucess" event; with no city the
        // weather header is cleared first.
        if (needRefresh) {
            if (TextUtils.isEmpty(Const.CITY)) {
                tvWeather.setText("");
                tvTemperature.setText("");
                tvCity.setText("");
                ivWeather.setBackground(null);
            }
            webView.reload();
            needRefresh = false;
        }
        // Reopens the comment box on return when the comment screen is requested and the page has
        // already finished loading.
        if (Constant.SHOW_FRAGMENT == 2 && isLoad) {
            new WebAppInterface(getContext()).goComment();
        }
    }

    /**
     * 手动初始化Presenter
     */
    @Nullable
    @Override
    public WebviewPresenter obtainPresenter() {
        return new WebviewPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), this);
    }


    @Override
    public void setData(@Nullable Object o) {
        // "1" schedules doNext after 500 ms to show the share notice; any other value defers a
        // reload to the next onResume.
        if (((String) o).equals("1")) {
            RxTimerUtil.timer(500, this);
        } else {
            needRefresh = true;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "page_sucess")
    public void loadWeb(Message message) {
        if (message.what == 1) {
            needRefresh = true;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "insert")
    public void addHis(Message message) {
        // Tells the page that an item was inserted so it can update its product end time.
        webView.loadUrl("javascript:initEndProductTime()");
    }

    @OnClick({R.id.ll_screenshot, R.id.btn_share, R.id.ll_compile_module, 2131231568})
    @Override
    public void onClick(View v) {
        // Returns only when the tap is too fast and the page is not loaded; for example, a fast
        // tap on a loaded page still continues.
        if (DoubleClickUtil.isFastClick() && !isLoad) {
            return;
        }
        if (activity != null) {
            if (!DeviceUtils.netIsConnected(activity)) {
                Toast.makeText(activity, "请检查网络", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Share, screenshot and module editing all need a user, so logged-out users go to login
        // with tag 1.
        if (dataBean == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("tag", 1);
            GotoActivity.gotoActiviy(activity, LoginActivity.class, bundle);
            return;
        }

        // The page answers with a JSON-encoded string; after its quotes are removed, only "false"
        // lets the action continue.
        webView.evaluateJavascript("javascript:cancledelete()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

                LogUtils.debugInfo("cancledelete" + value);
                if (value.replace("\"", "").equals("false")) {

                    switch (v.getId()) {
                        case R.id.ll_screenshot:
                            // The screenshot branch continues only when this second isFastClick
                            // call returns true.
                            if (!DoubleClickUtil.isFastClick()) {
                                return;
                            }
                            if (!screenShot) {
                                screenShot = true;
                                permissionType = 1;
                                PermissionUtil.externalStorage(
                                        TodayNewsFragment.this,
                                        new RxPermissions(requireActivity()),
                                        ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler());
                            }
                            break;

                        case R.id.btn_share:

                            // Type 1 leads to the share screen; type 2 opens module editing.
                            getShareDate(1);

                            break;
                        case R.id.ll_compile_module:
                            getShareDate(2);
                            break;
                    }

                }
            }
        });
    }

    private void getFirstComing(){
        webView.evaluateJavascript("javascript:openFirstComing()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The first-visit flag is saved as soon as the page answers, whatever the returned
                // value.
                sharePrefrence.saveFirstBoolean("firstToday",true);
            }
        });
    }

    private void getShareDate(int type) {
        // evaluateJavascript returns the result encoded as JSON, so a string result arrives
        // wrapped in quotes with escaped inner quotes and must be unwrapped before Gson can read
        // it.
        webView.evaluateJavascript("javascript:PartState()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                MyLog.i(TAG, "javascript:PartState()：" + value);
                try {
                    if (type == 1) {
                        // Text containing "A" counts as data that is ready; otherwise the user is
                        // told to try again later.
                        if (value.contains("A")) {
                            Gson gson = new Gson();
                            // These replacements unwrap the result: "{\"id\":1}" with outer quotes
                            // becomes {"id":1} once backslashes, the quote before "{" and the
                            // quote after "}" are removed.
                            value = value.replace("\\", "");
                            value = value.replace("\"{", "{");
                            value = value.replace("}\"", "}");
                            LogUtils.debugInfo("value1" + value);

                            LogUtils.debugInfo("value1_replace" + jsonString(value));
                            // jsonString first turns stray quotes inside values into '”' so that
                            // titles containing quotes still parse.
                            articleAndModuleEntity = gson.fromJson(jsonString(value), ArticleAndModuleEntity.class);
                            // Sends the share analytics event before the summary is fetched.
                            buryingPoint(
                                    articleAndModuleEntity.getId() + "",
                                    articleAndModuleEntity.getFilesId());
                            permissionType = 2;
                            webView.evaluateJavascript("javascript:getTitleAbstract(2)", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    if (value == null || value.equals("error") || IsEmpty.string(value)) {
                                        UniversalToast.makeText(activity, "内容为空", Toast.LENGTH_SHORT, 1).show();
                                        return;
                                    }
                                    MyLog.i(TAG, "getTitleAbstract:" + value);
                                    // Removes backslashes and the quote-bracket pairs, then drops
                                    // the first and last remaining characters before parsing the
                                    // summary.
                                    value = value.replace("\\", "");
                                    value = value.replace("\"[", "");
                                    value = value.replace("]\"", "");

                                    LogUtils.debugInfo(value);
                                    value = value.substring(1);
                                    value = value.substring(0, value.length() - 1);
                                    LogUtils.debugInfo(value);
                                    todayNewsAbstract = new Gson().fromJson(value, TodayNewsAbstract.class);
                                    // Needs title data from articleAndModuleEntity and the summary
                                    // just parsed.
                                    showCompileTitlePop();

                                }
                            });
                        } else {
                            articleAndModuleEntity = null;
                            UniversalToast.makeText(activity, "正在请求数据，请稍后再试", Toast.LENGTH_SHORT, 1).show();
                        }
                    } else {
                        if (value.contains("A")) {
                            Gson gson = new Gson();
                            value = value.replace("\\", "");
                            value = value.replace("\"{", "{");
                            value = value.replace("}\"", "}");
                            LogUtils.debugInfo("value1" + value);
                            // This branch parses without jsonString, so a quote inside a value
                            // here makes Gson throw and the catch below shows the error.
                            articleAndModuleEntity = gson.fromJson(value, ArticleAndModuleEntity.class);
                            String module = articleAndModuleEntity.getModules();
                            // An empty module list resets the entity and asks the user to retry; a
                            // result without "A" in this branch shows nothing.
                            if (!TextUtils.isEmpty(module)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("tag", module);
                                bundle.putString("userid", String.valueOf(dataBean.getId()));
                                GotoActivity.gotoActiviy(getContext(), CompileMoudleActivity.class, bundle);
                            } else {
                                articleAndModuleEntity = null;
                                UniversalToast.makeText(activity, "正在请求数据，请稍后再试", Toast.LENGTH_SHORT, 1).show();
                            }
                        }
                    }

                } catch (Exception e) {
                    MyLog.i(TAG, "getShareDate error:" + e.getMessage());
                    UniversalToast.makeText(activity, "请求数据出错：" + e.getMessage(), Toast.LENGTH_SHORT, 1).show();
                }
            }
        });
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "screen_over")
    public void ScreenshotFinish(Message message) {
        LogUtils.debugInfo("EventBus.getDefault()" + EventBus.getDefault());
        loadingDialog.dismiss();
        // message.obj holds the screenshot result passed to the preview screen as "tag"; null
        // means the capture failed.
        if (message.obj != null) {
            LogUtils.debugInfo("message.obj" + message.obj);

            Intent intent = new Intent(getContext(), ShareScreenshotActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("tag", (String) message.obj);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else {
            UniversalToast.makeText(getContext(), "截图失败", Toast.LENGTH_SHORT).show();
        }
        // Cleared in both outcomes so the next screenshot can start.
        screenShot = false;

    }

    private void showCompileTitlePop() {
        // Formats today's date as month.day without leading zeros; for example, "03.05" becomes
        // "3.5" and "10.01" becomes "10.1", while "12.10" stays as it is.
        String formatDate = TimeUtils.getNowString2(new SimpleDateFormat("MM.dd")).replaceFirst("^0*", "").replace(".0",".");
        // The two titles differ only by a space after the label, chosen by whether a city is
        // shown.
        if (!TextUtils.isEmpty(tvCity.getText().toString())) {
            title = formatDate + " | " + "今日资讯" + " | " + articleAndModuleEntity.getTitle();
        } else {
            title = formatDate + " | " + "今日资讯 " + " | " + articleAndModuleEntity.getTitle();
        }
        Intent intent = new Intent(getContext(), ShareTodayNewsActivity.class);
        intent.putExtra("abstract", todayNewsAbstract);
        intent.putExtra("bean", articleAndModuleEntity);
        intent.putExtra("tag", title);
        intent.putExtra("type", 20);
        startActivity(intent);
    }

    MyReceiver receiver = new MyReceiver();

    @Override
    public void onDestroyView() {
        // Matches the registration made in regist during initData.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadUrl();
        }
    }

    public void onReloade(String data){
        // Only the value "today" reloads the page; other values are ignored.
        if ("today".equals(data)) {
            webView.reload();
        }
    }


    @Override
    public void doNext(long number) {
        // Runs when the timer started by setData("1") fires; it shows the share notice popup and
        // replaces the customPopupWindow reference.
        View popWindowView = getLayoutInflater().inflate(R.layout.layout_share_notice, null);
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(popWindowView)
                .isWrap(false)
                .animationStyle(100)
                .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                    @Override
                    public void initPopupView(View popupView) {
                        popupView.findViewById(R.id.rl_red_packet).setOnClickListener(v -> customPopupWindow.dismiss());
                    }
                }).isOutsideTouch(true)
                .build();
        customPopupWindow.show();
    }

    public void hidePopWindow() {
        // Cancels a pending notice timer and closes whichever popup customPopupWindow currently
        // refers to.
        RxTimerUtil.cancel();
        if (customPopupWindow != null) {
            customPopupWindow.dismiss();
        }


    }

    // Replaces quotes inside string values with '”' so the JSON can be parsed
    private static String jsonString(String str) {
        char[] temp = str.toCharArray();
        LogUtils.debugInfo("temp" + temp.toString());
        int leng = temp.length;
        for (int i = 0; i < leng; i++) {
            // After each ':' blanks are skipped; inside a quoted value every quote not followed by
            // ',' or '}' becomes '”'. For example, {"t":"a"b"} becomes {"t":"a”b"}, because the
            // quote before b is followed by 'b' and the last one by '}'.
            if (temp[i] == ':') {
                int j = i + 1;
                while (StringUtil.isBlank(String.valueOf(temp[j]))) {
                    j++;
                }
                if (temp[j] == '\"') {
                    j++;
                    while (j < leng) {
                        if (temp[j] == '\"') {
                            if (temp[j + 1] == ',' || temp[j + 1] == '}') {
                                break;
                            } else {
                                temp[j] = '”';
                            }

                        }
                        j++;
                    }
                }
            }
        }
        return new String(temp);
    }

    /**
     * Records the share analytics event with the sharer's id, the given ids and a fixed version
     * label; dataBean must not be null.
     */
    public void buryingPoint(String TodayNewsIs,String summaryId){
        Map paramsmap = new HashMap();
        paramsmap.put("shareUserId", dataBean.getId()+"");
        paramsmap.put("TodayNewsIs",TodayNewsIs);
        paramsmap.put("summaryId", summaryId);
        paramsmap.put("todayNewsVersion","V2.0");
        TCAgent.onEvent(getContext(),"shareTodayNews", "今日资讯转发", paramsmap);
    }

}
