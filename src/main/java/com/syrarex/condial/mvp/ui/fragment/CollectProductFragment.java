/*
 * Shows the signed-in user's products as a paged list and handles each row's actions: open, edit
 * or uncollect, delete, pin and share. Every fetch goes through loadData, which sends the search,
 * productType, timeOrder and page fields to the presenter; a containing screen can change those
 * fields through reloadData. Results come back in getProductManagerListSuccess, which either
 * replaces the list or appends to it depending on isRefresh. Every change callback (pin,
 * uncollect, remove, loan delete, and an edit screen returning RESULT_OK) resets to page 1 and
 * reloads. Sharing happens in steps: the share tap stores the product fields, the popup records
 * the share with a timestamp, and onAddShareRecord builds the link that shareWeb sends.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.Base64Util;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.ImageUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.PositionsManagerEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ProductManagerBean;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.ProductManagePresenter;
import com.syrarex.condial.mvp.ui.activity.NewAddCollectProductActivity;
import com.syrarex.condial.mvp.ui.activity.NewAddProductActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.activity.loan.AddLoanActivity;
import com.syrarex.condial.mvp.ui.adapter.ProductManageAdapter;
import com.syrarex.condial.mvp.ui.contract.ProductManageContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.widget.CustomPopupWindow;

import timber.log.Timber;

import xyz.bboylin.universialtoast.UniversalToast;

public class CollectProductFragment extends BaseFragment<ProductManagePresenter> implements ProductManageContract, BaseQuickAdapter.RequestLoadMoreListener, CustomPopupWindow.CustomPopupWindowListener {

    /**
     * Formats the share time that the popup sends to addShared.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_add_collect_product)
    TextView mTvAddProduct;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.tv_second_message)
    TextView mTvSecond;
    /**
     * Holds at most one item id, the row whose action overlay (ll_product_top) is open; each
     * branch clears it before handing it to the adapter through setDataId.
     */
    private List<Integer> mListRemove = new ArrayList<>();
    private ProductManageAdapter mAdapter;
    /**
     * Holds only the most recent page from the server and is reassigned on each result, so it is
     * not the adapter's full contents after load-more.
     */
    private List<ProductManagerBean> mList = new ArrayList<>();
    /**
     * List filter sent by loadData; it starts as an empty string until reloadData supplies one.
     */
    private String productType = "";
    private CustomPopupWindow customPopupWindow;
    /**
     * Share context captured on a share tap. The popup handlers, onAddShareRecord and shareWeb
     * read it later, so another share tap overwrites it.
     */
    private String productUnique,productType1,productName,firstItem,secondItem;
    /**
     * Supplied only through reloadData, so it stays null for the initial load and the
     * pull-to-refresh stop is null-guarded.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * When true, the next result replaces the list; when false, it is appended. Load-more sets it
     * to false and every reload path sets it to true.
     */
    private boolean isRefresh=true;
    private int page=1;
    private String timeOrder="desc";
    private LoadingDialog dialog;
    private String search = "";
    /**
     * Read in initData; its id goes into every list request, delete, share record and share link.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;

    public static CollectProductFragment newInstance() {
        return new CollectProductFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_product, container, false);
    }
    /**
     * Lets the host screen apply its refresh widget, search text, filter and order, then fetch.
     * Passing isRefresh true with page 1 replaces the list, while false with a later page appends.
     */
    public void reloadData(SwipeRefreshLayout swipeRefreshLayout,String search,String  productType,String timeOrder, boolean isRefresh, int page){
        this.swipeRefreshLayout=swipeRefreshLayout;
        this.search=search;
        this.productType=productType;
        this.isRefresh=isRefresh;
        this.page=page;
        this.timeOrder=timeOrder;
        loadData();
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before loadData, which dereferences dataBean; initData calls loadData only at
        // its end.
        dataBean= (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(),"user_info");
        dialog = new LoadingDialog(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(layoutManager);
        mAdapter = new ProductManageAdapter();
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(this, rvProduct);
        rvProduct.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read before the fast-click check, and a tap that isFastClick flags
                // does nothing further.
                ProductManagerBean productManagerBean = (ProductManagerBean) adapter.getData().get(position);
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_collect:
                        // Closes this row's overlay and clears the selection before acting.
                        adapter.getViewByPosition(position,R.id.ll_product_top).setVisibility(View.GONE);
                        mListRemove.clear();
                        mAdapter.setDataId(mListRemove);
                        // Self-added products are edited, collected ones are removed from the collection
                        if("1".equals(productManagerBean.getSource())){
                            Intent  intent1=new Intent();
                            // Type "5" items open AddLoanActivity with the unique id as productId.
                            // All others open NewAddProductActivity with productType and
                            // productCode. Both pass type "2".
                            if("5".equals(productManagerBean.getProductType())){
                                intent1.setClass(getContext(), AddLoanActivity.class);
                                intent1.putExtra("productId",productManagerBean.getProductUnique());
                                intent1.putExtra("type","2");
                            }else {
                                intent1.setClass(getContext(), NewAddProductActivity.class);
                                intent1.putExtra("productType",productManagerBean.getProductType());
                                intent1.putExtra("productCode",productManagerBean.getProductUnique());
                                intent1.putExtra("type","2");
                            }
                            startActivityForResult(intent1,2);
                        }else{
                            // The numeric id is sent as text; getProductCancelCollection then
                            // reloads from page 1.
                            mPresenter.productCancelCollection(productManagerBean.getId()+"");
                        }
                        break;
                    case R.id.ll_item:

                        // Clears any open overlay and redraws every row before leaving for the web
                        // page.
                        mListRemove.clear();
                        mAdapter.setDataId(mListRemove);
                        mAdapter.notifyDataSetChanged();
                        String url = "";
                        // A local for the tapped product's type, so the productType field that
                        // loadData sends as the list filter stays as chosen. Types 1, 4 and 5 are
                        // kept; anything else becomes "2".
                        String productType;
                        if ("1".equals(productManagerBean.getProductType())) {
                            productType = "1";
                        } else  if ("4".equals(productManagerBean.getProductType())) {
                            productType = "4";
                        }else if ("5".equals(productManagerBean.getProductType())) {
                            productType = "5";
                        }else {
                            productType = "2";
                        }
                        // Type "5" builds a query-string link with the user id. Other types build
                        // a path from the current time in millis, the user id, the unique id, the
                        // mapped local type and two "-1" segments. For example, a type "3" item
                        // puts "2" in the type segment.
                        if ("5".equals(productManagerBean.getProductType())) {
                            url = "https://www.wealthapp.example/WMSPro/index.html#/" + "LoansSteps?id=" + productManagerBean.getProductUnique()
                                    + "&userid=" + dataBean.getId()+"&fromSource=2";
                        } else {
                            url = "https://www.wealthapp.example/WMSPro/index.html#/" + "commonproduct/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + dataBean.getId() + "/" + productManagerBean.getProductUnique() + "/"
                                    + productType + "/" + "-1" + "/" + "-1";
                        }
                        // The web page also receives the mapped type, not the raw one.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putInt("type", 86);
                        bundle.putString("productType", productType);
                        LogUtils.debugInfo("url__" + url);
                        GotoActivity.gotoActiviy(getActivity(), WebviewActivity.class, bundle);
                        break;
                    case R.id.ll_product_top:
                        mListRemove.clear();
                        // Tapping the open overlay itself hides it directly on the view.
                        view.findViewById(R.id.ll_product_top).setVisibility(View.GONE);
                        break;
                    case R.id.ll_top:


                        // Replacing the selection with this row's id before the full redraw means
                        // only one row's overlay is open at a time.
                        mListRemove.clear();
                        mListRemove.add(productManagerBean.getId());

                        mAdapter.setDataId(mListRemove);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_share:
                        adapter.getViewByPosition(position,R.id.ll_product_top).setVisibility(View.GONE);
                        mListRemove.clear();
                        mAdapter.setDataId(mListRemove);
                        // Stored for the popup and the later share-record callback, since those
                        // run after this listener returns.
                        productUnique=productManagerBean.getProductUnique();
                        productName=productManagerBean.getProductName();
                        firstItem=productManagerBean.getFirstItem();
                        secondItem=productManagerBean.getSecondItem();
                        // Types "2" and "3" map to "2", "4" and "5" stay as they are, and anything
                        // else, including "1" or null, maps to "1". This differs from the ll_item
                        // mapping, where unknown types become "2".
                        if ("2".equals(productManagerBean.getProductType())||"3".equals(productManagerBean.getProductType())) {
                            productType1 = "2";
                        } else  if ("4".equals(productManagerBean.getProductType())) {
                            productType1 = "4";
                        }else if ("5".equals(productManagerBean.getProductType())) {
                            productType1 = "5";
                        }else {
                            productType1 = "1";
                        }
                        // The analytics event fires as soon as share is tapped, before any channel
                        // is chosen.
                        buryingPoint(productType1,productUnique);
                        View contentView = getLayoutInflater().inflate(R.layout.layout_share_pop, null);
                        CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder();
                        builder.contentView(contentView);
                        builder.isWrap(false);
                        builder.animationStyle(1);
                        // With this fragment as the listener, the popup calls initPopupView to
                        // wire its buttons.
                        builder.customListener(CollectProductFragment.this);
                        builder.isOutsideTouch(true);
                        builder.animationStyle(R.style.PopupAnimation);
                        customPopupWindow = builder.build();
                        customPopupWindow.show();
                        break;
                    case R.id.tv_remove:
                        adapter.getViewByPosition(position,R.id.ll_product_top).setVisibility(View.GONE);
                        mListRemove.clear();
                        mAdapter.setDataId(mListRemove);
                        // Uses the same mapping as the share branch; the mapped type is what
                        // deleteProductByUser receives.
                        if ("2".equals(productManagerBean.getProductType())||"3".equals(productManagerBean.getProductType())) {
                            productType1 = "2";
                        } else  if ("4".equals(productManagerBean.getProductType())) {
                            productType1 = "4";
                        }else if ("5".equals(productManagerBean.getProductType())) {
                            productType1 = "5";
                        }else {
                            productType1 = "1";
                        }
                        if("5".equals(productManagerBean.getProductType())){
                            // Loan records are deleted by numeric id, so productUnique must be a
                            // decimal integer string here, or Integer.parseInt throws
                            // NumberFormatException.
                            mPresenter.deleteLoanApplicationRecord(Integer.parseInt(productManagerBean.getProductUnique()),""+dataBean.getId());
                        }else {
                            mPresenter.deleteProductByUser("" + dataBean.getId(), productType1, productManagerBean.getProductUnique());
                        }

                        break;

                    case R.id.ll_top_one: {
                        adapter.getViewByPosition(position, R.id.ll_product_top).setVisibility(View.GONE);
                        mListRemove.clear();
                        mAdapter.setDataId(mListRemove);

                        // Toggles pinning: a top status of "0" requests "1", and any other value,
                        // including null, requests "0". getProductPutTop then reloads.
                        if ("0".equals(productManagerBean.getTopStatus())) {
                            mPresenter.productPutTop("" + productManagerBean.getId(), "1");
                        } else {
                            mPresenter.productPutTop("" + productManagerBean.getId(), "0");
                        }
                    }
                    break;
                }

            }
        });
        mTvAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // Uses the same request code 2 as the edit branch, so adding a product also
                // reloads on RESULT_OK.
                Intent intent = new Intent(getContext(), NewAddCollectProductActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        // The first load uses the field defaults: page 1, replacing mode, empty search and filter,
        // and "desc" order.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add and edit launches use code 2; any other result code leaves the list as it
        // is.
        if (requestCode == 2) {
            if (getActivity().RESULT_OK == resultCode) {
                page=1;
                isRefresh=true;
                loadData();
            }
        }
    }

    @Override
    public void initPopupView(View contentView) {
        // The moment is captured once and reused both in the share record and, later, in the share
        // link, so the two carry the same timestamp. This icon sets cusShareType 1 and passes 2 to
        // addShared; the QQ icon below does the reverse.
        contentView.findViewById(R.id.iv_share_wechat).setOnClickListener(v -> {
            time=TimeUtils.getNowMills();
            cusShareType=1;
            mPresenter.addShared("" + dataBean.getId(),"4", TimeUtils.millis2String(time, DEFAULT_FORMAT) , productType1, productUnique,2,productName,"您的客户经理【"+dataBean.getName()+"】为您推荐新的理财产品，请点击查看",-1);

            customPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.iv_share_qq).setOnClickListener(v -> {
            time=TimeUtils.getNowMills();
            cusShareType=2;
            mPresenter.addShared("" + dataBean.getId(),"4", TimeUtils.millis2String(time, DEFAULT_FORMAT) , productType1, productUnique,1,productName,"您的客户经理【"+dataBean.getName()+"】为您推荐新的理财产品，请点击查看",-1);
            customPopupWindow.dismiss();
        });
        // Tapping ll_item inside the popup just dismisses it.
        contentView.findViewById(R.id.ll_item).setOnClickListener(v -> customPopupWindow.dismiss());
    }
    /**
     * Written by the popup handlers and read by onAddShareRecord once the share record is stored.
     */
    private long time;
    private int cusShareType;
    /**
     * The "size < 10" test treats the page size as 10. A full page of 10 calls loadMoreComplete so
     * more can be requested, while 7 items, or a null list counted as 0, end paging. loadMoreEnd
     * receives isRefresh, so a first page that is also the last one hides the footer.
     */
    @Override
    public void getProductManagerListSuccess(ProductManagerEntity productManagerEntity) {
        mList = productManagerEntity.getData().getDataList();
        int size = mList == null ? 0 : mList.size();
        if (isRefresh) {
            if(swipeRefreshLayout!=null){
                swipeRefreshLayout.setRefreshing(false);
            }
            if(IsEmpty.list(mList)){
                rvProduct.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                // On an empty result, the secondary hint shows only when there is no search text.
                if (IsEmpty.string(search)) {
                    mTvSecond.setVisibility(View.VISIBLE);
                } else {
                    mTvSecond.setVisibility(View.GONE);
                }
            }else {
                rvProduct.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mAdapter.setNewData(mList);
            }
        } else {
            // In append mode, an empty page adds nothing but still reaches the end-of-paging check
            // below.
            if (size > 0) {
                mAdapter.addData(mList);
            }
        }
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getPositionsManagerSuccess(PositionsManagerEntity positionsManagerEntity) {

    }

    @Override
    public void getRemindSuccess(ResultEntity result) {
    }

    @Override
    public void getRemindUnRead(ProductBankEntity productBankEntity) {
    }

    /**
     * Pinning changes the order, so the list reloads from page 1 in replace mode instead of
     * patching rows.
     */
    @Override
    public void getProductPutTop(ResultEntity result) {
        page=1;
        isRefresh=true;
        loadData();
    }

    @Override
    public void getProductCancelCollection(ResultEntity result) {
        page=1;
        isRefresh=true;
        loadData();
    }

    @Override
    public void showLoading() {
        // The dialog is created in initData, so calls before then are ignored.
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

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    @Nullable
    public ProductManagePresenter obtainPresenter() {
        // Builds the presenter from the application component, with this fragment as its view.
        return new ProductManagePresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }
    @Override
   public void onAddShareRecord() {
        // Runs after the share record is added. cusShareType 1 shares to WEIXIN_CIRCLE with a
        // "date|name" title and empty info, so shareWeb supplies the default description; any
        // other value shares to WEIXIN titled with the product name.
        if(cusShareType==1){
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM.dd");
            // Strip leading zeros from month and day, e.g. "03.05" -> "3.5"
            String date=TimeUtils.getNowString2(simpleDateFormat).replaceFirst("^0*", "").replace(".0",".");
            // For example, a share on 03.05 of a product named "Fund A" gets the title "3.5|Fund
            // A"; "12.10" stays as it is.
            String title=date+"|"+productName;
            String info="";
            // Type "5" Base64-encodes a full loan-page link, with the same time as todaytime, into
            // the redirect's urlStr after the "new" prefix. Other types put time, user id, unique
            // id, mapped type and a fixed "9" in the path instead.
            if ("5".equals(productType1)) {
                String url="https://www.wealthapp.example/WMSPro/index.html#/#/LoansProductInfo?id="+productUnique+"&userid="+dataBean.getId()+"&todaytime="+time;
                LogUtils.debugInfo(url);
                String url1="https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID" +
                        "&redirect_uri=https%3A%2F%2Fwww.wealthapp.example%2FappBiz%2FcallBack?urlStr=new"+Base64Util.getBase64(url)+"&" +
                        "response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
                LogUtils.debugInfo(url1);
                shareWeb(getActivity(),url1,title, info, SHARE_MEDIA.WEIXIN_CIRCLE);
            }else{
                String url="https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID" +
                        "&redirect_uri=https%3A%2F%2Fwww.wealthapp.example%2FappBiz%2FcallBack?urlStr="+time+"/"+dataBean.getId()+"/"+productUnique+"/"+productType1+"/9" +
                        "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
                shareWeb(getActivity(),url,title, info, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }else {
            // Same two link forms as above, but the title is the bare product name.
            if ("5".equals(productType1)) {
                String url="https://www.wealthapp.example/WMSPro/index.html#/#/LoansProductInfo?id="+productUnique+"&userid="+dataBean.getId()+"&todaytime="+time;
                String url1="https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID" +
                        "&redirect_uri=https%3A%2F%2Fwww.wealthapp.example%2FappBiz%2FcallBack?urlStr=new"+Base64Util.getBase64(url)+"&" +
                        "response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
                shareWeb(getActivity(),url1,productName, "", SHARE_MEDIA.WEIXIN);
            }else{
                String url="https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID" +
                        "&redirect_uri=https%3A%2F%2Fwww.wealthapp.example%2FappBiz%2FcallBack?urlStr="+time+"/"+dataBean.getId()+"/"+productUnique+"/"+productType1+"/9" +
                        "&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
                shareWeb(getActivity(),url,productName, "", SHARE_MEDIA.WEIXIN);
            }
        }
    }

    @Override
    public void getProductRemove(ResultEntity result) {

        // After a product is deleted, the list reloads from page 1.
        page=1;
        isRefresh=true;
        loadData();
    }

    @Override
    public void getDeleteLaonSuccess(ResultEntity result) {
        page=1;
        isRefresh=true;
        loadData();
    }

    /**
     * The thumbnail needs productName to be set. In that case it draws white 14-size text on the
     * orange background, using only secondItem for mapped type "2" and firstItem plus secondItem
     * otherwise; with no product name, it falls back to a head icon.
     */
    private void shareWeb(Activity activity, String url, String title, String info, SHARE_MEDIA shareMedia) {
        LogUtils.debugInfo("webUrl__"+url);
        UMImage image=null;
        if(productName!=null){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_orange);
            Bitmap textBitmap;
            if("2".equals(productType1)){
                textBitmap = ImageUtil.drawTextToCenter(activity, bitmap, secondItem, 14, Color.WHITE);
            }else{
                textBitmap = ImageUtil.drawTextToCenter1(activity, bitmap, firstItem,secondItem, 14, Color.WHITE);
            }
            image=new UMImage(activity, textBitmap);
        }else{
            image=new UMImage(activity, R.drawable.icon_person_head1);
        }
        UMWeb web = new UMWeb(url);
        // An empty title falls back to info, and an empty info is replaced by the default
        // recommendation sentence naming the user.
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        }else{
            web.setTitle(info);
        }
        if (!TextUtils.isEmpty(info)) {
            web.setDescription(info);
        }else{
            info= "您的客户经理【"+dataBean.getName()+"】向您推荐新的理财产品，请点击查看";
            web.setDescription(info);
        }
        web.setThumb(image);
        // The error and cancel toasts are posted with runOnUiThread, while the success toast is
        // shown directly.
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        UniversalToast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT, 1).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (throwable != null) {
                            Timber.e("throw:" + throwable.getMessage());
                        }
                        activity.runOnUiThread(() -> Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        activity.runOnUiThread(() -> Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show());
                    }
                }).share();
    }
    /**
     * Whatever IsEmpty.string counts as empty search text is sent as an empty string; otherwise
     * the text is passed through. The user id is sent as text.
     */
    private void loadData(){
        if (IsEmpty.string(search)) {
            mPresenter.selectProductByPage("" + dataBean.getId(), "", productType, timeOrder, page);
        } else {
            mPresenter.selectProductByPage("" + dataBean.getId(), search, productType, timeOrder, page);
        }
    }
    /**
     * Asks for the next page in append mode. The page number is not rolled back if the request
     * fails.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        isRefresh=false;
        loadData();
    }

    /**
     * Records a "shareProduct" analytics event with the sharer, the mapped type and the product
     * id. shareUserId becomes "-1" when IsEmpty.string reports the id text empty.
     */
    public void buryingPoint(String productType, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("shareUserId", IsEmpty.string("" + dataBean.getId()) ? "-1" : "" + dataBean.getId());
        map.put("productType", productType);
        map.put("productId", id);
        TCAgent.onEvent(getContext(), "shareProduct", "转发产品", map);
    }
}
