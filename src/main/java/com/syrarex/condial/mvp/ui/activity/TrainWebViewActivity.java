/*
 * Shows a training web page in a WebView and lets the page drive native actions through a
 * JavaScript bridge named Android. initData reads the url extra, and initWebview loads it, sends
 * link clicks to GotoActivity.openOutside and drives the progress bar from load progress. Page
 * scripts call WebAppInterface to store share data or an image path in activity fields, then open
 * either a share popup or a save-to-album dialog on the UI thread. The share popup and
 * shareToWeiXin both end in shareWeb, which builds a web share with a thumbnail. The dialog's
 * buttons come back to onClick, which downloads the stored image.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DonwloadSaveImg;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.presenter.TrainWebViewPresenter;
import com.syrarex.condial.mvp.ui.contract.TrainWebViewContract;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.widget.CustomPopupWindow;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * @ClassName TrainWebViewActivity
 * @Description 培训
 */
public class TrainWebViewActivity extends BaseActivity<TrainWebViewPresenter> implements View.OnClickListener, TrainWebViewContract, CustomPopupWindow.CustomPopupWindowListener {

    @BindView(R.id.ll_title1)
    LinearLayout mLlTitle1;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.iv_back1)
    LinearLayout iv_back1;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.progress_today_wealth)
    ProgressBar progressBar;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    private WebView webView;
    /**
     * Image address set by toSavePicture and read when the save button is pressed; if it is empty
     * the user gets a retry toast instead of a download.
     */
    private String path;
    /**
     * Save dialog, built on first use and reused on later calls.
     */
    private PopupWindow mPickPhotoWindow;
    /**
     * Page to load; it is also passed to openOutside with each navigation target.
     */
    private String mUrl;
    private CustomPopupWindow customPopupWindow;
    /**
     * shareUrl, trainTitle and trainDescription are filled by getLocationHref and read by the
     * share popup buttons when they are tapped.
     */
    private String shareUrl;
    private String trainTitle;
    private String trainDescription;
    /**
     * Thumbnail source for shareWeb, written by both bridge share methods; when empty, shareWeb
     * falls back to the bundled share_train image.
     */
    private String trainImagePath;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webview);
        mUrl = getIntent().getStringExtra("url");
        initWebview();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebview() {
        WebSettings settings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Mixed content compatibility mode lets an https page load some http resources; the
        // setting only exists from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets page media start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        LogUtils.debugInfo("url" + mUrl);
        webView.loadUrl(mUrl);
        webView.setWebViewClient(new WebViewClient() {
            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true tells the WebView that openOutside has handled the navigation, so
                // the page is not loaded here; false lets it load in place.
                return GotoActivity.openOutside(TrainWebViewActivity.this, mUrl, request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same routing for older platforms, which call the string overload.
                return GotoActivity.openOutside(TrainWebViewActivity.this, mUrl, Uri.parse(url));
            }
        });

        // Exposes WebAppInterface to page scripts as window.Android; only its methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new TrainWebViewActivity.WebAppInterface(this), "Android");
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows the bar set to that value, for
                // example 40 gives a visible bar at 40. The null checks cover callbacks that
                // arrive after unbind has cleared progressBar.
                if (newProgress == 100) {
                    //网页加载完成
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    //加载中
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    /**
     * Bridge methods run on a WebView background thread rather than the UI thread, so the ones
     * that open windows post that work through runOnUiThread.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * 初始化javascript接口的实例
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void getLocationHref(String url, String title, String description, String imageUrl) {
            LogUtils.debugInfo("url___" + url);
            // The share data must be stored before the popup opens, because the popup's buttons
            // read these fields only when they are tapped.
            shareUrl = url;
            trainTitle = title;
            trainDescription = description;
            trainImagePath = imageUrl;
            runOnUiThread(() -> showPop());
        }

        //只是打开微信分享
        @JavascriptInterface
        public void shareToWeiXin(String url, String title, String description, String imageUrl, String type) {
            trainImagePath = imageUrl;
            // Type "1" shares to a WeChat chat; any other value, including null, shares to
            // Moments.
            if ("1".equals(type)) {
                shareWeb(TrainWebViewActivity.this, url, title, description, SHARE_MEDIA.WEIXIN);
            } else {
                shareWeb(TrainWebViewActivity.this, url, title, description, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }

        @JavascriptInterface
        public void destoryActivity() {
            TrainWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void toSavePicture(String path) {
            // The path is kept in the activity field so the save button in the dialog can read it
            // later.
            TrainWebViewActivity.this.path = path;
            //询问是否保存至相册
            runOnUiThread(() -> popupPickPhotoMenu("您是否保存至相册？"));
        }
    }

    @OnClick({R.id.iv_back1, R.id.tv_right})
    public void onClick(View view) {
        // When DoubleClickUtil.isFastClick reports true, the click is dropped before any case
        // runs.
        if (DoubleClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back1:
                // Back walks the WebView history first and closes the screen only when there is no
                // earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // The view with id tv_confirm is labelled 取消 in popupPickPhotoMenu, so it only closes
            // the dialog.
            case R.id.tv_confirm:
                //取消
                mPickPhotoWindow.dismiss();
                break;
            // The view with id cancel is labelled 确定, and it performs the save.
            case R.id.cancel:
                //保存
                //先关闭popuwindow
                mPickPhotoWindow.dismiss();
                if (IsEmpty.string(path)) {
                    UniversalToast.makeText(TrainWebViewActivity.this, "图片地址为空请重试", Toast.LENGTH_SHORT, 1).show();
                } else {
                    DonwloadSaveImg.donwloadImg(TrainWebViewActivity.this, path);
                    // The success toast appears as soon as donwloadImg returns, without waiting
                    // for any result from it.
                    UniversalToast.makeText(TrainWebViewActivity.this, "保存成功", Toast.LENGTH_SHORT, 1).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same history-first behaviour as the iv_back1 button.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void initPopupView(View contentView) {
        // CustomPopupWindow calls this with the inflated share layout. The lambdas read
        // customPopupWindow only when tapped, by which time showPop has assigned it, and tapping
        // ll_item just dismisses the popup.
        contentView.findViewById(R.id.ll_item).setOnClickListener(v -> customPopupWindow.dismiss());
        // 微信分享
        contentView.findViewById(R.id.ll_share_wechat).setOnClickListener(v -> {
            customPopupWindow.dismiss();
            shareWeb(this, shareUrl, trainTitle, trainDescription, SHARE_MEDIA.WEIXIN);
        });
        // 微信朋友圈
        contentView.findViewById(R.id.ll_share_wechat_friend).setOnClickListener(v -> {
            customPopupWindow.dismiss();
            shareWeb(this, shareUrl, trainTitle, trainDescription, SHARE_MEDIA.WEIXIN_CIRCLE);
        });
    }


    private void popupPickPhotoMenu(String title) {
        View view;
        TextView tvTitle, tvCance, tvConfirm;
        // The title and button labels are set only on the first build, so a later call with a
        // different title still shows the first title.
        if (mPickPhotoWindow == null) {
            view = View.inflate(this, R.layout.play_bill_dialog, null);
            mPickPhotoWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(null);

            mPickPhotoWindow.setContentView(view);
            mPickPhotoWindow.setClippingEnabled(false);

            tvTitle = view.findViewById(R.id.title);
            tvConfirm = view.findViewById(R.id.tv_confirm);
            tvCance = view.findViewById(R.id.cancel);//确定按钮
            tvCance.setBackgroundColor(getResources().getColor(R.color.gray4));
            tvConfirm.setText("取消");
            tvCance.setText("确定");
            tvCance.setTextColor(getResources().getColor(R.color.bg_share_color));
            tvTitle.setText(title);
            tvCance.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
        }
        // Because the window is full screen and centred, the dialog covers the whole page.
        mPickPhotoWindow.showAtLocation(webView, Gravity.CENTER, 0, 0);

    }

    @Nullable
    @Override
    public TrainWebViewPresenter obtainPresenter() {
        // The presenter gets the app component from this context, and this activity serves as its
        // view.
        return new TrainWebViewPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    private void showPop() {
        // A new popup is built on every call, so each getLocationHref call gets a freshly inflated
        // share layout.
        View view = getLayoutInflater().inflate(R.layout.layout_share_train_pop, null);
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(view)
                .isWrap(false)
                .animationStyle(1)
                .customListener(TrainWebViewActivity.this)
                .isOutsideTouch(true)
                .animationStyle(R.style.PopupAnimation)
                .build();
        customPopupWindow.show();
    }

    //分享链接
    private void shareWeb(Activity activity, String url, String title, String description, SHARE_MEDIA shareMedia) {
        LogUtils.debugInfo("-----------" + url);
        //构建分享类型为网页的ShareAction，添加链接和图标
        UMImage image;
        // The thumbnail comes from the trainImagePath field rather than from a parameter, so it
        // reflects the most recent bridge call.
        if (IsEmpty.string(trainImagePath)) {
            image = new UMImage(activity, R.drawable.share_train);
        } else {
            image = new UMImage(activity, trainImagePath);
        }
        UMWeb web = new UMWeb(url);
        // An empty title falls back to the description, and an empty description becomes "". For
        // example, title "" and description "Intro" give title "Intro" and description "Intro".
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);//标题
        } else {
            web.setTitle(description);//标题
        }
        if (!TextUtils.isEmpty(description)) {
            web.setDescription(description);//描述
        } else {
            web.setDescription("");//描述
        }
        web.setThumb(image);
        // onResult shows the success toast directly, while onError and onCancel post their toasts
        // through the activity's runOnUiThread.
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        UniversalToast.makeText(TrainWebViewActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                })
                .share();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource used by this screen.
        return R.layout.activity_train_web;
    }

}
