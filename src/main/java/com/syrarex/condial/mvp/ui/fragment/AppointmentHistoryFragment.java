/*
 * Shows a paged, pull-to-refresh list of appointment rows for the logged-in user, where each row
 * can open a customer's details, expand the customer's message, or start a text message or phone
 * call to that customer. The presenter fetches pages, message templates and free-call minutes, and
 * places free calls. Its results return through the contract callbacks, which fill the adapter or
 * open popups. A row tap copies that customer's name, phone, id and image into fields. The three
 * lazily built popups, the shared onClick and the permission callback read those fields later. The
 * type field carries the pending action across the permission request, and afterwards the chosen
 * call kind.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.AppointmentListPresenter;
import com.syrarex.condial.mvp.ui.activity.CancleTelephoneActivity;
import com.syrarex.condial.mvp.ui.activity.LookPersonDetailsActivity;
import com.syrarex.condial.mvp.ui.adapter.AppointmentHistoryAdapter;
import com.syrarex.condial.mvp.ui.adapter.MessageListAdapter;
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
 * Acts as the presenter's view, the list's load-more and refresh listener, the permission callback
 * and the click handler for every popup control. All of these share one set of fields, so the
 * order of taps decides what each handler sees.
 */
public class AppointmentHistoryFragment extends BaseFragment<AppointmentListPresenter> implements AppointmentListContract, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, PermissionUtil.RequestPermission ,View.OnClickListener {
    @BindView(R.id.rv_message)
    RecyclerView rlvPlan;
    /**
     * Holds only the most recent page from the server, not the whole list. Each response replaces
     * it, and the adapter keeps the rows that have built up.
     */
    private List<MessageTypeListEntity.DataBean.MessageTypeModle> mList = new ArrayList<>();
    private View empyView;
    private View mLocationView;
    private View mLocationNoDataView;
    private AppointmentHistoryAdapter mAdapter;
    private  LoadingDialog loadingDialog;
    /**
     * True for a first-page load (initial, pull-to-refresh or reloadDate) and false for a
     * load-more. It tells the response handler whether to replace the rows or append to them.
     */
    private boolean isRefresh = true;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * One-based page index. It is reset to 1 on every refresh and increased by one on each
     * load-more.
     */
    private int pageNo = 1;
    /**
     * Shared mode flag: "phone" or "message" while a permission request is pending, then "1"
     * (normal dial) or "2" (free call) once a call kind is picked. Later handlers compare against
     * these exact strings.
     */
    private String type = "";
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private String finallyName;
    private String image;
    private LinearLayout mLlNormal;
    private  ImageView mIvFreeTele;
    private ImageView mIvMessageClose;
    private TextView mTvSend;
    private PopupWindow mPickPhotoWindow;
    private PopupWindow mPickMessageWindow;


    private  TextView mTvFreeTele;
    private  TextView tvTitle;

    private TextView mTvFreeTime;

    private String callId;
    /**
     * Free-call minutes left, refreshed on every onResume. It stays 0 until the first reply, which
     * makes the free-call option show as unavailable.
     */
    private long voiceLength;
    private RecyclerView mRvMessage;
    private MessageListAdapter mMessageAdapter;
    private List<MessageListEntity.MessageListBean> messageListBeans = new ArrayList<>();
    private PopupWindow mTelephoneWindow;
    private TextView mTvMessageName;
    private TextView mTvFreeMessage;
    private TextView mTvMessageContent;
    private int weChatId;
    private String phoneNum;
    /**
     * Ids of the selected templates, holding at most one id at a time. MessageListAdapter reads it
     * to mark the chosen template.
     */
    private List<Integer> mListId = new ArrayList<>();
    private RelativeLayout mRlFreeTele;
    private TextView mTvTeleName;

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.btn_go_login)
    TextView mTvGoLogin;
    @BindView(R.id.rl_design)
    RelativeLayout mRlDesign;

    public static AppointmentHistoryFragment newInstance() {
        return new AppointmentHistoryFragment();
    }
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment, container, false);
    }

    private void initRecycleView() {
        loadingDialog = new LoadingDialog(getContext());
        mRlDesign.setVisibility(View.GONE);

        // The three extra views are inflated with a null parent, so they are not yet attached
        // anywhere.
        empyView = getLayoutInflater().inflate(R.layout.empy_view, null, false);
        mLocationView =  getLayoutInflater().inflate(R.layout.no_location_view, null, false);
        mLocationNoDataView =  getLayoutInflater().inflate(R.layout.no_location_data_view, null, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPlan.setLayoutManager(linearLayoutManager);
        mAdapter = new AppointmentHistoryAdapter();
        rlvPlan.setAdapter(mAdapter);
        // Load-more starts off. The response handler then drives the adapter's load-more state
        // through loadMoreEnd and loadMoreComplete.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(this, rlvPlan);
        swipeLayout.setOnRefreshListener(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {


            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's customer data goes into fields after the fast-click check. The
                // popups, permission callback and call/send requests later read these fields, so
                // they act on the last row whose tap was taken.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                MessageTypeListEntity.DataBean.MessageTypeModle modle = (MessageTypeListEntity.DataBean.MessageTypeModle) adapter.getData().get(position);
                // Only rows with a drop-down icon have this view. It is dereferenced only in the
                // iv_drop_down branch, where the clicked view is that icon itself.
                ImageView view2 = view.findViewById(R.id.iv_drop_down);
                finallyName = modle.getFinallyName();
                phoneNum = modle.getPhone() + "";
                weChatId = modle.getWeChatId();
                image = modle.getImage();

                switch (view.getId()) {
                    // Opens the customer's detail screen. The "data" key carries the customer's
                    // weChatId, "userid" carries the logged-in user's id, and "tag" is fixed to
                    // "1".
                    case R.id.ll_item:
                        Bundle bundle = new Bundle();
                        bundle.putInt("data", modle.getWeChatId());
                        bundle.putString("tag", "1");
                        bundle.putInt("userid", dataBean.getId());
                        bundle.putString("openId", modle.getOpenId());
                        bundle.putString("unionId", modle.getUnionId());
                        GotoActivity.gotoActiviy(getActivity(), LookPersonDetailsActivity.class, bundle);
                        break;
                    case R.id.iv_drop_down:
                        // 展开或收起留言内容
                        if (view2.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.product_upload).getConstantState()) {
                            view2.setImageDrawable(getResources().getDrawable(R.drawable.product_drop_down));
                            TextView textView = view.findViewById(R.id.tv_leave_message_content);
                            textView.setText(modle.getMessage());
                            textView.setMaxLines(9);
                        } else {
                            view2.setImageDrawable(getResources().getDrawable(R.drawable.product_upload));
                            TextView textView = view.findViewById(R.id.tv_leave_message_content);
                            textView.setText(modle.getMessage());
                            textView.setMaxLines(1);
                            textView.setEllipsize(TextUtils.TruncateAt.END);

                        }

                        break;
                    case R.id.iv_message:
                        // Only requests the templates. The message popup opens later in
                        // getMessageSuccess, and only if the server returns at least one template.
                        mPresenter.getMessageTemplateList(dataBean.getId() + "",1,"1");

                        break;
                    case R.id.iv_phone:
                        // 拨打电话
                        type = "phone";
                        // Sets the mode before asking. When the permission is granted,
                        // onRequestPermissionSuccess sees "phone" and opens the call-type popup.
                        PermissionUtil.callPhone(AppointmentHistoryFragment.this, new RxPermissions(getActivity()), ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler());

                        break;
                }
            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvNoData.setText("暂无数据");
        mTvGoLogin.setVisibility(View.GONE);
        // Reads the cached login user saved under "user_info". When it is absent, no list request
        // is made, and the list stays empty until a later reload finds a user.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        pageNo = 1;
        if (dataBean != null)
            mPresenter.getAppointmentTimeList(dataBean.getId() + "", pageNo, 2);
        initRecycleView();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void getAllReadSuccess(ResultEntity entity) {

    }

    @Nullable
    @Override
    public AppointmentListPresenter obtainPresenter() {
        return new AppointmentListPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), this);
    }


    /**
     * Public way to reload page 1 from outside. Unlike onRefresh, it does not turn the swipe
     * spinner on.
     */
    public void reloadDate() {
        isRefresh = true;
        pageNo = 1;
        if (dataBean != null)
            mPresenter.getAppointmentTimeList(dataBean.getId() + "", pageNo, 2);
    }

    @Override
    public void onRefresh() {
        isRefresh =true;
        // The spinner is turned on here as well, so it shows even when onRefresh is called
        // directly. The response handler turns it off only on the refresh path.
        swipeLayout.setRefreshing(true);
        pageNo = 1;
        if (dataBean != null)
            mPresenter.getAppointmentTimeList(dataBean.getId() + "", pageNo, 2);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh =false;
        // The page number moves forward before the request is sent, so the request asks for the
        // next page. Example: after page 1 has loaded, the first load-more asks for page 2.
        pageNo++;
        if (dataBean != null)
            mPresenter.getAppointmentTimeList(dataBean.getId() + "", pageNo, 2);
    }

    @Override
    public void getAppointmentTimeListSuccess(MessageTypeListEntity entity) {
        mList = entity.getData().getDataList();
        // A null page counts as 0 rows, so the append branch and the size check below both work
        // without a list.
        int size = mList == null ? 0 : mList.size();
        if (isRefresh){
            swipeLayout.setRefreshing(false);
            // On an empty first page, the list is hidden and the no-data panel is shown. The
            // adapter is not cleared, so earlier rows stay in it while hidden.
            if (IsEmpty.list(mList)) {
                rlvPlan.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                mTvNoData.setText("暂无数据");
                mTvGoLogin.setVisibility(View.GONE);

            }else {
                rlvPlan.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                mAdapter.setNewData(mList);
            }
        }else {
            if (size > 0) {
                mAdapter.addData(mList);
            }
        }
        // A page with fewer than 10 rows is taken as the last one. Example: 10 rows calls
        // loadMoreComplete so another page can be requested, while 7 rows calls loadMoreEnd.
        // isRefresh is passed as loadMoreEnd's flag, so a short first page and a short later page
        // end load-more differently.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getMessageSuccess(MessageListEntity entity) {
        // Opens the template popup only when at least one template arrives. The first template is
        // preselected, because popupPickMessageMenu reads index 0 for its initial text.
        messageListBeans = entity.getData().getMessageList();
        if (!IsEmpty.list(messageListBeans)){
            mListId.clear();
            mListId.add( messageListBeans.get(0).getId());
            popupPickMessageMenu();
        }
    }

    @Override
    public void getSendMessageSuccess(ResultEntity entity) {
        ToastUtils.toasts(getActivity(),"发送成功");
        // The popup may not exist yet, hence the null check before dismissing it.
        if (mPickMessageWindow != null) {
            mPickMessageWindow.dismiss(); // 解散
        }
    }

    @Override
    public void getSendMessageFali() {
        ToastUtils.toasts(getActivity(),"发送失败,请稍后重试");
    }

    @Override
    public void getVideoServiceSuccess(ResultEntity entity) {
        // Starts the free-call screen with the call id the server returned, plus the name and
        // image of the last tapped row.
        callId = entity.getData().getCallId();
        Intent intent = new Intent(getContext(), CancleTelephoneActivity.class);
        intent.putExtra("name",finallyName);
        intent.putExtra("image",image);
        intent.putExtra("callId",callId);
        startActivity(intent);
    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity entity) {
        // popupPickPhotoMenu reads this value to choose between the disabled, low-minutes and
        // normal free-call display.
        voiceLength = entity.getData().getVoiceLength();
    }


    /**
     * Treats only the ABSENT and UNKNOWN SIM states as no card. Every other state, such as READY
     * or PIN_REQUIRED, returns true.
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
    public void onRequestPermissionSuccess() {
        // Runs the action saved in type when the permission request succeeds. In the phone path, a
        // missing SIM ends the flow with no message. Both paths also need the logged-in user's own
        // phone number, which is sent as the caller's side.
        if ("phone".equals(type)) {
            if (hasSimCard(getActivity())) {
                if (IsEmpty.string(dataBean.getPhone())) {
                    ToastUtils.toasts(getContext(), "未获取到手机号码");
                } else {
                    popupPickPhotoMenu();
                }
            }

        } else if ("message".equals(type)) {
            // 发送短信
            if (IsEmpty.string(dataBean.getPhone())) {
                ToastUtils.toasts(getContext(), "未获取到手机号码");
            } else {
                // Sends the template text currently shown in the popup, which is the last one
                // picked or else the first. The phone and weChatId of the last tapped customer are
                // sent with it.
                mPresenter.sendMessage(dataBean.getId(), 1, "1", dataBean.getPhone(), phoneNum, weChatId, mTvMessageContent.getText().toString());
            }
        }

    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {

    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the free-call minutes each time the fragment returns to the foreground, so the
        // call-type popup shows current values.
        if (dataBean != null)
            mPresenter.selectUserLastVoiceLength(dataBean.getId()+"");
    }


    private void popupPickMessageMenu() {
        // The popup and its child views are built once and reused. Later calls only rebind the
        // content, so the views found here stay valid for as long as the window object exists.
        if (mPickMessageWindow == null) {
            View topView = View.inflate(getContext(), R.layout.pop_short_message, null);
            mTvMessageName = (TextView) topView.findViewById(R.id.tv_name);
            mTvFreeMessage = (TextView) topView.findViewById(R.id.tv_tele);
            mTvMessageContent = (TextView) topView.findViewById(R.id.tv_message_content);
            mRvMessage = (RecyclerView) topView.findViewById(R.id.rv_message);
            mTvSend = (TextView) topView.findViewById(R.id.tv_send_message);
            mTvSend.setOnClickListener(this);
            mIvMessageClose = (ImageView) topView.findViewById(R.id.iv_close);
            mIvMessageClose.setOnClickListener(this);
            topView.findViewById(R.id.ll_message_pay).setOnClickListener(this);
            topView.setOnClickListener(this);
            // A full-screen window with a background drawable, outside touches and focus enabled,
            // so taps outside or on the back key can close it.
            mPickMessageWindow = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickMessageWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickMessageWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickMessageWindow.setOutsideTouchable(true);
            mPickMessageWindow.setFocusable(true);
            mPickMessageWindow.setContentView(topView);
            mPickMessageWindow.setClippingEnabled(false);
        }

        // A new adapter and layout manager are installed on every show, so the template list is
        // rebuilt from messageListBeans each time.
        mTvMessageName.setText(finallyName);
        // 设置横向的
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMessage.setLayoutManager(linearLayoutManager);
        mMessageAdapter = new MessageListAdapter();
        mRvMessage.setAdapter(mMessageAdapter);
        mMessageAdapter.setNewData(messageListBeans);
        mMessageAdapter.setDataId(mListId);
        mMessageAdapter.notifyDataSetChanged();
        // An 11-digit number is shown as 3-4-4 groups, for example 13812345678 becomes
        // 138-1234-5678. Any other length is shown as it is.
        if (phoneNum.length() == 11) {
            StringBuilder str = new StringBuilder();
            str.append(phoneNum.substring(0, 3)).append("-").append(phoneNum.substring(3, 7)).append("-").append(phoneNum.substring(phoneNum.length() - 4, phoneNum.length()));
            mTvFreeMessage.setText(str.toString());
        }else {
            mTvFreeMessage.setText(phoneNum);
        }
        // Index 0 is present because getMessageSuccess opens this popup only for a non-empty list.
        mTvMessageContent.setText(messageListBeans.get(0).getContent());

        mPickMessageWindow.showAtLocation(mRvMessage, Gravity.BOTTOM, 0, 0);

        // A tap on a template puts its content in the text view and makes it the only selected id.
        // The adapter is then redrawn to move the highlight.
        mMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageListEntity.MessageListBean bean = (MessageListEntity.MessageListBean) adapter.getData().get(position);
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                mTvMessageContent.setText(bean.getContent());
                mListId.clear();
                mListId.add(bean.getId());
                mMessageAdapter.notifyDataSetChanged();

            }
        });
    }
    @Override
    public void onClick(View v) {
        // One guard covers every popup control below, so a second tap that comes too fast after
        // any earlier tap is ignored.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancle_tele: // 取消
                if (mPickPhotoWindow != null) {
                    mPickPhotoWindow.dismiss(); // 解散
                }
                break;
            case R.id.ll_pay:
                if (mPickPhotoWindow != null) {
                    mPickPhotoWindow.dismiss(); // 解散
                }
                break;
            // Free call. The number is checked first. The call-type popup exists here, because
            // this row's listener is set only in popupPickPhotoMenu. type becomes "2", which the
            // confirm dialog's cancel id later reads.
            case R.id.rl_tele_free:
                if (TimeUtils.isPhoneNumberValid(phoneNum)) {
                    mPickPhotoWindow.dismiss(); // 解散
                    type = "2";
                    popupTelePhotoMenu(phoneNum);
                } else {
                    UniversalToast.makeText(
                            getContext(),
                            "客户预留手机号错误！",
                            Toast.LENGTH_SHORT,
                            1).show();
                }
                break;
            // Normal call: the same validation as the free call, but type becomes "1", which
            // routes the confirm step to the system dialer.
            case R.id.ll_normal_tele:
                if (TimeUtils.isPhoneNumberValid(phoneNum)) {
                    mPickPhotoWindow.dismiss(); // 解散
                    type = "1";
                    popupTelePhotoMenu(phoneNum);
                } else {
                    UniversalToast.makeText(
                            getContext(),
                            "客户预留手机号错误！",
                            Toast.LENGTH_SHORT,
                            1).show();
                }
                break;
            // In the confirm dialog, tv_confirm only closes it. The view with id cancel is the one
            // that places the call.
            case R.id.tv_confirm:
                mTelephoneWindow.dismiss(); // 解散

                break;
            case R.id.cancel:
                mTelephoneWindow.dismiss(); // 解散
                // With no usable SIM, the dialog closes and nothing else happens. Otherwise "2"
                // asks the presenter for a free call, whose success opens CancleTelephoneActivity.
                // Any other type starts ACTION_CALL, which dials at once rather than showing the
                // dialer.
                if (hasSimCard(getContext())) {
                    if ("2".equals(type)) {
                        mPresenter.videoService(dataBean.getId() + "", "1", phoneNum, dataBean.getPhone(), weChatId, 1);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL); // 启动手机拨号器
                        Uri data = Uri.parse("tel:" + phoneNum);        // 传递数据
                        intent.setData(data);
                        startActivity(intent);
                    }
                }

                break;

            case R.id.tv_send_message:
                // The permission callback reads this mode and sends the message only after the
                // phone-state permission is granted.
                type = "message";
                // 判断权限
                PermissionUtil.readPhonestate(AppointmentHistoryFragment.this, new RxPermissions(getActivity()),
                        ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler());

                break;
            case R.id.iv_close:
                if (mPickMessageWindow != null) {
                    mPickMessageWindow.dismiss(); // 解散
                }
                break;
            case R.id.ll_message_pay:
                if (mPickMessageWindow != null) {
                    mPickMessageWindow.dismiss(); // 解散
                }
                break;
        }
    }


    private void popupTelePhotoMenu(String clientPhone) {
        // Built once and reused. Unlike the other two popups, it sets no background, focus or
        // outside-touch options. It is closed through its two buttons in onClick.
        if (mTelephoneWindow == null) {
            View topView = View.inflate(getContext(), R.layout.telephone_dialog, null);
            mTelephoneWindow = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTelephoneWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mTelephoneWindow.setBackgroundDrawable(null);
            mTelephoneWindow.setContentView(topView);
            mTelephoneWindow.setClippingEnabled(false);
            tvTitle = (TextView) topView.findViewById(R.id.title);
            TextView tvConfirm = (TextView) topView.findViewById(R.id.tv_confirm);
            TextView tvCancle = (TextView) topView.findViewById(R.id.cancel);
            tvCancle.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);

        }
        // Uses the same 3-4-4 grouping as the message popup for 11-digit numbers. The prefix is
        // added in both branches.
        if (clientPhone.length() == 11) {
            StringBuilder str = new StringBuilder();
            str.append(clientPhone.substring(0, 3)).append("-").append(clientPhone.substring(3, 7)).append("-").append(clientPhone.substring(clientPhone.length() - 4, clientPhone.length()));
            tvTitle.setText("呼叫 " + str.toString());
        }else {
            tvTitle.setText("呼叫 " + clientPhone);
        }
        mTelephoneWindow.showAtLocation(rlvPlan, Gravity.CENTER, 0, 0);
    }


    //底部弹出菜单
    private void popupPickPhotoMenu() {
        // Built once, with the row and button listeners pointing at onClick. Every show then
        // refreshes the name and the free-call state from the latest fields.
        if (mPickPhotoWindow == null) {
            View topView = View.inflate(getContext(), R.layout.pop_choose_tel_type, null);
            mTvTeleName = (TextView) topView.findViewById(R.id.tv_tele_phone);
            mTvFreeTele = (TextView) topView.findViewById(R.id.tv_free_tele);
            mTvFreeTime = (TextView) topView.findViewById(R.id.tv_tele_time);
            mIvFreeTele = (ImageView) topView.findViewById(R.id.iv_free_tele);
            mRlFreeTele = (RelativeLayout) topView.findViewById(R.id.rl_tele_free);
            mRlFreeTele.setOnClickListener(this);
            mLlNormal = (LinearLayout) topView.findViewById(R.id.ll_normal_tele);
            mLlNormal.setOnClickListener(this);
            TextView tvCanle = (TextView) topView.findViewById(R.id.tv_cancle_tele);
            tvCanle.setOnClickListener(this);
            topView.findViewById(R.id.ll_pay).setOnClickListener(this);
            topView.setOnClickListener(this);
            mPickPhotoWindow = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPickPhotoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPickPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
            mPickPhotoWindow.setOutsideTouchable(true);
            mPickPhotoWindow.setFocusable(true);
            mPickPhotoWindow.setContentView(topView);
            mPickPhotoWindow.setClippingEnabled(false);
        }

        mTvTeleName.setText("呼叫  " + finallyName);
        // 根据剩余免费时长设置免费电话的显示与可点击状态
        if (voiceLength<=0){
            mTvFreeTime.setVisibility(View.VISIBLE);
            mTvFreeTime.setText("剩余时长: 0分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.all_book_page));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black1));
            Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.tele_free_unable);
            mIvFreeTele.setImageDrawable(background);
            mRlFreeTele.setEnabled(false);
        }else if (voiceLength<30){
            mTvFreeTime.setVisibility(View.VISIBLE);
            mTvFreeTime.setText("剩余时长: " + voiceLength+"分钟");
            mTvFreeTime.setTextColor(getResources().getColor(R.color.pic_green));
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));

            Drawable background = ContextCompat.getDrawable(getActivity(), R.drawable.tele_free);
            mIvFreeTele.setImageDrawable(background);
            mRlFreeTele.setEnabled(true);
        }else {
            mTvFreeTime.setVisibility(View.GONE);
            mTvFreeTele.setTextColor(getResources().getColor(R.color.text_title_black));

            Drawable background = ContextCompat.getDrawable(getActivity(), R.drawable.tele_free);
            mIvFreeTele.setImageDrawable(background);
            mRlFreeTele.setEnabled(true);
        }
        // Anchored to the list view and shown at the bottom of the screen.
        mPickPhotoWindow.showAtLocation(rlvPlan, Gravity.BOTTOM, 0, 0);
    }

}
