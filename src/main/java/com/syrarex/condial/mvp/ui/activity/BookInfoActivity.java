/*
 * Shows one book's cover, name, description and chapter list, and lets the user buy the book and
 * open its chapters. The book and its price come in as intent extras. Each onResume reloads the
 * stored user and asks the presenter for the book, and the getBookSection callback fills in the
 * catalog, sale count, chapter count and price row. The buy button sends a logged-out user to
 * login, buys a free book at once, or opens a payment popup. In that popup, the WeChat row asks
 * the presenter for a prepay order that startWechatPay hands to the WeChat SDK. A local broadcast
 * receiver toasts payment results, and a chapter tap opens BookReadActivity once the book is paid
 * for.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.BookInfoEntity;
import com.syrarex.condial.mvp.model.entity.BookListEntity;
import com.syrarex.condial.mvp.model.entity.BookSectionEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.presenter.BookPresenter;
import com.syrarex.condial.mvp.ui.adapter.BookSectionAdapter;
import com.syrarex.condial.mvp.ui.contract.BookContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.syrarex.condial.mvp.ui.widget.SoftInputUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import nl.siegmann.epublib.domain.Book;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BookInfoActivity extends BaseActivity<BookPresenter> implements BookContract, View.OnClickListener {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.image_book)
    ImageView ivBook;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_des)
    TextView tvBookDes;
    @BindView(R.id.btn_read)
    TextView btnRead;
    @BindView(R.id.btn_sell)
    Button btnSell;
    @BindView(R.id.rlv_book_section)
    RecyclerView rlvBookSection;
    private BookSectionAdapter sectionAdapter;
    /**
     * Book from the "book" extra; its id and format go into every getBook request, and its format
     * picks the reader arguments.
     */
    private BookListEntity.DataBean.BookListBean bookListBean;
    /**
     * Stored logged-in user, or null when nobody is logged in. It is read again on every onResume,
     * so a login made elsewhere takes effect on return.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Catalog shown by sectionAdapter; getBookSection replaces it as a whole.
     */
    private List<BookInfoEntity.DataBean.CatalogListBean> mlist = new ArrayList<>();
    private LoadingDialog dialog;
    private int readId = -1;

    /**
     * Book detail from the latest getBookSection reply; its payStatus decides whether chapter taps
     * open the reader. It is null until the first reply.
     */
    private BookInfoEntity.DataBean data;
    /**
     * Payment popup, built on first use by popupPickPhotoMenu and reused afterwards.
     */
    private PopupWindow mPickPhotoWindow;
    private LinearLayout mLlAlipay;

    @BindView(R.id.view_book)
    View mViewLine;
    @BindView(R.id.rl_book_money)
    RelativeLayout mRlBook;
    @BindView(R.id.tv_sell_book)
    TextView mTvSellBook;
    @BindView(R.id.tv_book_price)
    TextView tvBookPrice;
    @BindView(R.id.tv_book_money)
    TextView mTvBookMoney;
    /**
     * Price string from the "money" extra; exactly "0" marks a free book.
     */
    private String money;
    private String userId;
    /**
     * Book file URL from the latest getBookSection reply, passed to the reader for formats other
     * than txt.
     */
    private String bookUrl;
    private Book book;
    private List<String> mList = new ArrayList<>();
    private String payStatus;
    /**
     * Created with the activity so that regist and onDestroy register and unregister the same
     * instance.
     */
    MyReceiver receiver = new MyReceiver();
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_book_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title.setText(this.getString(R.string.image_word_detail));
        mBack.setVisibility(View.VISIBLE);
        // The starting intent must carry extras: "book" as a serializable BookListBean and "money"
        // as a string.
        bookListBean = (BookListEntity.DataBean.BookListBean) getIntent().getExtras().getSerializable("book");
        money = getIntent().getExtras().getString("money");
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        dialog = new LoadingDialog(this);
        // initViews reads bookListBean, so it must run after the extras are read above.
        initViews();
        regist();
        initRlv();
    }

    private void regist() {
        // Listens only on the in-app LocalBroadcastManager for this action with the default
        // category.
        IntentFilter filter = new IntentFilter("com.example.android.threadsample.BROADCAST");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver that regist added in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    private void initViews() {
        Glide.with(this).load(bookListBean.getCoverUrl()).into(ivBook);
        tvBookName.setText(bookListBean.getName());
        // Example: an empty or null description shows only the "简介:" label with nothing after it.
        if (!TextUtils.isEmpty(bookListBean.getDescription())) {
            tvBookDes.setText("简介:" + bookListBean.getDescription());
        } else {
            tvBookDes.setText("简介:");
        }
    }

    private void initRlv() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvBookSection.setLayoutManager(mManager);
        sectionAdapter = new BookSectionAdapter();
        rlvBookSection.setAdapter(sectionAdapter);
        // Starts with an empty list; getBookSection swaps in the real catalog later.
        sectionAdapter.setNewData(mlist);

        btnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that DoubleClickUtil counts as too fast after the previous one are ignored.
                if (!DoubleClickUtil.isFastClick()) {
                    if (dataBean == null) {
                        GotoActivity.gotoActiviy(BookInfoActivity.this, LoginActivity.class);
                    } else {
                        // A price of exactly "0" is bought at once through goodsPurchased. Any
                        // other value, even "0.00", opens the payment popup.
                        if ("0".equals(money)) {
                            mPresenter.goodsPurchased(money, dataBean.getId() + "", "1", bookListBean.getId() + "");
                        } else {
                            popupPickPhotoMenu();
                        }
                    }
                }
            }
        });
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }

                // payStatus "0" means unpaid, as in getBookSection; any other value lets the
                // chapter open.
                if ("0".equals(data.getPayStatus())) {
                    ToastUtils.toasts(BookInfoActivity.this, "购买本书后进行阅读请点击右下方[购买]按钮");
                } else {
                    // Both branches pass the user id, tapped position, chapter id, book detail and
                    // format. Only non-txt formats also pass bookUrl.
                    if ("txt".equals(bookListBean.getFormat())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userid", dataBean.getId());
                        bundle.putInt("position", position);
                        bundle.putInt("readId", ((BookInfoEntity.DataBean.CatalogListBean) adapter.getData().get(position)).getId());
                        bundle.putSerializable("data", data);
                        bundle.putString("type", bookListBean.getFormat());
                        GotoActivity.gotoActiviy(BookInfoActivity.this, BookReadActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userid", dataBean.getId());
                        bundle.putInt("position", position);
                        bundle.putInt("readId", ((BookInfoEntity.DataBean.CatalogListBean) adapter.getData().get(position)).getId());
                        bundle.putSerializable("data", data);
                        bundle.putString("url", bookUrl);
                        bundle.putString("type", bookListBean.getFormat());
                        GotoActivity.gotoActiviy(BookInfoActivity.this, BookReadActivity.class, bundle);
                    }
                }
            }
        });
    }

    private void popupPickPhotoMenu() {
        // The popup is built once; later calls reuse the same window and just show it again.
        if (mPickPhotoWindow == null) {
            View view = View.inflate(this, R.layout.choose_book_pay_mode, null);
            view.findViewById(R.id.ll_alipay).setOnClickListener(this);
            // Only the ll_alipay row gets the resized layout params.
            mLlAlipay = view.findViewById(R.id.ll_alipay);
            // Example: a bottom bar height of 96 px gives the 150 px-high alipay row a 96 px
            // bottom margin, and 0 gives none. From Android P on, the row keeps its layout-file
            // params.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // 为底部导航栏留出空间
                int bottomStatusHeight = SoftInputUtil.getBottomStatusHeight(BookInfoActivity.this);
                if (bottomStatusHeight != 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
                    params.setMargins(0, 0, 0, bottomStatusHeight);
                    mLlAlipay.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
                    params.setMargins(0, 0, 0, 0);
                    mLlAlipay.setLayoutParams(params);
                }
            }
            view.findViewById(R.id.ll_we_chat).setOnClickListener(this);
            view.findViewById(R.id.ll_pay).setOnClickListener(this);
            view.setOnClickListener(this);
            mPickPhotoWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickPhotoWindow.setOutsideTouchable(true);
            mPickPhotoWindow.setFocusable(true);
            mPickPhotoWindow.setContentView(view);
            // With clipping off, the full-screen popup may extend past the screen edges under the
            // system bars.
            mPickPhotoWindow.setClippingEnabled(false);
        }
        //弹出菜单
        mPickPhotoWindow.showAtLocation(btnRead, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Also used by BaseActivity's onRestoreInstanceState when no presenter is set; the presenter
     * gets this activity as its BookContract view.
     */
    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    private boolean CheckPermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PermissionChecker.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 291);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 291) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFile(null);
            } else {
                Toast.makeText(BookInfoActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reply to getBook: replaces the catalog and records bookUrl. Example: buyCount 12 and
     * chapCount 30 show "已售12本" and "共30章".
     */
    @Override
    public void getBookSection(BookInfoEntity entity) {
        data = entity.getData();
        mlist = data.getCatalogList();
        sectionAdapter.setNewData(mlist);
        bookUrl = entity.getData().getBookUrl();
        mTvSellBook.setText("已售" + entity.getData().getBuyCount() + "本");
        tvBookPrice.setText("共" + entity.getData().getChapCount() + "章");//章节总数
        String status = entity.getData().getPayStatus();
        // Status "0" shows the price row: "限时免费" in green when money is "0", otherwise money plus
        // "元", such as "9.9元". Status "1" hides the row, and any other status leaves its
        // visibility as it was.
        if ("0".equals(status)) {
            mViewLine.setVisibility(View.VISIBLE);
            mRlBook.setVisibility(View.VISIBLE);

            if ("0".equals(money)) {
                mTvBookMoney.setText("限时免费");
                mTvBookMoney.setTextColor(getResources().getColor(R.color.pic_green));
            } else {
                mTvBookMoney.setText(money + "元");
            }
        } else if ("1".equals(status)) {
            mViewLine.setVisibility(View.GONE);
            mRlBook.setVisibility(View.GONE);
        }
        LogUtils.debugInfo("bookurl" + bookUrl);
    }

    private void parseHtmlData(String content) throws IOException {
        Document doc = Jsoup.parse(content);
        LogUtils.debugInfo("parseHtmlData:  doc.title();=" + doc.title());
        Elements elements = doc.getElementsByTag("a");
        for (Element element : elements) {
            String link = element.attr("href");
            mList.add(link);
        }
    }

    @Override
    public void addReadTag() {

    }

    @Override
    public void getSectionInfo(BookSectionEntity entity) {

    }

    /**
     * Reply to wechatPay from the popup's WeChat row; the prepay order goes straight on to the
     * SDK.
     */
    @Override
    public void getWeChatSuccess(WeChatPaySuccessEntity entity) {
        startWechatPay(entity);
    }

    /**
     * The book is fetched again so that getBookSection sees the new payStatus, hides the price row
     * and unlocks the chapters.
     */
    @Override
    public void goodsPurchasedSuccess(ResultEntity entity) {
        ToastUtils.toasts(this, "购买成功");
        mPresenter.getBook(dataBean.getId() + "", bookListBean.getId() + "", bookListBean.getFormat());
    }


    private void loadFile(Object o) {


    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Runs on first show and on every return, for example after LoginActivity. When no user is
     * stored, the request uses "-1" as the user id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        if (bookListBean != null && dataBean != null) {
            mPresenter.getBook(dataBean.getId() + "", bookListBean.getId() + "", bookListBean.getFormat());
        } else {
            mPresenter.getBook("-1", bookListBean.getId() + "", bookListBean.getFormat());
        }
    }

    /**
     * Handles the payment popup rows. The WeChat row requests an order for money and dismisses the
     * popup; the other two rows dismiss it without a request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_we_chat:
                if (!DoubleClickUtil.isFastClick()) {
                    mPresenter.wechatPay("购买书籍", "购买书籍", money, dataBean.getId() + "", "1", bookListBean.getId() + "");
                    mPickPhotoWindow.dismiss();
                }
                break;
            case R.id.ll_alipay:
                mPickPhotoWindow.dismiss();
                break;
            case R.id.ll_pay:
                mPickPhotoWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the prepay fields from the server reply into a PayReq and sends it to the WeChat app.
     * "Sign=WXPay" is the fixed package value that app payments use.
     */
    private void startWechatPay(WeChatPaySuccessEntity entity) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = entity.getData().getReturnMap().getAppid();
        request.partnerId = entity.getData().getReturnMap().getMch_id();
        request.prepayId = entity.getData().getReturnMap().getPrepay_id();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = entity.getData().getReturnMap().getNonce_str();
        request.timeStamp = entity.getData().getReturnMap().getTimestamp();
        request.sign = entity.getData().getReturnMap().getSign();
        msgApi.sendReq(request);
        // checkArgs runs the SDK's own field check on the request; its result is only logged.
        LogUtils.debugInfo(request.checkArgs() + "");
    }

    /**
     * Any payStatus other than "1", including a missing extra, toasts a failure; the receiver does
     * not reload the book.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            payStatus = intent.getStringExtra("payStatus");
            LogUtils.debugInfo("intent1__2");
            if ("1".equals(payStatus)) {
                ToastUtils.toasts(BookInfoActivity.this, "购买成功");
            } else {
                ToastUtils.toasts(BookInfoActivity.this, "购买失败");
            }
        }
    }
}
