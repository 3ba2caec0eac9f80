/*
 * Shows a web page whose title and address come from the intent extras "title" and "url". The page
 * is loaded in a WebView with JavaScript on. Leaving through the toolbar arrow or the system back
 * key first posts an EventBus Message with what = 1 under the tag "insert", then closes the
 * screen. No presenter is used.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.EventBus;

/**
 * 银行产品详情
 */
public class BankProductWebActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.iv_back1)
    ImageView iv_back1;
    @BindView(R.id.ll_title1)
    LinearLayout mLlTitle1;
    @BindView(R.id.webview)
    WebView webview;

    private String url;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getExtras() must not be null here. The extras are read with get() and cast to String.
        String title = (String) getIntent().getExtras().get("title");
        url = (String) getIntent().getExtras().get("url");
        toolbar_title.setText(title);
        iv_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//通知页面刷新
                // Posted before finish(), so subscribers to "insert" get the message before this
                // screen goes away.
                Message msger = new Message();
                msger.what = 1;
                EventBus.getDefault().post(msger, "insert");
                finish();
            }
        });
        initWebView();

    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // Compatibility mode lets an https page load some http content, such as images, instead of
        // blocking all of it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setUseWideViewPort(true);//设置webView推荐使用的窗口
        settings.setLoadWithOverviewMode(true);//设置webView加载的页面的模式
        // The url is logged before loading, so a null or empty extra shows up in the debug output.
        LogUtils.debugInfo("url" + url);
        webview.loadUrl(url);
    }
    @Override
    public void onBackPressed() {
        Message msger = new Message();
        msger.what = 1;
        EventBus.getDefault().post(msger, "insert");
        // super.onBackPressed finishes the activity after the same message the toolbar arrow
        // posts.
        super.onBackPressed();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bank_product_web;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Returning null leaves the activity without a presenter.
        return null;
    }



}
