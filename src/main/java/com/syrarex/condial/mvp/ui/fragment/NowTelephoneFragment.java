/*
 * An Android fragment that lists the signed-in user's current call contacts from the presenter,
 * page by page, and can swap that list for search results. The presenter reports back through the
 * TelephoneContract callbacks: getAppointmentTimeListSuccess fills the main list and
 * searchFriendSuccess fills the search list. Tapping a row's phone icon first copies that contact
 * into shared fields, then asks for the call permission. After the permission is granted, a chain
 * of popups runs: call type, then a number chooser if there are several numbers, then a confirm
 * dialog. The confirm dialog either places a system call or asks the presenter for a free call.
 * The string fields searchType and type carry the user's choices from one popup step to the next.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MemberInfoEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SearchFriendEntity;
import com.syrarex.condial.mvp.presenter.TelephonePresenter;
import com.syrarex.condial.mvp.ui.activity.CancleTelephoneActivity;
import com.syrarex.condial.mvp.ui.activity.LookPersonDetailsActivity;
import com.syrarex.condial.mvp.ui.adapter.AllChooseAdapter;
import com.syrarex.condial.mvp.ui.adapter.ChooseTelephoneAdapter;
import com.syrarex.condial.mvp.ui.adapter.NowTelephoneAdapter;
import com.syrarex.condial.mvp.ui.adapter.SearchFriendAdapter;
import com.syrarex.condial.mvp.ui.contract.TelephoneContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Description:当前电话
 */
public class NowTelephoneFragment extends BaseFragment<TelephonePresenter> implements TelephoneContract, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, PermissionUtil.RequestPermission, View.OnClickListener {

    /**
     * Wraps the paged main list; it is hidden whenever search results are on screen and shown
     * again when a main-list page arrives.
     */
    @BindView(R.id.swipeLayout) SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_custom) RecyclerView mRvCustom;
    @BindView(R.id.rv_search_custom) RecyclerView mRvSearch;
    /**
     * Header above the search results that holds the total match count; it is only visible while
     * the search view is shown.
     */
    @BindView(R.id.ll_search_number) LinearLayout mLlSearchNumber;
    @BindView(R.id.tv_search_name) TextView mTvSearchNum;
    @BindView(R.id.ll_no_data) LinearLayout mLlNoData;
    @BindView(R.id.tv_no_data) TextView mTvNoData;
    @BindView(R.id.btn_go_login) Button mTvGoLogin;

    private LoadingDialog loadingDialog;
    /**
     * An empty string means the last tapped row came from the main list and "1" means it came from
     * the search list; onClick and ChooseTelephoneWindow use it to pick between phoneList and
     * phoneSearchList.
     */
    private String searchType = "";
    /**
     * Numbers of the last tapped search row, as plain strings.
     */
    private List<String> phoneSearchList;
    /**
     * Numbers of the last tapped main-list row, as entity objects whose getPhone result is turned
     * into a string before use.
     */
    private List<MessageTypeListEntity.DataBean.MessageTypeModle.PhoneListResult> phoneList;
    /**
     * The selected contact; type is "1" for a system call and "2" for a free call, which goes
     * through presenter.videoService.
     */
    private String phone,finallyName,image,type;
    /**
     * True when the next result should replace the adapter contents, false when it should be
     * appended as a further page.
     */
    private boolean isRefresh = true;
    private int pageNo = 1;
    private int weChatId;
    /**
     * Each popup is built on first use and reused afterwards, so the views looked up inside it are
     * only valid once it has been created.
     */
    private PopupWindow mTelephoneWindow,mPickPhotoWindow,mChooseTelephoneWindow;
    private TextView tvTitle,mTvTeleName,mTvFreeTele,mTvFreeTime;
    private LinearLayout mLlNormal;
    private RelativeLayout mRlFreeTele;
    private ImageView mIvFreeTele;
    private RecyclerView mRvMessage;
    private ImageView mIvMessageClose;
    private ChooseTelephoneAdapter mChooseAdapter;
    private AllChooseAdapter mAllChooseAdapter;
    private NowTelephoneAdapter mAdapter;
    private SearchFriendAdapter mSearchAdapter;
    /**
     * Holds only the most recently returned page, not everything the adapter is showing.
     */
    private List<MessageTypeListEntity.DataBean.MessageTypeModle> mList=new ArrayList<>();
    private List<SearchFriendEntity.SearchFriendResult> mSearchList=new ArrayList<>();
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private String callId,phoneUser;
    /**
     * Remaining free-call minutes; it is reloaded on every resume and decides how the free option
     * in popupPickPhotoMenu looks.
     */
    private long voiceLength;

    public static NowTelephoneFragment newInstance() {
        return new NowTelephoneFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_now_telephone, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvNoData.setText("暂无数据");
        mTvGoLogin.setVisibility(View.GONE);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        // Reads the logged-in user stored under "user_info"; a null result means nothing is
        // requested here, in onRefresh, in onLoadMoreRequested or in onResume.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        pageNo = 1;
        if(dataBean!=null){
            mPresenter.getAppointmentTimeList(dataBean.getId()+"",pageNo);
        }
        mRvCustom.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NowTelephoneAdapter();
        mRvCustom.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(this, mRvCustom);
        swipeLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's fields are copied into the shared fields before the fast-click check,
                // so even a click that is dropped still replaces the selected contact.
                MessageTypeListEntity.DataBean.MessageTypeModle entity = (MessageTypeListEntity.DataBean.MessageTypeModle) adapter.getData().get(position);
                phone = entity.getPhone()+"";
                finallyName = entity.getFinallyName();
                weChatId = entity.getWeChatId();
                image = entity.getImage();
                phoneList = entity.getPhoneList();
                //防止频繁点击
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_tel:
                        // Resets the source to the main list, so the later popups read phoneList
                        // and not a stale phoneSearchList.
                        searchType = "";
                        // Starts the runtime call-permission request; when it is granted,
                        // onRequestPermissionSuccess continues the calling flow.
                        PermissionUtil.callPhone(NowTelephoneFragment.this, new RxPermissions(getActivity()), ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler());
                        break;
                    case R.id.ll_now_item:
                        // Opens the contact detail screen with the contact id under "data", tag
                        // "1", the current user id and the contact's openId and unionId.
                        Bundle bundle = new Bundle();
                        bundle.putInt("data", weChatId);
                        bundle.putString("tag", "1");
                        bundle.putInt("userid",dataBean.getId());
                        bundle.putString("openId",entity.getOpenId());
                        bundle.putString("unionId",entity.getUnionId());
                        GotoActivity.gotoActiviy(getActivity(), LookPersonDetailsActivity.class,bundle);
                        break;
                }
            }
        });

        mRvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchAdapter = new SearchFriendAdapter();
        mRvSearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               // A search row stores its member id in weChatId and marks the source as "1".
               // phoneList keeps whatever the last main-list tap left in it.
               SearchFriendEntity.SearchFriendResult entity = (SearchFriendEntity.SearchFriendResult) adapter.getData().get(position);
               phone = entity.getPhone();
               finallyName = entity.getName();
               weChatId = entity.getMemberId();
               image = entity.getImage();
               searchType = "1";
                phoneSearchList = entity.getPhoneList();
                //防止频繁点击
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_tel:
                        PermissionUtil.callPhone(NowTelephoneFragment.this, new RxPermissions(getActivity()), ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler());
                        break;
                    case R.id.ll_now_item:
                        Bundle bundle = new Bundle();
                        bundle.putInt("data", weChatId);
                        bundle.putString("tag", "1");
                        bundle.putInt("userid",dataBean.getId());
                        bundle.putString("openId",entity.getOpenId());
                        bundle.putString("unionId",entity.getUnionId());
                        GotoActivity.gotoActiviy(getActivity(), LookPersonDetailsActivity.class,bundle);
                        break;
                }
            }
        });
    }

    /**
     * Starts a fresh search for phoneNumber at page 1 with isRefresh set, so the result replaces
     * earlier content instead of being appended.
     */
    public void reloadData(String phoneNumber){
        isRefresh = true;
        pageNo = 1;
        mPresenter.selectGroupMember(dataBean.getId()+"",phoneNumber,pageNo);
    }

    /**
     * Leaves search mode: it shows the main list, hides the search views and reloads page 1 for
     * userId. The view null checks let callers reach it before the views are bound.
     */
    public void reloadNoData(int userId){
        if(swipeLayout!=null){
            swipeLayout.setVisibility(View.VISIBLE);
        }
        if(mRvSearch!=null){
            mRvSearch.setVisibility(View.GONE);
        }
        if(mLlSearchNumber!=null){
            mLlSearchNumber.setVisibility(View.GONE);
        }
        // Loads the stored user when initData ran without one, so later clicks and refreshes have
        // a user id.
        if(dataBean==null){
            dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        }
        isRefresh = true;
        pageNo = 1;
        mPresenter.getAppointmentTimeList(userId+"",pageNo);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public TelephonePresenter obtainPresenter() {
        // Builds the presenter from the app component and passes this fragment as the contract
        // that receives its results.
        return new TelephonePresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        swipeLayout.setRefreshing(true);
        pageNo = 1;
        if(dataBean!=null){
            mPresenter.getAppointmentTimeList(dataBean.getId()+"",pageNo);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        pageNo++;
        if(dataBean!=null){
            mPresenter.getAppointmentTimeList(dataBean.getId()+"",pageNo);
        }
    }

    @Override
    public void getAppointmentTimeListSuccess(MessageTypeListEntity entity) {
        swipeLayout.setVisibility(View.VISIBLE);
        mRvSearch.setVisibility(View.GONE);
        mLlSearchNumber.setVisibility(View.GONE);
        mList = entity.getData().getDataList();
        // A null list counts as size 0, so the end-of-list check below still runs.
        int size = (mList == null ? 0 : mList.size());
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
            if (IsEmpty.list(mList)) {
                mRvCustom.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                mTvNoData.setText("暂无数据");
                mTvGoLogin.setVisibility(View.GONE);
            } else {
                mRvCustom.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mAdapter.setNewData(mList);
            }
        } else {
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
    public void getVideoServiceSuccess(ResultEntity entity) {
        callId = entity.getData().getCallId();
        Intent intent=new Intent(getContext(), CancleTelephoneActivity.class);
        intent.putExtra("name",finallyName);
        intent.putExtra("image",image);
        intent.putExtra("callId",callId);
        getActivity().startActivity(intent);
    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity entity) {
        voiceLength = entity.getData().getVoiceLength();
    }

    @Override
    public void cancleTelephone(ResultEntity entity) {

    }

    @Override
    public void getMemberList(MemberInfoEntity entity) {

    }

    @Override
    public void getGroupMember(GroupMemberEntity entity) {

    }

    @Override
    public void searchGroupMember(GroupMemberEntity entity) {

    }

    @Override
    public void searchFriendSuccess(SearchFriendEntity entity) {
        mLlSearchNumber.setVisibility(View.VISIBLE);
        mTvSearchNum.setText(entity.getSumCount()+"");
        swipeLayout.setVisibility(View.GONE);
        mSearchList = entity.getData().getMemberList();
        int size = (mSearchList == null ? 0 : mSearchList.size());
        if (isRefresh) {
            // Stops any refresh spinner that is still running from an earlier pull.
            swipeLayout.setRefreshing(false);
            if (IsEmpty.list(mSearchList)) {
                mRvSearch.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                mTvNoData.setText("暂无数据");
                mTvGoLogin.setVisibility(View.GONE);
            } else {
                mRvSearch.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mSearchAdapter.setNewData(mSearchList);
            }
        } else {
            if (size > 0) {
                mSearchAdapter.addData(mSearchList);
            }
        }
        if (size < 10) {
            mSearchAdapter.loadMoreEnd(isRefresh);
        } else {
            mSearchAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getProductBankSuccess(ProductBankEntity entity) {

    }

    @Override
    public void onRequestPermissionSuccess() {
        if(IsEmpty.list(phoneList) && IsEmpty.list(phoneSearchList)){
            UniversalToast.makeText(getContext(),"客户预留手机号错误！", Toast.LENGTH_SHORT,1).show();
        }else{
            type = "2";
            if(IsEmpty.string(dataBean.getPhone())){
                ToastUtils.toasts(getContext(),"未获取到手机号码");
            }else{
                popupPickPhotoMenu();
            }
        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> perms) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> perms) {

    }

    public static boolean hasSimCard(Context context) {
        // Returns false only for SIM_STATE_ABSENT and SIM_STATE_UNKNOWN; every other state, such
        // as a PIN-locked card, counts as having a SIM.
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch(simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        LogUtils.debugInfo("try",result?"有SIM卡":"无SIM卡");
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(dataBean!=null){
            mPresenter.selectUserLastVoiceLength(dataBean.getId()+"");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The button with the cancel id in the confirm dialog is the one that dials. Type "2"
            // sends a free-call request for the selected phone and contact, and any other type
            // starts a direct system call to "tel:"+phone. Without a SIM card the dialog just
            // closes.
            case R.id.cancel:
                if (!DoubleClickUtil.isFastClick()) {
                    mTelephoneWindow.dismiss();
                    if (hasSimCard(getActivity())){
                        if("2".equals(type)){
                            mPresenter.videoService(dataBean.getId()+"","1",phone,dataBean.getPhone(),weChatId,1);
                        }else{
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data= Uri.parse("tel:"+phone);
                            intent.setData(data);
                            startActivity(intent); // 调用系统的拨号服务实现电话拨打功能
                        }
                    }
                }
                break;
            // System-call option: it sets type "1" and takes the numbers from the list chosen by
            // searchType. More than one number opens the chooser, exactly one goes straight to the
            // confirm dialog, and none shows an error toast.
            case R.id.ll_normal_tele://系统电话
                if (!DoubleClickUtil.isFastClick()) {
                    type = "1";
                    if(IsEmpty.string(searchType)){
                        if(!IsEmpty.list(phoneList)){
                            mPickPhotoWindow.dismiss();
                            if(phoneList.size()>1){//多个电话
                                ChooseTelephoneWindow();
                            }else if(phoneList.size()==1){//一个电话
                                phone = phoneList.get(0).getPhone()+"";
                                popupTelePhotoMenu(phone);
                            }
                        }else{
                            UniversalToast.makeText(getContext(),"客户预留手机号错误！", Toast.LENGTH_SHORT,1).show();
                        }
                    }else{
                        if(!IsEmpty.list(phoneSearchList)){
                            if(phoneSearchList.size()>1){//多个电话
                                ChooseTelephoneWindow();
                            }else if(phoneSearchList.size()==1){//一个电话
                                phone = phoneSearchList.get(0);
                                popupTelePhotoMenu(phone);
                            }
                        }else{
                            UniversalToast.makeText(getContext(),"客户预留手机号错误！", Toast.LENGTH_SHORT,1).show();
                        }
                    }
                }
                break;
            case R.id.tv_cancle_tele://取消
                if (!DoubleClickUtil.isFastClick()) {
                    if(mPickPhotoWindow!=null){
                        mPickPhotoWindow.dismiss();
                    }
                }
                break;
            case R.id.ll_pay:
                if (!DoubleClickUtil.isFastClick()) {
                    if(mPickPhotoWindow!=null){
                        mPickPhotoWindow.dismiss();
                    }
                }
                break;
            // Free-call option: it follows the same path as the system-call option but sets type
            // "2". popupPickPhotoMenu disables this row when no minutes remain, so it cannot be
            // clicked then.
            case R.id.rl_tele_free://免费
                if (!DoubleClickUtil.isFastClick()) {
                    type = "2";
                    if(IsEmpty.string(searchType)){
                        if(!IsEmpty.list(phoneList)){
                            mPickPhotoWindow.dismiss();
                            if(phoneList.size()>1){//多个电话
                                ChooseTelephoneWindow();
                            }else if(phoneList.size()==1){//一个电话
                                phone = phoneList.get(0).getPhone()+"";
                                popupTelePhotoMenu(phone);
                            }
                        }else{
                            UniversalToast.makeText(getContext(),"客户预留手机号错误！", Toast.LENGTH_SHORT,1).show();
                        }
                    }else{
                        if(!IsEmpty.list(phoneSearchList)){
                            if(phoneSearchList.size()>1){//多个电话
                                ChooseTelephoneWindow();
                            }else if(phoneSearchList.size()==1){//一个电话
                                phone = phoneSearchList.get(0);
                                popupTelePhotoMenu(phone);
                            }
                        }else{
                            UniversalToast.makeText(getContext(),"客户预留手机号错误！", Toast.LENGTH_SHORT,1).show();
                        }
                    }
                }
                break;
            // Closing the number chooser is not guarded against fast clicks.
            case R.id.iv_choose_close://关闭选择电话窗口
                if (mChooseTelephoneWindow != null) {
                    mChooseTelephoneWindow.dismiss();
                }
                break;
            // The confirm-id button only closes the dialog; it places no call.
            case R.id.tv_confirm://确定
                if (!DoubleClickUtil.isFastClick()) {
                    mTelephoneWindow.dismiss();
                }
                break;
        }
    }

    private void popupPickPhotoMenu(){
        // Builds the call-type popup on first use, then updates it for the current contact and
        // minutes every time it opens. voiceLength of 0 or less shows "0分钟" and disables the free
        // option. A value from 1 to 29 shows the remaining minutes in green, for example 12 gives
        // "剩余时长: 12分钟". A value of 30 or more hides the minutes line entirely.
        if (mPickPhotoWindow == null) {
            View view = View.inflate(getContext(), R.layout.pop_choose_tel_type, null);
            mTvTeleName = view.findViewById(R.id.tv_tele_phone);
            mTvFreeTele = view.findViewById(R.id.tv_free_tele);
            mTvFreeTime = view.findViewById(R.id.tv_tele_time);
            mIvFreeTele = view.findViewById(R.id.iv_free_tele);
            mRlFreeTele = view.findViewById(R.id.rl_tele_free);
            mRlFreeTele.setOnClickListener(this);
            mLlNormal = view.findViewById(R.id.ll_normal_tele);
            mLlNormal.setOnClickListener(this);
            view.findViewById(R.id.tv_cancle_tele).setOnClickListener(this);
            view.findViewById(R.id.ll_pay).setOnClickListener(this);
            view.setOnClickListener(this);
            mPickPhotoWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A non-null background together with outside-touchable lets a touch outside the
            // content dismiss the popup.
            mPickPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickPhotoWindow.setOutsideTouchable(true);
            mPickPhotoWindow.setFocusable(true);
            mPickPhotoWindow.setContentView(view);
            mPickPhotoWindow.setClippingEnabled(false);
        }
        mTvTeleName.setText("呼叫  "+finallyName);
        if(voiceLength<=0){
            mTvFreeTime.setVisibility(View.VISIBLE);
            mTvFreeTime.setText("剩余时长: 0分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.all_book_page));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black1));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tele_free_unable));
            mRlFreeTele.setEnabled(false);
        }else if(voiceLength<30){
            mTvFreeTime.setVisibility(View.VISIBLE);
            mTvFreeTime.setText("剩余时长: "+voiceLength+"分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.pic_green));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tele_free));
            mRlFreeTele.setEnabled(true);
        }else{//>=30
            mTvFreeTime.setVisibility(View.GONE);
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tele_free));
            mRlFreeTele.setEnabled(true);
        }
        // mRvCustom serves only as the anchor that provides the window token; the popup fills the
        // screen and is shown at the bottom.
        mPickPhotoWindow.showAtLocation(mRvCustom, Gravity.BOTTOM, 0, 0);
    }

    private void popupTelePhotoMenu(String phone){
        // Builds the confirm dialog on first use, then sets its title each time. An 11-character
        // number is shown split 3-4-4, so "12345678901" becomes "123-4567-8901"; any other length
        // is shown as it is.
        if (mTelephoneWindow == null) {
            View view = View.inflate(getContext(), R.layout.telephone_dialog, null);
            mTelephoneWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // With a null background, touches outside the content do not close this dialog; it
            // closes only through its buttons.
            mTelephoneWindow.setBackgroundDrawable(null);
            mTelephoneWindow.setContentView(view);
            mTelephoneWindow.setClippingEnabled(false);
            tvTitle = view.findViewById(R.id.title);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            TextView tvCancel = view.findViewById(R.id.cancel);
            tvCancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
        }
        if(phone.length()==11){
            String phoneFrist=phone.substring(0, 3);
            String phoneMiddle=phone.substring(3, 7);
            String phoneEnd=phone.substring(phone.length()-4, phone.length());
            String phoneNew = phoneFrist+"-"+phoneMiddle+"-"+phoneEnd;
            tvTitle.setText("呼叫 " + phoneNew);
        }else{
            tvTitle.setText("呼叫 " + phone);
        }

        mTelephoneWindow.showAtLocation(mRvCustom, Gravity.CENTER, 0, 0);
    }

    /*选择电话窗口*/
    private void ChooseTelephoneWindow() {
        // Builds the chooser popup on first use and fills it from phoneSearchList when searchType
        // is "1", otherwise from phoneList. A new adapter and click listener are created on every
        // call, so only the current contact's numbers are listed. Picking a number stores it in
        // phone, closes the chooser and opens the confirm dialog.
        if (mChooseTelephoneWindow == null) {
            View view = View.inflate(getContext(), R.layout.pop_choose_tele, null);
            mRvMessage = (RecyclerView) view.findViewById(R.id.rv_choose_message);
            mIvMessageClose = (ImageView) view.findViewById(R.id.iv_choose_close);
            mIvMessageClose.setOnClickListener(this);
            mChooseTelephoneWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mChooseTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mChooseTelephoneWindow.setBackgroundDrawable(new BitmapDrawable());
            mChooseTelephoneWindow.setOutsideTouchable(true);
            mChooseTelephoneWindow.setFocusable(true);
            mChooseTelephoneWindow.setContentView(view);
            mChooseTelephoneWindow.setClippingEnabled(false);
        }
        mChooseTelephoneWindow.showAtLocation(mRvMessage, Gravity.BOTTOM, 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMessage.setLayoutManager(linearLayoutManager);
        if("1".equals(searchType)){
            mAllChooseAdapter = new AllChooseAdapter();
            mRvMessage.setAdapter(mAllChooseAdapter);
            mAllChooseAdapter.setNewData(phoneSearchList);
            mChooseTelephoneWindow.showAtLocation(mRvMessage, Gravity.BOTTOM, 0, 0);
            mAllChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (DoubleClickUtil.isFastClick()) {
                        return;
                    }
                    // Search-list entries are already strings, so the picked item is used directly
                    // as the number.
                    phone = (String) adapter.getData().get(position);
                    if (mChooseTelephoneWindow != null) {
                        mChooseTelephoneWindow.dismiss();
                    }
                    popupTelePhotoMenu(phone);
                }
            });
        }else{
            mChooseAdapter = new ChooseTelephoneAdapter();
            mRvMessage.setAdapter(mChooseAdapter);
            mChooseAdapter.setNewData(phoneList);
            mChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (DoubleClickUtil.isFastClick()) {
                        return;
                    }
                    // Main-list entries are PhoneListResult objects, and the number is taken from
                    // getPhone.
                    MessageTypeListEntity.DataBean.MessageTypeModle.PhoneListResult entity = (MessageTypeListEntity.DataBean.MessageTypeModle.PhoneListResult) adapter.getData().get(position);
                    phone = entity.getPhone()+"";
                    if (mChooseTelephoneWindow != null) {
                        mChooseTelephoneWindow.dismiss();
                    }
                    popupTelePhotoMenu(phone);
                }
            });
        }
    }

}
