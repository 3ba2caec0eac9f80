/*
 * Shows a web page for an article, product, course or help entry and adds native controls around
 * it: a comment bar, a share popup and a price bar for courses not yet paid. initData reads the
 * intent extras, adds the article id and user id to the URL for article types, sets up the WebView
 * and loads the page. Sharing happens in two steps: share() records the share through the
 * presenter, and only onShareSucess opens the share sheet, using the platform saved in shareMedia.
 * Buying starts in buy(). A free course is recorded at once through goodsPurchased. A paid course
 * opens the pay panel, whose WeChat row calls wechatPay, and getWeChatSuccess then sends the
 * signed request to the pay SDK.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.TextUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.presenter.WebviewPresenter;
import com.syrarex.condial.mvp.ui.contract.WebviewContract;
import com.syrarex.condial.mvp.ui.holder.Const;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;

import butterknife.BindView;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.widget.CustomPopupWindow;
import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 文章、产品、课程的网页：评论、分享、付费课程的购买。
 * type 2、3 文章，7 本地资讯，5、6、86 产品，76 课程（book、money），96 常见问题。
 */
public class WebviewActivity extends BaseActivity<WebviewPresenter> implements WebviewContract, CustomPopupWindow.CustomPopupWindowListener {
    @BindView(R.id.ll_title1)
    LinearLayout mLlTitle1;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.iv_back1)
    ImageView iv_back1;
    @BindView(R.id.iv_back2)
    LinearLayout iv_back2;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.btn_send)
    Button bntSend;
    @BindView(R.id.edit_input)
    EditText editText;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.message_replytop)
    TextView tvReplyTop;
    @BindView(R.id.progress_today_wealth)
    ProgressBar progressBar;
    @BindView(R.id.rl_book_money)
    RelativeLayout mRlBookMoney;
    @BindView(R.id.tv_book_money)
    TextView mTvBookMoney;
    @BindView(R.id.tv_sell_book)
    TextView mTvSellBook;
    @BindView(R.id.btn_read)
    TextView mTvBuyVideo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Time format for the date-time string stamped on each share record by share().
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private WebView webView;
    private View llPay;
    /**
     * Base page URL from the extras. For article types initData extends it with ids, and
     * onShareSucess shares this extended URL as the link.
     */
    private String mUrl;
    private String title;
    /**
     * Article or product id from "id", else from "shareArticleId". It is null when neither extra
     * is present.
     */
    private String id;
    /**
     * A missing "type" extra falls back to 2, so the screen behaves as an article.
     */
    private int type;
    private String productType;
    /**
     * Course price as text. A missing extra reads as "0", which the price label and buy() treat as
     * free.
     */
    private String money;
    /**
     * The course to buy. It is set only when a "book" extra is passed, and the buy bar and the
     * WeChat order depend on it.
     */
    private VideoListEntity.DataBean.VideoListBean book;
    /**
     * The stored user. The null checks below treat null as no signed-in user, which turns off
     * commenting, sharing and buying.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private CustomPopupWindow customPopupWindow;
    /**
     * The platform picked in the share popup, kept here because the share sheet opens later in
     * onShareSucess.
     */
    private SHARE_MEDIA shareMedia;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extras Bundle is replaced by an empty one, so every getString/getInt below
        // returns its default.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mUrl = extras.getString("url", "");
        title = extras.getString("title", "");
        // Bundle.getString(key, default) returns the default when "id" has no value, so the id
        // falls back to "shareArticleId", and to null if both are missing.
        id = extras.getString("id", extras.getString("shareArticleId"));
        type = extras.getInt("type", 2);
        productType = extras.getString("productType", "");
        // Example: an intent without "money" makes the label show limit_time_free and makes buy()
        // record a free purchase.
        money = extras.getString("money", "0");
        book = (VideoListEntity.DataBean.VideoListBean) extras.getSerializable("book");
        // This may be null; later checks treat null as not signed in.
        dataBean = DataHelper.getDeviceData(this, "user_info");
        webView = findViewById(R.id.webview);
        llPay = findViewById(R.id.ll_pay);
        toolbar_title.setText(title);
        // 本地资讯带天气的标题栏，其余用普通标题栏
        if (type == 7) {
            mLlTitle1.setVisibility(View.GONE);
            mLlTitle.setVisibility(View.VISIBLE);
            tvCity.setText(Const.CITY);
            // An empty city is sent as "-1". The reply arrives in onSucess, which fills the
            // weather views of this title bar.
            mPresenter.getWeather(TextUtils.isEmpty(Const.CITY) ? "-1" : Const.CITY);
        }
        // 文章才有评论栏
        rlShare.setVisibility(type == 2 || type == 3 || type == 7 ? View.VISIBLE : View.GONE);
        // 未购买的付费课程显示价格和购买
        if (book != null && !"1".equals(book.getPayStatus())) {
            mRlBookMoney.setVisibility(View.VISIBLE);
            mTvTitle.setText(book.getName());
            // Example: money "0" shows the limit_time_free string, and money "99" shows "99元".
            mTvBookMoney.setText("0".equals(money) ? getString(R.string.limit_time_free) : money + "元");
            mTvBuyVideo.setOnClickListener(v -> buy());
        }
        if (!TextUtils.isEmpty(id) && (type == 2 || type == 3 || type == 7)) {
            // Example: base "B", id "12" and user id 5 give "B/12/5". With no user the result is
            // "B/12/-1". Other types keep the URL unchanged.
            mUrl = mUrl + "/" + id + "/" + (dataBean == null ? "-1" : dataBean.getId());
        }
        // Pull to refresh reloads the page; onPageFinished clears the spinner again.
        swipeRefreshLayout.setOnRefreshListener(() -> webView.reload());
        // Settings and clients must be set before loadUrl so that they apply to the first load.
        initWebview();
        webView.loadUrl(mUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the gotocomment() and initcomment() calls this activity makes
        // into the page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Every load goes to the network instead of the cache, so reloads after a comment or
        // purchase fetch the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs when loading ends, both on the first load and after a pull-to-refresh
                // reload.
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebChromeClient reports progress from 0 to 100, which matches the ProgressBar's
                // default maximum.
                progressBar.setProgress(newProgress);
            }
        });
    }

    @Nullable
    @Override
    public WebviewPresenter obtainPresenter() {
        return new WebviewPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /** 点击事件，由 WebviewActivity_ViewBinding 绑定 */
    public void onClick(View view) {
        // One handler for the back buttons, the comment bar, the share button and the pay panel
        // rows.
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send:
                // Trimming makes a whitespace-only comment count as empty.
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    UniversalToast.makeText(this, "内容为空", Toast.LENGTH_SHORT, 1).show();
                } else if (dataBean != null && !TextUtils.isEmpty(id)) {
                    // This needs a user and an id, and nothing happens without them. The id must
                    // parse as a decimal integer, or Integer.valueOf throws NumberFormatException.
                    // Success comes back in onAddSucess.
                    mPresenter.addComment(dataBean.getId(), Integer.valueOf(id), TextUtil.stringToUnicode(content));
                }
                break;
            case R.id.message_replytop:
                // Calls the page's own JavaScript function gotocomment().
                webView.loadUrl("javascript:gotocomment()");
                break;
            case R.id.btn_share:
                // The popup opens only for a signed-in user. A tap that isFastClick reports as too
                // quick is ignored.
                if (dataBean != null && !DoubleClickUtil.isFastClick()) {
                    customPopupWindow = new CustomPopupWindow.Builder().contentView(getLayoutInflater().inflate(R.layout.layout_share_pop, null))
                            .isWrap(false).customListener(this).isOutsideTouch(true).animationStyle(R.style.PopupAnimation).build();
                    customPopupWindow.show();
                }
                break;
            case R.id.ll_we_chat:
                llPay.setVisibility(View.GONE);
                // The pay panel is shown only by buy(). That method is wired only when book is
                // set, and it returns early without a user, so both are present here.
                mPresenter.wechatPay("购买课程", "购买课程", money, dataBean.getId() + "", "2", book.getId() + "");
                break;
            case R.id.ll_alipay:
            // These two entries only hide the pay panel.
            case R.id.ll_pay:
                llPay.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /** 免费课程直接记录购买，付费课程选择支付方式 */
    private void buy() {
        // Nothing happens without a user or on a too-quick repeat tap.
        if (dataBean == null || DoubleClickUtil.isFastClick()) {
            return;
        }
        if ("0".equals(money)) {
            // A free course is recorded directly with money "0". goodsPurchasedSuccess then hides
            // the price bar and reloads.
            mPresenter.goodsPurchased(money, dataBean.getId() + "", "2", book.getId() + "");
        } else {
            // A paid course shows the pay method panel, and its rows are handled in onClick.
            llPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initPopupView(View popupView) {
        // The first icon shares to WEIXIN with way 1, the second to WEIXIN_CIRCLE with way 2. The
        // way value goes into the share record.
        popupView.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN, 1));
        popupView.findViewById(R.id.iv_share_qq).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE, 2));
        // Tapping the popup's backdrop closes it without sharing.
        popupView.findViewById(R.id.ll_item).setOnClickListener(v -> customPopupWindow.dismiss());
    }

    /** 先记录分享，记录成功后再分享出去；文章 2，本地资讯 8，产品 4 */
    private void share(SHARE_MEDIA media, int way) {
        // Saved before the async record call, because onShareSucess needs it later.
        shareMedia = media;
        customPopupWindow.dismiss();
        // Example: type 7 gives "8", and types 5, 6 and 86 give "4". Every other type, such as 2,
        // 3, 76 or 96, gives "2".
        String shareType = type == 7 ? "8" : type == 5 || type == 6 || type == 86 ? "4" : "2";
        // dataBean is non-null here because the popup opens only for a signed-in user. A null id
        // is sent as an empty string.
        mPresenter.addShared(productType, dataBean.getId(), shareType, TimeUtils.millis2String(TimeUtils.getNowMills(), DEFAULT_FORMAT),
                id == null ? "" : id, way, title, getIntent().getStringExtra("des"), null, null);
    }

    @Override
    public void onShareSucess(int gold) {
        // Runs only after the share record succeeds, and shares mUrl with the ids already appended
        // for article types.
        UMWeb web = new UMWeb(mUrl);
        web.setTitle(title);
        // A missing "des" extra becomes a single space instead of an empty description.
        web.setDescription(TextUtils.isEmpty(getIntent().getStringExtra("des")) ? " " : getIntent().getStringExtra("des"));
        // The platform comes from shareMedia, set by the latest share() call, and each outcome
        // shows its own toast.
        new ShareAction(this).setPlatform(shareMedia).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                UniversalToast.makeText(WebviewActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                UniversalToast.makeText(WebviewActivity.this, "分享失败", Toast.LENGTH_SHORT, 1).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                UniversalToast.makeText(WebviewActivity.this, "分享取消", Toast.LENGTH_SHORT, 1).show();
            }
        }).share();
    }

    @Override
    public void onSucess(WeatherEntity entity) {
        // This assumes the reply carries a data object with a weather object inside it.
        WeatherEntity.DataBean.WeatherBean weather = entity.getData().getWeather();
        tvWeather.setText(weather.getType());
        if (weather.getHigh() != null && weather.getLow() != null) {
            // Example: low "10℃" and high "18℃" show as "10-18℃". If either value is missing, the
            // temperature is left unchanged.
            tvTemperature.setText(weather.getLow().replace("℃", "") + "-" + weather.getHigh());
        }
    }

    @Override
    public void onAddSucess() {
        // Clears the input, then calls the page's JavaScript function initcomment().
        editText.setText("");
        UniversalToast.makeText(this, "评论成功", Toast.LENGTH_SHORT, 1).show();
        webView.loadUrl("javascript:initcomment()");
    }

    @Override
    public void onAddShareRecord() {
    }

    @Override
    public void selectInfoById(VideoListEntity entity) {
    }

    @Override
    public void goodsPurchasedSuccess(ResultEntity entity) {
        UniversalToast.makeText(this, "购买成功", Toast.LENGTH_SHORT, 1).show();
        // Hides the price bar and reloads so that the page is fetched again after the purchase.
        mRlBookMoney.setVisibility(View.GONE);
        webView.reload();
    }

    /** 按服务端的预支付信息调起微信支付，这些字段由服务端签名，原样传递 */
    @Override
    public void getWeChatSuccess(WeChatPaySuccessEntity entity) {
        // The API is created and registered with the app id before sendReq is called.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        // Every field except packageValue is copied unchanged from the server's returnMap, since
        // the signature covers them.
        request.appId = entity.getData().getReturnMap().getAppid();
        request.partnerId = entity.getData().getReturnMap().getMch_id();
        request.prepayId = entity.getData().getReturnMap().getPrepay_id();
        // This is the fixed package value that the WeChat app-pay request uses.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = entity.getData().getReturnMap().getNonce_str();
        request.timeStamp = entity.getData().getReturnMap().getTimestamp();
        request.sign = entity.getData().getReturnMap().getSign();
        api.sendReq(request);
    }
}
