/*
 * Lists the signed-in user's held products page by page and lets each row open a detail web page,
 * be marked through the adapter, flip its read flag or be shared. initData reads the stored user
 * record, because every request needs its id, then sets up the adapter and sends the first
 * request. loadData sends the current search, type, time order and page to the presenter, and
 * getPositionsManagerSuccess replaces or appends rows depending on isRefresh. Sharing runs in
 * steps: the share button stores the row's fields and opens a popup, a popup icon records the
 * share through the presenter, and onAddShareRecord then builds the link and hands it to shareWeb.
 * Several presenter callbacks reset to page 1 and reload.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.PositionsManagerEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.ProductManagePresenter;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.adapter.PositionsManagerAdapter;
import com.syrarex.condial.mvp.ui.contract.ProductManageContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.widget.CustomPopupWindow;

import timber.log.Timber;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 我的持仓
 */
public class PositionsManagerFragment extends BaseFragment<ProductManagePresenter> implements ProductManageContract,
        BaseQuickAdapter.RequestLoadMoreListener, CustomPopupWindow.CustomPopupWindowListener {

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;//无数据
    @BindView(R.id.tv_second_message)
    TextView mTvSecond;//提示语
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;//列表
    @BindView(R.id.tv_add_collect_product)
    TextView mTvAddProduct;//去添加
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;//layout
    @BindView(R.id.ll_add_product)
    LinearLayout mLlAddProduct;
    /**
     * Passed to the adapter through setDataId. The top branch leaves exactly the tapped row's id
     * in it, and the other branches only clear it.
     */
    private List<Integer> mListRemove = new ArrayList<>();//置顶id
    private PositionsManagerAdapter mAdapter;//产品适配器

    /**
     * Overwritten by each response, so it holds only the latest page; the adapter keeps the
     * accumulated rows.
     */
    private List<PositionsManagerEntity.PositionsManagerResult> mList = new ArrayList<>();//产品列表

    /**
     * Type filter sent with each request. The detail branch also overwrites it with "1", "4" or
     * "2", and later requests keep that value until reloadData sets it again.
     */
    private String productType="";//产品类型
    /**
     * True makes the next response replace the rows, false makes it append them.
     * onLoadMoreRequested sets it to false; the reload callbacks set it back to true.
     */
    private boolean isRefresh = true;//是否刷新
    /**
     * Page number starting at 1. Load more adds one to it, and the reload callbacks reset it to 1.
     */
    private int page = 1;//页数
    private String timeOrder = "desc";

    private LoadingDialog dialog;//加载层
    private CustomPopupWindow customPopupWindow;//分享弹框
    /**
     * Stored login user read in initData. Its id goes into every request, detail URL and share
     * link, and its name goes into the share texts.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;

    /**
     * Captured from the tapped row in the share branch. It is read later by the popup handlers,
     * onAddShareRecord and shareWeb, because the share only finishes after the presenter answers.
     */
    private String productName;//分享产品信息
    private String firstItem;
    private String secondItem;

    /**
     * Share type code derived from PRODUCT_TYPE: "2" and "3" both become "2", "4" and "5" keep
     * their value, and anything else becomes "1".
     */
    private String productType1;//分享产品信息
    private String productUnique;
    private String search = "";

    public static PositionsManagerFragment newInstance() {
        return new PositionsManagerFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_product, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read before the loadData call at the end of this method, because that request uses
        // dataBean's id.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        dialog = new LoadingDialog(getContext());
        //去掉底部margin值
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlAll.getLayoutParams();
        // The cast above requires mLlAll's parent to be a RelativeLayout. Only the bottom margin
        // is changed, and the params are set back so the layout is updated.
        layoutParams.bottomMargin = 0;
        mLlAll.setLayoutParams(layoutParams);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(manager);
        mAdapter = new PositionsManagerAdapter();
        mAdapter.setEnableLoadMore(false);
        // Registers this fragment, so onLoadMoreRequested runs when the adapter asks for the next
        // page of rows.
        mAdapter.setOnLoadMoreListener(this, rvProduct);
        rvProduct.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the adapter's accumulated data, not from mList, which holds
                // only the last page.
                PositionsManagerEntity.PositionsManagerResult result = (PositionsManagerEntity.PositionsManagerResult) adapter.getData().get(position);
                // Taps inside the fast-click window are dropped before any branch runs, so a quick
                // double tap does not open two pages or popups.
                if(DoubleClickUtil.isFastClick()){
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_item://详情
                        mListRemove.clear();
                        adapter.getViewByPosition(position, R.id.ll_product_top).setVisibility(View.GONE);
                        mListRemove.clear();
                        // Handing the adapter the emptied id list and notifying it redraws every
                        // row, so the marked state from the top branch is cleared before the
                        // detail page opens.
                        mAdapter.setDataId(mListRemove);
                        mAdapter.notifyDataSetChanged();
                        // Maps PRODUCT_TYPE to the detail page's type segment: "1" and "4" keep
                        // their value, and every other type, "5" included, becomes "2". Because
                        // this writes the productType field, later loadData calls filter by it
                        // too.
                        if("1".equals(result.getPRODUCT_TYPE())){//1基金 | 4细分型 | 5定制型
                            productType="1";
                        }
                        else if("4".equals(result.getPRODUCT_TYPE())){//1基金 | 4细分型 | 5定制型
                            productType="4";
                        }
                        else {
                            productType="2";
                        }
                        // Path segments are the current time in millis, the user id, the row id
                        // and the mapped type, followed by two fixed -1 values. For example, type
                        // "5" ends the path with /2/-1/-1.
                        String url = "https://www.wealth-app.example/"
                                + "WMSPro/index.html#/positionProduct/"
                                + TimeUtils.string2Millis(TimeUtils.getNowString())+"/" +dataBean.getId() + "/" + result.getID() + "/" + productType+"/-1/-1";
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putInt("type", 86);
                        bundle.putString("productType",productType);
                        LogUtils.debugInfo("url__" + url);
                        GotoActivity.gotoActiviy(getActivity(), WebviewActivity.class, bundle);
                        break;
                    case R.id.ll_top://置顶
                        mListRemove.clear();
                        // Only the tapped row's id stays in the list, so marking one row unmarks
                        // any row marked before.
                        mListRemove.add(result.getID());
                        mAdapter.setDataId(mListRemove);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_product_top://置顶详情
                        mListRemove.clear();
                        adapter.getViewByPosition(position, R.id.ll_product_top).setVisibility(View.GONE);
                        break;
                    case R.id.tv_share:
                        mListRemove.clear();
                        adapter.getViewByPosition(position, R.id.ll_product_top).setVisibility(View.GONE);
                        productName=result.getPRODUCT_NAME();
                        firstItem=result.getFIRST_ITEM();
                        secondItem=result.getSECOND_ITEM();

                        if ("2".equals(result.getPRODUCT_TYPE()) || "3".equals(result.getPRODUCT_TYPE())) {
                            productType1 = "2";
                            // Every branch uses the row id as the product key; only the type code
                            // differs between branches.
                            productUnique = result.getID() + "";
                        } else if ("4".equals(result.getPRODUCT_TYPE())) {//1基金 | 4细分型 | 5定制型
                            productType1 = "4";
                            productUnique = result.getID() + "";
                        } else if ("5".equals(result.getPRODUCT_TYPE())) {//1基金 | 4细分型 | 5定制型
                            productType1 = "5";
                            productUnique = result.getID() + "";
                        } else {
                            productType1 = "1";
                            productUnique = result.getID() + "";
                        }
                        //自定义弹框
                        View contentView1 = getLayoutInflater().inflate(R.layout.layout_share_pop, null);
                        CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder();
                        builder.contentView(contentView1)
                                .isWrap(false)
                                .animationStyle(1)
                                .customListener(PositionsManagerFragment.this)
                                .isOutsideTouch(true)
                                .animationStyle(R.style.PopupAnimation);
                        customPopupWindow = builder.build();
                        customPopupWindow.show();
                        break;
                    case R.id.ll_top_one:
                        mListRemove.clear();
                        adapter.getViewByPosition(position, R.id.ll_product_top).setVisibility(View.GONE);
                        //更新定制型产品是否已读
                        if ("1".equals(result.getIS_REMIND())) {
                            mPresenter.updateRemindStateByPro("" + result.getID(), dataBean.getId() + "", result.getPRODUCT_TYPE(), "0");
                        } else {
                            //1是已读
                            mPresenter.updateRemindStateByPro("" + result.getID(), dataBean.getId() + "", result.getPRODUCT_TYPE(), "1");
                        }

                        break;
                }
            }
        });
        // The add-product area stays hidden on this list.
        mLlAddProduct.setVisibility(View.GONE);
        // First request uses page 1, an empty search, an empty type and the "desc" time order, and
        // it runs in refresh mode.
        loadData();
    }

    /**
     * 重新加载数据
     */
    public void reloadData(SwipeRefreshLayout swipeLayout, String search, String productType, String timeOrder, boolean isRefresh, int page) {
        // All six arguments replace the fragment's query state before the request, so later
        // load-more calls keep the same search, type and order. The stored swipe layout lets the
        // response stop its spinner.
        this.swipeLayout = swipeLayout;
        this.search=search;
        this.productType=productType;
        this.isRefresh = isRefresh;
        this.page = page;
        this.timeOrder = timeOrder;
        loadData();
    }

    private SwipeRefreshLayout swipeLayout;

    @Override
    public void onLoadMoreRequested() {
        // Moves one page past the last and switches to append mode; the filters stay as they were
        // last set.
        page += 1;
        this.isRefresh = false;
        loadData();
    }

    //列表请求
    private void loadData() {
        // A search that IsEmpty.string treats as empty is sent as an empty string; otherwise it is
        // sent as given.
        if (IsEmpty.string(search)) {
            mPresenter.selectPositionProductByUserId(dataBean.getId() + "", "", productType, timeOrder, page);
        } else {
            mPresenter.selectPositionProductByUserId(dataBean.getId() + "", search, productType, timeOrder,page);
        }
    }

    @Override
    public void getPositionsManagerSuccess(PositionsManagerEntity entity) {
        // A null product list is treated like an empty page through size 0.
        mList = entity.getData().getProList();
        int size = mList == null ? 0 : mList.size();
        // In refresh mode, the swipe spinner stops and the rows are replaced, or the empty view is
        // shown when the page has no rows. In append mode, rows are added only when the page has
        // any.
        if (isRefresh) {
            if (null != swipeLayout) {
                swipeLayout.setRefreshing(false);
            }
            if (IsEmpty.list(mList)) {
                rvProduct.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                // The secondary hint shows only when no search term was used, so an empty search
                // result shows the empty view without it.
                if(IsEmpty.string(search)) {
                    mTvSecond.setVisibility(View.VISIBLE);
                }
                else {
                    mTvSecond.setVisibility(View.GONE);
                }
            } else {
                rvProduct.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mAdapter.setNewData(mList);
            }
        } else if (size > 0) {
            mAdapter.addData(mList);
        }
        // A page with fewer than 10 rows counts as the last one. For example, 7 rows calls
        // loadMoreEnd, while 10 rows calls loadMoreComplete so the adapter can ask for the next
        // page. isRefresh is passed as loadMoreEnd's gone flag, so a short first page shows no end
        // footer.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 2 with RESULT_OK restarts from page 1; other codes and results are
            // ignored.
            case 2:
                if (getActivity().RESULT_OK == resultCode) {
                    page = 1;
                    isRefresh = true;
                    loadData();
                }
                break;
        }
    }

    @Override
    public void initPopupView(View view) {
        // Each share icon stamps the current time, stores its channel in cusShareType and records
        // the share through the presenter. onAddShareRecord later builds the link from the same
        // time value, so the recorded time and the link match.
        view.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 1;
            // The timestamp is formatted with DEFAULT_FORMAT. The channel argument is 2 here and 1
            // for the other icon, while cusShareType is 1 and 2 respectively.
            mPresenter.addShared("" + dataBean.getId(), "4", TimeUtils.millis2String(time, DEFAULT_FORMAT), productType1, productUnique,
                    2, productName, "您的客户经理【" + dataBean.getName() + "】为您推荐新的理财产品，请点击查看", -1);
            customPopupWindow.dismiss();
        });
        view.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {
            time = TimeUtils.getNowMills();
            cusShareType = 2;
            mPresenter.addShared("" + dataBean.getId(), "4", TimeUtils.millis2String(time, DEFAULT_FORMAT), productType1, productUnique,
                    1, productName, "您的客户经理【" + dataBean.getName() + "】为您推荐新的理财产品，请点击查看", -1);
            customPopupWindow.dismiss();
        });
        // Tapping the popup's outer item only closes it and records no share.
        view.findViewById(R.id.ll_item).setOnClickListener((View.OnClickListener) view1 -> {
            customPopupWindow.dismiss();
        });
    }

    /**
     * 定制产品  分享
     */
    private long time;
    private int cusShareType;
    /**
     * Formats share timestamps as year-month-day hour:minute:second. It is a static instance
     * shared by every instance of this fragment.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void getProductPutTop(ResultEntity data) {
        // The top, remove, cancel-collection and remind callbacks all restart from page 1 in
        // refresh mode, so the list shows the change.
        page = 1;
        isRefresh = true;
        loadData();
    }

    @Override
    public void getProductRemove(ResultEntity entity) {
        page = 1;
        isRefresh = true;
        loadData();
    }

    @Override
    public void onAddShareRecord() {
        // cusShareType 1 shares to WeChat Moments with a month.day prefix on the title. Any other
        // value sends the plain product name to a WeChat chat.
        if (cusShareType == 1) {
            SimpleDateFormat format = new SimpleDateFormat("MM.dd");
            // Strips leading zeros from the month and the day: "03.05" becomes "3.05" and then
            // "3.5", and "12.05" becomes "12.5".
            String nowString = TimeUtils.getNowString2(format).replaceFirst("^0*", "").replace(".0", ".");
            // The redirect's urlStr carries the share time, user id, product key and share type,
            // followed by a fixed 9.
            shareWeb(getActivity(), "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=" +
                    "https%3A%2F%2Fwww.wealth-app.example%2F" + "appBiz" + "%2FcallBack" + "?urlStr=" + time + "/" + dataBean.getId() + "/" + productUnique + "/" + productType1 + "/9&response_type" +
                    "=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", nowString + "|" + productName, "", SHARE_MEDIA.WEIXIN_CIRCLE);

        } else {
            shareWeb(getActivity(), "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=" +
                    "https%3A%2F%2Fwww.wealth-app.example%2F" + "appBiz" + "%2FcallBack" + "?urlStr=" + time + "/" + dataBean.getId() + "/" + productUnique + "/" + productType1 + "/9&response_type" +
                    "=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect", productName, "", SHARE_MEDIA.WEIXIN);

        }
    }

    @Override
    public void getProductCancelCollection(ResultEntity data) {
        page = 1;
        isRefresh = true;
        loadData();
    }


    /**
     * @param activity
     * @param webUrl       点击后跳转的链接
     * @param title        标题
     * @param descrption   描述信息
     * @param shareChannel 分享渠道
     */
    private void shareWeb(Activity activity, String webUrl, String title, String descrption, SHARE_MEDIA shareChannel) {
        UMImage image;
        LogUtils.debugInfo("webUrl__" + webUrl);
        // When productName is set, the thumbnail is drawn onto a background bitmap: type "2" draws
        // only secondItem, and other types draw firstItem and secondItem. Without a product name,
        // a stock head icon is used.
        if(productName!=null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_orange);
            Bitmap bitmap1 ;
            if("2".equals(productType1)) {
                bitmap1 = ImageUtil.drawTextToCenter(activity, bitmap, secondItem, 14, Color.WHITE);
            }else {
                bitmap1 = ImageUtil.drawTextToCenter1(activity, bitmap, firstItem,secondItem, 14, Color.WHITE);
            }
            image = new UMImage(activity, bitmap1);
        }
        else {
            image = new UMImage(activity, R.drawable.icon_person_head1);
        }

        UMWeb web = new UMWeb(webUrl);
        // An empty title falls back to the description, and an empty description is replaced by
        // the default advisor message. The callers here pass an empty description, so the default
        // message is always used.
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        } else {
            web.setTitle(descrption);
        }
        if (!TextUtils.isEmpty(descrption)) {
            web.setDescription(descrption);
        } else {
            web.setDescription("您的客户经理【" + dataBean.getName() + "】向您推荐新的理财产品，请点击查看");
        }
        web.setThumb(image);
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(shareChannel)
                .withMedia(web);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                UniversalToast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT, 1).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The error is logged only when a Throwable is given. The error and cancel toasts
                // are posted onto the activity's UI thread, while the success toast is shown
                // directly.
                if (t != null) {
                    Timber.e("throw:" + t.getMessage());
                }

                activity.runOnUiThread(() -> Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

                activity.runOnUiThread(() -> Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show());

            }
        }).share();
    }

    /**
     * No-op: this screen does nothing on these three contract callbacks.
     */
    @Override
    public void getRemindUnRead(ProductBankEntity entity) {
    }

    @Override
    public void getProductManagerListSuccess(ProductManagerEntity entity) {

    }

    @Override
    public void getDeleteLaonSuccess(ResultEntity entity) {

    }

    @Override
    public void showLoading() {
        // The null check covers calls that arrive before initData creates the dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            // hide keeps the dialog for reuse; onDestroyView dismisses it before the view is torn
            // down.
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void getRemindSuccess(ResultEntity resultEntity){
        page = 1;
        isRefresh = true;
        loadData();
    }

    @Nullable
    @Override
    public ProductManagePresenter obtainPresenter() {
        // Builds the presenter from the app component taken from the context, with this fragment
        // as the view that receives the callbacks above.
        return new ProductManagePresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }




    @Override
    public void setData(@Nullable Object data) {

    }
}
