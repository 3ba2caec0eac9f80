/*
 * Shows the user's profile screen inside MainActivity. initView reads the cached user record
 * stored under "user_info" and switches the header between the logged-in layout and the login
 * prompt, then refreshes the call-recording status line and the version label. onResume uses the
 * userId set there to ask the presenter for gold and unread-message data. The contract callbacks
 * getGoldInfo and getAllUnreadSuccess fill the level, coin, balance and message-count views. All
 * clicks go through one handler that checks network, login and rapid repeats, in that order,
 * before opening the matching screen; isLogin, userId and dataBean carry state between these
 * steps.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.record.CheckAutoRecordStatus;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.GoldInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.TodayWealthEntity;
import com.syrarex.condial.mvp.model.entity.UnReadEntity;
import com.syrarex.condial.mvp.presenter.MainPresenter;
import com.syrarex.condial.mvp.ui.activity.AccountManageActivity;
import com.syrarex.condial.mvp.ui.activity.CommonWebViewActivity;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.MessageCenterActivity;
import com.syrarex.condial.mvp.ui.activity.RecordSetActivity;
import com.syrarex.condial.mvp.ui.activity.UserBalanceActivity;
import com.syrarex.condial.mvp.ui.activity.UserCardActivity;
import com.syrarex.condial.mvp.ui.activity.UserIntegralActivity;
import com.syrarex.condial.mvp.ui.contract.MainContract;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

import java.text.SimpleDateFormat;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;

import org.simple.eventbus.EventBus;

/**
 * 用户页面
 */
public class UserFragment extends BaseFragment<MainPresenter> implements View.OnClickListener, MainContract{
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.textView_level)
    TextView tvUserLevel;
    @BindView(R.id.textView_corn)
    TextView tvUserCorn;

    @BindView(R.id.ll_account)
    LinearLayout mLlAccount;
    @BindView(R.id.ll_my_integral)
    LinearLayout mLlMyintegral;
    @BindView(R.id.cradview1)
    LinearLayout cardView1;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlvNoLogin;
    @BindView(R.id.container)
    LinearLayout mLlHead;
    @BindView(R.id.ll_test)
    LinearLayout mLlTest;
    @BindView(R.id.ll_my_balance)
    LinearLayout mLlMyBalance;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.view_dot)
    View viewDot;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_account_act)
    TextView tvAccountAct;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_no_login)
    TextView mTvNoLogin;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.tv_message)
    TextView mTvMessageCount;
    @BindView(R.id.ll_record_set)
    LinearLayout mLlRecordset;
    @BindView(R.id.tv_record_auto)
    TextView mTvRecordAuto;
    /**
     * This badge belongs to MainActivity's layout, not this fragment's, so it is found through the
     * host activity and is not touched by the binding's unbind.
     */
    private TextView mTvUserMessageCount;//底部导航栏上的消息tv

    //是否登录
    private boolean isLogin = false;
    /**
     * Null when no user record is cached; initView then sets isLogin false and userId 0, and
     * onClick sends every tap to the login screen.
     */
    private LoginEntity.DataBean.UserInfoBean userInfoBean;
    private int SET_BASE_URL_REQUEST_CODE = 1;
    /**
     * Stays null until the first getGoldInfo call; the balance click falls back to a gold count of
     * 0 in that case.
     */
    private GoldInfoEntity.DataBean dataBean;
    /**
     * A value of 0 means logged out; onResume only queries the presenter when it is above 0.
     */
    private int userId;//用户id

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here because the fragment adds the returned view itself,
        // and a view that already has a parent cannot be added again.
        return layoutInflater.inflate(R.layout.fragment_new_user,viewGroup,false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // First display and later setData refreshes run the same setup, so both login states are
        // handled in one place.
        initView();
    }

    private void initView(){
        // Requires the host to be MainActivity; any other host makes this cast throw
        // ClassCastException.
        mTvUserMessageCount = ((MainActivity) getActivity()).findViewById(R.id.tv_user_message_count);
        // Whatever object was stored under "user_info" is cast to the user bean, so a different
        // stored type would throw here.
        userInfoBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getActivity(), "user_info");
        if (userInfoBean != null) {
            isLogin = true;
            // The no-login container is shown in both branches; the branches differ only in which
            // of mTvNoLogin and mLlLogin is visible.
            rlvNoLogin.setVisibility(View.VISIBLE);
            mTvNoLogin.setVisibility(View.GONE);
            mLlLogin.setVisibility(View.VISIBLE);
            String headPortrait = userInfoBean.getHeadPortrait();
            // Disk caching is off, so a new portrait at the same address is fetched again rather
            // than served from disk; a failed load shows the default head icon.
            RequestOptions headoptions = new RequestOptions().centerCrop().error(R.drawable.icon_person_head1).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).applyDefaultRequestOptions(headoptions).load(headPortrait).into(ivUserIcon);
            // An empty name leaves the previous text, so "登录/注册" from an earlier logged-out run
            // would stay on screen.
            if (!TextUtils.isEmpty(userInfoBean.getName()))
                tvUserName.setText(userInfoBean.getName());
            // A stored "state" of 0 shows the dot; any other value hides it with INVISIBLE, which
            // keeps its layout space.
            int code = DataHelper.getIntergerSF(getActivity(), "state");
            if(code==0){
                viewDot.setVisibility(View.VISIBLE);
            }else {
                viewDot.setVisibility(View.INVISIBLE);
            }
            userId = userInfoBean.getId();
        } else {
            isLogin = false;
            // Reset to 0 so that onResume stops querying once a refresh finds no cached user.
            userId = 0;
            rlvNoLogin.setVisibility(View.VISIBLE);
            tvUserName.setText("登录/注册");
            mTvNoLogin.setVisibility(View.VISIBLE);
            mLlLogin.setVisibility(View.GONE);
            RequestOptions headoptions = new RequestOptions().centerCrop().error(R.drawable.icon_person_head1).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
            // Loading the local drawable through Glide replaces any portrait request still bound
            // to this image view from an earlier logged-in run.
            Glide.with(this).applyDefaultRequestOptions(headoptions).load(R.drawable.icon_person_head1).into(ivUserIcon);
        }
        // Runs in both login states, since the recording status does not depend on the user.
        RefreshRecordAuto();

        String versionName = DeviceUtils.getVersionName(getActivity());
        tvAppVersion.setText("版本号：" + versionName);
    }
    //检测自动录音状态
    private void RefreshRecordAuto() {
        // Maps the auto-record status to one of three labels, then saves the status into
        // LocalConfig only when it differs from the stored value, so an unchanged status causes no
        // read or write.
        CheckAutoRecordStatus autoRecordStatus = new CheckAutoRecordStatus(getActivity());
        int astatus = autoRecordStatus.GetAutoStatus();
        if (astatus == CheckAutoRecordStatus.STATUS_APP_RECORD) {
            mTvRecordAuto.setText("录音中|无需设置");
        } else if (astatus == CheckAutoRecordStatus.STATUS_SYSTEM_AUTO) {
            mTvRecordAuto.setText("自动录音");
        } else {
            mTvRecordAuto.setText("未开启录音");
        }

        int newRecordStates = astatus;
        if (LocalConfig.deviceinfo_recordset != newRecordStates) {
            // The config is reloaded before the field is changed, so the write-back starts from
            // the stored contents rather than from values held in memory.
            LocalConfig.ReadXmlFromSdcardByPull();
            LocalConfig.deviceinfo_recordset = newRecordStates;
            LocalConfig.WriteXmlToSdcardByXmlSerial();
        }

    }

    @Nullable
    @Override
    public MainPresenter obtainPresenter() {
        // The presenter receives the app component and this fragment as its view, which is how the
        // contract callbacks below get called.
        return new MainPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), this);
    }

    @Override
    public void setData(@Nullable Object data) {
        // Any data passed in is ignored; the call only re-reads the cached login state and redraws
        // the header.
        initView();
    }

    @OnClick({R.id.ll_account, R.id.cradview1, R.id.rl_user, R.id.ll_my_integral, R.id.ll_test,R.id.ll_my_balance,R.id.tv_floatwindows,
            R.id.container,R.id.ll_record_set,R.id.ll_about,R.id.ll_train,R.id.rl_no_login})
    @Override
    public void onClick(View view) {
        // The activity can be null when the fragment is detached; the network check is then
        // skipped and later calls receive null.
        FragmentActivity activity = getActivity();
        //先判断网络
        if (activity != null) {
            if (!DeviceUtils.netIsConnected(activity)) {
                Toast.makeText(activity, "请检查网络", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Every button, including the floating-window one, leads to the login screen while logged
        // out.
        if (!isLogin) {
            GotoActivity.gotoActiviy(activity, LoginActivity.class);
            return;
        }
        // Checked last, so taps rejected for network or login never reach the fast-click check.
        if (DoubleClickUtil.isFastClick()) return;
        // A fresh bundle per click; only the cases that put "userid" or "goldcount" pass it on.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //账户管理
            case R.id.ll_account:
                GotoActivity.gotoActiviy(activity, AccountManageActivity.class);
                break;
            case R.id.ll_about:
                bundle.putInt("userid",userId);
                GotoActivity.gotoActiviy(activity, AccountManageActivity.class, bundle);
                break;
            case R.id.ll_train://培训
                GotoActivity.gotoActiviy(activity, TrainFragment.class);
                break;
            //个人卡片
            case R.id.container:
            // Taps on the container fall through to this case, so both open the user card.
            case R.id.rl_user:
                bundle.putInt("userid",userId);
                GotoActivity.gotoActiviy(activity, UserCardActivity.class, bundle);
                break;
            //我的余额
            case R.id.ll_my_balance:
                // For example, a valid gold count of 120 from the last getGoldInfo sends
                // "goldcount" 120, and before any reply it sends 0.
                if (dataBean != null) {
                    bundle.putInt("goldcount", dataBean.getValidGold());
                } else {
                    bundle.putInt("goldcount", 0);
                }
                bundle.putInt("userid",userId);
                GotoActivity.gotoActiviy(activity, UserBalanceActivity.class, bundle);
                break;
            //webview 测试
            case R.id.ll_test:
                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("url","http://192.168.30.159:8882/#/newAppWebView");
                startActivity(intent);
                break;
            //消息中心
            case R.id.cradview1:
                GotoActivity.gotoActiviy(activity, MessageCenterActivity.class);
                break;
            //我的积分
            case R.id.ll_my_integral:
                bundle.putInt("userid",userId);
                GotoActivity.gotoActiviy(activity, UserIntegralActivity.class, bundle);
                break;
            case R.id.ll_record_set://录音开启方式
                bundle.putInt("userid",userId);
                GotoActivity.gotoActiviy(activity, RecordSetActivity.class, bundle);
                break;
            case R.id.tv_floatwindows://悬浮窗按钮
                // The message with what set to 1 goes to whichever subscriber listens for the
                // "open_floatwindows" tag; nothing here waits for a reply.
                Message msg = new Message();
                msg.what = 1;
                EventBus.getDefault().post(msg,"open_floatwindows");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getGoldInfo(GoldInfoEntity entity) {
        dataBean =  entity.getData();
        // Levels at or below 0 show "LV.0"; level 3 shows "LV.3".
        if(dataBean.getUserLevel()>0){
            tvUserLevel.setText("LV."+dataBean.getUserLevel());
        }else {
            tvUserLevel.setText("LV."+0);
        }
        tvUserCorn.setText(""+dataBean.getValidGold());
        tvAccountMoney.setText("余额： "+dataBean.getMoney()+"元");
        // Only a positive time is formatted, for example as "03-15 14:20"; otherwise the previous
        // text stays.
        if(dataBean.getLatestTime()>0){
            tvAccountAct.setText(TimeUtils.millis2String(dataBean.getLatestTime(),new SimpleDateFormat("MM-dd HH:mm")));
        }

    }

    /**
     * These contract callbacks have empty bodies, so the results they carry are not shown on this
     * screen.
     */
    @Override
    public void onLoginOff() {

    }

    @Override
    public void onSucess(TodayWealthEntity entity) {

    }

    @Override
    public void getAllMessageSuccess(ResultEntity entity) {
    }

    @Override
    public void onUpdateSucess() {

    }

    @Override
    public void getSelectBlackList() {

    }

    @Override
    public void getAllUnreadSuccess(UnReadEntity entity) {
        // A total of 5 shows both badges with "5" on the in-page one; 0 hides the in-page badge
        // with GONE and the bottom-bar badge with INVISIBLE.
        int total = entity.getData().getTotal();
        if(total>0){
            mTvMessageCount.setVisibility(View.VISIBLE);
            mTvUserMessageCount.setVisibility(View.VISIBLE);
            mTvMessageCount.setText(""+entity.getData().getTotal());
        }else {
            mTvMessageCount.setVisibility(View.GONE);
            mTvUserMessageCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getInsertUserLoginRecord(ResultEntity entity) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries run on every return to the screen, with the id passed as a string, for example
        // 42 sent as "42".
        if(userId>0){
            mPresenter.getCornState(""+userId);
            mPresenter.getAllUnresd(""+userId);
        }

    }
}
