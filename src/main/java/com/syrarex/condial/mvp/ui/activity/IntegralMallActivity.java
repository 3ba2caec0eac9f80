/*
 * Hosts the points mall web page for the cached user and bridges it to native payment and sharing.
 * The page calls the "Android" JavaScript interface. goToPay stores the order fields and asks
 * IntegralMallPresenter for a WeChat order. getWeChatSuccess then either launches WeChat Pay or,
 * when type is "1", reports status and record back to the page through initShopState. A local
 * broadcast carrying payStatus triggers buyGoods with the stored fields, and getBuyGoods pushes
 * that outcome into the page. These steps share goods, counts, addressId, type, out_trade_no and
 * payStatus, so they assume goToPay and an order reply came first.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.presenter.IntegralMallPresenter;
import com.syrarex.condial.mvp.ui.contract.IntegralMallContract;
import com.syrarex.condial.mvp.ui.widget.ScrollWebView;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import xyz.bboylin.universialtoast.UniversalToast;

public class IntegralMallActivity extends BaseActivity<IntegralMallPresenter> implements IntegralMallContract {
    private ScrollWebView webView;
    @BindView(R.id.progress_today_wealth)
    ProgressBar progressBar;
    /**
     * out_trade_no is filled from the order reply; type is the payment type passed by the page,
     * where "1" skips the WeChat client.
     */
    private String out_trade_no, type;
    /**
     * Stays empty when no cached user exists, since the page address is built from the user id.
     */
    private String mUrl = "";
    private String goods, counts, payStatus;
    private int addressId;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    //广播接收者
    MyReceiver receiver = new MyReceiver();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");

        if (null != dataBean) {
            mUrl = "https://www.mall.example/WMSPro/index.html#/shopHome/" + dataBean.getId();
        }

        initWebview();
        regist();

    }

    /**
     * 刷新数据
     */
    private void onRefreshData() {
        // Uses the goods, counts and address stored by the last goToPay and the trade number from
        // the last order reply.
        LogUtils.debugInfo(payStatus + "__" + out_trade_no + "-" + addressId);
        mPresenter.buyGoods(out_trade_no, goods, counts, addressId);
    }


    /**
     * 注册广播
     */
    private void regist() {
        // Only in-process broadcasts with this action reach the receiver; it stays registered
        // until onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.example.android.threadsample.BROADCAST");
        intentFilter.addCategory("android.intent.category.DEFAULT");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same instance registered in regist, so LocalBroadcastManager no longer
        // holds the activity's receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebview() {
        webView = (ScrollWebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode lets the page's viewport settings apply and fits the
        // content to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        LogUtils.debugInfo("url" + mUrl);
        //https页面可加载http图片，不加载http脚本
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //不使用缓存，总是从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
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
                // openOutside decides from the mall address and the requested URI; returning true
                // stops the WebView from loading it itself, false lets it navigate in place. Both
                // overloads delegate the same way, so older and newer WebView versions behave
                // alike.
                return GotoActivity.openOutside(IntegralMallActivity.this, mUrl, request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return GotoActivity.openOutside(IntegralMallActivity.this, mUrl, Uri.parse(url));
            }
        });

        // Exposes WebAppInterface to page scripts as window.Android; its @JavascriptInterface
        // methods are invoked on the WebView's bridge thread, not the UI thread.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any other value shows it with the current progress.
                // The null checks cover a bar already cleared by unbind.
                if (newProgress == 100) {
                    if (null != progressBar) {
                        progressBar.setVisibility(View.GONE);

                    }
                } else {
                    if (null != progressBar) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_market_template;
    }

    @Override
    @Nullable
    public IntegralMallPresenter obtainPresenter() {
        return new IntegralMallPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }


    @Override
    public void getWeChatSuccess(WeChatPaySuccessEntity entity) {
        out_trade_no = entity.getData().getOut_trade_no();
        LogUtils.debugInfo("out_trade_no___" + out_trade_no);
        // Any type other than "1", including null, goes to the WeChat client; for "1" the reply's
        // own status and record go straight to the page.
        if (!("1".equals(type))) {
            startWechatPay(entity);

        } else {
            String record = entity.getData().getRecord();
            LogUtils.debugInfo("record__" + record);
            // The values are spliced into a single-quoted JavaScript call, and the script's return
            // value is ignored.
            webView.evaluateJavascript("javascript:initShopState('" + entity.getData().getStatus() + "','" + record + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }

    }

    @Override
    public void getBuyGoods(ResultEntity entity) {
        String record = entity.getData().getRecord();
        // Reports the status received by the broadcast rather than one from the reply, together
        // with the reply's record.
        webView.evaluateJavascript("javascript:initShopState('" + payStatus + "','" + record + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    private void startWechatPay(WeChatPaySuccessEntity entity) {
        //微信支付
        IWXAPI api = WXAPIFactory.createWXAPI(IntegralMallActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        // All signed fields come from the server's returnMap; packageValue is the fixed value
        // WeChat's app payment expects.
        request.appId = entity.getData().getReturnMap().getAppid();
        request.partnerId = entity.getData().getReturnMap().getMch_id();
        request.prepayId = entity.getData().getReturnMap().getPrepay_id();
        request.packageValue = "Sign=WXPay";

        request.nonceStr = entity.getData().getReturnMap().getNonce_str();

        request.timeStamp = entity.getData().getReturnMap().getTimestamp();
        request.sign = entity.getData().getReturnMap().getSign();
        api.sendReq(request);

        // checkArgs only logs whether the request is well formed; the request has already been
        // sent.
        LogUtils.debugInfo("" + request.checkArgs());
    }

    @Override
    public void onAddShareRecord() {

    }

    /**
     * Inner class so its bridge methods can reach the activity's presenter, shared order fields
     * and finish.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }


        /**
         * 销毁返回 Activity
         */
        @JavascriptInterface
        public void destoryActivity() {
            finish();
        }

        /**
         * 前往支付
         */
        @JavascriptInterface
        public void goToPay(String goods, String counts, int addressId, String type) {
            // Stores the order fields for the later buyGoods call in onRefreshData before
            // requesting a WeChat order.
            IntegralMallActivity.this.goods = goods;
            IntegralMallActivity.this.counts = counts;
            IntegralMallActivity.this.addressId = addressId;
            IntegralMallActivity.this.type = type;

            mPresenter.wechatPay(dataBean.getId() + "", "1", goods, counts, addressId);

        }

        /**
         * 分享商城
         */
        @JavascriptInterface
        public void toShareIntegral(String url, String img, String title) {
            // The page passes url, image, title, while shareWeb takes url, title, image, hence the
            // reordered arguments.
            shareWeb(url, title, img, SHARE_MEDIA.WEIXIN);
        }

        /**
         * 打开二级页面
         */
        @JavascriptInterface
        public void openNewWebview(String url) {
            // Calls that DoubleClickUtil flags as fast clicks open nothing, so rapid taps do not
            // stack duplicate pages.
            if (!DoubleClickUtil.isFastClick()) {
                Intent intent = new Intent(IntegralMallActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", url);
                IntegralMallActivity.this.startActivity(intent);
            }
        }


        /**
         * 跳转到余额
         */
        @JavascriptInterface
        public void goIntegralDetail() {
            if (!DoubleClickUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                // The id from the cached user record is handed to the balance screen under
                // "userid".
                bundle.putInt("userid", dataBean.getId());
                GotoActivity.gotoActiviy(IntegralMallActivity.this, UserBalanceActivity.class, bundle);
            }
        }
    }


    /**
     * 点击返回上一层页面而不是整个Activity
     */
    @Override
    public void onBackPressed() {
        // Back steps through the web history first and only leaves the activity when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    //默认分享方式
    private void shareWeb(String webUrl, String webTitle, String imageUrl, SHARE_MEDIA shareBoard) {
        //imageUrl  分享图片地址    webUrl    小程序页面路径    webTitle    分享标题
        LogUtils.debugInfo("webUrl__" + webUrl);


        UMImage image = new UMImage(this, imageUrl);
        // Shares a WeChat mini program card: the page path is webUrl, the thumbnail is loaded from
        // imageUrl, and the title is set only when non-empty.
        UMMin umMin = new UMMin(" ");


        umMin.setThumb(image);  // 缩略图
        if (!TextUtils.isEmpty(webTitle))
            umMin.setTitle(webTitle);   //标题
        umMin.setPath(webUrl);   //小程序页面路径
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");  //小程序原始id


        new ShareAction(this).setPlatform(shareBoard).withMedia(umMin).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                UniversalToast.makeText(IntegralMallActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Error and cancel toasts are posted with runOnUiThread, while the success toast
                // is shown directly.
                runOnUiThread(() -> Toast.makeText(IntegralMallActivity.this, " 分享失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(IntegralMallActivity.this, " 分享取消 ", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).share();
    }


    //广播接收者
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the payment status from the broadcast, then at once requests the purchase
            // record with it.
            payStatus = intent.getStringExtra("payStatus");
            LogUtils.debugInfo("intent1__2");
            onRefreshData();
        }
    }
}
