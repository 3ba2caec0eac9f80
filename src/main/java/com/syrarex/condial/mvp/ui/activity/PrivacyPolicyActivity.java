/*
 * Shows a web page in a WebView under a toolbar title, choosing the page and title from an integer
 * "tag" extra on the launching intent. Values 1, 2 and 3 select the global, foreign-exchange and
 * futures market pages; any other value shows the privacy policy. The screen has no presenter.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.mvp.IPresenter;

public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView title;

    private String url;
    /**
     * Value of the "tag" extra, read once in initData.
     */
    private int type;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The intent must carry an Integer extra named "tag" for this unboxing cast to succeed.
        type = (int)getIntent().getExtras().get("tag");
        switch(type){
            case 1:
                title.setText("全球市场");
                url = "https://www.app-vendor.example/WMSPro/index.html#/globalMarket";
                break;
            case 2:
                title.setText("外汇市场");
                url="https://www.app-vendor.example/WMSPro/index.html#/foreignMarket";
                break;
            case 3:
                title.setText("期货市场");
                url = "https://www.app-vendor.example/WMSPro/index.html#/forwardMarket";
                break;
             // Covers every tag other than 1 to 3, for example 0 or 4.
             default:
                 title.setText("隐私政策");
                 url = "https://www.app-vendor.example/AndroidPackage/app_privacypolicy.html";
                 break;
        }
        mBack.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        //https页面可加载http图片，不加载http脚本
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 开启javascript
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its declared width and
        // zooms it out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Loading comes after the settings above, so JavaScript and the mixed-content rule apply
        // to the first page.
        webView.loadUrl(url);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_privacy_policy;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
