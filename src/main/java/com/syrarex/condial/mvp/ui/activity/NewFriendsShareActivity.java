/*
 * Lets the logged-in user pick products from one of three lists and share a link to them over
 * WeChat chat or WeChat Moments. productType picks the list: "1" is financial products, "4" is
 * deposits, and anything else is funds. initData reads the stored user and any preselected ids
 * from the intent, attaches the matching adapter, and asks the presenter for products;
 * recommendProductFridendSuccess fills that adapter and hands it the selected ids. Tapping a row's
 * select icon adds or removes its id. A share button stores the channel in shareType and records
 * the share through addShared, and onAddShareRecord later sends the link to the channel the last
 * click stored.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ShareUtils;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewFriendProductEntity;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.presenter.NewFriendSharePresenter;
import com.syrarex.condial.mvp.ui.adapter.NewFriendDefinShareAdapter;
import com.syrarex.condial.mvp.ui.adapter.NewFriendFundAdapter;
import com.syrarex.condial.mvp.ui.adapter.NewFriendProductAdapter;
import com.syrarex.condial.mvp.ui.contract.NewFriendShareContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 * 好友分享
 */

public class NewFriendsShareActivity extends BaseActivity<NewFriendSharePresenter> implements NewFriendShareContract, View.OnClickListener {

    /**
     * Assigned by NewFriendsShareActivity_ViewBinding; initData attaches a listener that closes
     * the screen.
     */
    @BindView(R.id.rl_back)
    RelativeLayout mBack;
    @BindView(R.id.rv_share_product)
    RecyclerView mRvShareProduct;
    /**
     * Only one of the three adapters is attached to mRvShareProduct, chosen by productType in
     * initRecycle.
     */
    private NewFriendProductAdapter mAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Selected financial product ids as strings; it comes from the intent, row taps change it, and
     * onClick sends it in addShared.
     */
    private ArrayList<String> mFineList;
    /**
     * Set to 1 by the chat button and 2 by the Moments button; onAddShareRecord reads it to pick
     * the channel.
     */
    private int shareType;
    /**
     * Selected fund product codes, handled the same way as mFineList.
     */
    private ArrayList<String> funList;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * "1" means financial, "4" means deposit; onClick rewrites any other value to "2" before
     * recording the share.
     */
    private String productType;
    private String productId;
    private NewFriendFundAdapter mFundAdapter;
    private NewFriendDefinShareAdapter mDefinAdapter;
    /**
     * Selected deposit ids, kept as Integer values rather than strings.
     */
    private ArrayList<Integer> mDeList;
    /**
     * Formats the share time that addShared receives twice; onClick runs on the UI thread, so the
     * shared static instance is used from one thread here.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Holds the millis of the last share click; onAddShareRecord replaces it with a fresh reading
     * for the link's pubTime.
     */
    private long time;
    private String shareResult;

    @Override
    public void showLoading() {
        // loadingDialog is only created in initData, so this check covers a call that comes before
        // it.
        if(loadingDialog!=null){
            loadingDialog.show();
        }
    }
    @Override
    public void hideLoading() {
        if(loadingDialog!=null){
            loadingDialog.hide();
        }
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource for this screen instead of building views in code.
        return R.layout.activity_new_friends_share;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingDialog = new LoadingDialog(this);
        // The result is cast to the user bean; if nothing is stored under "user_info" and this
        // yields null, the getId call below throws.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this,"user_info");
        productType = getIntent().getStringExtra("productType");
        productId = getIntent().getStringExtra("productId");
        // Android returns null for extras that were not passed, and the row toggles add to these
        // lists directly, so callers must supply all three.
        funList = getIntent().getStringArrayListExtra("funList");
        mFineList = getIntent().getStringArrayListExtra("mFineList");
        mDeList = getIntent().getIntegerArrayListExtra("mDeList");
        // Runs before the request so that an adapter is already attached when the success callback
        // fills it.
        initRecycle();
        mPresenter.recommendProductFridend(dataBean.getId()+"",productType,productId,"0");
    }

    private void initRecycle() {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mRvShareProduct.setLayoutManager(manager);
            // All three adapters are built every time, because the listeners below and
            // recommendProductFridendSuccess refer to each of them.
            mAdapter =  new NewFriendProductAdapter();
            mDefinAdapter =  new NewFriendDefinShareAdapter();
            mFundAdapter =  new NewFriendFundAdapter();
            //如果是理财产品
           if("1".equals(productType)){
               mRvShareProduct.setAdapter(mAdapter);
           }else if("4".equals(productType)){
               mRvShareProduct.setAdapter(mDefinAdapter);
           }else{
               mRvShareProduct.setAdapter(mFundAdapter);
           }
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (DoubleClickUtil.isFastClick()) return;
                    // The cast holds only because this listener sits on mAdapter, whose data are
                    // financial detail beans.
                    NewFinancialDetailInfo.NewFinancialDetailInfoBean bean = (NewFinancialDetailInfo.NewFinancialDetailInfoBean) (adapter.getData().get(position));
                    ImageView view1 = view.findViewById(R.id.iv_select);
                    switch (view.getId()){
                        case R.id.iv_select:
                            // Selection is read back from the icon by comparing drawable constant
                            // states, so the icon itself is the only record of whether a row is
                            // checked; for example, an unchecked row with id 37 turns checked and
                            // appends "37".
                            if(view1.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.unselect_user_group).getConstantState()){
                                view1.setImageDrawable(getResources().getDrawable(R.drawable.select_user_group));
                                mFineList.add(bean.getId()+"");
                            }else{
                                view1.setImageDrawable(getResources().getDrawable(R.drawable.unselect_user_group));
                                // Removing through the iterator avoids a
                                // ConcurrentModificationException, and it drops every copy of the
                                // id, not just the first.
                                for(Iterator<String> it = mFineList.iterator();it.hasNext();){
                                    String value =  it.next();
                                    if(value.equals(bean.getId()+""))
                                        it.remove();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            //基金选中
            mFundAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (DoubleClickUtil.isFastClick()) return;
                    // Fund rows are tracked by product code, not by numeric id.
                    NewFundDetailInfo.NewFundDetailInfoBean bean = (NewFundDetailInfo.NewFundDetailInfoBean) (adapter.getData().get(position));
                    ImageView view1 = view.findViewById(R.id.iv_select);
                    switch (view.getId()){
                        case R.id.iv_select:
                            if(view1.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.unselect_user_group).getConstantState()){
                                view1.setImageDrawable(getResources().getDrawable(R.drawable.select_user_group));
                                funList.add(bean.getProductCode());
                            }else{
                                view1.setImageDrawable(getResources().getDrawable(R.drawable.unselect_user_group));
                                for(Iterator<String> it = funList.iterator();it.hasNext();){
                                    String value =  it.next();
                                    if(value.equals(bean.getProductCode()))
                                        it.remove();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            //存款选中
        mDefinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) return;
                // Deposit rows put an Integer id into mDeList.
                DepositInfoEntity.DepositInfoResult bean = (DepositInfoEntity.DepositInfoResult) (adapter.getData().get(position));
                ImageView view1 = view.findViewById(R.id.iv_select);
                switch (view.getId()){
                    case R.id.iv_select:
                        if(view1.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.unselect_user_group).getConstantState()){
                            view1.setImageDrawable(getResources().getDrawable(R.drawable.select_user_group));
                            mDeList.add(bean.getId());
                        }else{
                            view1.setImageDrawable(getResources().getDrawable(R.drawable.unselect_user_group));
                            for(Iterator<Integer> it = mDeList.iterator();it.hasNext();){
                                Integer value =  it.next();
                                if(value==bean.getId())
                                    it.remove();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public NewFriendSharePresenter obtainPresenter() {
        // The presenter gets the app component and this activity as its view.
        return new NewFriendSharePresenter(ArtUtils.obtainAppComponentFromContext(this),this);
    }
    @Override
    public void recommendProductFridendSuccess(NewFriendProductEntity entity) {
        // Uses the response list that matches productType, then passes the selected ids so that
        // preselected rows render checked.
        if("1".equals(productType)){
            mAdapter.setNewData(entity.getData().getFinList());
            mAdapter.setId(mFineList);
            mAdapter.notifyDataSetChanged();
        }else if("4".equals(productType)){
            mDefinAdapter.setNewData(entity.getData().getDepositList());
            mDefinAdapter.setId(mDeList);
            mDefinAdapter.notifyDataSetChanged();
        }else{
            mFundAdapter.setNewData(entity.getData().getFundList());
            mFundAdapter.setId(funList);
            mFundAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddShareRecord() {
        // Takes a new timestamp, so the link's pubTime can differ slightly from the time recorded
        // by addShared.
        time = TimeUtils.getNowMills();
        String url = "https://share.example/WMSPro/index.html#/FriendProducts?userid="+dataBean.getId()+"&pubTime="+time+"&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
        LogUtils.debugInfo(url);
        ShareUtils instance = ShareUtils.getInstance();
        instance.init(this);
        // Falls back to a bundled head drawable when the user has no portrait.
        if(IsEmpty.string(dataBean.getHeadPortrait())){
            instance.createThumbImage(R.drawable.icon_person_head1);
        }else{
            instance.createThumbImage(dataBean.getHeadPortrait());
        }
        // The title and description name the product type; after onClick, any fund type is already
        // "2" and lands in the last branch.
        if("4".equals(productType)){
            instance.createUrl(url, "您的客户经理" + dataBean.getName() + "分享了存款产品", "存款产品列表，点击查看详情");
        }else if("1".equals(productType)){
            instance.createUrl(url, "您的客户经理" + dataBean.getName() + "分享了理财产品", "理财产品列表，点击查看详情");
        }else{
            instance.createUrl(url, "您的客户经理" + dataBean.getName() + "分享了基金产品", "基金产品列表，点击查看详情");
        }
        // Only 1 goes to WeChat chat; 2, or the default 0 when no button was clicked, goes to
        // Moments.
        if (shareType == 1) {
            instance.shareUrlWeb(SHARE_MEDIA.WEIXIN);
        } else{
            instance.shareUrlWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        // Only a successful share gives feedback, with a toast; start, error and cancel are
        // ignored.
        instance.setShareListener(new UMShareListener() {
            /**
             * 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            /**
             * 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(NewFriendsShareActivity.this," 分享成功 ",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    @OnClick({R.id.ll_share_wechat, R.id.ll_share_circle})
    @Override
    public void onClick(View v) {
        // Clicks already pass through the binding's DebouncingOnClickListener, and isFastClick
        // adds one more guard against repeats.
        if (DoubleClickUtil.isFastClick()) return;
        switch (v.getId()){
            case R.id.ll_share_wechat:
                shareType = 1;
                time = TimeUtils.getNowMills();
                // Joins the selected ids of the active list with ',' through IsEmpty.listToString,
                // giving the shareResult that addShared stores.
                if("1".equals(productType)){
                    productType="1";
                    shareResult = IsEmpty.listToString(mFineList, ',');
                }else if("4".equals(productType)){
                    productType="4";
                    shareResult = IsEmpty.listToString(mDeList, ',');
                }else{
                    productType="2";
                    shareResult = IsEmpty.listToString(funList, ',');
                }
                // Passes the user id twice and the same formatted time twice, with productType set
                // to "1", "4" or "2".
                mPresenter.addShared(dataBean.getId()+"",TimeUtils.millis2String(time, DEFAULT_FORMAT),dataBean.getId()+"",TimeUtils.millis2String(time, DEFAULT_FORMAT),"14","",1,"","",shareResult,productType,"1");
                break;
            case R.id.ll_share_circle:
                // Same steps as the chat branch, except that the stored channel is 2.
                shareType = 2;
                time = TimeUtils.getNowMills();
                if("1".equals(productType)){
                    productType="1";
                    shareResult = IsEmpty.listToString(mFineList, ',');
                }else if("4".equals(productType)){
                    productType="4";
                    shareResult = IsEmpty.listToString(mDeList, ',');
                }else{
                    productType="2";
                    shareResult = IsEmpty.listToString(funList, ',');
                }
                mPresenter.addShared(dataBean.getId()+"",TimeUtils.millis2String(time, DEFAULT_FORMAT),dataBean.getId()+"",TimeUtils.millis2String(time, DEFAULT_FORMAT),"14","",1,"","",shareResult,productType,"1");
                break;
        }
    }
}
