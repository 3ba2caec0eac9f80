/*
 * Hosts a web page in a WebView and exposes a JavaScript bridge object named "Android" through
 * which the page asks the native side to share products, images and links to WeChat via Umeng
 * ShareAction, start a WeChat payment through the presenter, take or pick a photo, dial a number,
 * and open other screens. Bridge methods run on the WebView's bridge thread, so UI work is posted
 * with runOnUiThread. Many bridge methods only stash their arguments in activity fields such as
 * permissionType, urlShare, channl or mProductId, which later callbacks
 * (onRequestPermissionSuccess, onAddShareRecord, getWeChatSuccess, onActivityResult) read back.
 * Results go back to the page through evaluateJavascript calls to page functions. Images for image
 * sharing are fetched with Glide on worker threads and kept as one URL/file pair behind
 * synchronized accessors.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DonwloadSaveImg;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.ArticleModulsEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.RuiFengProductEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.presenter.IntegralMallPresenter;
import com.syrarex.condial.mvp.ui.contract.IntegralMallContract;
import com.syrarex.condial.mvp.ui.widget.ScrollWebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.widget.CustomPopupWindow;

import timber.log.Timber;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Besides the Activity role, this class implements four callback interfaces. It supplies the share
 * popup's view wiring, handles clicks on the save-picture dialog, receives presenter results for
 * payment and share records, and receives permission outcomes.
 */
public class CommonWebViewActivity extends BaseActivity<IntegralMallPresenter> implements CustomPopupWindow.CustomPopupWindowListener, View.OnClickListener, IntegralMallContract
        , PermissionUtil.RequestPermission {
    @BindView(R.id.iv_back1)
    ImageView mIvBack;
    @BindView(R.id.progress_today_wealth)
    ProgressBar progressBar;

    /**
     * The last image file Glide downloaded, paired with the URL in mFileUrl. Worker threads write
     * this pair and the bridge thread reads it, so it is accessed only through the synchronized
     * storeImageFile and imageFileFor.
     */
    private java.io.File mFile;
    private String mFileUrl;
    /**
     * Created lazily on the first popupPickPhotoMenu call and then reused for every later save
     * prompt.
     */
    private PopupWindow mPickPhotoWindow;
    private com.syrarex.condial.mvp.ui.widget.ScrollWebView webView;
    /**
     * Image address handed over by toSavePicture; it is read when the user confirms the save
     * dialog.
     */
    private String path;
    /**
     * Logged-in user read from device storage in initData. Several bridge methods treat null as
     * "not logged in" and open LoginActivity instead of acting.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * 微信支付信息
     */

    private String goods;
    /**
     * goods, counts and addressId are recorded by goToPay alongside the presenter call; the
     * payment result path itself only reads type.
     */
    private String counts;
    private int addressId;
    /**
     * Formats the share timestamp passed to addSharedProduct; the same millisecond value in time
     * is later embedded in the shared link.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 微信支付订单号
     */
    private String out_trade_no;
    private String payStatus;

    /**
     * 支付类型
     */
    private String type;
    /**
     * 分享时间
     */
    private long time;
    /**
     * Rebuilt on every showPop call; the popup's click handlers dismiss it after recording a
     * share.
     */
    private CustomPopupWindow customPopupWindow;
    /**
     * Share target picked in the popup. It stays -1 until an icon is tapped; onAddShareRecord
     * sends to WeChat moments only when it is 2, and to a WeChat chat for any other value.
     */
    private int cusType = -1;
    /**
     * mProductId, mProductName and mProductType are filled by toShareProduct and consumed by
     * initPopupView and onAddShareRecord.
     */
    private String mProductId;
    private String mProductName;
    private String mProductType;
    /**
     * Start URL from the launching intent; it is also passed to GotoActivity.openOutside for every
     * navigation decision.
     */
    private String mUrl;
    /**
     * fileUri 拍照后的图片路径
     */
    private File fileUri;
    /**
     * imageUri 拍照输出的图片 Uri
     */
    private Uri imageUri;
    private String mProductIncome;
    /**
     * 请求码
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private String mProductTime;
    private String mIncome;
    /**
     * Result of parsing the page's ProductActivityState reply in shareNews; it is forwarded as the
     * "beans" extra.
     */
    private ArticleModulsEntity articleModulsEntity;
    /**
     * urlShare and sourceShare are set by wxBitmapShare. sourceShare "1" means WeChat chat, and
     * any other value means moments.
     */
    private String urlShare;
    /**
     * Name of the page JavaScript function that receives replies from uploadImage and getLoaction.
     * It is set by camera and getLocationInfo, and ptAlbum reuses whatever value was stored last.
     */
    private String channl;
    private String phoneNum;
    private String sourceShare;
    /**
     * Chooses what onRequestPermissionSuccess does: "callPhone" dials, "plan" shares an image, and
     * any other value, including the initial empty string and the "takePhone" set by camera,
     * launches the camera.
     */
    private String permissionType = "";
    private String function;
    private String mImgUrl1;
    private String mShareUrl1;
    private String mSubTitle;
    private String mDescription;
    /**
     * Mirrors selectIconState from wxBitmapShare. When true, the shared image is also written to
     * the device gallery.
     */
    private boolean isCheck;
    /**
     * Thumbnail source for the web-link shareWeb. It is set by shareToWeiXin and never cleared, so
     * it also applies to later shares from onAddShareRecord; an empty value falls back to the
     * share_train drawable.
     */
    private String trainImagePath;

    /**
     * Reads the user and start URL, prepares the camera output file, then configures and loads the
     * WebView. The back icon steps back through the WebView history before closing the screen, and
     * rapid repeat taps are ignored.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        mUrl = getIntent().getStringExtra("url");
        // Every photo is written to this one cache path, so each capture overwrites the previous
        // one.
        fileUri = new File(DataHelper.getCacheFile(this) + "/photo.jpg");
        webView = findViewById(R.id.webview);
        initWebview();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    if (webView.canGoBack()) {
                        webView.goBack();// 返回前一个页面
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The hardware back key follows the same rule as the back icon: it goes back in the WebView
     * history first, and only an empty history closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Enables JavaScript, starts loading mUrl, registers the bridge, and installs the navigation
     * and progress clients.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebview() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        LogUtils.debugInfo("url" + mUrl);
        //设置缓存策略
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(mUrl);
        // The page reaches the WebAppInterface methods as window.Android.*.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Both overloads hand the decision to GotoActivity.openOutside. Returning true stops
            // the WebView from loading the URL itself, and false lets it load in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return GotoActivity.openOutside(CommonWebViewActivity.this, mUrl, request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return GotoActivity.openOutside(CommonWebViewActivity.this, mUrl, Uri.parse(url));
            }

        });
        // The progress bar is visible and updated until progress reaches 100, then hidden. The
        // null checks cover a view that was not bound.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    }
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                }
            }
        });

    }

    @Nullable
    @Override
    public IntegralMallPresenter obtainPresenter() {
        return new IntegralMallPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Wires the share popup. Each share icon first records the share on the server through
     * addSharedProduct and stores the target in cusType and the time in time. The actual share is
     * sent later from onAddShareRecord, once the presenter reports the record was added.
     */
    @Override
    public void initPopupView(View view) {
        view.findViewById(R.id.iv_share_wechat).setOnClickListener(view1 -> {
            time = TimeUtils.getNowMills();
            cusType = 2;
            // The same time value is formatted here and embedded raw in the shared link in
            // onAddShareRecord, so the record and the link carry matching timestamps.
            mPresenter.addSharedProduct("" + dataBean.getId(), "4", TimeUtils.millis2String(time, DEFAULT_FORMAT), mProductId, 2, mProductName, "您的客户经理【" + dataBean.getName() + "】为您推荐新的理财产品，请点击查看", -1);
            customPopupWindow.dismiss();
        });
        view.findViewById(R.id.iv_share_qq).setOnClickListener(view12 -> {
            // This icon sets cusType to 1, which onAddShareRecord routes to the WeChat chat
            // branch.
            cusType = 1;
            time = TimeUtils.getNowMills();
            mPresenter.addSharedProduct("" + dataBean.getId(), "4", TimeUtils.millis2String(time, DEFAULT_FORMAT), mProductId, 1, mProductName, "您的客户经理【" + dataBean.getName() + "】为您推荐新的理财产品，请点击查看", -1);
            customPopupWindow.dismiss();
        });
        // Tapping the popup's outer item only closes it, without recording a share.
        view.findViewById(R.id.ll_item).setOnClickListener(v -> {
            customPopupWindow.dismiss();
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_market_template;
    }

    /**
     * A denied permission does nothing. permissionType keeps its value until the next bridge call
     * overwrites it.
     */
    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }

    /**
     * Handles the save-picture dialog. The view with id cancel is labelled as the confirm button
     * in popupPickPhotoMenu and performs the save; tv_confirm only closes the dialog.
     */
    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.cancel:
                mPickPhotoWindow.dismiss();
                if (IsEmpty.string(path)) {
                    UniversalToast.makeText(this, "图片地址为空请重试", Toast.LENGTH_SHORT, 1).show();
                } else {
                    // The success toast is shown right after handing the path to DonwloadSaveImg.
                    DonwloadSaveImg.donwloadImg(this, path);
                    UniversalToast.makeText(this, "保存成功", Toast.LENGTH_SHORT, 1).show();
                }
                break;
            case R.id.tv_confirm:
                mPickPhotoWindow.dismiss();
                break;
        }
    }

    /**
     * Presenter callback for wechatPay. For any type other than "1" stored by goToPay, it launches
     * the WeChat app payment. For type "1", no payment is started and the returned status and
     * record go straight to the page's initShopState.
     */
    @Override
    public void getWeChatSuccess(WeChatPaySuccessEntity weChatPaySuccessEntity) {
        out_trade_no = weChatPaySuccessEntity.getData().getOut_trade_no();
        LogUtils.debugInfo("out_trade_no___" + out_trade_no);
        if (!"1".equals(type)) {
            startWechatPay(weChatPaySuccessEntity);
        } else {
            String record = weChatPaySuccessEntity.getData().getRecord();
            LogUtils.debugInfo("record__" + record);
            webView.evaluateJavascript("javascript:initShopState('" + weChatPaySuccessEntity.getData().getStatus() + "','" + record + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * Presenter callback that reports payStatus and the returned record to the page through
     * initShopState.
     */
    @Override
    public void getBuyGoods(ResultEntity resultEntity) {
        String record = resultEntity.getData().getRecord();
        webView.evaluateJavascript("javascript:initShopState('" + payStatus + "','" + record + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Runs after the share record is saved. It builds a WeChat OAuth link whose redirect carries
     * time, user id, product id, product type and "9". The link goes to moments when cusType is 2,
     * with a date prefix on the title, and to a chat otherwise.
     */
    @Override
    public void onAddShareRecord() {
        if (cusType == 2) {
            // Builds the moments title prefix by dropping zero padding. For month 05 and day 07,
            // "05.07" becomes "5.07" after replaceFirst and "5.7" after replace, so the title
            // reads "5.7|name". A day such as 10 is untouched, because ".1" does not match ".0".
            String date = TimeUtils.getNowString2(new SimpleDateFormat("MM.dd")).replaceFirst("^0*", "");
            String s = date.replace(".0", ".");
            shareWeb(this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.webapp.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + mProductId + "/" + mProductType + "/" + "9" + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", s + "|" + mProductName, "", SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            shareWeb(this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.webapp.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + dataBean.getId() + "/" + mProductId + "/" + mProductType + "/" + "9" + "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", mProductName, "", SHARE_MEDIA.WEIXIN);
        }
    }

    /**
     * Stores the downloaded file and its URL together under the instance lock, so readers never
     * see a file paired with another URL.
     */
    private synchronized void storeImageFile(String url, File file) {
        mFile = file;
        mFileUrl = url;
    }

    /**
     * A cache hit requires the exact same URL. With A stored, a request for B returns null and the
     * caller starts a fresh download.
     */
    private synchronized File imageFileFor(String url) {
        return mFile != null && TextUtils.equals(url, mFileUrl) ? mFile : null;
    }

    /**
     * Continues the action that asked for a permission, chosen by permissionType.
     */
    @Override
    public void onRequestPermissionSuccess() {
        if ("callPhone".equals(permissionType)) {
            // ACTION_CALL dials immediately rather than opening the dialer, which is why the
            // callPhone bridge method requests the phone permission first.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        } else if ("plan".equals(permissionType)) {
            LogUtils.debugInfo("url__" + urlShare + "source__" + sourceShare + "selectIconState" + isCheck);
            SHARE_MEDIA share_media;
            if ("1".equals(sourceShare)) {
                share_media = SHARE_MEDIA.WEIXIN;
            } else {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            }
            // On a cache miss, the user is told to retry while the image downloads in the
            // background into the cache. A second tap then finds the file and shares it.
            final File file = imageFileFor(urlShare);
            if (file == null) {
                UniversalToast.makeText(this, "获取图片失败，请重试", Toast.LENGTH_SHORT, 1).show();
                final String shareUrl = urlShare;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Glide's submit().get() blocks until the file is ready, so it runs on
                            // its own thread. Interrupts and load failures are only printed, which
                            // leaves the cache unchanged.
                            storeImageFile(shareUrl, Glide.with(CommonWebViewActivity.this).asFile().load(shareUrl).submit().get());
                        } catch (InterruptedException e) {
                            e.printStackTrace();

                        } catch (ExecutionException e) {
                            e.printStackTrace();

                        }
                    }
                }).start();

            } else {
                // Also saves the image to the gallery when requested. Android Q and later use a
                // MediaStore insert plus a file copy into the returned Uri; older versions use
                // insertImage.
                if (isCheck) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 将资源生成 Uri 告诉媒体库
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, TimeUtils.getNowMills() + "play_bill.jpg");
                        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        if (uri != null) {
                            PhotoUtils.copyFileToUri(CommonWebViewActivity.this, file, uri);
                        }
                    } else {
                        try {
                            // 保存图片信息到媒体库
                            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(),
                                    TimeUtils.getNowMills() + "play_bill.png", null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    // 更新图片库
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + urlShare)));
                }
                // The shared image comes from the local file, the thumbnail is loaded from the
                // original URL, and QUALITY compression is applied before sending.
                UMImage image = new UMImage(this, file);
                UMImage thumb = new UMImage(this, urlShare);
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                image.setThumb(thumb);//缩略图
                new ShareAction(this).setPlatform(share_media).withMedia(image)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                Toast.makeText(CommonWebViewActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {

                                if (t != null) {
                                    LogUtils.debugInfo(TAG + t.getMessage());
                                }
                                Toast.makeText(CommonWebViewActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {

                                Toast.makeText(CommonWebViewActivity.this, " 分享取消", Toast.LENGTH_SHORT).show();
                            }
                        }).withMedia(image).share();
            }
        } else {
            imageUri = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, "com.syrarex.condial.provider", fileUri);
            }
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        }
    }


    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         **/
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * 提供给js调用，------------图片地址
         **/


        @JavascriptInterface
        public void getImageUrl(final String url) {
            LogUtils.debugInfo("url333" + url);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        storeImageFile(url, Glide.with(CommonWebViewActivity.this).asFile().load(url).submit().get());
                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    } catch (ExecutionException e) {
                        e.printStackTrace();

                    }
                }
            }).start();
        }

        /**
         * Records the share arguments first. When selectIconState is true, storage permission is
         * requested and the share continues in onRequestPermissionSuccess under "plan". Otherwise
         * the image is shared right away from the cache, or downloaded for a retry when it is
         * missing.
         */
        @JavascriptInterface
        public void wxBitmapShare(String url, String source, boolean selectIconState) {
            urlShare = url;
            sourceShare = source;
            isCheck = selectIconState;
            if (selectIconState) {
                permissionType = "plan";
                runOnUiThread(() -> PermissionUtil.externalStorage(CommonWebViewActivity.this, new RxPermissions(Objects.requireNonNull(CommonWebViewActivity.this)), ArtUtils.obtainAppComponentFromContext(CommonWebViewActivity.this).rxErrorHandler()));
            } else {
                LogUtils.debugInfo("url__" + urlShare + "source__" + sourceShare+"selectIconState"+isCheck);
                SHARE_MEDIA share_media;
                if ("1".equals(sourceShare)) {
                    share_media = SHARE_MEDIA.WEIXIN;
                } else {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                }
                final File file = imageFileFor(urlShare);
                if (file == null) {
                    // Toasts must be shown from the main thread, and this method runs on the
                    // bridge thread.
                    runOnUiThread(() -> UniversalToast.makeText(CommonWebViewActivity.this, "获取图片失败，请重试", Toast.LENGTH_SHORT, 1).show());
                    final String shareUrl = urlShare;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                storeImageFile(shareUrl, Glide.with(CommonWebViewActivity.this).asFile().load(shareUrl).submit().get());
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            } catch (ExecutionException e) {
                                e.printStackTrace();

                            }
                        }
                    }).start();

                } else {
                    if (selectIconState) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // 将资源生成 Uri 告诉媒体库
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, TimeUtils.getNowMills() + "play_bill.jpg");
                            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            if (uri != null) {
                                PhotoUtils.copyFileToUri(CommonWebViewActivity.this, file, uri);
                            }
                        } else {
                            try {
                                // 保存图片信息到媒体库
                                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(),
                                        TimeUtils.getNowMills() + "play_bill.png", null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        // 更新图片库
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + urlShare)));
                    }
                    UMImage image = new UMImage(CommonWebViewActivity.this, file);

                    UMImage thumb = new UMImage(CommonWebViewActivity.this, urlShare);
                    image.compressStyle = UMImage.CompressStyle.QUALITY;
                    image.setThumb(thumb);//缩略图
                    new ShareAction(CommonWebViewActivity.this).setPlatform(share_media).withMedia(image)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    Toast.makeText(CommonWebViewActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {

                                    if (t != null) {
                                        LogUtils.debugInfo(TAG + t.getMessage());
                                    }
                                    Toast.makeText(CommonWebViewActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {

                                    Toast.makeText(CommonWebViewActivity.this, " 分享取消", Toast.LENGTH_SHORT).show();
                                }
                            }).withMedia(image).share();
                }

            }
        }

        /**
         * 添加活动
         */
        @JavascriptInterface
        public void goAddActActivity() {
            // Opens the user's activity list with tag 0, or the login screen when nobody is logged
            // in.
            if (dataBean == null) {
                //去登录
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("userid", dataBean.getId());
            bundle.putInt("tag", 0);
            GotoActivity.gotoActiviy(CommonWebViewActivity.this, UserActsActivity.class, bundle);
        }

        /**
         * 进入产品详情
         */
        @JavascriptInterface
        public void toProductDetial(String url, String productType) {
            // Opens WebviewActivity with type 86 for the given product URL and type; login is
            // required.
            if (dataBean == null) {
                //去登录
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putInt("type", 86);
            bundle.putString("productType", productType);
            LogUtils.debugInfo("url__" + url);
            GotoActivity.gotoActiviy(CommonWebViewActivity.this, WebviewActivity.class, bundle);
        }

        /**
         * 打开银行产品页
         */
        @JavascriptInterface
        public void startActivityForProducct(String json) {
            if (!DoubleClickUtil.isFastClick()) {
                Gson gson = new Gson();
                RuiFengProductEntity ruiFengProductEntity = gson.fromJson(json, RuiFengProductEntity.class);
                LogUtils.debugInfo("url" + ruiFengProductEntity.getTitle());
                Bundle bundle = new Bundle();
                bundle.putString("url", ruiFengProductEntity.getUrl());
                bundle.putString("title", ruiFengProductEntity.getTitle());
                bundle.putInt("type", 6);
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, BankProductWebActivity.class, bundle);
            }
        }

        @JavascriptInterface
        public void toShareProduct(String mProductId, String mProductName, String mProductType, String mProductIncome, String mProductTime, String mIncome) {

            if (dataBean == null) {
                //去登录
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, LoginActivity.class);
                return;
            }
            CommonWebViewActivity.this.mProductId = mProductId;
            CommonWebViewActivity.this.mProductName = mProductName;
            CommonWebViewActivity.this.mProductType = mProductType;
            CommonWebViewActivity.this.mProductIncome = mProductIncome;
            CommonWebViewActivity.this.mProductTime = mProductTime;
            CommonWebViewActivity.this.mIncome = mIncome;
            runOnUiThread(() -> showPop());
        }

        @JavascriptInterface
        public void goPersonDetail(String openId, String data) {
            if (dataBean == null) {
                //去登录
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, LoginActivity.class);
                return;
            }
            if (!DoubleClickUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putInt("data", Integer.parseInt(data));
                bundle.putString("tag", "1");
                bundle.putInt("userid", dataBean.getId());
                bundle.putString("openId", openId);
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, LookPersonDetailsActivity.class, bundle);
            }
        }

        @JavascriptInterface
        public void toSavePicture(String data) {
            //保存图片
            path = data;
            runOnUiThread(() -> popupPickPhotoMenu("您是否保存至相册？"));
        }

        /**
         * 打开添加产品页面
         *
         * @param ty 产品类型
         */
        @JavascriptInterface
        public void toJumpProduct(int ty) {
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            LogUtils.debugInfo("value" + ty);
            Intent intent = new Intent(CommonWebViewActivity.this, NewAddCollectProductActivity.class);
            intent.putExtra("type", ty);
            startActivityForResult(intent, 2);
        }

        /**
         * 打开添加产品页面
         */
        @JavascriptInterface
        public void toJumpProduct() {
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(CommonWebViewActivity.this, NewAddCollectProductActivity.class);
            startActivityForResult(intent, 3);
        }


        /**
         * 分享新的
         */
        @JavascriptInterface
        public void shareNews(final String id, final String title, final int mType) {
            if (dataBean == null) {
                //去登录
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, LoginActivity.class);
                return;
            }
            runOnUiThread(() -> {
                webView.evaluateJavascript("javascript:ProductActivityState()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // The callback receives the JavaScript result JSON-encoded. A returned
                        // string arrives quoted with escaped inner quotes, and a missing result
                        // arrives as null. "error" aborts, and null is replaced by an escaped
                        // object with empty filesId and modules.
                        if (!TextUtils.isEmpty(value)) {
                            LogUtils.debugInfo("value" + value);
                            String res = null;
                            if (value.equals("\"error\"")) {
                                return;
                            } else if (value.equals("null")) {
                                res = "{\\\"filesId\\\":\\\"\\\",\\\"modules\\\":\\\"\\\"}";
                                LogUtils.debugInfo("value3" + res);
                            } else {
                                res = value;
                            }
                            Gson gson = new Gson();
                            // Unwraps the JSON string into an object. For example,
                            // "{\"filesId\":\"3\"}" wrapped in quotes loses its backslashes, then
                            // its outer quotes next to the braces, and becomes {"filesId":"3"}.
                            String json = res.replace("\\", "");
                            json = json.replace("\"{", "{");
                            json = json.replace("}\"", "}");//将转义字符去除掉
                            LogUtils.debugInfo("value1" + res);
                            articleModulsEntity = gson.fromJson(json, ArticleModulsEntity.class);
                            LogUtils.debugInfo("Producttype" + articleModulsEntity.getProductType());
                            // A filesId of "-1" means the page data is not ready, so the user is
                            // asked to retry. Any other value, including the empty value from the
                            // null case, opens the share screen.
                            if (!articleModulsEntity.getFilesId().equals("-1")) {
                                Intent intent = new Intent(CommonWebViewActivity.this, ShareTodayNewsActivity.class);
                                intent.putExtra("beans", articleModulsEntity);
                                intent.putExtra("tag", title);
                                // Type 17 maps to screen type 7 with the componentThree page;
                                // every other type maps to type 2 with componentTwo. goNewDetail
                                // uses the same mapping.
                                if (mType == 17) {
                                    intent.putExtra("type", 7);
                                    intent.putExtra("url", "https://www.webapp.example/WMSPro/index.html#/componentThree/-1");
                                } else {
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url", "https://www.webapp.example/WMSPro/index.html#/componentTwo/-1");
                                }

                                intent.putExtra("id", id);
                                intent.putExtra("des", "");
                                startActivity(intent);
                            } else {
                                UniversalToast.makeText(CommonWebViewActivity.this, "正在请求数据请重试", Toast.LENGTH_SHORT, 1).show();
                            }
                        }
                    }
                });
            });


        }

        /**
         * 打开文章详情
         *
         * @param id    文章 id
         * @param title 标题
         * @param type  类型，17 时使用 componentThree 页面
         */
        @JavascriptInterface
        public void goNewDetail(String id, String title, int type) {
            // Opens the article in WebviewActivity with the same type-to-page mapping as
            // shareNews, ignoring fast repeat calls.
            if (!DoubleClickUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);

                bundle.putString("id", id);
                if (type == 17) {
                    bundle.putInt("type", 7);
                    bundle.putString("url", "https://www.webapp.example/WMSPro/index.html#/componentThree/-1");
                } else {
                    bundle.putString("url", "https://www.webapp.example/WMSPro/index.html#/componentTwo/-1");
                    bundle.putInt("type", 2);
                }
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, WebviewActivity.class, bundle);
            }

        }

        /**
         * 分享积分商城商品
         */
        @JavascriptInterface
        public void toShareIntegral(String productId, String imgUrl, String title) {
            // Shares a mini program card whose path is the given product id.
            shareWeb(productId, title, imgUrl, SHARE_MEDIA.WEIXIN);
        }

        /**
         * 打开新webview
         */
        @JavascriptInterface
        public void openNewWebview(String url) {
            // Opens a new instance of this same activity for the URL, so pages stack on the back
            // stack.
            if (!DoubleClickUtil.isFastClick()) {
                Intent intent = new Intent(CommonWebViewActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", url);
                CommonWebViewActivity.this.startActivity(intent);
            }
        }

        /**
         * 跳转到积分余额页
         */
        @JavascriptInterface
        public void goIntegralDetail() {
            // Opens the balance screen for the current user; login is required.
            if (dataBean == null) {
                //去登录
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, LoginActivity.class);
                return;
            }
            if (!DoubleClickUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putInt("userid", dataBean.getId());
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, UserBalanceActivity.class, bundle);
            }
        }

        /**
         * 微信调取支付
         */
        @JavascriptInterface
        public void goToPay(String goods, String counts, int addressId, String type) {
            // Requires login, records the order details and type, then asks the presenter to
            // create a WeChat order. The result arrives in getWeChatSuccess, where the stored type
            // decides whether the WeChat app is launched.
            if (dataBean == null) {
                //去登录
                GotoActivity.gotoActiviy(CommonWebViewActivity.this, LoginActivity.class);
                return;
            }

            CommonWebViewActivity.this.goods = goods;
            CommonWebViewActivity.this.counts = counts;
            CommonWebViewActivity.this.addressId = addressId;
            CommonWebViewActivity.this.type = type;
            mPresenter.wechatPay("" + dataBean.getId(), "1", goods, counts, addressId);
        }

        /**
         * 分享网页，platform 为 "1" 时分享给微信好友，否则分享到朋友圈
         */
        @JavascriptInterface
        public void shareToWeiXin(String url, String title, String description, String imagePath, String platform) {

            // The thumbnail path is kept in a field and reused by every later web-link share until
            // it is replaced.
            trainImagePath = imagePath;
            if ("1".equals(platform)) {
                shareWeb(CommonWebViewActivity.this, url, title, description, SHARE_MEDIA.WEIXIN);
            } else {
                shareWeb(CommonWebViewActivity.this, url, title, description, SHARE_MEDIA.WEIXIN_CIRCLE);

            }

        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void closePage() {
            finish();
        }

        /**
         * 去首页
         */
        @JavascriptInterface
        public void gotoHomePage() {
            Intent intent = new Intent(CommonWebViewActivity.this, MainActivity.class);
            startActivity(intent);
        }

        /**
         * 获取位置信息，结果通过 channel 指定的 js 方法回传
         */
        @JavascriptInterface
        public void getLocationInfo(String function, String channel) {
            // The function and channel are always stored, but a reply is sent only when function
            // is exactly "function". The channel names the page callback that getLoaction invokes.
            CommonWebViewActivity.this.function = function;
            CommonWebViewActivity.this.channl = channel;
            LogUtils.debugInfo(function + "__" + channel);
            if ("function".equals(function)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getLoaction();
                    }
                });
            }

        }

        @JavascriptInterface
        public void camera(String function, String channel) {
            // Marks the pending action as a photo, stores the page callback name, and requests
            // camera permission. On success the camera opens, and onActivityResult sends the
            // base64 image to channl.
            permissionType = "takePhone";
            CommonWebViewActivity.this.channl = channel;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.launchCamera(CommonWebViewActivity.this, new RxPermissions(CommonWebViewActivity.this), ArtUtils.obtainAppComponentFromContext(CommonWebViewActivity.this).rxErrorHandler());
                }
            });

        }

        @JavascriptInterface
        public void ptAlbum() {
            // Opens the gallery without requesting a permission. The picked image is returned to
            // the callback stored in channl by an earlier camera or getLocationInfo call.
            PhotoUtils.openPic(CommonWebViewActivity.this, CODE_GALLERY_REQUEST);

        }

        /**
         * 拨打电话
         *
         * @param phone 电话号码
         */
        @JavascriptInterface
        public void callPhone(String phone) {
            // Stores the number, then requests the call permission; the call is placed in
            // onRequestPermissionSuccess.
            permissionType = "callPhone";
            phoneNum = phone;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.callPhone(CommonWebViewActivity.this, new RxPermissions(CommonWebViewActivity.this), ArtUtils.obtainAppComponentFromContext(CommonWebViewActivity.this).rxErrorHandler());
                }
            });

        }

        @JavascriptInterface
        public void calendarListShare(int platform, String url, String title, String description, String imgUrl) {
            SHARE_MEDIA share_media;
            if (1 == platform) {
                share_media = SHARE_MEDIA.WEIXIN;
            } else {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            }
            UMImage image = new UMImage(CommonWebViewActivity.this, imgUrl);

            UMWeb web = new UMWeb(url);
            if (!TextUtils.isEmpty(title)) {
                web.setTitle(title);
            } else {
                web.setTitle(description);
            }
            if (!TextUtils.isEmpty(description)) {
                web.setDescription(description);
            }
            web.setThumb(image);
            new ShareAction(CommonWebViewActivity.this).setPlatform(share_media).withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            UniversalToast.makeText(CommonWebViewActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            if (throwable != null) {
                                Timber.e("throw:" + throwable.getMessage());
                            }
                            runOnUiThread(() -> Toast.makeText(CommonWebViewActivity.this, " 分享失败", Toast.LENGTH_SHORT).show());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                            runOnUiThread(() -> Toast.makeText(CommonWebViewActivity.this, " 分享取消 ", Toast.LENGTH_SHORT).show());
                        }
                    }).share();

        }
    }

    /**
     * Calls the page function named in channl with the base64 image as a single-quoted string
     * argument.
     */
    private void uploadImage(String base) {
        webView.evaluateJavascript("javascript:" + channl + "('" + base + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.debugInfo("成功");
            }
        });
    }

    /**
     * Replies to the stored page callback with a fixed literal place name.
     */
    private void getLoaction() {
        webView.evaluateJavascript("javascript:" + channl + "('上海市')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.debugInfo("成功");
            }
        });
    }

    /**
     * Inflates a fresh share popup on each call. Passing this activity as customListener makes the
     * popup call initPopupView to wire the share icons.
     */
    private void showPop() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_share_pop, null);
        customPopupWindow = new CustomPopupWindow.Builder().contentView(contentView).isWrap(false).animationStyle(1).customListener(CommonWebViewActivity.this).isOutsideTouch(true).animationStyle(R.style.PopupAnimation).build();
        customPopupWindow.show();
    }

    /**
     * 弹出保存图片的确认框
     */
    private void popupPickPhotoMenu(String content) {

        if (mPickPhotoWindow == null) {

            View view = View.inflate(this, R.layout.play_bill_dialog, null);
            mPickPhotoWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(null);
            mPickPhotoWindow.setContentView(view);
            mPickPhotoWindow.setClippingEnabled(false);
            TextView title = view.findViewById(R.id.title);
            TextView left = view.findViewById(R.id.tv_confirm);
            TextView right = view.findViewById(R.id.cancel);
            // The view with id cancel is styled and labelled as the confirm action, and tv_confirm
            // is labelled as the cancel action; onClick depends on this pairing.
            right.setBackgroundColor(CommonWebViewActivity.this.getResources().getColor(R.color.gray4));
            left.setText("取消");


            right.setText("确定");
            right.setTextColor(CommonWebViewActivity.this.getResources().getColor(R.color.bg_share_color));
            title.setText(content);

            right.setOnClickListener(this);
            left.setOnClickListener(this);
        }
        //居中显示
        mPickPhotoWindow.showAtLocation(webView, Gravity.CENTER, 0, 0);
    }


    /**
     * Handles every returned result without early exits. Codes 2 and 3 refresh the page, and the
     * camera and gallery codes compress the chosen photo and send it to the page as base64. super
     * is called last for any remaining handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debugInfo("" + requestCode);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            onRefreshData();
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            onLoadData();
        }
        if (resultCode == Activity.RESULT_OK) {
            String realFilePath;
            switch (requestCode) {
                case CODE_CAMERA_REQUEST:
                    realFilePath = fileUri.getAbsolutePath();
                    LogUtils.debugInfo(realFilePath);
                    // For the camera, the photo is read back from the fixed fileUri path rather
                    // than from the returned intent.
                    Bitmap bitmap1 = PhotoUtils.compressBitmap(realFilePath, 800);
                    uploadImage(PhotoUtils.bitmapToBase64(bitmap1));
                    break;

                case CODE_GALLERY_REQUEST:
                    // The gallery result Uri is resolved to a file path through PhotoUtils before
                    // compression.
                    realFilePath = PhotoUtils.getRealFilePath(this, data.getData());
                    LogUtils.debugInfo(realFilePath);
                    Bitmap bitmap = PhotoUtils.compressBitmap(realFilePath, 800);
                    uploadImage(PhotoUtils.bitmapToBase64(bitmap));
                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tells the page to re-run its search, after a product was added with request code 2.
     */
    private void onRefreshData() {
        webView.evaluateJavascript("javascript:initIOSSearch()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * Tells the page to reload, after a product was added with request code 3.
     */
    private void onLoadData() {
        webView.evaluateJavascript("javascript:initLoad()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }


    /**
     * Shares a WeChat mini program card. The UMMin is constructed with a single-space URL, the
     * productId becomes the page path, and the title is set only when it is non-empty.
     */
    private void shareWeb(String productId, String title, String imgUrl, SHARE_MEDIA share_media) {
        LogUtils.debugInfo("webUrl__" + productId);
        UMImage image = new UMImage(this, imgUrl);

        UMMin umWeb = new UMMin(" ");

        umWeb.setThumb(image);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }
        umWeb.setPath(productId);
        umWeb.setUserName("YOUR_MINI_PROGRAM_ID");//小程序Id

        new ShareAction(this).setPlatform(share_media)
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        UniversalToast.makeText(CommonWebViewActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        CommonWebViewActivity.this.runOnUiThread(() -> Toast.makeText(CommonWebViewActivity.this, " 分享失败", Toast.LENGTH_SHORT).show());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        CommonWebViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CommonWebViewActivity.this, " 分享取消 ", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                })
                .share();
    }

    /**
     * 拉起微信支付
     */
    private void startWechatPay(WeChatPaySuccessEntity data) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");
        api.registerApp("YOUR_WECHAT_PAY_APP_ID");
        PayReq payReq = new PayReq();
        payReq.appId = data.getData().getReturnMap().getAppid();  //APP_ID
        payReq.partnerId = data.getData().getReturnMap().getMch_id(); //商户号
        payReq.prepayId = data.getData().getReturnMap().getPrepay_id();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = data.getData().getReturnMap().getNonce_str();
        payReq.timeStamp = data.getData().getReturnMap().getTimestamp(); //时间戳
        payReq.sign = data.getData().getReturnMap().getSign();
        api.sendReq(payReq);
        LogUtils.debugInfo(payReq.checkArgs() + "");
    }

    /**
     * 网页分享
     *
     * @param activity    调用的页面
     * @param url         url地址
     * @param title
     * @param description 详情
     */
    private void shareWeb(final Activity activity, String url, String title, String description, final SHARE_MEDIA share_media) {
        LogUtils.debugInfo("-----------" + url);
        UMImage image;
        if (IsEmpty.string(trainImagePath)) {
            image = new UMImage(activity, R.drawable.share_train);
        } else {
            image = new UMImage(activity, trainImagePath);
        }
        UMWeb web = new UMWeb(url);
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        } else {
            web.setTitle(description);
        }
        if (!TextUtils.isEmpty(description)) {
            web.setDescription(description);
        } else {
            web.setDescription("");
        }
        web.setThumb(image);
        new ShareAction(activity).setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            // Success shows a UniversalToast directly, while failure and cancel toasts are posted
            // through runOnUiThread.
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                UniversalToast.makeText(CommonWebViewActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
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
        }).share();
    }
}
