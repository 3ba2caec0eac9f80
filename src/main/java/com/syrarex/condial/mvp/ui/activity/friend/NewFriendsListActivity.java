/*
 * Shows the signed-in user's friends in sections in a RecyclerView and leads a tap on a friend's
 * phone icon through a chain of popups to a call. The tap copies that friend's details into
 * activity fields and asks for the call permission. On success the user picks a free or normal
 * call, then a number if the friend has several, and a final confirm popup places the call. The
 * call kind, chosen number and friend details live in fields that each later step reads, so the
 * steps depend on running in that order. Data arrives through presenter callbacks that are started
 * on every resume.
 */
package com.syrarex.condial.mvp.ui.activity.friend;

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
import com.githang.groundrecycleradapter.GroupRecyclerAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.NewFriendsListContract;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.friendslistbean.FriendsListEntity;
import com.syrarex.condial.mvp.presenter.friend.NewFriendsListPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.activity.CancleTelephoneActivity;
import com.syrarex.condial.mvp.ui.activity.LookPersonDetailsActivity;
import com.syrarex.condial.mvp.ui.activity.SetLableActivity;
import com.syrarex.condial.mvp.ui.adapter.AllChooseAdapter;
import com.syrarex.condial.mvp.ui.adapter.NewFriendAdapter;
import com.syrarex.condial.mvp.ui.adapter.NewFriendListAdapter;
import com.syrarex.condial.mvp.ui.widget.SideBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;

import xyz.bboylin.universialtoast.UniversalToast;

public class NewFriendsListActivity extends BaseActivity<NewFriendsListPresenter> implements NewFriendsListContract, View.OnClickListener, PermissionUtil.RequestPermission {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_friends)
    RecyclerView mRvFriends;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    /**
     * Replaced with a new instance each time the number picker opens.
     */
    private AllChooseAdapter mAllChooseAdapter;
    /**
     * Numbers of the friend whose phone icon was last tapped; read by the permission callback and
     * by both call-type rows.
     */
    private List<String> phoneList;
    private FriendsListEntity friendsListEntity;
    private PopupWindow mTelephoneWindow;
    private TextView tvTelephoneTitle;
    /**
     * Number the call goes to, set directly when the friend has one number or from the picker when
     * there are several.
     */
    private String phone;
    /**
     * Member id of the last tapped friend; passed as data to the details page and as the friend's
     * id to videoService.
     */
    private int weChatId;
    private String memberType;
    private PopupWindow mPickPhotoWindow;
    private TextView mTvTeleName,mTvFreeTele,mTvFreeTime;
    private ImageView mIvFreeTele;
    private RelativeLayout mRlFreeTele;
    private String finallyName;
    private String image;
    private PopupWindow mChooseTelephoneWindow;
    private ImageView mIvMessageClose;
    private RecyclerView mRvMessage;
    /**
     * Call kind recorded by the call-type popup: "2" from the free row, "1" from the normal row.
     * Only "2" goes through the presenter; any other value, null included, dials directly.
     */
    private String type;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Remaining free minutes from the last selectUserLastVoiceLength callback; it stays 0 until
     * that arrives, which disables the free option.
     */
    private long voiceLength;
    private String callId;
    private LinearLayout mLlNormal;
    private LinearLayoutManager manager;
    private FriendsListEntity.FriendListBean model;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_friends_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("朋友列表");
        // The user info read here is needed by every request and screen jump below, since they all
        // use its id.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        initRecycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so coming back from another screen reloads the
        // list and the remaining minutes. Results return through getFriendsListSuccess and
        // selectUserLastVoiceLength.
        mPresenter.selectAllMember20210118(dataBean.getId() + "", "");
        mPresenter.selectUserLastVoiceLength(dataBean.getId() + "");
    }


    /*初始化外层recycle*/
    private void initRecycle() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvFriends.setLayoutManager(manager);
    }

    @Nullable
    @Override
    public NewFriendsListPresenter obtainPresenter() {
        return new NewFriendsListPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Reached after the call permission request started from a phone icon. The call-type popup
     * opens only when the tapped friend has at least one number.
     */
    @Override
    public void onRequestPermissionSuccess() {
        if (!IsEmpty.list(phoneList)) {
            popupPickPhotoMenu();
        } else {
            UniversalToast.makeText(NewFriendsListActivity.this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }

    @Override
    public void getFriendsListSuccess(FriendsListEntity friendsListEntity) {
        // The entity is kept because initAdapter reads its sort list from this field.
        this.friendsListEntity = friendsListEntity;
        final List<FriendsListEntity.FriendsListResult> sortList = friendsListEntity.getData()
            .getSortList();//最外层
        if (!IsEmpty.list(sortList)) {
            for (int i = 0; i < sortList.size(); i++) {
                initAdapter();
            }
        } else {
            // An empty or null sort list detaches the adapter, so rows from an earlier load
            // disappear.
            mRvFriends.setAdapter(null);
        }
    }

    /**
     * Builds a two-level adapter over the sort list. Each section becomes a header row from
     * item_new_friend_search, and each member becomes a row from item_friend_list.
     */
    private void initAdapter() {
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        GroupRecyclerAdapter adapter = new GroupRecyclerAdapter<FriendsListEntity.FriendsListResult, NewFriendListAdapter, NewFriendAdapter>(friendsListEntity.getData()
            .getSortList()) {
            @Override
            protected int getChildCount(FriendsListEntity.FriendsListResult item) {
                // Sizes each section's block of child rows.
                return item.getGroupMembers().size();
            }

            @Override
            protected NewFriendListAdapter onCreateGroupViewHolder(ViewGroup parent) {
                return new NewFriendListAdapter(layoutInflater.inflate(R.layout.item_new_friend_search, parent, false));
            }

            @Override
            protected NewFriendAdapter onCreateChildViewHolder(ViewGroup parent) {
                return new NewFriendAdapter(layoutInflater.inflate(R.layout.item_friend_list, parent, false), NewFriendsListActivity.this);
            }

            @Override
            protected void onBindGroupViewHolder(NewFriendListAdapter holder, int groupPosition) {
                holder.writeDat(getGroup(groupPosition));
            }

            @Override
            protected void onBindChildViewHolder(NewFriendAdapter holder, int groupPosition, final int childPosition) {
                // Listeners are set again on every bind, so a recycled row always acts on the
                // friend it now shows.
                holder.writeData(getGroup(groupPosition).getGroupMembers().get(childPosition));
                ImageView ivTel = (ImageView) holder.itemView.findViewById(R.id.iv_tel);
                View llLookMessage = holder.itemView.findViewById(R.id.ll_now_item);
                llLookMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DoubleClickUtil.isFastClick()) {
                            // The friend is looked up again at click time from the group and child
                            // positions captured at bind time.
                            model = getGroup(groupPosition).getGroupMembers().get(childPosition);
                            weChatId = model.getMemberId();
                            memberType = model.getMemberType();
                            Bundle bundle = new Bundle();
                            // The details page gets the friend's member id as data, the member
                            // type as tag, and the user's own id as an int userid.
                            bundle.putInt("data", weChatId);
                            bundle.putString("tag", memberType);
                            bundle.putInt("userid", dataBean.getId());
                            bundle.putString("openId", model.getOpenId());
                            bundle.putString("unionId", model.getUnionId());
                            GotoActivity.gotoActiviy(NewFriendsListActivity.this, LookPersonDetailsActivity.class, bundle);
                        }
                    }
                });
                ivTel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DoubleClickUtil.isFastClick()) {
                            // These fields hand the friend over to the later steps. Name and
                            // phoneList feed the call-type popup and the number choice, image and
                            // name feed the call screen, and member id and type feed videoService.
                            model = getGroup(groupPosition).getGroupMembers().get(childPosition);
                            phoneList = model.getPhoneList();
                            finallyName = model.getName();
                            image = model.getImage();
                            weChatId = model.getMemberId();
                            memberType = model.getMemberType();
                            //先请求权限
                            RxPermissions rxPermissions = new RxPermissions(NewFriendsListActivity.this);
                            // The result comes back through onRequestPermissionSuccess or through
                            // the two failure callbacks of this class, which have empty bodies.
                            PermissionUtil.callPhone(NewFriendsListActivity.this,
                                rxPermissions,
                                ArtUtils.obtainAppComponentFromContext(NewFriendsListActivity.this).rxErrorHandler());
                        }
                    }
                });
            }
        };
        mRvFriends.setAdapter(adapter);
    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity entity) {
        // Minutes left for free calls; read each time the call-type popup is shown.
        voiceLength = entity.getData().getVoiceLength();
    }

    @Override
    public void getVideoServiceSuccess(ResultEntity entity) {
        // Answer to videoService: opens the outgoing call screen with the friend's name and image
        // and the call id from the response.
        callId = entity.getData().getCallId();
        Intent intent = new Intent(this, CancleTelephoneActivity.class);
        intent.putExtra("name", finallyName);
        intent.putExtra("image", image);
        intent.putExtra("callId", callId);
        startActivity(intent);
    }

    /**
     * Call-type popup, built once and reused. Each show refreshes only the friend's name and the
     * state of the free option.
     */
    private void popupPickPhotoMenu() {
        if (mPickPhotoWindow == null) {
            View view = View.inflate(this, R.layout.pop_choose_tel_type, null);
            mTvTeleName = (TextView) view.findViewById(R.id.tv_tele_phone);
            mTvFreeTele = (TextView) view.findViewById(R.id.tv_free_tele);
            mTvFreeTime = (TextView) view.findViewById(R.id.tv_tele_time);
            mIvFreeTele = (ImageView) view.findViewById(R.id.iv_free_tele);
            mRlFreeTele = (RelativeLayout) view.findViewById(R.id.rl_tele_free);
            mRlFreeTele.setOnClickListener(this);
            mLlNormal = (LinearLayout) view.findViewById(R.id.ll_normal_tele);
            mLlNormal.setOnClickListener(this);
            view.findViewById(R.id.tv_cancle_tele).setOnClickListener(this);
            view.findViewById(R.id.ll_pay).setOnClickListener(this);
            view.setOnClickListener(this);
            mPickPhotoWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // An empty background combined with outside-touchable and focusable lets a tap outside
            // the popup or the Back key close it.
            mPickPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickPhotoWindow.setOutsideTouchable(true);
            mPickPhotoWindow.setFocusable(true);
            mPickPhotoWindow.setContentView(view);
            mPickPhotoWindow.setClippingEnabled(false);
        }
        mTvTeleName.setText("呼叫  " + finallyName);
        // For example, 0 minutes shows "0", greys the free row and disables it. 12 shows "12" in
        // green and enables it. 30 or more hides the time label and enables the row.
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
        // The list is passed only so the popup can find the window; the gravity places it at the
        // bottom.
        mPickPhotoWindow.showAtLocation(mRvFriends, Gravity.BOTTOM, 0, 0);
    }

    //选择手机号界面
    private void ChooseTelephoneWindow() {
        if (mChooseTelephoneWindow == null) {
            View view = View.inflate(this, R.layout.pop_choose_tele, null);
            mRvMessage = (RecyclerView) view.findViewById(R.id.rv_choose_message);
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
        mChooseTelephoneWindow.showAtLocation(mRvFriends, Gravity.BOTTOM, 0, 0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMessage.setLayoutManager(manager);
        mAllChooseAdapter = new AllChooseAdapter();
        mRvMessage.setAdapter(mAllChooseAdapter);
        mAllChooseAdapter.setNewData(phoneList);
        mChooseTelephoneWindow.showAtLocation(mRvMessage, Gravity.BOTTOM, 0, 0);
        mAllChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) return;
                // The tapped number becomes phone, which the confirm step dials or sends to
                // videoService. The picker closes before the confirmation opens.
                phone = (String) adapter.getData().get(position);
                if (mChooseTelephoneWindow != null) {
                    mChooseTelephoneWindow.dismiss();
                }
                popupTelePhotoMenu(phone);
            }

        });
    }


    /**
     * Final confirmation popup. Its title shows the number to call, and both of its buttons are
     * handled in onClick.
     */
    private void popupTelePhotoMenu(String phoneNumber) {
        if (mTelephoneWindow == null) {
            View view = View.inflate(this, R.layout.telephone_dialog, null);
            mTelephoneWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mTelephoneWindow.setBackgroundDrawable(null);
            mTelephoneWindow.setContentView(view);
            mTelephoneWindow.setClippingEnabled(false);
            tvTelephoneTitle = (TextView) view.findViewById(R.id.title);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            TextView cancel = view.findViewById(R.id.cancel);
            cancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
        }
        // Eleven-digit numbers are split 3-4-4 for display only, so 12345678901 shows as
        // 123-4567-8901. Other lengths are shown as given, and the number that is dialed keeps no
        // dashes.
        if (phoneNumber.length() == 11) {
            String sBuffs = phoneNumber.substring(0, 3) + "-";
            String aBuffs = sBuffs + phoneNumber.substring(3, 7) + "-";
            String s = phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
            String finalBuff = aBuffs + s;
            tvTelephoneTitle.setText("呼叫 " + finalBuff);
        } else {
            tvTelephoneTitle.setText("呼叫 " + phoneNumber);
        }
        mTelephoneWindow.showAtLocation(mRvFriends, Gravity.CENTER, 0, 0);
    }

    /*判断是否有sim卡插入*/
    public static boolean hasSimCard(Context context) {
        TelephonyManager mTelephonyManager =
            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = mTelephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        LogUtils.debugInfo("try", result ? "有SIM卡" : "无SIM卡");
        return result;
    }

    /**
     * Handles the Butter Knife bindings for the add-friend row and the search box, and also every
     * popup view registered with setOnClickListener(this). The switch dispatches on the view id.
     */
    @Override
    @OnClick({R.id.rl_add_friend, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            // The button with id cancel is the one that places the call. With a SIM present, type
            // "2" asks the presenter for a free call, answered in getVideoServiceSuccess. Any
            // other type dials phone through ACTION_CALL, relying on the call permission granted
            // earlier. Without a SIM the popup only closes.
            case R.id.cancel:
                if (DoubleClickUtil.isFastClick()) return;
                mTelephoneWindow.dismiss();
                if (hasSimCard(this)) {
                    if ("2".equals(type)) {
                        mPresenter.videoService(dataBean.getId() + "", memberType, phone, dataBean.getPhone(), weChatId, 1);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }
                break;
            // Only closes the confirmation popup.
            case R.id.tv_confirm:
                if (DoubleClickUtil.isFastClick()) return;
                mTelephoneWindow.dismiss();
                break;
            case R.id.iv_choose_close://关闭选择手机号界面
                if (mChooseTelephoneWindow != null) {
                    mChooseTelephoneWindow.dismiss();
                }
                break;
            case R.id.rl_tele_free://免费电话
                // The free and normal rows differ only in the type they record. Both then open the
                // picker for several numbers, or go straight to confirmation with the single
                // number.
                type = "2";
                if (DoubleClickUtil.isFastClick()) return;
                if (!IsEmpty.list(phoneList)) {
                    mPickPhotoWindow.dismiss();
                    if (phoneList.size() > 1) {
                        ChooseTelephoneWindow();
                    } else if (phoneList.size() == 1) {
                        phone = phoneList.get(0);
                        popupTelePhotoMenu(phone);
                    }
                } else {
                    UniversalToast.makeText(NewFriendsListActivity.this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                }
                break;
            case R.id.ll_normal_tele://普通电话
                type = "1";
                if (DoubleClickUtil.isFastClick()) return;
                if (!IsEmpty.list(phoneList)) {
                    mPickPhotoWindow.dismiss();
                    if (phoneList.size() > 1) {
                        ChooseTelephoneWindow();
                    } else if (phoneList.size() == 1) {
                        phone = phoneList.get(0);
                        popupTelePhotoMenu(phone);
                    }
                } else {
                    UniversalToast.makeText(NewFriendsListActivity.this, "请先添加手机号", Toast.LENGTH_SHORT, 1).show();
                }
                break;
            case R.id.tv_cancle_tele://关闭弹框
                if (DoubleClickUtil.isFastClick()) return;
                if (mPickPhotoWindow != null) {
                    mPickPhotoWindow.dismiss();
                }
                break;
            // The pay row also just closes the call-type popup.
            case R.id.ll_pay://关闭弹框
                if (DoubleClickUtil.isFastClick()) return;
                if (mPickPhotoWindow != null) {
                    mPickPhotoWindow.dismiss();
                }
                break;
            case R.id.rl_add_friend:
                Bundle bundle = new Bundle();
                // SetLableActivity receives tag 2 and the user's id as a string, unlike the int
                // userid sent to the details page.
                bundle.putInt("tag", 2);
                bundle.putString("userid", dataBean.getId() + "");
                GotoActivity.gotoActiviy(NewFriendsListActivity.this, SetLableActivity.class, bundle);
                break;
            case R.id.tv_search://进入搜索页面
                Intent intent = new Intent(NewFriendsListActivity.this, NewFriendsSearchActivity.class);
                // The type extra tells the search page to search friends.
                intent.putExtra("type", "friends");
                startActivity(intent);
                break;
        }
    }
}
