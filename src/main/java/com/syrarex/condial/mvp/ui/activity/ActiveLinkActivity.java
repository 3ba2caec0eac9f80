/*
 * Shows a web page in a WebView under a toolbar whose title depends on the launch extras. initData
 * reads the "url" and "tag" extras and sets the title, then initWeb configures the WebView and
 * loads the url. The client it installs keeps http and https links inside the view and hands any
 * other scheme to an outside app. On an SSL failure, or on a main-frame load or HTTP error, the
 * client replaces the page with a blank one and shows the error text. onDestroy tears the WebView
 * down through destroyWebView, and the screen uses no presenter.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.LogUtils;

public class ActiveLinkActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Both values come from the launch intent. initData needs the extras bundle and the "tag"
     * value to be present, or it throws.
     */
    private String mUrl;
    private String mType;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_act_detial;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mUrl = (String) getIntent().getExtras().get("url");
        mType = (String) getIntent().getExtras().get("tag");
        mBack.setVisibility(View.VISIBLE);
        // A tag of "1" shows the product detail title; any other value shows the activity detail
        // title.
        if (mType.equals("1")) {
            tvTitle.setText(getString(R.string.product_detail));
        } else {
            tvTitle.setText(getString(R.string.action_detail));
        }
        initWeb();
    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();
        //开启js
        settings.setJavaScriptEnabled(true);
        // Compatibility mode lets an https page load some http sub-resources instead of blocking
        // every one of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // A wide viewport combined with overview mode lays the page out at its declared width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        LogUtils.debugInfo("url" + "+" + mUrl);
        webView.loadUrl(mUrl);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Web links are kept inside this WebView, so the user stays on the page flow
                // instead of leaving for a browser.
                String url = request.getUrl().toString();
                //加载的url是http/https协议地址
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return false;
                }
                //加载的url是自定义协议地址
                else{
                    try {
                        // Any other scheme opens as a browsable VIEW intent. Clearing the
                        // component and selector leaves the system to choose the handler from the
                        // URI alone. If no app can take it, the exception is only printed. True is
                        // returned in either case, so the WebView never tries to load that scheme
                        // itself.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载，显示错误提示
                handler.cancel();
                // Loading about:blank replaces whatever partial page was showing. tvError stays
                // visible afterwards, because nothing in this class hides it again.
                view.loadUrl("about:blank");
                tvError.setVisibility(View.VISIBLE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored; only a failure of the main
                // document shows the error.
                if (request.isForMainFrame()) {
                    view.loadUrl("about:blank");
                    tvError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // From API 23 the request-based overload above handles errors. That overload's
                // super call can also reach this older callback, so returning here keeps one
                // failure from being handled twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                view.loadUrl("about:blank");
                tvError.setVisibility(View.VISIBLE);

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Only an error status on the main frame blanks the page.
                if (request.isForMainFrame()) {
                    // Only an error status on the main document blanks the page and shows tvError.
                    // Child views are also removed so that nothing of the failed page remains on
                    // screen.
                    view.loadUrl("about:blank");
                    view.removeAllViews();  //清空加载页面
                    tvError.setVisibility(View.VISIBLE);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the base class's own teardown runs.
        destroyWebView();
        super.onDestroy();
    }

    /**
     * Blanks the page, clears its history and cache, detaches and destroys the WebView, then nulls
     * the field so a repeat call does
     * nothing. JavaScript timers are left running: they are shared by every WebView in the process.
     */
    public void destroyWebView() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            // The WebView is detached from its parent before destroy, because destroy expects the
            // view to be out of the view hierarchy.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }


    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }


}
