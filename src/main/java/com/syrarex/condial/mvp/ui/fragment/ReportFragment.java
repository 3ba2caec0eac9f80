/*
 * Shows the evening broadcast inside a WebView and lets the page call back into the app through a
 * JavaScript bridge. The presenter supplies the broadcast list, and the first entry's page is
 * loaded. Page callbacks open other screens, show a short-lived summary dialog, or start a share.
 * A share first asks the page for product data with ProductActivityState, then records the share
 * through the presenter, then sends a WeChat share whose result clears the cached product data.
 * Shared fields such as cusShareType, mRepoerId, time and articleModulsEntity carry state between
 * these steps, so their order matters.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.AnimationUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.app.utils.TextUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.ArticleModulsEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.NightReportEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.presenter.ReportPresenter;
import com.syrarex.condial.mvp.ui.activity.FavoriteActivity;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.UserActsActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.adapter.AbstractAdapter;
import com.syrarex.condial.mvp.ui.contract.ReportContract;
import com.syrarex.condial.mvp.ui.holder.Const;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.widget.CustomPopupWindow;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 晚间播报
 */

public class ReportFragment extends BaseFragment<ReportPresenter> implements View.OnClickListener, ReportContract, BaseQuickAdapter.OnItemClickListener, CustomPopupWindow.CustomPopupWindowListener, UMShareListener {


    /**
     * Formats the share time sent with each share record; the same millis value is later embedded
     * in the share link.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private FragmentActivity activity;
    @BindView(R.id.tv_report_title)
    TextView tvReportTitle;
    @BindView(R.id.webview_report)
    WebView mWebView;
    private View view;
    private List<NightReportEntity.DataBean.NewBroadCastListBean> mList = new ArrayList<>();

    private CustomPopupWindow customPopupWindow;
    /**
     * Share target: -1 until set, 1 and 2 come from the page or popup; onAddShareSucess sends 2 to
     * WeChat Moments and any other value to a WeChat chat.
     */
    private int cusShareType = -1;

    /**
     * Set when the user leaves for a screen that can change page content; onResume reloads the
     * page and clears this flag.
     */
    private boolean needRefresh = false;
    /**
     * Stays -1 when no user is stored, and that -1 is then embedded in the report page address.
     */
    private int userId = -1;

    private LoginEntity.DataBean.UserInfoBean dataBean;
    private String mUrl, mRepoerId, mVideoUrl, mShareTitle, mShareDes;
    private long time;
    /**
     * Product data read from the page; null means the next share must query the page first, and
     * every share callback resets it to null.
     */
    private ArticleModulsEntity articleModulsEntity;
    private NightReportEntity.DataBean.NewBroadCastListBean newBroadCastListBean;

    private List<String> mPicList =new ArrayList<>();

    private boolean isLoadFinished = false;
    /**
     * Written on the UI thread in onPageStarted and read on the JavaScript bridge thread, hence
     * volatile.
     */
    private volatile boolean isReportPage = false;
    private String weatherType;
    private View mErrorView;
    private Button reload;
    private String type="";

    public static ReportFragment newInstance() {
        return new ReportFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching; the base fragment attaches it and binds the
        // ButterKnife fields.
        view = inflater.inflate(R.layout.fragment_report, container, false);
        return view;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        if (getActivity() != null) {
            activity = getActivity();

        }
        // Entering this screen shows the bottom bar with a move-in animation.
        MainActivity.isBottomShow = true;
        RelativeLayout rll = ((RelativeLayout) activity.findViewById(R.id.rll));

        rll.setAnimation(AnimationUtil.moveToViewLocation());
        rll.setVisibility(View.VISIBLE);

        tvReportTitle.setText("语音播报");
        // The stored login record decides whether share and navigation callbacks proceed or send
        // the user to login.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getActivity(), "user_info");
        if (dataBean != null) {
            userId = dataBean.getId();
        }
        // The list request starts before the WebView is configured; getReport only loads a URL
        // once the list arrives.
        getData();
        initWebView();
    }

    public void getData(){
        mPresenter.getNightReportList();
        if(!TextUtils.isEmpty(Const.CITY)){
        }
    }

    private void initWebView(){
        WebSettings settings = mWebView.getSettings();
        // No cache, so each load or reload fetches fresh report content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript is required both for the page and for the "Android" bridge and
        // evaluateJavascript calls.
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上开启混合模式加载
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置不需要手势就可以播放视频
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Tracks load state and report-host checks per page, and sends link clicks through
        // GotoActivity.openOutside.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isLoadFinished=false;
                // Each navigation re-checks the host, so bridge calls from any other page are
                // ignored.
                isReportPage = isReportUrl(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Load state is only recorded here; the page status itself comes from
                // onPageStarted.
                isLoadFinished = true;

                LogUtils.debugInfo("-------------");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the link itself; both overloads
                // are kept so old and new API levels behave alike.
                return GotoActivity.openOutside(activity, mUrl, request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return GotoActivity.openOutside(activity, mUrl, Uri.parse(url));
            }
        });
        // Exposes WebAppInterface to page scripts under the name "Android"; its methods run on the
        // bridge thread, not the UI thread.
        mWebView.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");

    }

    /**
     * True only for an https URL on the report host; any other scheme or host, or null, gives
     * false.
     */
    private static boolean isReportUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "web.example".equalsIgnoreCase(uri.getHost());
    }



    @Nullable
    @Override
    public ReportPresenter obtainPresenter() {
        // The presenter gets the app component and this fragment as its view contract.
        return new ReportPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), this);
    }

    /**
     * Share button: unauthenticated users go to login; otherwise product data is fetched only if
     * not cached, and getFilesId then records the share.
     */
    @OnClick({R.id.report_share})
    @Override
    public void onClick(View view) {
        if (dataBean == null) {
            GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
            return;
        }
        if (articleModulsEntity == null) {
            getFilesId();
        }

    }

    @Override
    public void initPopupView(View contentView) {
        // Each share icon records the share first; the actual WeChat share starts only from
        // onAddShareSucess. Needs dataBean, articleModulsEntity and newBroadCastListBean to be
        // set.
        contentView.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 1;
            mPresenter.addShared(dataBean.getId(), "6", TimeUtils.millis2String(time, DEFAULT_FORMAT), mRepoerId,
                    1, newBroadCastListBean.getBroadTitle(), "您的客户经理【"+dataBean.getName()+"】为您推荐新的晚报，请点击查看", articleModulsEntity.getFilesId(), articleModulsEntity.getModules(), -1, articleModulsEntity.getProductType());
            customPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 2;
            mPresenter.addShared(dataBean.getId(), "6", TimeUtils.millis2String(time, DEFAULT_FORMAT), mRepoerId,
                    2, newBroadCastListBean.getBroadTitle(), "您的客户经理【"+dataBean.getName()+"】为您推荐新的晚报，请点击查看", articleModulsEntity.getFilesId(), articleModulsEntity.getModules(), -1, articleModulsEntity.getProductType());
            customPopupWindow.dismiss();
        });
        // Tapping the popup background only closes it.
        contentView.findViewById(R.id.ll_item).setOnClickListener(v -> {
            customPopupWindow.dismiss();
        });
    }

    /**
     * Called after the presenter records the share; the link embeds the same time, user id and
     * report id just sent with addShared, so link and record match.
     */
    @Override
    public void onAddShareSucess() {
        if (cusShareType == 2) {
            shareWeb(getActivity(), "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fweb.example%2FappBiz%2FcallBack?urlStr="
                    + time + "/" + dataBean.getId() + "/" + mRepoerId
                    + "/6&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect"
                    , mShareTitle, "", SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            shareWeb(getActivity(), "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fweb.example%2FappBiz%2FcallBack?urlStr="
                    + time + "/" + dataBean.getId() + "/" + mRepoerId
                    + "/6&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect"
                    , mShareTitle, "", SHARE_MEDIA.WEIXIN);
        }
    }

    @Override
    public void getReport(List<NightReportEntity.DataBean.NewBroadCastListBean> mList) {
        this.mList = mList;
        if (this.mList.size() > 0) {
            newBroadCastListBean=this.mList.get(0);
            mRepoerId = newBroadCastListBean.getId();
            // The page address carries the current millis, the user id (or -1), the report id and
            // two -1 values.
            mUrl = "https://web.example/WMSPro/index.html#/eveningBroadcasting/" + TimeUtils.getNowMills() + "/" + userId + "/" + mRepoerId + "/-1/-1";
            LogUtils.debugInfo("----" + mUrl);

            if (mWebView != null) {
                mWebView.loadUrl(mUrl);
            }
        }
    }

    @Override
    public void onWeatherSucess(WeatherEntity entity) {
        WeatherEntity.DataBean data = entity.getData();
        WeatherEntity.DataBean.WeatherBean weather = data.getWeather();
        // Builds a label such as city "A" with type "Rain" giving "A Rain|".
        weatherType = Const.CITY+" "+weather.getType()+"|";
    }




    /**
     * Wraps the share as a music item: the video URL is the audio source, the given url is the
     * click target, and this fragment receives the result callbacks.
     */
    private void shareWeb(FragmentActivity activity, String url, String title, String des, SHARE_MEDIA platform) {
        UMImage image;
        // A user with a head portrait gets the video share icon as thumbnail; otherwise the
        // default head icon is used.
        if (dataBean.getHeadPortrait() != null) {
            image = new UMImage(activity, R.drawable.icon_share_video);
        } else {
            image = new UMImage(activity,
                    R.drawable.icon_person_head1);
        }
        UMusic music = new UMusic(mVideoUrl);
        music.setTitle(title);
        music.setThumb(image);
        music.setDescription(mShareDes);
        music.setmTargetUrl(url);

        new ShareAction(activity).setPlatform(platform)
                .withMedia(music)
                .setCallback(this)
                .share();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Clearing the product data after success, error or cancel forces the next share to query
        // the page again.
        articleModulsEntity = null;
        UniversalToast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT, 1).show();

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        articleModulsEntity = null;
        Toast.makeText(getActivity(), " 分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        articleModulsEntity = null;
        Toast.makeText(getActivity(), " 分享取消 ", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }


    /**
     * Bridge called by page scripts; every method returns early unless the current page is on the
     * report host.
     */
    public  class WebAppInterface {//Javascript调用的java类

        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface  /** 这里面定义一些供js调用的java接口方法 */

        public void goNewsOverview(String title,String content) {
            // Runs on the bridge thread, so only string splitting happens here and list and dialog
            // work is posted to the UI thread.
            if (!isReportPage) {
                return;
            }
            LogUtils.debugInfo(title+"---------"+content);
            // Splits on the Chinese full stop, so "1.A。2.B" gives "1.A" and "2.B"; trailing empty
            // pieces are dropped by split.
            String[] split = content.split("。");
            activity.runOnUiThread(() -> {
                // The same list backs the dialog adapter and the clipboard text, so it is rebuilt on
                // each call, on the UI thread.
                mPicList.clear();
                for (int i = 0; i < split.length; i++) {
                    if(i==0){
                        // The first five pieces have every "1." to "5." marker turned into a
                        // circled digit, for example "2.B" becomes "②B"; later pieces lose every
                        // "0" character.
                        mPicList.add(split[i].replace("1.","①").trim());
                    }else if(i==1){
                        mPicList.add(split[i].replace("2.","②").trim());
                    } else if(i==2){
                        mPicList.add(split[i].replace("3.","③").trim());
                    }else if(i==3){
                        mPicList.add(split[i].replace("4.","④").trim());
                    }else if(i==4){
                        mPicList.add(split[i].replace("5.","⑤").trim());
                    }else {
                        mPicList.add(split[i].replace("0","").trim());
                    }

                }
                // split always yields at least one piece, so in practice an empty title is what
                // stops the dialog.
                if(mPicList.size()>0 && !TextUtils.isEmpty(title)){
                    showAbstractDialog(title);
                }
            });
        }

        @JavascriptInterface  /** 这里面定义一些供js调用的java接口方法 */
        public void goAddProActivity() {
            if (!isReportPage) {
                return;
            }
            // Unauthenticated users are sent to login instead of the favorites screen.
            if (dataBean == null) {
                GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
                return;
            }
            // A fast repeated tap does nothing; otherwise the page is marked for reload on return.
            if (!DoubleClickUtil.isFastClick()) {
                needRefresh = true;
                Bundle bundle = new Bundle();
                // The user id is passed as a String here but as an int to UserActsActivity, so
                // each receiver must read its own type.
                bundle.putString("userid", dataBean.getId() + "");
                bundle.putString("username", dataBean.getName());
                bundle.putInt("tag", 0);
                GotoActivity.gotoActiviy(getActivity(), FavoriteActivity.class, bundle);
            }
        }

        @JavascriptInterface  /** 这里面定义一些供js调用的java接口方法 */
        public void toProductDetial(String url,String type) {
            if (!isReportPage) {
                return;
            }
            // Returning from product detail does not reload the page.
            needRefresh = false;
            if (dataBean == null) {
                GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // Type 86 tells WebviewActivity how to treat this product page; productType is passed
            // through unchanged.
            bundle.putInt("type", 86);
            bundle.putString("productType", type);
            LogUtils.debugInfo("url__" + url);
            GotoActivity.gotoActiviy(getActivity(), WebviewActivity.class, bundle);
        }

        @JavascriptInterface  /** 这里面定义一些供js调用的java接口方法 */
        public void goAddActActivity() {
            if (!isReportPage) {
                return;
            }
            if (dataBean == null) {
                GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
                return;
            }
            // Same tap guard and reload flag as goAddProActivity, but opens the user activities
            // screen.
            if (!DoubleClickUtil.isFastClick()) {
                needRefresh = true;
                Bundle bundle = new Bundle();
                bundle.putInt("userid", dataBean.getId());
                bundle.putString("username", dataBean.getName());
                bundle.putInt("tag", 0);
                GotoActivity.gotoActiviy(getActivity(), UserActsActivity.class, bundle);
            }
        }

        @JavascriptInterface  /** 这里面定义一些供js调用的java接口方法 */
        public void goShareReport(String shareType,String reportId,String videoUrl,String shareTitle,String shareDes) {
            if (!isReportPage) {
                return;
            }
            needRefresh = false;
            if (dataBean == null) {
                GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
                return;
            }else if(shareType.equals("1")){
                cusShareType=1;
            }else{
                cusShareType=2;
            }
            // The numeric value replaces the branch result above; a non-numeric shareType throws
            // NumberFormatException here.
            cusShareType=Integer.valueOf(shareType);
            mRepoerId=reportId;
            mVideoUrl=videoUrl;
            mShareTitle=shareTitle;
            mShareDes=shareDes;
            LogUtils.debugInfo("report"+reportId+shareType+mVideoUrl);
            if (articleModulsEntity == null) {
                // evaluateJavascript must run on the UI thread, so the query is posted there;
                // getFilesId then records the share itself.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        getFilesId();
                    }
                });
                return;
            }
            // "1" records a type 1 share and anything else a type 2 share, using the broadcast
            // title and the page description.
            if(shareType.equals("1")){
                time = TimeUtils.getNowMills();
                cusShareType = 1;
                mPresenter.addShared(dataBean.getId(), "6", TimeUtils.millis2String(time, DEFAULT_FORMAT), mRepoerId,
                        1, newBroadCastListBean.getBroadTitle(), mShareDes, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(), -1, articleModulsEntity.getProductType());
            }else {
                time = TimeUtils.getNowMills();
                cusShareType = 2;
                mPresenter.addShared(dataBean.getId(), "6", TimeUtils.millis2String(time, DEFAULT_FORMAT), mRepoerId,
                        2, newBroadCastListBean.getBroadTitle(), mShareDes, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(), -1, articleModulsEntity.getProductType());
            }

        }
    }

    /**
     * Shows the summary pieces in a list dialog, copies them with the title to the clipboard, and
     * closes the dialog after 2000 ms.
     */
    private void showAbstractDialog(String title) {
        Dialog dialog = new Dialog(getActivity(), R.style.AbstractDialogTheme);
        dialog.setContentView(R.layout.dialog_rlv_layout);
        RecyclerView rlv = dialog.findViewById(R.id.rlv_abstract);
        TextView tvTitle = dialog.findViewById(R.id.tv_abstract_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(layoutManager);
        AbstractAdapter abstractAdapter = new AbstractAdapter();
        // The adapter uses mPicList itself, so the list is rebuilt before each dialog.
        abstractAdapter.setNewData(mPicList);
        rlv.setAdapter(abstractAdapter);
        tvTitle.setText(title);
        dialog.show();
        TextUtil.putTextIntoClip1(getContext(), mPicList,title);

        RxTimerUtil.timer(2000L, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {

                // The one-shot timer is cancelled when it fires, then the dialog closes.
                RxTimerUtil.cancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * Event delivered on the main thread; what == 1 only marks the page for reload in onResume.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "page_sucess")
    public void loadWeb( Message message) {

        if (message.what == 1) {
            needRefresh = true;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cached product data is dropped with the reload because the reloaded page may report
            // different data.
            mWebView.reload();
            needRefresh = false;
            articleModulsEntity = null;
        }
    }

    /**
     * Asks the page for its product state and, when usable, records a share with the current
     * cusShareType, report id, title and description. Needs dataBean to be set.
     */
    public void getFilesId() {
        mWebView.evaluateJavascript("javascript:ProductActivityState()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!TextUtils.isEmpty(value)) {
                    LogUtils.debugInfo("value" + value);
                    // A JSON string "error" or a null result clears the cache and records nothing.
                    if (value.equals("\"error\"")) {
                        articleModulsEntity = null;
                        return;
                    }
                    if (value.equals("null")) {
                        articleModulsEntity = null;
                        return;
                    }
                    Gson gson = new Gson();
                    // The result arrives as a JSON-encoded string: "{\"a\":1}" loses its
                    // backslashes and the quotes around the braces to become {"a":1}. Every
                    // backslash is removed, including any inside values.
                    String s = value.replace("\\", "").replace("\"{", "{").replace("}\"", "}");
                    LogUtils.debugInfo("value1" + value);
                    articleModulsEntity = gson.fromJson(s, ArticleModulsEntity.class);

                    // With an empty product type nothing is recorded and the user is asked to
                    // retry. The parsed entity is dropped, so the next share asks the page again.
                    if (IsEmpty.string(articleModulsEntity.getProductType())) {
                        UniversalToast.makeText(getContext(), "正在请求数据请重试", Toast.LENGTH_SHORT, 1).show();
                        articleModulsEntity = null;
                        return;
                    } else {
                        // 1 records a type 1 share; every other value, including -1, records type
                        // 2.
                        if (cusShareType == 1) {
                            time = TimeUtils.getNowMills();
                            mPresenter.addShared(dataBean.getId(), "6", TimeUtils.millis2String(time, DEFAULT_FORMAT), mRepoerId,
                                    1, mShareTitle, mShareDes, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(), -1, articleModulsEntity.getProductType());
                        } else {
                            time = TimeUtils.getNowMills();
                            mPresenter.addShared(dataBean.getId(), "6", TimeUtils.millis2String(time, DEFAULT_FORMAT), mRepoerId,
                                    2, mShareTitle, mShareDes, articleModulsEntity.getFilesId(), articleModulsEntity.getModules(), -1, articleModulsEntity.getProductType());
                        }
                    }
                }
            }
        });

    }
    /**
     * Clears child views and lays the error view over the whole WebView; initErrorPage must have
     * run first or mErrorView is null.
     */
    private void showErrorPage() {
        mWebView.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.addView(mErrorView, 0, params);
    }

    private void initErrorPage() {
        // Inflates the error view once; its reload button reloads the current page.
        if (mErrorView == null) {
            mErrorView = View.inflate(getContext(), R.layout.layout_load_empty, null);
            reload = (Button) mErrorView.findViewById(R.id.btn_reload);
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mWebView.reload();

                }
            });
        }
    }
}
