/*
 * Shows a news list web page for one news type inside a WebView and lets that page call back into
 * the app. The type comes from the fragment arguments; on each resume the fragment rebuilds the
 * page URL from the current time, the stored user id and the type, then sets up the WebView and
 * loads it. The page reaches the app through a JavaScript object named Android, whose methods open
 * an article, scroll the parent fragment or start sharing. Sharing asks the page for a JSON
 * payload, parses it into an ArticleModulsEntity and passes it to the share screen. The WebView
 * must be found in initData before onResume uses it, and it is destroyed with the view.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.ArticleModulsEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.DailyNewPresenter;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.ShareTodayNewsActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.contract.DailyNewContract;
import com.syrarex.condial.mvp.ui.holder.Const;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import xyz.bboylin.universialtoast.UniversalToast;

public class NewTypeNewsFragment extends BaseFragment<DailyNewPresenter> implements DailyNewContract {
    private WebView webView;
    private View view;
    private int mType;
    private String mUrl;
    /**
     * Set true by onPageFinished and by both onReceivedError overloads; nothing in this class sets
     * it back to false.
     */
    private boolean loadFinish;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Holds the most recent payload parsed in shareNews; it is handed to the share screen as the
     * "beans" extra.
     */
    private ArticleModulsEntity articleModulsEntity;

    public NewTypeNewsFragment() {
    }

    public static NewTypeNewsFragment newInstance(String type) {
        NewTypeNewsFragment fragment = new NewTypeNewsFragment();
        Bundle bundle = new Bundle();
        // The type string must be numeric, or Integer.valueOf throws NumberFormatException; it is
        // stored as an int and read back in initView.
        bundle.putInt("mType", Integer.valueOf(type));
        bundle.setClassLoader(NewTypeNewsFragment.class.getClassLoader());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // With no arguments, mType keeps its default of 0, which gets the "/0" suffix in onResume.
        if (getArguments() != null) {
            mType = getArguments().getInt("mType");
        }
        view = inflater.inflate(R.layout.fragment_new_type_news, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user info is read again on every resume, so a login or logout elsewhere changes the
        // user segment of the URL.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");

        if (dataBean != null) {
            // The current time in milliseconds makes each URL unique; for example, user 42 with
            // type 5 gives .../HomeNewsList/<millis>/42/5/0, while a missing user gives -1 in
            // place of 42.
            mUrl = "https://news.example/WMSPro/index.html#/HomeNewsList/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + dataBean.getId() + "/" + mType;
        } else {
            mUrl = "https://news.example/WMSPro/index.html#/HomeNewsList/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/-1/" + mType;
        }

        // The last path segment depends on the type: 16 and 17 append a region name, or -1 when no
        // city is known, and every other type appends 0.
        if(mType == 16){
            if (!TextUtils.isEmpty(Const.CITY)) {
                mUrl = mUrl + "/" + Const.PROVINCE.substring(0, Const.PROVINCE.length() - 1);
            } else {
                mUrl = mUrl + "/-1";
            }
        }else if(mType == 17){
            if (!TextUtils.isEmpty(Const.CITY)) {
                // Type 17 sends the city name with the character 市 removed.
                mUrl = mUrl + "/" + Const.CITY.replace("市","");
            } else {
                mUrl = mUrl + "/-1";
            }
        }else{
            mUrl = mUrl + "/0";
        }

        // The WebView is configured and reloaded on every resume.
        initWebview();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        // initWebview dereferences this field, so this lookup has to run before onResume.
        webView = view.findViewById(R.id.wv_news);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The WebView is torn down whether or not a load has finished or failed.
        if (webView != null) {
            // Loading is stopped before the WebView is destroyed, and the field is cleared so the
            // destroyed instance is not reused.
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebview() {
        //支持JavaScript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        LogUtils.debugInfo("url" + mUrl);

        //设置缓存
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置WebViewClient
        webView.loadUrl(mUrl);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors also set loadFinish, the same as a finished load.
                loadFinish = true;
            }

            //处理网页加载失败时
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadFinish = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                openUrl(view, request.getUrl());
                // Returning true stops the WebView from loading the link by itself, so openUrl
                // decides where the link goes.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openUrl(view, Uri.parse(url));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadFinish = true;
            }
        });

        // Page scripts call the WebAppInterface methods through the global name Android.
        webView.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
    }

    private void openUrl(WebView view, Uri uri) {
        // When openOutside returns false, the link is loaded in this same WebView.
        if (!GotoActivity.openOutside(getActivity(), mUrl, uri)) {
            view.loadUrl("" + uri);
        }
    }

    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void goNewDetail(String id, String title) {
            // Taps that isFastClick reports as too quick are ignored, so repeated taps do not open
            // several detail screens.
            if (!DoubleClickUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("id", id);
                // Type 17 opens the detail screen with type 7 and the componentThree route; every
                // other type uses type 2 and componentTwo, the same mapping shareNews uses.
                if(mType == 17){
                    bundle.putInt("type", 7);
                    bundle.putString("url", "https://news.example/WMSPro/index.html#/componentThree/" + "-1");
                }else{
                    bundle.putString("url", "https://news.example/WMSPro/index.html#/componentTwo/" + "-1");
                    bundle.putInt("type", 2);
                }
                GotoActivity.gotoActiviy(getActivity(), WebviewActivity.class, bundle);
            }
        }

        /**
         * 刷新
         */
        @JavascriptInterface
        public void onRefreshData() {
            // The parent fragment must be a NewDayNewsFragment, or the cast throws
            // ClassCastException.
            LogUtils.debugInfo("刷新");
            ((NewDayNewsFragment) getParentFragment()).scrollToTop(true);
        }

        /**
         * 转发
         */
        @JavascriptInterface
        public void shareNews(String id, String title) {
            // A user who is not logged in is sent to the login screen and nothing is shared.
            if(dataBean == null){
                GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
            }else{
                // JavascriptInterface methods run on a background thread, while WebView methods
                // have to be called on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:ProductActivityState()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                /**
                                 "{\"modules\":\"inner_id1,1;inner_id2,2;inner_id3,3;\",\"filesId\":\"1,2,3\"};"
                                 "{"modules":"","filesId":""};"
                                 "{\\\"modules\\\":\\\"inner_id1,1;\\\",\\\"filesId\\\":\\\"1,2,3,4,5\\\"}"
                                 "\"error\"";
                                 "{\\\"modules\\\":\\\"\\\",\\\"filesId\\\":\\\"\\\"}"
                                 */
                                buryingPoint(id);

                                if (!TextUtils.isEmpty(value)) {
                                    LogUtils.debugInfo("value" + value);
                                    // When the page script returns the string "error", nothing
                                    // happens.
                                    if (value.equals("\"error\"")) {

                                    } else {
                                        if(value.equals("null")){
                                            // A null result is replaced with an escaped object
                                            // with empty fields, which the steps below turn into
                                            // {"filesId":"","modules":""}; an empty filesId is not
                                            // "-1", so sharing goes ahead.
                                            String values = "{\\\"filesId\\\":\\\"\\\",\\\"modules\\\":\\\"\\\"}";
                                            value = values;

                                            LogUtils.debugInfo("value3" + values);
                                        }
                                        Gson gson = new Gson();
                                        // The result arrives as a JSON-encoded string, for example
                                        // "{\"filesId\":\"1\"}" in outer quotes; removing the
                                        // backslashes and the quotes next to the braces leaves
                                        // {"filesId":"1"}, which Gson can parse.
                                        String unescaped = value.replace("\\", "");
                                        String opened = unescaped.replace("\"{", "{");
                                        String closed = opened.replace("}\"", "}");

                                        LogUtils.debugInfo("value1" + value);

                                        articleModulsEntity = gson.fromJson(closed, ArticleModulsEntity.class);

                                        LogUtils.debugInfo("Producttype" + articleModulsEntity.getProductType());

                                        // A filesId of "-1" means the page data is not ready yet,
                                        // so a toast asks the user to try again.
                                        if (!articleModulsEntity.getFilesId().equals("-1")) {
                                            Intent intent = new Intent(getContext(), ShareTodayNewsActivity.class);
                                            intent.putExtra("beans", articleModulsEntity);
                                            intent.putExtra("tag", title);
                                            if(mType == 17){
                                                intent.putExtra("type", 7);
                                                intent.putExtra("url", "https://news.example/WMSPro/index.html#/componentThree/" + "-1");
                                            }else{
                                                intent.putExtra("type", 2);
                                                intent.putExtra("url", "https://news.example/WMSPro/index.html#/componentTwo/" + "-1");
                                            }
                                            intent.putExtra("id", id);
                                            intent.putExtra("des", "");
                                            startActivity(intent);
                                        } else {
                                            UniversalToast.makeText(getContext(), "正在请求数据请重试", Toast.LENGTH_SHORT, 1).show();
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public DailyNewPresenter obtainPresenter() {
        return new DailyNewPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    /**
     * Sends a TCAgent custom event carrying the sharing user and the news id; it is called for
     * every result the page script returns, before that result is checked.
     */
    public void buryingPoint(String newsId){
        Map map = new HashMap();
        // An empty user id is sent as "-1".
        map.put("shareUserId", IsEmpty.string("" + dataBean.getId()) ? "-1" : dataBean.getId() + "");
        map.put("newsId", newsId);
        TCAgent.onEvent(getContext(), "shareRecommendNew", "首页转发推荐新闻", map); // 带有属性的自定义
    }
}
