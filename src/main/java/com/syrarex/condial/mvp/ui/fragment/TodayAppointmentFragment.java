/*
 * Shows the logged-in user's appointments for today as a paged, pull-to-refresh list and lets the
 * user contact each customer by ordinary call, free call or a templated text message. The cached
 * login record loaded in initData supplies the user id for every presenter request. Page results
 * come back through getAppointmentTimeListSuccess, which replaces or appends list data depending
 * on isRefresh. Tapping a row icon copies that customer's name, phone, image and weChatId into
 * fields, and a permission request or template fetch then leads to one of three reusable popup
 * windows. The String field type carries the chosen action across the asynchronous permission
 * callback and the popup buttons, so each path sets it before the step that reads it.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.syrarex.condial.app.utils.MobileUtil;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.AppointmentListPresenter;
import com.syrarex.condial.mvp.ui.activity.CancleTelephoneActivity;
import com.syrarex.condial.mvp.ui.activity.LookPersonDetailsActivity;
import com.syrarex.condial.mvp.ui.adapter.MessageListAdapter;
import com.syrarex.condial.mvp.ui.adapter.TodayAppointmentAdapter;
import com.syrarex.condial.mvp.ui.contract.AppointmentListContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.PermissionUtil;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Acts as its own presenter view, load-more listener, refresh listener, permission callback and
 * click listener for the buttons of all three popups, so onClick dispatches on view ids from
 * several layouts.
 */
public class TodayAppointmentFragment extends BaseFragment<AppointmentListPresenter> implements AppointmentListContract, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, PermissionUtil.RequestPermission, View.OnClickListener {

    @BindView(R.id.rv_message)
    RecyclerView rlvPlan;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Shown in place of the list when a refresh returns no rows; the login button inside it is
     * kept hidden here.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.btn_go_login)
    TextView mTvGoLogin;

    private TodayAppointmentAdapter mAdapter;
    private LoadingDialog loadingDialog;
    private View empyView, mLocationView, mLocationNoDataView;

    /**
     * Holds only the most recent page returned by the server, not the whole list; the adapter
     * keeps the accumulated rows.
     */
    public List<MessageTypeListEntity.DataBean.MessageTypeModle> mList = new ArrayList<>();
    /**
     * True while a page-1 request is pending, which tells the success callback to replace adapter
     * data instead of appending; onLoadMoreRequested clears it.
     */
    private boolean isRefresh = true;
    /**
     * Page number of the last request; advanced before each load-more and reset to 1 on every
     * refresh.
     */
    private int pageNo = 1;
    /**
     * Details of the last tapped customer row, read later by the popups, the dial intent, the call
     * activity and the message send.
     */
    private String finallyName,phoneNum,image;
    private long phone;
    /**
     * Each popup is built on first use and reused afterwards, so later shows only refresh its text
     * and state.
     */
    private PopupWindow mPickPhotoWindow,mPickMessageWindow,mTelephoneWindow;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rl_design)
    RelativeLayout mRlDesign;
    private TextView mTvTeleName,mTvFreeTime,mTvSend,mTvFreeTele,tvTitle,mTvMessageName,mTvFreeMessage;
    private ImageView mIvFreeTele,mIvMessageClose;
    private RelativeLayout mRlFreeTele;
    /**
     * Remaining free-call minutes, refreshed on each onResume; popupPickPhotoMenu uses it to
     * decide how the free-call option looks and whether it can be tapped.
     */
    private long voiceLength;
    private String callId;
    private RecyclerView mRvMessage;
    private TextView mTvMessageContent;
    private List<MessageListEntity.MessageListBean> messageListBeans = new ArrayList<>();
    private MessageListAdapter mMessageAdapter;
    /**
     * Ids of the selected message template; the code keeps at most one entry by clearing the list
     * before each add.
     */
    private List<Integer> mListId = new ArrayList<>();
    private int weChatId;
    private LinearLayout mLlNormal;

    public static TodayAppointmentFragment newInstance() {
        return new TodayAppointmentFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment, container, false);
    }

    /**
     * Lets the close icon hide the mRlDesign block for the rest of this view's life; nothing here
     * shows it again.
     */
    private void initClick() {
        mIvClose.setOnClickListener(view -> {
            ViewGone();
        });
    }

    private void ViewGone() {
        mRlDesign.setVisibility(View.GONE);
    }

    /**
     * Builds a vertical list with load-more switched off at first, sends refresh and load-more
     * events back to this fragment, and routes taps on row children to a single handler.
     */
    private void initRecycleView() {
        loadingDialog = new LoadingDialog(getContext());
        empyView = getLayoutInflater().inflate(R.layout.empy_view, null, false);
        mLocationView = getLayoutInflater().inflate(R.layout.no_location_view, null, false);
        mLocationNoDataView = getLayoutInflater().inflate(R.layout.no_location_data_view, null, false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPlan.setLayoutManager(manager);
        mAdapter = new TodayAppointmentAdapter();
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) this, rlvPlan);
        swipeLayout.setOnRefreshListener(this);
        rlvPlan.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageTypeListEntity.DataBean.MessageTypeModle modle = (MessageTypeListEntity.DataBean.MessageTypeModle) adapter.getData().get(position);
                if (DoubleClickUtil.isFastClick()) return;
                finallyName = modle.getFinallyName();
                phoneNum = modle.getPhone()+"";
                weChatId = modle.getWeChatId();
                image = modle.getImage();
                // The row's name, phone, weChatId and image are captured after the fast-click
                // guard. A tap that is ignored leaves these fields as they were, and the popups,
                // the call and the message send all read them later.
                switch (view.getId()) {
                    // The phone path only records the mode and asks for the call permission; the
                    // call chooser opens from onRequestPermissionSuccess once the permission is
                    // granted.
                    case R.id.iv_phone:
                        type = "phone";
                        phone = modle.getPhone();
                        PermissionUtil.callPhone(TodayAppointmentFragment.this, new RxPermissions(getActivity()), ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler());
                        break;
                    case R.id.iv_message:
                        // Fetches the user's message templates; the popup opens from
                        // getMessageSuccess, and only when at least one template comes back.
                        mPresenter.getMessageTemplateList(dataBean.getId() + "", 1, "1");
                        break;
                    case R.id.ll_item:
                        // Opens the customer's details screen with the row's weChatId, tag "1",
                        // the user id, and the row's openId and unionId.
                        Bundle b = new Bundle();
                        b.putInt("data", modle.getWeChatId());
                        b.putString("tag", "1");
                        b.putInt("userid", dataBean.getId());
                        b.putString("openId", modle.getOpenId());
                        b.putString("unionId", modle.getUnionId());
                        GotoActivity.gotoActiviy(getActivity(), LookPersonDetailsActivity.class, b);
                        break;
                    case R.id.iv_drop_down:
                        ImageView dropImage = view.findViewById(R.id.iv_drop_down);
                        TextView contentText = view.findViewById(R.id.tv_leave_message_content);
                        // Toggles on the icon currently shown. The upload icon means collapsed, so
                        // it switches to the drop-down icon and allows nine lines; otherwise it
                        // goes back to one line ending in an ellipsis. Comparing constant states
                        // matches drawables loaded from the same resource.
                        if (dropImage.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.product_upload).getConstantState()) {
                            dropImage.setImageDrawable(getResources().getDrawable(R.drawable.product_drop_down));
                            contentText.setText(modle.getMessage());
                            contentText.setMaxLines(9);
                        } else {
                            dropImage.setImageDrawable(getResources().getDrawable(R.drawable.product_upload));
                            contentText.setText(modle.getMessage());
                            contentText.setMaxLines(1);
                            contentText.setEllipsize(TextUtils.TruncateAt.END);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }
    /**
     * Cached login record; null when nobody is logged in, in which case the list and voice-length
     * requests are skipped.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean; //用户信息
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Prepares the no-data texts and sends the first page-1 request while isRefresh still
        // holds its initial true, so that response replaces the list; the click handlers and
        // adapter are set up right after.
        mTvNoData.setText("暂无数据");
        mTvGoLogin.setVisibility(View.GONE);
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");//获取用户登录缓存信息
        pageNo = 1;
        if (dataBean != null) {
            mPresenter.getAppointmentTimeList(dataBean.getId() + "", pageNo, 1);
        }
        initClick();
        initRecycleView();
    }

    @Nullable
    @Override
    public AppointmentListPresenter obtainPresenter() {
        return new AppointmentListPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the free-call minutes each time the fragment resumes, so the call chooser
        // shows an up-to-date value after the user returns from another screen.
        if (dataBean != null) {
            mPresenter.selectUserLastVoiceLength(dataBean.getId()+"");
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Shows the spinner here; the success callback stops it only on the refresh path.
        swipeLayout.setRefreshing(true);
        pageNo = 1;
        if (dataBean != null) {
            mPresenter.getAppointmentTimeList(dataBean.getId() + "", pageNo, 1);
        }
    }

    public void reloadDate() {
        // Like onRefresh, this sets isRefresh so that page 1 replaces the list.
        isRefresh = true;
        pageNo = 1;
        if (dataBean != null) {
            mPresenter.getAppointmentTimeList(dataBean.getId() + "", pageNo, 1);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        pageNo = pageNo + 1;
        if (dataBean != null) {
            mPresenter.getAppointmentTimeList(dataBean.getId() + "", pageNo, 1);
        }
    }

    @Override
    public void getAppointmentTimeListSuccess(MessageTypeListEntity entity) {
        // sumCount is the server's total for today and does not depend on how many rows have been
        // loaded so far.
        mTvNumber.setText("今日共预约" + entity.getSumCount() + "次，请按客户留言及时进行联系");
        mList = entity.getData().getDataList();
        // A null page is treated as zero rows for the checks below.
        int size = mList == null ? 0 : mList.size();
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
            // A refresh with no rows hides the list and shows the no-data panel; a non-empty
            // refresh replaces all adapter data with this page.
            if (IsEmpty.list(mList)) {
                rlvPlan.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                mTvNoData.setText("暂无数据");
                mTvGoLogin.setVisibility(View.GONE);
            } else{
                rlvPlan.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mAdapter.setNewData(mList);
            }
        } else {
            // Load-more pages are appended only when they are not empty.
            if (size > 0) {
                mAdapter.addData(mList);
            }
        }

        // Fewer than 10 rows is taken as the last page. Passing isRefresh to loadMoreEnd hides the
        // end footer when the whole list fit in one page, and keeps it visible after a load-more.
        // Example: a refresh returning 7 rows ends loading with no footer, while a third page of
        // 10 rows calls loadMoreComplete and allows page 4 to be requested.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getAllReadSuccess(ResultEntity entity) {

    }

    @Override
    public void getMessageSuccess(MessageListEntity entity) {
            // Preselects the first template by making its id the only entry in mListId, then opens
            // the message popup; an empty list opens nothing.
            messageListBeans = entity.getData().getMessageList();
            if(!IsEmpty.list(messageListBeans)){
                mListId.clear();
                mListId.add(messageListBeans.get(0).getId());
                popupPickMessageMenu();
            }
    }

    @Override
    public void getSendMessageSuccess(ResultEntity entity) {
        // A sent message closes the popup; on failure the popup stays open so the user can send
        // again.
        ToastUtils.toasts(getContext(),"发送成功");
        if(mPickMessageWindow != null)
        mPickMessageWindow.dismiss();
    }

    @Override
    public void getSendMessageFali() {
        ToastUtils.toasts(getActivity(),"发送失败,请稍后重试");
    }

    @Override
    public void getVideoServiceSuccess(ResultEntity entity) {
        // The callId from the server is passed to CancleTelephoneActivity together with the
        // customer's name and image saved from the tapped row.
        callId = entity.getData().getCallId();
        Intent intent = new Intent(getContext(), CancleTelephoneActivity.class);
        intent.putExtra("name",finallyName);
        intent.putExtra("image",image);
        intent.putExtra("callId",callId);
        startActivity(intent);

    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity entity) {
        voiceLength = entity.getData().getVoiceLength();
    }

    /**
     * Only an absent or unknown SIM state counts as no card; every other state, including locked
     * ones, returns true. The call branch in onClick does nothing when this returns false.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.d("try", result ? "有SIM卡" : "无SIM卡");
        return result;
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> strings) {

    }

    /**
     * Action mode read after asynchronous steps: "phone" and "message" are checked in
     * onRequestPermissionSuccess, while "1" and "2", set by the ll_normal_tele and rl_tele_free
     * options, are checked when the call dialog's cancel button is pressed.
     */
    private String type = "";
    @Override
    public void onRequestPermissionSuccess() {
        // Both branches check the logged-in user's own phone number from the login record, not the
        // customer's phoneNum.
        if("phone".equals(type)){
            if (IsEmpty.string(dataBean.getPhone())) {
                ToastUtils.toasts(getContext(), "未获取到手机号码");
            } else {
                popupPickPhotoMenu();
            }
        }else if("message".equals(type)){
            if (IsEmpty.string(dataBean.getPhone())) {
                ToastUtils.toasts(getContext(), "未获取到本机手机号码");
            } else {
                // Sends the text the popup shows at this moment, so whichever template was picked
                // last in the list is the one sent.
                mPresenter.sendMessage(dataBean.getId(),1,"1",dataBean.getPhone(),phoneNum,weChatId,mTvMessageContent.getText().toString());
            }
        }

    }

    @Override
    public void onRequestPermissionFailure(List<String> strings) {

    }
    /**
     * Needs messageListBeans to be non-empty, which getMessageSuccess ensures, because the first
     * template fills the content view. The window is inflated once, but the layout manager,
     * adapter and item listener are created again on each show.
     */
    private void popupPickMessageMenu() {
        if (mPickMessageWindow == null) {
            View view = View.inflate(getContext(), R.layout.pop_short_message, null);
            mTvMessageName = view.findViewById(R.id.tv_name);
            mTvFreeMessage = view.findViewById(R.id.tv_tele);
            mTvMessageContent = view.findViewById(R.id.tv_message_content);
            mRvMessage = view.findViewById(R.id.rv_message);
            mTvSend = view.findViewById(R.id.tv_send_message);
            mTvSend.setOnClickListener(this);
            mIvMessageClose = view.findViewById(R.id.iv_close);
            mIvMessageClose.setOnClickListener(this);
            view.findViewById(R.id.ll_message_pay).setOnClickListener(this);
            view.setOnClickListener(this);

            // A background drawable together with outside touch and focus lets a tap outside the
            // window or the back key close it.
            mPickMessageWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickMessageWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickMessageWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickMessageWindow.setOutsideTouchable(true);
            mPickMessageWindow.setFocusable(true);
            mPickMessageWindow.setContentView(view);
            mPickMessageWindow.setClippingEnabled(false);
        }
        mTvMessageName.setText(finallyName);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMessage.setLayoutManager(manager);
        mMessageAdapter = new MessageListAdapter();
        mRvMessage.setAdapter(mMessageAdapter);
        mMessageAdapter.setNewData(messageListBeans);
        mMessageAdapter.setDataId(mListId);
        mMessageAdapter.notifyDataSetChanged();
        // An 11-digit number is shown grouped 3-4-4, for example 13812345678 becomes
        // 138-1234-5678; any other length is shown unchanged.
        if (phoneNum.length() == 11) {
            String phone = phoneNum.substring(0, 3) + "-" + phoneNum.substring(3, 7) + "-" + phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
            mTvFreeMessage.setText(phone);
        } else {
            mTvFreeMessage.setText(phoneNum);
        }
        mTvMessageContent.setText(messageListBeans.get(0).getContent());
        mPickMessageWindow.showAtLocation(mRvMessage, Gravity.BOTTOM, 0, 0);
        // Picking a template replaces the shown text, makes its id the only selected id and
        // redraws the list.
        mMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageListEntity.MessageListBean bean = (MessageListEntity.MessageListBean) adapter.getData().get(position);
                if (DoubleClickUtil.isFastClick()) return;
                mTvMessageContent.setText(bean.getContent());
                mListId.clear();
                mListId.add(bean.getId());
                mMessageAdapter.notifyDataSetChanged();
            }
        });

    }




    @Override
    public void onClick(View view) {
        if (DoubleClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_cancle_tele:
                if (mPickPhotoWindow != null) {
                    mPickPhotoWindow.dismiss();
                }
                break;
            case R.id.ll_normal_tele:
                // An invalid customer number keeps the chooser open and shows a toast instead.
                if (MobileUtil.checkPhone(phoneNum + "")) {
                    mPickPhotoWindow.dismiss();
                    type = "1";
                    popupTelePhotoMenu(phoneNum + "");
                } else {
                    UniversalToast.makeText(getContext(), "客户预留手机号错误！", Toast.LENGTH_SHORT, 1).show();
                }

                break;
            case R.id.rl_tele_free:
                if (MobileUtil.checkPhone(phoneNum + "")) {
                    mPickPhotoWindow.dismiss();
                    type = "2";
                    popupTelePhotoMenu(phoneNum + "");
                } else {
                    UniversalToast.makeText(getContext(), "客户预留手机号错误！", Toast.LENGTH_SHORT, 1).show();
                }
                break;
            case R.id.ll_pay:
                if (mPickPhotoWindow != null) {
                    mPickPhotoWindow.dismiss();
                }
                break;
            case R.id.tv_confirm:
                mTelephoneWindow.dismiss();
                break;
            case R.id.cancel:
                mTelephoneWindow.dismiss();
                // No call is made without a SIM. Mode "2" asks the server to start a free call,
                // whose result opens the call screen through getVideoServiceSuccess; any other
                // mode dials phoneNum directly with ACTION_CALL, which needs the call permission
                // granted earlier.
                if (hasSimCard(getContext())) {
                    if("2".equals(type)){
                        mPresenter.videoService(dataBean.getId()+"","1",phoneNum,dataBean.getPhone(),weChatId,1);
                    }else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_close:
                if(mPickMessageWindow != null) {
                    mPickMessageWindow.dismiss();
                }
                break;
            case R.id.ll_message_pay:
                if(mPickMessageWindow != null) {
                    mPickMessageWindow.dismiss();
                }
                break;
            case R.id.tv_send_message:
                // Sending first asks for the phone-state permission; the actual send happens in
                // onRequestPermissionSuccess.
                type = "message";
                PermissionUtil.readPhonestate(this, new RxPermissions(getActivity()), ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler());
                break;
            default:
                break;

        }
    }
    /**
     * Shows the call chooser, whose free-call option depends on voiceLength. At 0 or less the
     * option is disabled and shows zero minutes; from 1 to 29 it shows the minutes left; at 30 or
     * more the minutes line is hidden. Example: voiceLength 12 shows 12 minutes with the option
     * enabled.
     */
    private void popupPickPhotoMenu() {
        if (mPickPhotoWindow == null) {
            View view = View.inflate(getContext(), R.layout.pop_choose_tel_type, null);
            mTvTeleName = (TextView) view.findViewById(R.id.tv_tele_phone);
            mTvFreeTele = (TextView) view.findViewById(R.id.tv_free_tele);
            mTvFreeTime = (TextView) view.findViewById(R.id.tv_tele_time);
            mIvFreeTele = (ImageView) view.findViewById(R.id.iv_free_tele);
            mRlFreeTele = (RelativeLayout) view.findViewById(R.id.rl_tele_free);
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
        if (voiceLength <= 0) {
            mTvFreeTime.setVisibility(View.VISIBLE);
            mTvFreeTime.setText("剩余时长: " + 0 + "分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.all_book_page));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black1));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tele_free_unable));
            mRlFreeTele.setEnabled(false);
        } else if (voiceLength < 30) {
            mTvFreeTime.setVisibility(View.VISIBLE);
            mTvFreeTime.setText("剩余时长: " + voiceLength + "分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.pic_green));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tele_free));
            mRlFreeTele.setEnabled(true);
        } else {
            mTvFreeTime.setVisibility(View.GONE);
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));
            mIvFreeTele.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tele_free));
            mRlFreeTele.setEnabled(true);

        }
        mPickPhotoWindow.showAtLocation(rlvPlan, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds a centred confirm dialog with no background, focus or outside-touch setup, so it is
     * closed through its two buttons; its title shows the number, grouped 3-4-4 when it has 11
     * digits.
     */
    private void popupTelePhotoMenu(String phoneNumber) {
        if (mTelephoneWindow == null) {
            View view = View.inflate(getContext(), R.layout.telephone_dialog, null);
            mTelephoneWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mTelephoneWindow.setBackgroundDrawable(null);
            mTelephoneWindow.setContentView(view);
            mTelephoneWindow.setClippingEnabled(false);
            this.tvTitle = (TextView) view.findViewById(R.id.title);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            TextView tvCancel = (TextView) view.findViewById(R.id.cancel);
            tvCancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
        }
        if (phoneNumber.length() == 11) {
            String phone = phoneNumber.substring(0, 3) + "-" + phoneNumber.substring(3, 7) + "-" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
            tvTitle.setText("呼叫 " + phone);
        } else {
            tvTitle.setText("呼叫 " + phoneNumber);
        }
        mTelephoneWindow.showAtLocation(rlvPlan, Gravity.CENTER, 0, 0);
    }
}
