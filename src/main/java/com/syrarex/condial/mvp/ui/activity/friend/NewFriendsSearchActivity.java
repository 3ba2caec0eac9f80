/*
 * Searches members of one group and lists the matches. From a chosen match it either opens a
 * details screen or starts a phone call. Pressing the keyboard's search action sends the query
 * through the presenter, and searchGroupMember() shows either the results or an empty state.
 * Tapping a phone icon caches that member's name, image, numbers and ids in fields, requests call
 * permission, and opens a call-type menu. Depending on how many numbers the member has, a number
 * picker and then a confirmation dialog follow. Confirming dials directly or asks the presenter
 * for a free call, whose answer opens CancleTelephoneActivity. The free-call option depends on
 * voiceLength, which is refreshed on every resume.
 */
package com.syrarex.condial.mvp.ui.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.ClientEntity;
import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.friend.NewFriendsSearchPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.activity.CancleTelephoneActivity;
import com.syrarex.condial.mvp.ui.activity.LookPersonDetailsActivity;
import com.syrarex.condial.mvp.ui.adapter.AllChooseAdapter;
import com.syrarex.condial.mvp.ui.adapter.NewFriendsSearchAdapter;
import com.syrarex.condial.mvp.ui.contract.friend.NewFriendsSearchContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import xyz.bboylin.universialtoast.UniversalToast;

public class NewFriendsSearchActivity extends BaseActivity<NewFriendsSearchPresenter>
        implements NewFriendsSearchContract, View.OnClickListener, PermissionUtil.RequestPermission {

    private LoadingDialog loadingDialog;
    @BindView(R.id.rv_search_custom)
    RecyclerView mRvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_search_number)
    LinearLayout mLlSearchNumber;
    @BindView(R.id.tv_search_name)
    TextView mTvSearchNum;
    @BindView(R.id.ll_no_search_data)
    LinearLayout mLlNoData;

    /**
     * Starts empty and only takes non-empty trimmed input, so a blank submit reuses the previous
     * query.
     */
    private String searchKey = "";
    private String groupId = "";
    private String typeKind;
    private NewFriendsSearchAdapter mSearchAdapter;
    /**
     * Logged-in user read in initData. Its id is part of every presenter request, so it must be
     * present by then.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Call type chosen in the first menu, "1" for a normal call and "2" for a free call. It is
     * read when the confirmation dialog's call button is pressed.
     */
    private String type;
    /**
     * Raw number as stored, without the dashes added for display. This is the value that gets
     * dialed or sent.
     */
    private String phone;
    private int weChatId;
    private String memberType;
    /**
     * These fields hold the last tapped search result and are read later by the popups and the
     * call callbacks.
     */
    private List<String> phoneList;
    private String finallyName;
    private String image;
    private PopupWindow mPickPhotoWindow;
    private LinearLayout mLlNormal;
    private TextView mTvTeleName;
    private TextView mTvFreeTele;
    private TextView mTvFreeTime;
    private ImageView mIvFreeTele;
    private RelativeLayout mRlFreeTele;
    /**
     * Remaining free-call minutes from the server. It sets whether the free-call row is enabled.
     */
    private long voiceLength;
    private PopupWindow mTelephoneWindow;
    private TextView tvTelephoneTitle;
    private PopupWindow mChooseTelephoneWindow;
    private RecyclerView mRvMessage;
    private ImageView mIvMessageClose;
    private AllChooseAdapter mAllChooseAdapter;
    private String callId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_friends_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        groupId = getIntent().getStringExtra("groupId");
        typeKind = getIntent().getStringExtra("type");
        loadingDialog = new LoadingDialog(this);
        initRecycle();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    ToastUtils.toasts(NewFriendsSearchActivity.this, "请输入搜索内容");
                } else {
                    searchKey = mEtSearch.getText().toString().trim();
                }
                // Only the IME search action hides the keyboard and queries. Returning false
                // leaves the editor's default handling of the action in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    closeSoft();
                    mPresenter.searchGroupMember(searchKey, dataBean.getId() + "", groupId);
                }
                return false;
            }
        });
    }

    private void initRecycle() {
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new NewFriendsSearchAdapter();
        mRvSearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come too soon after the previous one are ignored, so popups and
                // screens aren't opened twice.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // Every child tap first caches the member's data, because the later steps reach it
                // only through these fields.
                ClientEntity clientEntity = (ClientEntity) adapter.getData().get(position);
                finallyName = clientEntity.getName();
                image = clientEntity.getImage();
                phoneList = clientEntity.getPhoneList();
                weChatId = clientEntity.getMemberId();
                memberType = clientEntity.getMemberType();
                switch (view.getId()) {
                    case R.id.ll_now_item:
                        Bundle bundle = new Bundle();
                        bundle.putInt("data", weChatId);
                        bundle.putString("tag", memberType);
                        bundle.putInt("userid", dataBean.getId());
                        bundle.putString("openId", clientEntity.getOpenId());
                        bundle.putString("unionId", clientEntity.getUnionId());
                        GotoActivity.gotoActiviy(NewFriendsSearchActivity.this, LookPersonDetailsActivity.class, bundle);
                        break;
                    // The activity passes itself as the PermissionUtil.RequestPermission callback,
                    // and its success method opens the call-type menu.
                    case R.id.iv_tel:
                        RxPermissions rxPermission = new RxPermissions(NewFriendsSearchActivity.this);
                        RxErrorHandler rxErrorHandler = ArtUtils.obtainAppComponentFromContext(NewFriendsSearchActivity.this).rxErrorHandler();
                        PermissionUtil.callPhone(NewFriendsSearchActivity.this, rxPermission, rxErrorHandler);
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning from a call refreshes the remaining minutes shown in
        // the free-call row.
        mPresenter.selectUserLastVoiceLength(dataBean.getId() + "");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // hide() rather than dismiss(), so the same dialog instance can be shown again for the
            // next search.
            loadingDialog.hide();
        }
    }

    @Nullable
    @Override
    public NewFriendsSearchPresenter obtainPresenter() {
        return new NewFriendsSearchPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    private void closeSoft() {
        // The keyboard is hidden only while the field is attached to a window, since the call
        // needs its window token.
        if (mEtSearch.getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * One handler serves the ButterKnife-bound cancel text and every popup view that registers
     * this activity as its listener.
     */
    @OnClick(R.id.tv_cancle)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            // Free call: with no numbers a toast is shown, with one number the confirmation opens
            // directly, and with several numbers the picker opens first.
            case R.id.rl_tele_free:
                type = "2";
                if (!DoubleClickUtil.isFastClick()) {
                    if (!IsEmpty.list(phoneList)) {
                        mPickPhotoWindow.dismiss();
                        if (phoneList.size() > 1) {
                            ChooseTelephoneWindow();
                        } else if (phoneList.size() == 1) {
                            phone = phoneList.get(0);
                            popupTelePhotoMenu(phone);
                        }
                    } else {
                        UniversalToast.makeText(this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                    }
                }
                break;
            // Same branching as the free call, with type set to "1" for a normal call.
            case R.id.ll_normal_tele:
                type = "1";
                if (!DoubleClickUtil.isFastClick()) {
                    if (!IsEmpty.list(phoneList)) {
                        mPickPhotoWindow.dismiss();
                        if (phoneList.size() > 1) {
                            ChooseTelephoneWindow();
                        } else if (phoneList.size() == 1) {
                            phone = phoneList.get(0);
                            popupTelePhotoMenu(phone);
                        }
                    } else {
                        UniversalToast.makeText(this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                    }
                }
                break;
            case R.id.ll_pay:
                if (!DoubleClickUtil.isFastClick()) {
                    if (mPickPhotoWindow != null)
                        mPickPhotoWindow.dismiss();
                }
                break;
            // The confirmation dialog's R.id.cancel button places the call, and only when a SIM is
            // reported. Type "2" asks the presenter for a server call, whose reply arrives in
            // getVideoServiceSuccess. Any other type dials phone through ACTION_CALL with a tel:
            // URI.
            case R.id.cancel:
                if (!DoubleClickUtil.isFastClick()) {
                    mTelephoneWindow.dismiss();
                    if (hasSimCard(this)) {
                        if ("2".equals(type)) {
                            mPresenter.videoService(dataBean.getId() + "", memberType, phone, dataBean.getPhone(), weChatId, 1);
                        } else {
                            Intent dialnumber = new Intent(Intent.ACTION_CALL);
                            Uri uritemp = Uri.parse("tel:" + phone);
                            dialnumber.setData(uritemp);
                            startActivity(dialnumber);
                        }
                    }
                }
                break;
            case R.id.iv_choose_close:
                if (mChooseTelephoneWindow != null)
                    mChooseTelephoneWindow.dismiss();
                break;
            case R.id.tv_cancle_tele:
                if (!DoubleClickUtil.isFastClick()) {
                    if (mPickPhotoWindow != null)
                        mPickPhotoWindow.dismiss();
                }
                break;
            // The tv_confirm button only closes the dialog without calling.
            case R.id.tv_confirm:
                if (!DoubleClickUtil.isFastClick()) {
                    mTelephoneWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void searchGroupMember(GroupMemberEntity groupMemberEntity) {
        // An empty result list hides the count and the list and shows the no-data view. Otherwise
        // the count, for example "3", and the list replace the previous results.
        if (IsEmpty.list(groupMemberEntity.getData().getSortList())) {
            mLlSearchNumber.setVisibility(View.GONE);
            mRvSearch.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        } else {
            mLlSearchNumber.setVisibility(View.VISIBLE);
            mTvSearchNum.setText(groupMemberEntity.getData().getSortList().size() + "");
            mRvSearch.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
            mSearchAdapter.setNewData(groupMemberEntity.getData().getSortList());
        }
    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity resultEntity) {
        voiceLength = resultEntity.getData().getVoiceLength();
    }

    @Override
    public void getVideoServiceSuccess(ResultEntity resultEntity) {
        // Opens the call screen with the server's callId plus the name and image cached from the
        // tapped member.
        callId = resultEntity.getData().getCallId();
        Intent intent = new Intent(this, CancleTelephoneActivity.class);
        intent.putExtra("name", finallyName);
        intent.putExtra("image", image);
        intent.putExtra("callId", callId);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionSuccess() {
        // After permission is granted, the call-type menu opens only if the cached member has at
        // least one number.
        if (!IsEmpty.list(phoneList)) {
            popupPickPhotoMenu();
        } else {
            UniversalToast.makeText(this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
    }

    private void popupPickPhotoMenu() {
        // The menu is inflated once and its views are kept in fields. Later calls only refresh the
        // texts and the free-call state before showing it.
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
            // A non-null background combined with outside-touchable and focusable is what lets
            // taps outside the popup and the back key close it.
            mPickPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickPhotoWindow.setOutsideTouchable(true);
            mPickPhotoWindow.setFocusable(true);
            mPickPhotoWindow.setContentView(view);
            mPickPhotoWindow.setClippingEnabled(false);
        }
        mTvTeleName.setText("呼叫  " + finallyName);
        // Three tiers: zero or below shows 0 minutes and disables the free-call row. From 1 to 29,
        // for example 12, it shows "12" minutes in green and enables the row. At 30 or more the
        // time line is hidden and the row is enabled.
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
        mPickPhotoWindow.showAtLocation(mRvSearch, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The popup is created once, but a new adapter is attached on every call, so the list always
     * reflects the current phoneList.
     */
    private void ChooseTelephoneWindow() {
        if (mChooseTelephoneWindow == null) {
            View view = View.inflate(this, R.layout.pop_choose_tele, null);
            mRvMessage = view.findViewById(R.id.rv_choose_message);
            mIvMessageClose = view.findViewById(R.id.iv_choose_close);
            mIvMessageClose.setOnClickListener(this);
            mChooseTelephoneWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mChooseTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mChooseTelephoneWindow.setBackgroundDrawable(new BitmapDrawable());
            mChooseTelephoneWindow.setOutsideTouchable(true);
            mChooseTelephoneWindow.setFocusable(true);
            mChooseTelephoneWindow.setContentView(view);
            mChooseTelephoneWindow.setClippingEnabled(false);
        }
        mChooseTelephoneWindow.showAtLocation(mRvSearch, Gravity.BOTTOM, 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMessage.setLayoutManager(linearLayoutManager);
        mAllChooseAdapter = new AllChooseAdapter();
        mRvMessage.setAdapter(mAllChooseAdapter);
        mAllChooseAdapter.setNewData(phoneList);
        mChooseTelephoneWindow.showAtLocation(mRvMessage, Gravity.BOTTOM, 0, 0);
        mAllChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // The picked number goes into the field that the call step reads, before the
                // confirmation dialog opens.
                phone = (String) adapter.getData().get(position);
                if (mChooseTelephoneWindow != null)
                    mChooseTelephoneWindow.dismiss();
                popupTelePhotoMenu(phone);
            }
        });
    }

    private void popupTelePhotoMenu(String phone) {
        // The dialog gets no background and isn't focusable, so nothing here makes an outside tap
        // close it. Its two buttons dismiss it in onClick.
        if (mTelephoneWindow == null) {
            View view = View.inflate(this, R.layout.telephone_dialog, null);
            mTelephoneWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mTelephoneWindow.setBackgroundDrawable(null);
            mTelephoneWindow.setContentView(view);
            mTelephoneWindow.setClippingEnabled(false);
            tvTelephoneTitle = view.findViewById(R.id.title);
            TextView tv_confirm = view.findViewById(R.id.tv_confirm);
            TextView tv_cancel = view.findViewById(R.id.cancel);
            tv_cancel.setOnClickListener(this);
            tv_confirm.setOnClickListener(this);
        }
        // Only 11-digit numbers get dashes. For example, 12345678901 becomes 123-4567-8901 from
        // the substrings 0–3, 3–7 and the last four. This reassigns the parameter, so the phone
        // field used for dialing keeps the raw number.
        if (phone.length() == 11) {
            phone = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(phone.length() - 4, phone.length());
            tvTelephoneTitle.setText("呼叫 " + phone);
        } else {
            tvTelephoneTitle.setText("呼叫 " + phone);
        }
        mTelephoneWindow.showAtLocation(mRvSearch, Gravity.CENTER, 0, 0);
    }

    /**
     * 检测sim卡状态
     */
    public static boolean hasSimCard(Context context) {
        // Only an absent or unknown SIM state returns false. Every other state, including locked
        // ones, counts as having a SIM.
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = mTelephonyManager.getSimState();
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
}
