/*
 * Shows a fixed report page in a JavaScript-enabled WebView and exposes WebAppInterface to it
 * under the name "Android". When the page calls startShareArticle with a JSON string, the raw
 * string goes into shareEntity and the parsed TestEntity into dataBean. shareWeb then builds a
 * Umeng web share from those values and launches it for WeChat or WeChat Moments. The share
 * callbacks answer on the UI thread: success calls the page's shareWXSuccess with the stored JSON,
 * while failure and cancellation show a toast.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.TestEntity;

import org.json.JSONObject;

import me.jessyan.art.utils.LogUtils;

public class TestActivity extends AppCompatActivity {
    private WebView webView;
    private String mUrl = "http://www.reports.example/njDist/#/financialReport/1000361";
    private TestEntity dataBean;
    private String shareEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        webView = findViewById(R.id.webview);
        initWeb();
    }

    @JavascriptInterface
    private void initWeb() {
        // A wide viewport with overview mode lays the page out at its own width and zooms it to
        // fit the screen.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(mUrl);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    /**
     * Reads dataBean for the thumbnail, so startShareArticle must have set that field before this
     * runs.
     */
    private void shareWeb(final Activity activity, String redirectUrl, String articleTitle, String description, SHARE_MEDIA share_media) {
        UMImage thumb = null;
        if (dataBean.getIcon() != null) {
            thumb = new UMImage(activity, dataBean.getIcon());
        } else {
            thumb = new UMImage(activity, R.drawable.icon_person_head1);
        }
        UMWeb web = new UMWeb(redirectUrl);
        // An empty title falls back to the description, and an empty description is sent as two
        // spaces. For example, title "" with description "Q3 results" is shared with both title
        // and description set to "Q3 results".
        if (!TextUtils.isEmpty(articleTitle)) {
            web.setTitle(articleTitle);//标题
        } else {
            web.setTitle(description);//描述
        }
        if (!TextUtils.isEmpty(description)) {
            web.setDescription(description);
        } else {
            web.setDescription("  ");
        }
        web.setThumb(thumb);  //缩略图

        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Posts to the UI thread because WebView methods must be called from it;
                        // shareEntity still holds the JSON from the last startShareArticle call.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 以 JS 字符串字面量传入，防止内容中的引号破坏脚本
                                webView.loadUrl("javascript:shareWXSuccess(" + JSONObject.quote(shareEntity) + ")");
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        activity.runOnUiThread(() -> {
                            Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show();
                        });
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

    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Called by page script as Android.startShareArticle(json); WebView runs such calls on a
         * background thread rather than the UI thread.
         */
        @JavascriptInterface
        public void startShareArticle(String json) {//新闻分享
            Gson gson = new Gson();
            shareEntity = json;
            dataBean = gson.fromJson(json, TestEntity.class);
            LogUtils.debugInfo("参数" + json);
            // Platform 1 selects WeChat; any other value, such as 0 or 2, selects WeChat Moments.
            if (dataBean.getPlatform() == 1) {
                shareWeb(TestActivity.this, dataBean.getUrlStr(),
                        dataBean.getArticleTitle(), dataBean.getDescription(), SHARE_MEDIA.WEIXIN);
            } else {
                shareWeb(TestActivity.this, dataBean.getUrlStr(),
                        dataBean.getArticleTitle(), dataBean.getDescription(), SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }
    }
}
