/*
 * Hosts a web page of marketing templates in a WebView and lets the page's script share products,
 * links and images through the Umeng ShareAction API. initData picks the page URL from the stored
 * user and the "type" extra, and initWebview loads it and exposes WebAppInterface to script under
 * the name "Android". Script calls can share a link directly, open the share popup through
 * toShareProduct, or share a downloaded image through wxBitmapShare, which may first request
 * storage permission and continue in onRequestPermissionSuccess. Images are fetched with Glide on
 * background threads into a one-entry cache reached only through two synchronized methods. Results
 * from the product picker return through onActivityResult and are passed back into the page by
 * evaluating script functions.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.ImageUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.NewAddCollectProductActivity;
import com.syrarex.condial.mvp.ui.contract.MarketTemplateContract;
import com.syrarex.condial.mvp.ui.widget.ScrollWebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.widget.CustomPopupWindow;

import timber.log.Timber;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 营销模板
 */
public class MarketTemplateFragment extends BaseActivity<BasePresenter> implements MarketTemplateContract, ScrollWebView.OnScrollChangedCallback, PermissionUtil.RequestPermission, CustomPopupWindow.CustomPopupWindowListener {

    /**
     * Bound by the generated view binding; it is null-checked before use in the progress callback.
     */
    @BindView(R.id.progress_today_wealth)
    ProgressBar progressBar;

    private ScrollWebView webView;
    private String mUrl = "";

    private View inflate;
    private CustomPopupWindow customPopupWindow;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private String type;
    private long time;
    private String urlShare;
    private String sourceShare;
    private boolean isCheck;
    /**
     * mFile and mFileUrl form a one-entry image cache, written by background fetch threads and
     * read from bridge and permission callbacks, so they are touched only inside the synchronized
     * storeImageFile and imageFileFor.
     */
    private File mFile;
    private String mFileUrl;

    /**
     * Set together by toShareProduct and read later by the popup handlers and shareWeb, so they
     * always describe the product whose share button was last pressed.
     */
    private String mProductId, mProductName, mProductType, mIncome, mProductIncome, mProductTime;//产品参数

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Null when no user is stored; toShareProduct relies on this null to send the user to
        // login instead of sharing.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        type = getIntent().getStringExtra("type");

        // A "type" of "1" selects activeKey=1; any other value, including a missing extra, selects
        // activeKey=0. With no stored user neither branch runs and mUrl keeps its initial value.
        if ("1".equals(type)) {
            //盟友
            if (dataBean != null)
                mUrl = "https://www.app.example/WMSPro/index.html#/MarketingTemplate/" + dataBean.getId() + "?activeKey=1";
        } else {
            //理财师
            if (dataBean != null)
                mUrl = "https://www.app.example/WMSPro/index.html#/MarketingTemplate/" + dataBean.getId() + "?activeKey=0";
        }

        initWebview();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebview() {
        webView = (ScrollWebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the "Android" bridge to be callable, and the wide-viewport and
        // overview settings make the page fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        LogUtils.debugInfo("url" + mUrl);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // With LOAD_NO_CACHE every load goes to the network, so the page always reflects the
        // server's current template list.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl(mUrl);
        webView.setWebViewClient(new WebViewClient() {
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
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // GotoActivity.openOutside gets the start URL and the requested URI; returning
                // true stops the WebView from navigating, false lets it load. The String overload
                // below covers the older callback path with the same decision.
                return GotoActivity.openOutside(MarketTemplateFragment.this, mUrl, request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return GotoActivity.openOutside(MarketTemplateFragment.this, mUrl, Uri.parse(url));
            }
        });
        //暴露给JS接口
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        //滑动监听
        webView.setOnScrollChangedCallback(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar; any other value shows it at that value, so for
                // example 40 shows the bar at 40 until loading completes.
                if (newProgress == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });

    }

    @Override
    @Nullable
    public BasePresenter obtainPresenter() {
        // No presenter is used; all work happens in this activity and the web page.
        return null;
    }

    @Override
    public void onScroll(int l, int t) {

    }

    /**
     * Each call replaces the previous entry, so only the most recently fetched image is ever kept.
     */
    private synchronized void storeImageFile(String url, File file) {
        mFile = file;
        mFileUrl = url;
    }

    /**
     * Returns the file only when the requested URL equals the cached one; with "a" cached, asking
     * for "b" yields null and triggers a new fetch.
     */
    private synchronized File imageFileFor(String url) {
        return mFile != null && TextUtils.equals(url, mFileUrl) ? mFile : null;
    }

    @Override
    public void onRequestPermissionSuccess() {
        LogUtils.debugInfo("url__" + urlShare + "source__" + sourceShare + "selectIconState" + isCheck);
        // A source of "1" shares to SHARE_MEDIA.WEIXIN; any other value, including null, goes to
        // WEIXIN_CIRCLE.
        final SHARE_MEDIA share_media = "1".equals(sourceShare) ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
        final File file = imageFileFor(urlShare);
        // On a cache miss the user is told to retry and the image is fetched in the background;
        // the share is not resumed, so the next tap on the same URL finds the file.
        if (file == null) {
            UniversalToast.makeText(MarketTemplateFragment.this, "获取图片失败，请重试", Toast.LENGTH_SHORT, 1).show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //子线程中同步获取图片文件
                        String shareUrl = urlShare;
                        // Glide's submit().get() blocks until the download completes, which is why
                        // it runs on its own thread; on interruption or failure the stack trace is
                        // printed and the cache is left unchanged.
                        storeImageFile(shareUrl, Glide.with(MarketTemplateFragment.this)
                                .asFile()
                                .load(shareUrl)
                                .submit().get());

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else {
            // When isCheck is set, the file is added to the gallery before sharing. On Q and above
            // a MediaStore row is inserted and the file's bytes are written into it. Below Q,
            // insertImage copies it under a name like "<millis>play_bill.png". Both paths then
            // send a media-scan broadcast for the file.
            if (isCheck) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    // The name starts with the current time in milliseconds, so repeated saves of
                    // the same picture get distinct names.
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, TimeUtils.getNowMills() + "play_bill.jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // When insert returns null nothing is written, but the scan broadcast below is
                    // still sent.
                    if (uri != null) {
                        PhotoUtils.copyFileToUri(this, file, uri);
                    }
                } else {
                    // 其次把文件插入到系统图库
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                file.getAbsolutePath(), TimeUtils.getNowMills() + "play_bill.png", null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // 最后通知图库更新
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.getAbsolutePath())));
            }
            // The downloaded file is sent as the image and the remote URL as its thumbnail, with
            // QUALITY compression applied to the main image.
            UMImage image = new UMImage(MarketTemplateFragment.this, file);
            UMImage thumb = new UMImage(this, urlShare);
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            image.setThumb(thumb);
            new ShareAction(this).setPlatform(share_media)
                    .withMedia(image)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Toast.makeText(MarketTemplateFragment.this, " 分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            if (throwable != null) {
                                LogUtils.debugInfo(TAG + throwable.getMessage());
                            }
                            Toast.makeText(MarketTemplateFragment.this, " 分享失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Toast.makeText(MarketTemplateFragment.this, " 分享取消", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .withMedia(image)
                    .share();
        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {

    }

    @Override
    public void initPopupView(View contentView) {
        contentView.findViewById(R.id.iv_share_wechat).setOnClickListener((v) -> {
            // The timestamp is embedded in the callback path so each share produces a distinct
            // link.
            time = TimeUtils.getNowMills();
            customPopupWindow.dismiss();

            // The callback path carries time, user id, product id, product type and a fixed 9.
            // dataBean is non-null here, because the popup opens only from toShareProduct after
            // its login check.
            String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=" +
                    "https%3A%2F%2Fwww.app.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() +
                    "/" + mProductId + "/" + mProductType + "/" + "9" + "&response_type=code&scope=snsapi_userinfo&" +
                    "state=STATE&connect_redirect=1#wechat_redirect";
            // The WEIXIN_CIRCLE share uses the bare product name as title; the empty description
            // makes shareWeb use its generated text.
            shareWeb(this, url, mProductName, "", SHARE_MEDIA.WEIXIN_CIRCLE);
        });
        contentView.findViewById(R.id.iv_share_qq).setOnClickListener((v -> {
            time = TimeUtils.getNowMills();
            customPopupWindow.dismiss();
            // For the date "03.07", removing leading zeros gives "3.07" and replacing ".0" gives
            // "3.7"; for "01.10" the result is "1.10", since no ".0" remains.
            String dateText = TimeUtils.getNowString2(new SimpleDateFormat("MM.dd")).replaceFirst("^0*", "").replace(".0",".");
            String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=" +
                    "https%3A%2F%2Fwww.app.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() +
                    "/" + mProductId + "/" + mProductType + "/" + "9" + "&response_type=code&scope=snsapi_userinfo&" +
                    "state=STATE&connect_redirect=1#wechat_redirect";
            // The WEIXIN share prefixes the title with that short date, giving for example
            // "3.7|name".
            shareWeb(this, url, dateText+"|"+mProductName, "", SHARE_MEDIA.WEIXIN);

        }));
        // Tapping the item area only closes the popup without sharing.
        contentView.findViewById(R.id.ll_item).setOnClickListener((v -> {
            customPopupWindow.dismiss();

        }));
    }

    private void shareWeb(Activity activity, String url, String title, String description, SHARE_MEDIA share_media) {
        // Shows the loading indicator before the thumbnail is built and the share is started.
        showLoading();
        LogUtils.debugInfo("-----------" + url);
        UMImage imageUM;
        // With a product name the thumbnail is the orange background with income text drawn on it
        // in white at size 14; without one a default head icon is used.
        if (!IsEmpty.string(mProductName)) {
            //将收益信息绘制在底图上
            Bitmap bt1 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_orange);
            Bitmap bt;
            // Product type "1" draws both the product income and the term; any other type draws
            // only mIncome.
            if ("1".equals(mProductType)) {
                bt = ImageUtil.drawTextToCenter1(activity, bt1, mProductIncome, mProductTime, 14, Color.WHITE);
            } else {
                bt = ImageUtil.drawTextToCenter(activity, bt1, mIncome, 14, Color.WHITE);
            }
            imageUM = new UMImage(activity, bt);
        } else {
            imageUM = new UMImage(activity, R.drawable.icon_person_head1);
        }
        UMWeb web = new UMWeb(url);
        // An empty title falls back to the description, so the link always carries some title text
        // when either is given.
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        } else {
            web.setTitle(description);
        }
        // An empty description is replaced by a recommendation sentence built from the user's
        // name; both popup handlers pass "", so they always get this text.
        if (!TextUtils.isEmpty(description)) {
            web.setDescription(description);
        } else {
            web.setDescription("您的客户经理【" + dataBean.getName() + "】向您推荐新的理财产品，请点击查看");
        }
        web.setThumb(imageUM);
        new ShareAction(activity).setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        UniversalToast.makeText(MarketTemplateFragment.this, "分享成功", Toast.LENGTH_SHORT, 1).show();

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The toast is posted through runOnUiThread so it is shown on the main
                        // thread whichever thread delivers the callback.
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

    /**
     * Builds a new popup on every call and replaces the stored reference, which the share buttons
     * use to dismiss it.
     */
    private void showPop() {
        View inflate = this.getLayoutInflater().inflate(R.layout.layout_share_pop, null);
        // Registers this activity as the popup listener, so its initPopupView supplies the button
        // handlers.
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(inflate)
                .isWrap(false)
                .animationStyle(1)
                .customListener(this)
                .isOutsideTouch(true)
                .animationStyle(R.style.PopupAnimation)
                .build();
        customPopupWindow.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debugInfo(requestCode + "");
        // Request code 2 comes from toJumpProduct(int) and refreshes the page search; code 3 comes
        // from toJumpProduct() and reloads the list. Other codes or a non-OK result leave the page
        // untouched.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            onRefreshData();

        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            onLoadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onRefreshData() {
        // Calls a function defined by the loaded page; its return value is ignored.
        webView.evaluateJavascript("javascript:initIOSSearch()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    private void onLoadData() {
        webView.evaluateJavascript("javascript:initLoad()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_market_template;
    }


    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Lets the page prefetch an image so that a later wxBitmapShare for the same URL finds it
         * in the cache and shares at once.
         */
        @JavascriptInterface
        public void getImageUrl(String url) {
            LogUtils.debugInfo("url333" + url);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //子线程中同步获取图片文件
                        storeImageFile(url, Glide.with(MarketTemplateFragment.this)
                                .asFile()
                                .load(url)
                                .submit().get());

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        /**
         * 日历列表分享接口
         *
         * @param type
         * @param path
         * @param part1 用于微信分享内容
         * @param part2
         * @param icon  底图
         */
        @JavascriptInterface
        public void calendarListShare(int type, String path, String part1, String part2, String icon) {
            // Type 1 shares to SHARE_MEDIA.WEIXIN; every other value goes to WEIXIN_CIRCLE.
            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (1 == type) {
                //微信
                share_media = SHARE_MEDIA.WEIXIN;
            }
            // The icon URL is used as a remote image for the link thumbnail.
            UMImage imageUM = new UMImage(MarketTemplateFragment.this, icon);//网络图片
            UMWeb web = new UMWeb(path);
            // An empty part1 falls back to part2 as title, and part2 also becomes the description
            // when it is not empty.
            if (!TextUtils.isEmpty(part1)) {
                web.setTitle(part1);
            } else {
                web.setTitle(part2);
            }
            if (!TextUtils.isEmpty(part2)) {
                web.setDescription(part2);
            }
            web.setThumb(imageUM);
            new ShareAction(MarketTemplateFragment.this).setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            UniversalToast.makeText(MarketTemplateFragment.this, "分享成功", Toast.LENGTH_SHORT, 1).show();

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            if (throwable != null) {
                                Timber.e("throw:" + throwable.getMessage());
                            }
                            runOnUiThread(() -> Toast.makeText(MarketTemplateFragment.this, " 分享失败", Toast.LENGTH_SHORT).show());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            runOnUiThread(() -> Toast.makeText(MarketTemplateFragment.this, " 分享取消 ", Toast.LENGTH_SHORT).show());
                        }
                    })
                    .share();
        }

        @JavascriptInterface
        public void wxBitmapShare(String url, String source, boolean isCheck) {
            urlShare = url;
            sourceShare = source;
            MarketTemplateFragment.this.isCheck = isCheck;
            // Saving to the gallery needs storage permission, so that path waits for the
            // permission result; without saving, the share runs immediately below.
            if (isCheck) {
                /**检测权限*/
                PermissionUtil.externalStorage(MarketTemplateFragment.this, new RxPermissions(Objects.requireNonNull(MarketTemplateFragment.this)),
                        ArtUtils.obtainAppComponentFromContext(MarketTemplateFragment.this).rxErrorHandler());
            } else {
                LogUtils.debugInfo("url__" + urlShare + "source__" + sourceShare + "selectIconState" + MarketTemplateFragment.this.isCheck);
                final SHARE_MEDIA share_media = "1".equals(sourceShare) ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
                final File file = imageFileFor(urlShare);
                if (file == null) {
                    UniversalToast.makeText(MarketTemplateFragment.this, "获取图片失败，请重试", Toast.LENGTH_SHORT, 1).show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //子线程中同步获取图片文件
                                String shareUrl = urlShare;
                                storeImageFile(shareUrl, Glide.with(MarketTemplateFragment.this)
                                        .asFile()
                                        .load(shareUrl)
                                        .submit().get());

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else {
                    if (MarketTemplateFragment.this.isCheck) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            MarketTemplateFragment.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        } else {
                            // 其次把文件插入到系统图库
                            try {
                                MediaStore.Images.Media.insertImage(MarketTemplateFragment.this.getContentResolver(),
                                        file.getAbsolutePath(), TimeUtils.getNowMills() + "play_bill.png", null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // 最后通知图库更新
                        MarketTemplateFragment.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + file.getAbsolutePath())));
                    }
                    UMImage image = new UMImage(MarketTemplateFragment.this, file);
                    UMImage thumb = new UMImage(MarketTemplateFragment.this, urlShare);
                    image.compressStyle = UMImage.CompressStyle.QUALITY;
                    image.setThumb(thumb);
                    new ShareAction(MarketTemplateFragment.this).setPlatform(share_media)
                            .withMedia(image)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Toast.makeText(MarketTemplateFragment.this, " 分享成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    if (throwable != null) {
                                        LogUtils.debugInfo(TAG + throwable.getMessage());
                                    }
                                    Toast.makeText(MarketTemplateFragment.this, " 分享失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    Toast.makeText(MarketTemplateFragment.this, " 分享取消", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .withMedia(image)
                            .share();

                }
            }
        }

        /**
         * Lets the page close this activity.
         */
        @JavascriptInterface
        public void closePage() {
            /*关闭页面*/
            finish();

        }

        @JavascriptInterface
        public void hideTab() {
        }

        @JavascriptInterface
        public void showTab() {
        }

        @JavascriptInterface
        public void toJumpProduct() {
            // Ignores rapid repeated taps so the picker is not opened twice.
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(MarketTemplateFragment.this, NewAddCollectProductActivity.class);
            // Request code 3 makes onActivityResult call the page's load function when the picker
            // returns OK.
            startActivityForResult(intent, 3);
        }

        @JavascriptInterface
        public void toJumpProduct(int index) {
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(MarketTemplateFragment.this, NewAddCollectProductActivity.class);
            //加个参数，直接跳转到对应的tab
            intent.putExtra("type", index);
            startActivityForResult(intent, 2);
        }

        @JavascriptInterface
        public void toShareProduct(String productId, String productName, String productType, String productIncome, String productTime, String income) {
            // Without a stored user the share cannot build its callback link, so the login screen
            // opens instead and nothing is stored.
            if (dataBean == null) {
                GotoActivity.gotoActiviy(MarketTemplateFragment.this, LoginActivity.class);
                return;
            }
            mProductId = productId;
            mProductName = productName;
            mProductType = productType;
            mProductIncome = productIncome;
            mProductTime = productTime;
            mIncome = income;
            // The popup's buttons read the fields just set, so they must be assigned before it is
            // shown.
            showPop();
        }

    }
}
