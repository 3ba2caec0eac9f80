/*
 * Shows a paged, chat-style list of product reminder items for one contact, opened with userId,
 * memberId, name, openId and memberType extras, and lets the user call, text or share from each
 * item. The presenter delivers each page to getNewsDetailSuccess, which fills the adapter and
 * stores the contact's phone list, member id and type in fields that the click handlers read
 * later. A call runs through a chain of steps: the call permission check, then a dial-type popup
 * that uses the voiceLength fetched in onResume, then an optional number chooser, then a
 * confirmation dialog that either dials directly or asks the presenter for a server call. Texting
 * fetches message templates, shows a template picker and sends after a phone-state permission
 * check. permissionType, type and phone carry the user's choice between these asynchronous steps,
 * so each step must set them before the next callback reads them.
 */
package com.syrarex.condial.mvp.ui.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonInfoEntity;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.NewsFriendDeatilEntity;
import com.syrarex.condial.mvp.model.entity.NewsFriendListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.friend.NewFriendPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.activity.CancleTelephoneActivity;
import com.syrarex.condial.mvp.ui.activity.LookPersonDetailsActivity;
import com.syrarex.condial.mvp.ui.activity.NewFriendsShareActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.adapter.FriendNewsDetailAdapter;
import com.syrarex.condial.mvp.ui.adapter.LookDetailChooseTelephoneAdapter;
import com.syrarex.condial.mvp.ui.adapter.MessageListAdapter;
import com.syrarex.condial.mvp.ui.contract.friend.NewFriendContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Acts as the presenter's view, as the listener for the pull-to-refresh gesture, as the permission
 * callback target, and as the click listener for the buttons in every popup inflated below.
 */
public class FriendNewsDetailActivity extends BaseActivity<NewFriendPresenter> implements NewFriendContract, SwipeRefreshLayout.OnRefreshListener, PermissionUtil.RequestPermission, View.OnClickListener {


    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.rv_news_detail)
    RecyclerView mRvNewsDetail;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    private FriendNewsDetailAdapter mAdapter;
    /**
     * Page number sent with the reminder list request. It starts at 1 for the first load and only
     * grows, by one for each pull-to-refresh.
     */
    private int pageNo = 1;
    /**
     * Stays true only until the first pull-to-refresh. It decides whether getNewsDetailSuccess
     * replaces the list and scrolls to the bottom, or prepends a page and keeps the reading
     * position.
     */
    private boolean isRefresh = true;
    /**
     * phone is the number about to be dialed, set first from the tapped item and then from the
     * chooser. phoneNum is the first number shown in the message popup and is the number the text
     * is sent to.
     */
    private String phone, userId, memberId, memberType, callId,phoneNum;
    /**
     * Contact's member id from the last detail response. It is passed to the profile screen, the
     * server call and the message send.
     */
    private int weChatId;
    private String finallyName, image, name, openId;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private TextView tvTitle;
    /**
     * Numbers offered for calling and texting. Each detail response replaces this list, and the
     * item click handler edits it in place before the popups read it.
     */
    private List<LookPersonInfoEntity.DataBean.PhoneListBean> phoneList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private PopupWindow mTelephoneWindow;
    /**
     * Items of the latest page only. data holds the whole latest response, and the item click
     * handler reloads the phone list from it.
     */
    private List<NewsFriendDeatilEntity.NewsFriendDetailResult> mList;
    /**
     * Item whose button was tapped last. The share and loan page paths read its product fields.
     */
    private NewsFriendDeatilEntity.NewsFriendDetailResult result;
    private NewsFriendDeatilEntity.DataBean data;
    private LookDetailChooseTelephoneAdapter mAllChooseAdapter;
    private RecyclerView mRvMessage;
    /**
     * Remaining call minutes, fetched on every onResume. The value decides how the free-call row
     * looks and whether it is enabled.
     */
    private long voiceLength;
    private ImageView mIvFreeTele;
    private TextView mTvFreeTele;
    private TextView mTvFreeTime;
    private PopupWindow mPickPhotoWindow;
    private TextView mTvTeleName;
    private RelativeLayout mRlFreeTele;
    private LinearLayout mLlNormal;
    private LoadingDialog loadingDialog;
    private String type;//1普通拨号 2智能外呼
    private PopupWindow mChooseTelephoneWindow;
    private ImageView mIvMessageClose;
    private List<MessageListEntity.MessageListBean> messageListBeans = new ArrayList<>();
    private MessageListAdapter mMessageAdapter;
    private PopupWindow mPickMessageWindow;
    private ImageView mIvMessageListClose;
    private RecyclerView mRvMessageList;
    private TextView mTvMessageContent, mTvSend, mTvMessageName, mTvFreeMessage;
    /**
     * Holds the id of the one selected message template. It is cleared and refilled on each choice
     * so the adapter can highlight that template.
     */
    private List<Integer> mListMessage = new ArrayList<>();
    /**
     * Tells onRequestPermissionSuccess which flow asked. "message" sends the text; any other value
     * opens the dial popup.
     */
    private String permissionType = " ";
    /**
     * mFundList, mFinList and mDeList carry product ids to the share screen, one list per product
     * type.
     */
    private ArrayList<String> mFundList = new ArrayList<>();
    private ArrayList<String> mFinList = new ArrayList<>();
    private ArrayList<Integer> mDeList = new ArrayList<>();
    /**
     * Every item loaded so far, oldest first. Each new page is prepended so the adapter can show
     * the full history after a pull-to-refresh.
     */
    private List<NewsFriendDeatilEntity.NewsFriendDetailResult> mLoadMoreList = new ArrayList<>();
    /**
     * Scratch list of the numbers kept while the item click handler filters the phone list. It is
     * used only to test whether the tapped item's number is still present.
     */
    private List<String> mPhoneList = new ArrayList<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this);
        userId = getIntent().getStringExtra("userId");
        memberId = getIntent().getStringExtra("memberId");
        name = getIntent().getStringExtra("name");
        openId = getIntent().getStringExtra("openId");
        memberType = getIntent().getStringExtra("memberType");
        mTvTitle.setText(name + ">");
        // Logged-in user saved on the device. initRecycle and most click paths call getId() on it,
        // so it must be loaded before initRecycle runs.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        mBack.setVisibility(View.VISIBLE);
        initRecycle();
        swipeLayout.setOnRefreshListener(this);
        // The first request always asks for page 1 while isRefresh is still true, so the response
        // is shown with its last item scrolled into view.
        mPresenter.productRemindList20210112(userId, memberId, memberType, 1);

        // Opens the contact's profile with weChatId and memberType. Both fields hold server values
        // only after the first detail response has arrived.
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    Bundle bd = new Bundle();
                    bd.putInt("data", weChatId);
                    bd.putString("tag", memberType);
                    bd.putInt("userid", dataBean.getId());
                    bd.putString("openId", openId);
                    GotoActivity.gotoActiviy(FriendNewsDetailActivity.this, LookPersonDetailsActivity.class, bd);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the remaining call minutes each time the screen comes back, so the dial popup
        // reflects minutes used during a call.
        mPresenter.selectUserLastVoiceLength(userId);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null)
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_friend_news_detail;
    }

    /**
     * Sets up the reminder list and wires the buttons on each item.
     */
    private void initRecycle() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRvNewsDetail.setLayoutManager(linearLayoutManager);
        mAdapter = new FriendNewsDetailAdapter(dataBean.getId() + "");
        // The adapter's own bottom load-more is turned off. Older pages come only from the
        // pull-to-refresh gesture at the top.
        mAdapter.setEnableLoadMore(false);
        mRvNewsDetail.setAdapter(mAdapter);
        mRvNewsDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取第一个完全可见的ItemPosition
                int firstVisibleItem = lm.findFirstCompletelyVisibleItemPosition();
                //获取数据集最后一个的完全可见的ItemPosition
                int lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                //屏幕中最后一个可看见的item在数据集中的位置
                int lastVisibleItem = lm.findLastVisibleItemPosition();
                //屏幕中第一个可看见的item在数据集中的位置
                int firtVisibleItem = lm.findFirstVisibleItemPosition();
                //获取recyclerView中未被覆盖的第一个子view的上边界
                if(recyclerView==null || recyclerView.getChildCount()==0){
                    return;
                }
                View view=recyclerView.getChildAt(0);
                int top=view.getTop();
            }
        });
        // Each button on an item first captures the item's number, name and image, then branches
        // on which button was tapped.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                result = (NewsFriendDeatilEntity.NewsFriendDetailResult) adapter.getData().get(position);
                // phoneList is reloaded from the last detail response before each tap's edits.
                // data is set by getNewsDetailSuccess, which runs before any item exists to tap.
                phoneList = data.getPhoneList();
                if (!IsEmpty.list(phoneList)) {
                    int i = phoneList.size();
                    LogUtils.debugInfo("---" +i+"__"+phoneList.get(0).getPhone() + "+++");
                }
                phone = result.getPhone() + "";
                finallyName = result.getName();
                image = result.getImage();
                // A fast repeat tap is dropped here, but only after the fields above have already
                // been updated.
                if (DoubleClickUtil.isFastClick()){
                    return;
                }
                switch (view.getId()) {
                    // Puts the tapped item's number first, with remark "预约", ahead of the
                    // contact's numbers that have no remark. Example: given [A without remark, B
                    // with remark, P without remark] and item number P, the first loop drops B,
                    // the second loop drops P and keeps A in mPhoneList, and P is then prepended,
                    // giving [P, A].
                    case R.id.tv_second_telephone:
                        if(IsEmpty.list(phoneList)){
                            LookPersonInfoEntity.DataBean.PhoneListBean phoneListBean = new LookPersonInfoEntity.DataBean.PhoneListBean();
                            phoneListBean.setMemberType("1");
                            phoneListBean.setRemark("预约");
                            phoneListBean.setPhone(phone);
                            phoneList.add(phoneListBean);
                        }else{
                            mPhoneList.clear();
                            // Removes every entry whose remark is non-empty. i1 steps back after
                            // each removal so the entry that shifts into that slot is not skipped.
                            for (int i1 = 0; i1 < phoneList.size(); i1++) {
                                if (!IsEmpty.string(phoneList.get(i1).getRemark())) {
                                    phoneList.remove(i1);
                                    i1--;
                                }
                            }
                            // Drops entries equal to the item's number, so that number appears
                            // only once after the insert below.
                            for (int i1 = 0; i1 < phoneList.size(); i1++) {
                                if(phoneList.get(i1).getPhone().equals(phone)){
                                    phoneList.remove(i1);
                                    i1--;
                                }else{
                                    mPhoneList.add(phoneList.get(i1).getPhone());
                                }
                            }
                            if(!mPhoneList.contains(phone)){
                                LookPersonInfoEntity.DataBean.PhoneListBean phoneListBean = new LookPersonInfoEntity.DataBean.PhoneListBean();
                                phoneListBean.setMemberType("1");
                                phoneListBean.setRemark("预约");
                                phoneListBean.setPhone(phone);
                                phoneList.add(0,phoneListBean);
                            }
                        }
                        // Records that this is the call flow, then asks for the call permission.
                        // onRequestPermissionSuccess continues on to the dial popup.
                        permissionType = "phone";
                        PermissionUtil.callPhone(FriendNewsDetailActivity.this, new RxPermissions(FriendNewsDetailActivity.this), ArtUtils.obtainAppComponentFromContext(FriendNewsDetailActivity.this).rxErrorHandler());
                        break;
                    // Removes the "预约" entries so only the contact's own numbers are offered.
                    case R.id.tv_third_telephone:
                    case R.id.tv_fifth_telephone:
                        if (!IsEmpty.list(phoneList)) {
                            for (int i1 = 0; i1 < phoneList.size(); i1++) {
                                if ("预约".equals(phoneList.get(i1).getRemark())) {
                                    phoneList.remove(i1);
                                    i1--;
                                }
                            }
                        }
                        permissionType = "phone";
                        PermissionUtil.callPhone(FriendNewsDetailActivity.this, new RxPermissions(FriendNewsDetailActivity.this), ArtUtils.obtainAppComponentFromContext(FriendNewsDetailActivity.this).rxErrorHandler());

                        break;
                    // Builds the list the same way as the call button does, then loads message
                    // templates. getMessageSuccess opens the picker.
                    case R.id.tv_second_message:
                        if(IsEmpty.list(phoneList)){
                            LookPersonInfoEntity.DataBean.PhoneListBean phoneListBean = new LookPersonInfoEntity.DataBean.PhoneListBean();
                            phoneListBean.setMemberType("1");
                            phoneListBean.setPhone(phone);
                            phoneListBean.setRemark("预约");
                            phoneList.add(phoneListBean);

                        }else{
                            mPhoneList.clear();
                            for (int i1 = 0; i1 < phoneList.size(); i1++) {
                                if (!IsEmpty.string(phoneList.get(i1).getRemark())) {
                                    phoneList.remove(i1);
                                    i1--;
                                }
                            }
                            for (int i1 = 0; i1 < phoneList.size(); i1++) {
                                    if(phoneList.get(i1).getPhone().equals(phone)){
                                        phoneList.remove(i1);
                                        i1--;
                                    }else{
                                        mPhoneList.add(phoneList.get(i1).getPhone());
                                    }
                                }
                            if(!mPhoneList.contains(phone)){
                                LookPersonInfoEntity.DataBean.PhoneListBean phoneListBean = new LookPersonInfoEntity.DataBean.PhoneListBean();
                                phoneListBean.setMemberType("1");
                                phoneListBean.setPhone(phone);
                                phoneListBean.setRemark("预约");
                                phoneList.add(0,phoneListBean);
                            }
                        }
                        if(IsEmpty.list(phoneList)){
                            UniversalToast.makeText(FriendNewsDetailActivity.this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                        }else{
                        mPresenter.getMessageTemplateList(dataBean.getId() + "", 1, "2");
                        }
                        break;
                    // Offers only the contact's own numbers. The add-number toast is shown if the
                    // list is empty either before or after the "预约" entries are removed.
                    case R.id.tv_third_message:
                        if (IsEmpty.list(phoneList)) {
                            UniversalToast.makeText(FriendNewsDetailActivity.this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                        } else {
                            for (int i1 = 0; i1 < phoneList.size(); i1++) {
                                if ("预约".equals(phoneList.get(i1).getRemark())) {
                                    phoneList.remove(i1);
                                    i1--;
                                }
                            }
                            if (IsEmpty.list(phoneList)) {
                                UniversalToast.makeText(FriendNewsDetailActivity.this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                            } else {
                                mPresenter.getMessageTemplateList(dataBean.getId() + "", 1, "2");
                            }

                        }
                        break;
                    case R.id.tv_fifth_message:
                        // Opens a loan steps web page in WebviewActivity. The query carries the
                        // item's product id, the user id and fromSource=1.
                        String url = "https://app.example/WMSPro/index.html#/LoansSteps?id=" + result.getProid() + "&userid=" + dataBean.getId() + "&fromSource=1";
                        Bundle mBundle = new Bundle();
                        mBundle.putString("url", url);
                        mBundle.putInt("type", 86);
                        mBundle.putString("productType", "5");
                        LogUtils.debugInfo("url__" + url);
                        GotoActivity.gotoActiviy(FriendNewsDetailActivity.this, WebviewActivity.class, mBundle);
                        break;
                    // Collects ids for the share screen according to product type. Type "1" uses
                    // financial detail ids as strings, "4" uses deposit product ids as integers,
                    // and any other type uses fund product codes.
                    case R.id.tv_third_share:
                        if ("1".equals(result.getProtype())) {
                            if (!IsEmpty.list(result.getNewFinancialDetailInfo())) {
                                mFinList.clear();
                                for (int i1 = 0; i1 < result.getNewFinancialDetailInfo().size(); i1++) {
                                    mFinList.add(result.getNewFinancialDetailInfo().get(i1).getId() + "");
                                }
                            }
                        } else if ("4".equals(result.getProtype())) {
                            if (!IsEmpty.list(result.getNewDepositProduct())) {
                                mDeList.clear();
                                for (int i1 = 0; i1 < result.getNewDepositProduct().size(); i1++) {
                                    mDeList.add(result.getNewDepositProduct().get(i1).getId());
                                }
                            }

                        } else {
                            if (!IsEmpty.list(result.getNewFundDetailInfo())) {
                                mFundList.clear();
                                for (int i1 = 0; i1 < result.getNewFundDetailInfo().size(); i1++) {
                                    mFundList.add(result.getNewFundDetailInfo().get(i1).getProductCode());
                                }
                            }

                        }
                        // All three lists are put in the intent every time, together with the
                        // product type and id.
                        Intent intent = new Intent(FriendNewsDetailActivity.this, NewFriendsShareActivity.class);
                        intent.putExtra("productType", result.getProtype());
                        intent.putExtra("productId", result.getProid());
                        intent.putStringArrayListExtra("funList", mFundList);
                        intent.putIntegerArrayListExtra("mDeList", mDeList);
                        intent.putStringArrayListExtra("mFineList", mFinList);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Nullable
    @Override
    public NewFriendPresenter obtainPresenter() {
        return new NewFriendPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void getNewsListSuccess(NewsFriendListEntity newsFriendListEntity) {

    }

    /**
     * Applies one page of the reminder list. The first load shows the page and scrolls to its last
     * item. Later loads prepend the page and scroll by the page size so the view stays where the
     * user was. Example: with 20 items shown and a page of 10, position is 20, the list grows to
     * 30, and the scroll goes to index 10.
     */
    @Override
    public void getNewsDetailSuccess(NewsFriendDeatilEntity newsFriendDeatilEntity) {
        // Also stores the response's user info and phone list in the fields that the click
        // handlers read.
        mList = newsFriendDeatilEntity.getData().getData();
        data = newsFriendDeatilEntity.getData();
        weChatId = newsFriendDeatilEntity.getData().getUserinfo().getMemberId();
        memberType = newsFriendDeatilEntity.getData().getUserinfo().getMemberType();
        phoneList = newsFriendDeatilEntity.getData().getPhoneList();
        int size = mList == null ? 0 : mList.size();
        if (size > 0) {
            if (isRefresh) {
                // Going from the last item down and inserting each at index 0 prepends the page in
                // its original order. Example: page [a, b, c] before [x] gives [c, x], then [b, c,
                // x], then [a, b, c, x].
                for (int i = size-1; i < size && i >= 0; i--) {
                    mLoadMoreList.add(0, mList.get(i));
                }
                // mLoadMoreList is filled on the first load as well, so a later page can be
                // prepended to it.
                mAdapter.setNewData(mList);
                mRvNewsDetail.scrollToPosition(mAdapter.getItemCount() - 1);
            }else if (size > 0) {
                int position = mLoadMoreList.size();
                for (int i = size-1; i < size && i >= 0; i--) {
                    mLoadMoreList.add(0, mList.get(i));
                }
                int nesPosition = mLoadMoreList.size() - position;
                mAdapter.setNewData(mLoadMoreList);
                mRvNewsDetail.scrollToPosition(nesPosition);
            }

            swipeLayout.setRefreshing(false);
            // A page with fewer than 10 items is treated as the last one: load-more ends and the
            // pull gesture is turned off.
            if (size < 10) {
                mAdapter.loadMoreEnd(isRefresh);
                swipeLayout.setEnabled(false);
            } else {
                swipeLayout.setEnabled(true);
                mAdapter.loadMoreComplete();
            }
        } else {
            // An empty page also turns off the pull gesture and leaves the items already shown
            // unchanged.
            swipeLayout.setEnabled(false);
        }
    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity resultEntity) {
        voiceLength = resultEntity.getData().getVoiceLength();
    }

    @Override
    public void getVideoServiceSuccess(ResultEntity resultEntity) {
        // The server call was accepted. Opens the cancel screen with the callId from the response
        // and the name and image captured from the tapped item.
        callId = resultEntity.getData().getCallId();
        Intent it = new Intent(FriendNewsDetailActivity.this, CancleTelephoneActivity.class);
        it.putExtra("name", finallyName);
        it.putExtra("image", image);
        it.putExtra("callId", callId);
        startActivity(it);
    }

    @Override
    public void getMessageSuccess(MessageListEntity messageListEntity) {
        // Selects the first template by default and opens the picker. If no templates come back,
        // nothing is shown, which also keeps the picker from reading an empty list.
        messageListBeans = messageListEntity.getData().getMessageList();
        if (!IsEmpty.list(messageListBeans)) {
            mListMessage.clear();
            mListMessage.add(messageListBeans.get(0).getId());
            popupPickMessagePhotoMenu();
        }

    }

    @Override
    public void getSendMessageSuccess(ResultEntity resultEntity) {
        ToastUtils.toasts(this, "发送成功");
        // The message picker closes only on success, so after a failure the user can send again.
        if (mPickMessageWindow != null) {
            mPickMessageWindow.dismiss();
        }

    }

    @Override
    public void getSendMessageFaile() {
        //发送失败
        ToastUtils.toasts(this, "发送失败,请稍后重试");
    }

    @Override
    public void getAllMessageSuccess(ResultEntity resultEntity) {

    }

    /**
     * Pull-to-refresh asks for the next page number and switches getNewsDetailSuccess into prepend
     * mode for this and every later response.
     */
    @Override
    public void onRefresh() {
        isRefresh = false;
        pageNo++;
        mPresenter.productRemindList20210112(userId, memberId, memberType, pageNo);
    }

    @Override
    public void onRequestPermissionSuccess() {
        // Continues whichever flow set permissionType. The message flow needs the user's own phone
        // number as the sender. The call flow opens the dial-type popup with type set to "2".
        if ("message".equals(permissionType)) {
            if (IsEmpty.string(dataBean.getPhone())) {
                UniversalToast.makeText(FriendNewsDetailActivity.this, "未获取到手机号码", Toast.LENGTH_SHORT, 1).show();
            } else {
                // Sends using the user's id and phone, phoneNum chosen in the popup, the contact's
                // weChatId and the text currently in the content box.
                mPresenter.sendMessage(dataBean.getId(), 1, "1", dataBean.getPhone(), phoneNum, weChatId, mTvMessageContent.getText().toString());
            }
        } else {
            if (!IsEmpty.list(phoneList)) {
                type = "2";
                popupPickPhotoMenu();
            } else {
                UniversalToast.makeText(FriendNewsDetailActivity.this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
            }
        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }


    /**
     * Shows the dial-type popup. It is inflated on the first call and reused on later calls, and
     * its free-call row is refreshed on every call.
     */
    private void popupPickPhotoMenu() {
        if (mPickPhotoWindow == null) {
            View view = View.inflate(this, R.layout.pop_choose_tel_type, null);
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
            mPickPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickPhotoWindow.setOutsideTouchable(true);
            mPickPhotoWindow.setFocusable(true);
            mPickPhotoWindow.setContentView(view);
            mPickPhotoWindow.setClippingEnabled(false);
        }
        mTvTeleName.setText("呼叫  " + finallyName);
        // Zero minutes or fewer greys out the free-call row and disables it. 1 to 29 minutes shows
        // the count in green, so 12 shows 12 minutes with the row enabled. 30 or more hides the
        // minutes line.
        if (voiceLength <= 0) {
            mTvFreeTime.setVisibility(View.VISIBLE);
            mTvFreeTime.setText("剩余时长: 0分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.all_book_page));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black1));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tele_free_unable));
            mRlFreeTele.setEnabled(false);
        } else if (voiceLength < 30) {
            mTvFreeTime.setVisibility(View.VISIBLE);
            mTvFreeTime.setText("剩余时长: " + voiceLength + "分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.pic_green));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tele_free));
            mRlFreeTele.setEnabled(true);
        } else {
            mTvFreeTime.setVisibility(View.GONE);
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tele_free));
            mRlFreeTele.setEnabled(true);
        }
        mPickPhotoWindow.showAtLocation(mRvNewsDetail, Gravity.BOTTOM, 0, 0);
    }

    /**
     * One handler serves the buttons of every popup, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The view with id tv_confirm only closes the confirmation dialog.
            case R.id.tv_confirm:
                if (!DoubleClickUtil.isFastClick()) {
                    mTelephoneWindow.dismiss();
                }
                break;
            // The view with id cancel places the call, and only when hasSimCard returns true. Type
            // "2" asks the presenter for a server call; any other value dials phone with
            // ACTION_CALL.
            case R.id.cancel:
                if (!DoubleClickUtil.isFastClick()) {
                    mTelephoneWindow.dismiss();
                    if (hasSimCard(FriendNewsDetailActivity.this)) {
                        if ("2".equals(type)) {
                            mPresenter.videoService(dataBean.getId() + "", memberType, phone, dataBean.getPhone(), weChatId, 1);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.tv_cancle_tele:
                if (!DoubleClickUtil.isFastClick()) {
                    if (mPickPhotoWindow != null) {
                        mPickPhotoWindow.dismiss();
                    }
                }

                break;
            // Both dial types take the same path. More than one number opens the chooser; exactly
            // one number goes straight to the confirmation dialog.
            case R.id.ll_normal_tele:
                type = "1 ";
                if (!DoubleClickUtil.isFastClick()) {
                    if (!IsEmpty.list(phoneList)) {
                        mPickPhotoWindow.dismiss();
                        if (phoneList.size() > 1) {
                            ChooseTelephoneWindow();
                        } else if (phoneList.size() == 1) {
                            // With a single number, that number replaces the item's number in
                            // phone.
                            phone = phoneList.get(0).getPhone();
                            popupTelePhotoMenu(phone);
                        }
                    } else {
                        UniversalToast.makeText(FriendNewsDetailActivity.this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                    }
                }
                break;
            // Sets type "2" so that the confirm step later requests a server call instead of
            // dialing.
            case R.id.rl_tele_free:
                type = "2";
                if (!DoubleClickUtil.isFastClick()) {
                    if (!IsEmpty.list(phoneList)) {
                        mPickPhotoWindow.dismiss();
                        if (phoneList.size() > 1) {
                            ChooseTelephoneWindow();
                        } else if (phoneList.size() == 1) {
                            phone = phoneList.get(0).getPhone();
                            popupTelePhotoMenu(phone);
                        }
                    } else {
                        UniversalToast.makeText(FriendNewsDetailActivity.this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                    }
                }
                break;
            case R.id.iv_choose_close:
                if (mChooseTelephoneWindow != null) {
                    mChooseTelephoneWindow.dismiss();
                }
                break;
            case R.id.ll_pay:
                if (!DoubleClickUtil.isFastClick()) {
                    if (mPickPhotoWindow != null) {
                        mPickPhotoWindow.dismiss();
                    }
                }
                break;
            // Sending first asks for the phone-state permission. onRequestPermissionSuccess sends
            // the text because permissionType is "message".
            case R.id.tv_send_message:
                permissionType = "message";
                PermissionUtil.readPhonestate(FriendNewsDetailActivity.this, new RxPermissions(FriendNewsDetailActivity.this), ArtUtils.obtainAppComponentFromContext(FriendNewsDetailActivity.this).rxErrorHandler());
                break;
            case R.id.iv_close:
                if (mPickMessageWindow != null) {
                    mPickMessageWindow.dismiss();
                }
                break;
            case R.id.ll_message_pay:
                if (mPickMessageWindow != null) {
                    mPickMessageWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lists phoneList in a popup. Picking a row stores its number in phone, closes the chooser and
     * opens the confirmation dialog.
     */
    private void ChooseTelephoneWindow() {
        if (mChooseTelephoneWindow == null) {
            View view = View.inflate(this, R.layout.pop_choose_tele, null);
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
        mChooseTelephoneWindow.showAtLocation(mRvNewsDetail, Gravity.BOTTOM, 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FriendNewsDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMessage.setLayoutManager(linearLayoutManager);
        mAllChooseAdapter = new LookDetailChooseTelephoneAdapter();
        mRvMessage.setAdapter(mAllChooseAdapter);
        // The popup is inflated once, but its adapter is rebuilt on each call so that it shows the
        // current phoneList.
        mAllChooseAdapter.setNewData(phoneList);
        mChooseTelephoneWindow.showAtLocation(mRvNewsDetail, Gravity.BOTTOM, 0, 0);
        mAllChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LookPersonInfoEntity.DataBean.PhoneListBean phoneListBean = (LookPersonInfoEntity.DataBean.PhoneListBean) adapter.getData().get(position);
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                phone = phoneListBean.getPhone();
                if (mChooseTelephoneWindow != null) {
                    mChooseTelephoneWindow.dismiss();
                }
                popupTelePhotoMenu(phone);
            }
        });
    }

    /**
     * Confirmation dialog that names the number passed as name. It is inflated once, and its two
     * buttons are routed to onClick.
     */
    private void popupTelePhotoMenu(String name) {
        if (mTelephoneWindow == null) {
            View view = View.inflate(this, R.layout.telephone_dialog, null);
            mTelephoneWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mTelephoneWindow.setBackgroundDrawable(null);
            mTelephoneWindow.setContentView(view);
            mTelephoneWindow.setClippingEnabled(false);

            tvTitle = view.findViewById(R.id.title);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            TextView tvCancel = view.findViewById(R.id.cancel);
            tvCancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
        }
        // An 11-character number is shown as 3-4-4 groups, so 12345678901 becomes 123-4567-8901.
        // Numbers of other lengths are shown as given.
        if (name.length() == 11) {
            String first = name.substring(0, 3);
            String mid = name.substring(3, 7);
            String end = name.substring(name.length() - 4, name.length());
            String phoneStr = first + "-" + mid + "-" + end;
            tvTitle.setText("呼叫 " + phoneStr);
        } else {
            tvTitle.setText("呼叫 " + name);
        }
        mTelephoneWindow.showAtLocation(mRvNewsDetail, Gravity.CENTER, 0, 0);
    }

    /**
     * Returns false only for SIM_STATE_ABSENT and SIM_STATE_UNKNOWN. Every other state, including
     * the locked states, counts as having a card.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
            default:
                break;
        }
        LogUtils.debugInfo("try", result ? "有SIM卡" : "无SIM卡");
        return result;
    }

    /**
     * Shows the message popup for the contact. It reads the first entry of both phoneList and
     * messageListBeans, so both must be non-empty when it is called.
     */
    private void popupPickMessagePhotoMenu() {
        if (mPickMessageWindow == null) {
            View view = View.inflate(this, R.layout.pop_short_message, null);
            mTvMessageName = (TextView) view.findViewById(R.id.tv_name);
            mTvFreeMessage = (TextView) view.findViewById(R.id.tv_tele);
            mTvMessageContent = (TextView) view.findViewById(R.id.tv_message_content);
            mRvMessageList = (RecyclerView) view.findViewById(R.id.rv_message);
            mTvSend = (TextView) view.findViewById(R.id.tv_send_message);
            mTvSend.setOnClickListener(this);
            mIvMessageListClose = (ImageView) view.findViewById(R.id.iv_close);
            mIvMessageListClose.setOnClickListener(this);
            view.findViewById(R.id.ll_message_pay).setOnClickListener(this);
            view.setOnClickListener(this);
            mPickMessageWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickMessageWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickMessageWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickMessageWindow.setOutsideTouchable(true);
            mPickMessageWindow.setFocusable(true);
            mPickMessageWindow.setContentView(view);
            mPickMessageWindow.setClippingEnabled(false);
        }
        mTvMessageName.setText(finallyName);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FriendNewsDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMessageList.setLayoutManager(linearLayoutManager);
        mMessageAdapter = new MessageListAdapter();
        mRvMessageList.setAdapter(mMessageAdapter);
        mMessageAdapter.setNewData(messageListBeans);
        mMessageAdapter.setDataId(mListMessage);
        mMessageAdapter.notifyDataSetChanged();
        // The first number becomes phoneNum, the number the text is sent to, and it is shown
        // grouped 3-4-4 when it is 11 characters long.
        phoneNum = phoneList.get(0).getPhone();
        if (phoneNum.length() == 11) {
            String first = phoneNum.substring(0, 3);
            String mid = phoneNum.substring(3, 7);
            String end = phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
            String phoneStr = first + "-" + mid + "-" + end;
            mTvFreeMessage.setText(phoneStr);
        } else {
            mTvFreeMessage.setText(phoneNum);
        }
        mTvMessageContent.setText(messageListBeans.get(0).getContent());
        mPickMessageWindow.showAtLocation(mRvNewsDetail, Gravity.BOTTOM, 0, 0);
        // Picking a template copies its text into the content box that gets sent, and makes it the
        // only selected id.
        mMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageListEntity.MessageListBean messageListBean = (MessageListEntity.MessageListBean) adapter.getData().get(position);
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                mTvMessageContent.setText(messageListBean.getContent());
                mListMessage.clear();
                mListMessage.add(messageListBean.getId());
                mMessageAdapter.notifyDataSetChanged();
            }
        });
    }
}
