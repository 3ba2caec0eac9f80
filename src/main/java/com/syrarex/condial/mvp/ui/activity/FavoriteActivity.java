/*
 * Shows the signed-in user's saved products as a paged, pull-to-refresh list and lets the user
 * add, edit, delete, toggle as default, view or share each one. Every list load goes through the
 * presenter's getFavoriteList and comes back in onGetCollecteSucess, where the shared isRefresh
 * flag decides whether the page replaces or extends the adapter's data. Sharing takes two steps: a
 * popup click stores the chosen channel and time and records the share through the presenter, then
 * onAddShareRecord builds the link and hands it to the share SDK. After a delete or a default
 * toggle it requests a page-1 reload and posts a message tagged page_sucess on the event bus.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.ImageUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.CollectProEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.presenter.FavoritePrenseter;
import com.syrarex.condial.mvp.ui.adapter.CollecteProAdapter;
import com.syrarex.condial.mvp.ui.contract.FavoriteContract;
import com.syrarex.condial.mvp.ui.holder.Const;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.widget.CustomPopupWindow;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Serves as the presenter's view, the adapter's load-more listener and the share popup's setup
 * callback; the permission callbacks have empty bodies.
 */
public class FavoriteActivity extends BaseActivity<FavoritePrenseter> implements FavoriteContract, BaseQuickAdapter.RequestLoadMoreListener,PermissionUtil.RequestPermission, CustomPopupWindow.CustomPopupWindowListener {


    @BindView(R.id.btn_add_pro)
    Button tvAdd;
    @BindView(R.id.rlv_collection)
    RecyclerView rlvCollection;
    @BindView(R.id.iv_back)
    RelativeLayout rlBack;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds only the last page received, because onGetCollecteSucess replaces it on each response;
     * the adapter owns the full list on screen.
     */
    private List<CollectProEntity.DataBean.ProductListBean> list = new ArrayList<>();

    private CollecteProAdapter adapter;
    /**
     * Product chosen for sharing; it is set when its share button is tapped and read later by the
     * popup handlers, onAddShareRecord and shareWeb, so those rely on a share tap having happened
     * first.
     */
    private CollectProEntity.DataBean.ProductListBean activityListBean;
    /**
     * Page number starting at 1; it is reset to 1 on pull, resume, delete and toggle, and
     * incremented on load-more.
     */
    private int pageNo = 1;
    /**
     * True when the pending request is a first-page reload and false for a load-more;
     * onGetCollecteSucess reads it to choose between replacing and appending.
     */
    private boolean isRefresh = false;
    private View empyView;
    private LoadingDialog loadingDialog;
    /**
     * Reused buffer for the single image passed to the image viewer.
     */
    private List<String> mCertificatesList = new ArrayList<>();
    /**
     * New default flag sent by updateIsUse, either 0 or 1, kept so onSucess can pick its toast; it
     * is -1 before any toggle.
     */
    private int isUse = -1;
    private String userId;
    private CustomPopupWindow customPopupWindow;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Share timestamp in milliseconds, taken at the popup click and used in both the share record
     * and the link path so the two match.
     */
    private long time;
    /**
     * Channel chosen in the popup: 1 makes onAddShareRecord share to WEIXIN_CIRCLE, and any other
     * value shares to WEIXIN.
     */
    private int cusShareType;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_favorite;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this);
        // Expects the login user to be cached under user_info; userId is its id turned into a
        // string and is sent with every list, edit and share request.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        userId = dataBean.getId() + "";
        // Weather is fetched only when a city is known; otherwise the weather prefix of the
        // moments title stays empty.
        if (!TextUtils.isEmpty(com.syrarex.condial.mvp.ui.holder.Const.CITY)){
            mPresenter.getWeather(com.syrarex.condial.mvp.ui.holder.Const.CITY);
        }
        initRlv();
        initClick();
    }

    private void initRlv() {
        // Empty-state view, attached to the adapter only when a refresh returns no items.
        empyView = Objects.requireNonNull(FavoriteActivity.this).getLayoutInflater().inflate(R.layout.view_no_product, null, false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvCollection.setLayoutManager(manager);
        adapter = new CollecteProAdapter();
        rlvCollection.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, rlvCollection);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the item up by position in the adapter's current data, not in the list
                // field.
                CollectProEntity.DataBean.ProductListBean productListBean = (CollectProEntity.DataBean.ProductListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_update:
                        Bundle bundle = new Bundle();
                        bundle.putString("userid", userId);
                        // Tag 1 opens the add screen for editing the passed product; the add
                        // button uses tag 0 and passes no product.
                        bundle.putInt("tag", 1);
                        bundle.putSerializable("data", productListBean);
                        GotoActivity.gotoActiviy(FavoriteActivity.this, AddProductActivity.class, bundle);
                        break;
                    case R.id.iv_delete:
                        // Deletion waits for confirmation in a dialog.
                        showPop(productListBean.getId());
                        break;
                    case R.id.iv_pro_to_select:
                    // The selector icon and the set text both toggle the default state.
                    case R.id.tv_set:
                        updateIsUse(productListBean);
                        break;
                    case R.id.iv_pro:
                        Bundle bundle1 = new Bundle();
                        // The viewer receives a one-image list that opens at index 0.
                        mCertificatesList.clear();
                        mCertificatesList.add(productListBean.getImage());
                        bundle1.putStringArrayList("img_list", (ArrayList<String>) mCertificatesList);
                        bundle1.putInt("position", 0);
                        GotoActivity.gotoActiviy(FavoriteActivity.this, PlusImageActivity.class, bundle1);
                        break;
                    case R.id.ll_product_url:
                        Bundle extras = new Bundle();
                        extras.putString("url", productListBean.getProductUrl());
                        extras.putString("tag", "1");
                        GotoActivity.gotoActiviy(FavoriteActivity.this, ActiveLinkActivity.class, extras);
                        break;
                    case R.id.tv_product_share:
                        // Remembered so the popup handlers and the later share callbacks know
                        // which product to share.
                        activityListBean = productListBean;
                        View popView = getLayoutInflater().inflate(R.layout.layout_share_pop, null);
                        customPopupWindow = new CustomPopupWindow.Builder()
                                .contentView(popView)
                                .isWrap(false)
                                .animationStyle(1)
                                .customListener(FavoriteActivity.this)
                                .isOutsideTouch(true)
                                .animationStyle(R.style.PopupAnimation)
                                .build();
                        customPopupWindow.show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Flips the product's used flag: 0 becomes 1 and any other value becomes 0, so 1 gives 0 and
     * -1 gives 0; the result goes to the presenter and stays in isUse for onSucess's toast.
     */
    private void updateIsUse(CollectProEntity.DataBean.ProductListBean productListBean) {
        isUse = productListBean.getIsUsed();
        if (isUse == 0) {
            isUse = 1;
        } else {
            isUse = 0;
        }
        mPresenter.setDefaltPro(productListBean.getId(), userId, isUse);
    }


    /**
     * Asks for confirmation and only then requests deletion by id; onDeletePro handles the reload
     * that follows.
     */
    private void showPop(int id) {
        new CancelOrOkDialog(this, "确定要删除该产品吗?") {
            @Override
            public void ok() {
                mPresenter.deletePro(id);
                dismiss();
            }
        }.show();
    }

    private void initClick() {
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the add screen opens only once.
                if (!DoubleClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", userId);
                    bundle.putInt("tag", 0);
                    GotoActivity.gotoActiviy(FavoriteActivity.this, AddProductActivity.class, bundle);
                }
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts at page 1 in replace mode.
                isRefresh = true;
                swipeRefreshLayout.setRefreshing(true);
                pageNo = 1;
                mPresenter.getFavoriteList(userId, pageNo);
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @Nullable
    public FavoritePrenseter obtainPresenter() {
        return new FavoritePrenseter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Also stops the pull-to-refresh spinner, so the end of any load clears both indicators.
        loadingDialog.hide();
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onRequestPermissionSuccess() {

    }

    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {

    }

    /**
     * Called after a default toggle: it requests page 1 in replace mode, shows a toast chosen by
     * the isUse value just sent, and notifies bus subscribers of the page_sucess tag.
     */
    @Override
    public void onSucess() {
        isRefresh = true;
        pageNo = 1;
        mPresenter.getFavoriteList(userId, pageNo);
        if(isUse == 0){
            UniversalToast.makeText(FavoriteActivity.this, "取消默认成功!", Toast.LENGTH_SHORT, 1).show();
        }else{
            UniversalToast.makeText(FavoriteActivity.this, "设为默认成功!", Toast.LENGTH_SHORT, 1).show();
        }
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "page_sucess");
    }

    @Override
    public void onGetCollecteSucess(CollectProEntity collectProEntity) {
        list = collectProEntity.getData().getProductList();
        // A null product list counts as size 0.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);

            // An empty first page puts the empty view in place of the items.
            if (size == 0) {
                if (list != null) {
                    list.clear();
                }
                adapter.setEmptyView(empyView);
                adapter.setNewData(list);
            } else {
                adapter.setNewData(list);
            }
        } else {
            // For load-more, only non-empty pages are appended.
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // Fewer than 10 items marks the last page: a page of 7 ends loading, while a page of 10
        // allows another request. loadMoreEnd receives isRefresh, so a short first page and a
        // short later page are ended differently.
        if (size < 10) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }

    }

    /**
     * Runs after a delete: the same page-1 reload as a pull, plus the page_sucess bus message.
     */
    @Override
    public void onDeletePro() {
        isRefresh = true;
        swipeRefreshLayout.setRefreshing(true);
        pageNo = 1;
        mPresenter.getFavoriteList(userId, pageNo);
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "page_sucess");
    }

    @Override
    public void onAddShareRecord() {
        // Moments shares use a title made of today's date, the weather prefix and the product
        // name, while chat shares use the name alone; both links embed time, userId and the
        // product id so they line up with the record just added.
        if (cusShareType == 1) {
            SimpleDateFormat stringSDF = new SimpleDateFormat("MM.dd");
            // Formats today as MM.dd and strips the leading zeros of month and day, so 03.05
            // becomes 3.5, 12.01 becomes 12.1 and 10.10 stays 10.10.
            String string = TimeUtils.getNowString2(stringSDF).replaceFirst("^0*", "").replace(".0", ".");
            shareWeb(FavoriteActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share-host.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + userId + "/" + activityListBean.getId() + "/4&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", string + "|" + weatherType +activityListBean.getName(), "", SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            shareWeb(FavoriteActivity.this, "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=https%3A%2F%2Fwww.share-host.example%2FappBiz%2FcallBack?urlStr=" + time + "/" + userId + "/" + activityListBean.getId() + "/4&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", activityListBean.getName(), "", SHARE_MEDIA.WEIXIN);
        }
    }

    /**
     * Title prefix for moments shares, made of the city, a space, the weather type and a bar, so
     * city X with type Y gives "X Y|"; empty until weather arrives.
     */
    private String weatherType = "";

    @Override
    public void onWeatherSucess(WeatherEntity data) {
        WeatherEntity.DataBean.WeatherBean weather = data.getData().getWeather();
        weatherType = com.syrarex.condial.mvp.ui.holder.Const.CITY + " " + weather.getType() + "|";
    }


    /**
     * Builds a web card for the share SDK. The thumbnail is drawn from the product's two index
     * values on an orange background when its first index name is set, and is a default head icon
     * otherwise. The title falls back to content, and the description falls back to a
     * recommendation text with the manager's name.
     */
    private void shareWeb(Activity activity, String webUrl, String title, String content, SHARE_MEDIA shareMedia) {
        LogUtils.debugInfo("webUrl__" + webUrl);
        UMImage image;
        if (activityListBean.getIndexName1() != null) {
            Bitmap bitmap1 = ImageUtil.drawTextToCenter1(activity, BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_orange), activityListBean.getIndex1(), activityListBean.getIndex2(), 14, -1);
            image = new UMImage(activity, bitmap1);
        } else {
            image = new UMImage(activity, R.drawable.icon_person_head1);
        }
        // 网页
        UMWeb web = new UMWeb(webUrl);
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        } else {
            web.setTitle(content);
        }

        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        } else {
            // Both callers pass empty content, so this default description is the one that gets
            // shared.
            web.setDescription("您的客户经理【" + dataBean.getName() + "】" + "向您推荐新的理财产品，请点击查看");
        }
        web.setThumb(image);
        new ShareAction(activity)
                .setPlatform(shareMedia)//传入平台
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        UniversalToast.makeText(FavoriteActivity.this, "分享成功", Toast.LENGTH_SHORT, 1).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (throwable != null) {
                            Timber.e("throw:" + throwable.getMessage());
                        }
                        // Error and cancel toasts go through runOnUiThread so they show on the
                        // main thread whichever thread calls back.
                        activity.runOnUiThread(() -> Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show());
                    }
                })
                .share();
    }


    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        pageNo++;
        mPresenter.getFavoriteList(userId, pageNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRefresh = true;
        swipeRefreshLayout.setRefreshing(true);
        pageNo = 1;
        mPresenter.getFavoriteList(userId, pageNo);
    }

    @Override
    public void initPopupView(View view) {
        view.findViewById(R.id.iv_share_wechat).setOnClickListener(view1 -> {
            time = TimeUtils.getNowMills();
            cusShareType = 1;
            mPresenter.addShared(userId, "4", TimeUtils.millis2String(time, DEFAULT_FORMAT), activityListBean.getId() + "", 2, activityListBean.getName(), "您的客户经理【" + dataBean.getName() + "】" + "为您推荐新的理财产品，请点击查看", -1);
            customPopupWindow.dismiss();
        });

        view.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 2;
            // The two channels differ only in cusShareType and in the numeric type passed to
            // addShared, which is 2 for the first and 1 for this one.
            mPresenter.addShared(userId, "4", TimeUtils.millis2String(time, DEFAULT_FORMAT), activityListBean.getId() + "", 1, activityListBean.getName(), "您的客户经理【" + dataBean.getName() + "】" + "为您推荐新的理财产品，请点击查看", -1);
            customPopupWindow.dismiss();
        });

        view.findViewById(R.id.ll_item).setOnClickListener(v -> customPopupWindow.dismiss());
    }

}
