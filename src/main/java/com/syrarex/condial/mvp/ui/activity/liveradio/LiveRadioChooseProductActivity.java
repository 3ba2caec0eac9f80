/*
 * Hosts a web page for picking products for a live room inside a ScrollWebView. initData reads the
 * stored user and two intent extras and builds the page address from them, then initWebview
 * configures the view and loads it. The page calls back through WebAppInterface, exposed to
 * JavaScript as Android, to open NewAddCollectProductActivity with request code 2 or to close this
 * screen. An OK result for that request makes onActivityResult call the page's initIOSSearch
 * function. Link taps go to GotoActivity.openOutside, and a progress bar follows loading until it
 * reaches 100.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.activity.NewAddCollectProductActivity;
import com.syrarex.condial.mvp.ui.widget.ScrollWebView;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

public class LiveRadioChooseProductActivity extends BaseActivity<BasePresenter> {

    /**
     * Found with findViewById in initWebview instead of being bound, so it stays null until
     * initData has run.
     */
    private ScrollWebView webView;

    /**
     * Keeps its initial value when no user is stored. It is also passed to openOutside as the
     * starting address.
     */
    private String mUrl = "";
    @BindView(R.id.progress_today_wealth)
    ProgressBar progressBar;

    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * roomId holds the historyId extra and roomId1 holds the roomId extra; both are appended to
     * the page path.
     */
    private String roomId;
    private String roomId1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        //初始化View
        return R.layout.activity_live_radio_choose_product;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        roomId = getIntent().getStringExtra("historyId");
        roomId1 = getIntent().getStringExtra("roomId");
        if (dataBean != null) {
            // The path segments are, in order, the user id, a literal 0, the roomId extra and the
            // historyId extra. User id 7 with extras r1 and h1 gives 7/0/r1/h1, and a missing
            // extra is appended as the text null.
            mUrl = "https://www.app.example/WMSPro/index.html#/liveCheckboxProductList/" + dataBean.getId() + "/0/"
                    + roomId1 + "/" + roomId;
        }
        initWebview();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebview() {
        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        LogUtils.debugInfo("url" + mUrl);
        // Compatibility mode lets a secure page load some plain-http subresources. LOAD_NO_CACHE
        // makes each load bypass the cache.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // loadUrl returns at once. Its callbacks arrive later on this UI thread, after the clients
        // below have been set.
        webView.loadUrl(mUrl);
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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads pass the starting address and the target to openOutside.
                // Returning true stops the WebView from loading the target itself; returning false
                // lets it load in place.
                return GotoActivity.openOutside(LiveRadioChooseProductActivity.this, mUrl, request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return GotoActivity.openOutside(LiveRadioChooseProductActivity.this, mUrl, Uri.parse(url));
            }
        });
        // The page reaches the annotated methods of WebAppInterface as window.Android.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        //设置进度条
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it and sets that progress, so 40
                // shows a bar at 40. The null checks cover callbacks that arrive after unbind has
                // cleared progressBar.
                if (newProgress == 100) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    /**
     * 定义一个接口 向webview 提供需要返回 Android 的方法
     * 加入此注解的public 方法会有webview提供给页面调用
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * @param c 上下文
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * WebView runs these methods on its JavaScript thread, not the UI thread.
         */
        @JavascriptInterface
        public void toJumpProduct() {
            // Both overloads open the same screen with request code 2, which onActivityResult
            // watches. This one sends no type extra.
            if (DoubleClickUtil.isFastClick())
                return;
            Intent intent = new Intent(LiveRadioChooseProductActivity.this, NewAddCollectProductActivity.class);
            startActivityForResult(intent, 2);
        }

        @JavascriptInterface
        public void toJumpProduct(int productId) {
            if (DoubleClickUtil.isFastClick())
                return;
            Intent intent = new Intent(LiveRadioChooseProductActivity.this, NewAddCollectProductActivity.class);
            // The page's productId is passed as the int extra named type.
            intent.putExtra("type", productId);
            startActivityForResult(intent, 2);
        }

        @JavascriptInterface
        public void finishActivity() {
            // Lets the page close this screen.
            finish();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 2 refreshes the page. A cancel or any other code
        // leaves the page as it is.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            onRefreshData();
        }
    }
    private void onRefreshData() {
        // Calls the page's initIOSSearch function; the callback discards the value it returns.
        webView.evaluateJavascript("javascript:initIOSSearch()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }
    @Nullable
    @Override
    public BasePresenter obtainPresenter() {
        // No presenter is created for this screen, so BaseActivity receives null.
        return null;
    }
}
