/*
 * Runs the phone-and-password login screen: two text watchers keep the login button disabled until
 * both fields hold text, and onClick checks the number, password and agreement tick before handing
 * them to the presenter. The presenter reports back through onLoginSucess, which stores the user
 * record with a locally built token, updates LocalConfig, posts a login event, sets the push alias
 * and opens MainActivity with the tag this screen received. Other controls open the register or
 * policy screens and pass along any typed number. WeChat sign-in sends an auth request from
 * weChatLogin, while onResume looks for stored WeChat user info and, when it is present, logs in
 * with its openid and unionid.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.app.utils.MyLog;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.LoginPresenter;
import com.syrarex.condial.mvp.ui.contract.LoginContract;
import com.syrarex.condial.mvp.ui.widget.ConfirmDialog;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.security.SecureRandom;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

/***
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginContract {
    private static final String TAG = "LoginActivity";

    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.edit_account_number)
    EditText editTextAccountNumber; // 输入手机号
    @BindView(R.id.edit_account_pws)
    EditText editTextAccountPws;// 输入密码
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_login_by_phone)
    TextView tvLoginByPhone;
    @BindView(R.id.tv_login_by_wechat)
    ImageView tvLoginByWechat;
    @BindView(R.id.tv_user_agreement_check)
    ImageView tvAgreeCheck;
    @BindView(R.id.iv_exit)
    ImageView ivExit;

    /**
     * Created in initData; showLoading and hideLoading only show and hide this one instance.
     */
    private LoadingDialog loadingDialog;

    /**
     * Read from the "tag" extra and forwarded to MainActivity after login; a value of 0 or less is
     * replaced by 3 at that point.
     */
    private int mType = 0;
    /**
     * Starts unticked on every launch, and the login click refuses to proceed until a tap on the
     * tick icon flips it to true.
     */
    private boolean agreeCheck = false;

    /**
     * Holds only the number passed in the "phone" extra, used once to prefill the account field.
     */
    private String phone;
    private IWXAPI wxapi;

    private static final SecureRandom TOKEN_RANDOM = new SecureRandom();

    /**
     * Builds the random tail of the login token as 32 lowercase hex characters from 16 secure
     * random bytes.
     */
    private static String randomTokenPart() {
        byte[] bytes = new byte[16];
        TOKEN_RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask turns a signed byte such as -1 into 255, giving "ff", and %02x pads small
            // values, so 10 becomes "0a" and every byte adds exactly two characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 注册应用到微信
        registerToWechat();
        // 隐藏微信登录功能
        tvLoginByWechat.setVisibility(View.GONE);

        // agreeCheck is always false here, so this picks the unchecked image; the same branch is
        // repeated in onClick after each toggle.
        if (agreeCheck) {
            tvAgreeCheck.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_check));
        } else {
            tvAgreeCheck.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_uncheck));
        }
        loadingDialog = new LoadingDialog(this);
        // Turning off long-click and selection on the password field removes its copy and select
        // menu.
        editTextAccountPws.setLongClickable(false);
        editTextAccountPws.setTextIsSelectable(false);
        // The button starts dimmed and disabled, and only the watchers below can enable it.
        btnLogin.setEnabled(false);
        btnLogin.setAlpha(0.4f);
        try {
            // If there are no extras or no "tag" key, the cast throws and the catch swallows it,
            // so mType stays 0 and phone stays null. With tag 2 and a phone extra, both fields are
            // filled.
            mType = (int) getIntent().getExtras().get("tag");
            phone = getIntent().getExtras().getString("phone");
        } catch (Exception ee) {
        }
        // The number is set before the watchers are attached, so the prefill fires neither of them
        // and the button stays disabled until a password is typed.
        if (!IsEmpty.string(phone)) {
            editTextAccountNumber.setText(phone);
        }
        editTextAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read on every change, so the button is enabled only while
                // neither is empty, whichever field changed.
                if (IsEmpty.string(editTextAccountPws.getText().toString()) || IsEmpty.string(editTextAccountNumber.getText().toString())) {
                    btnLogin.setEnabled(false);
                    btnLogin.setAlpha(0.4f);
                } else {
                    btnLogin.setEnabled(true);
                    btnLogin.setAlpha(1.0f);
                }
            }
        });

        // Same check as the account watcher, so a change to either field gives the same result.
        editTextAccountPws.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (IsEmpty.string(editTextAccountPws.getText().toString()) || IsEmpty.string(editTextAccountNumber.getText().toString())) {
                    btnLogin.setEnabled(false);
                    btnLogin.setAlpha(0.4f);
                } else {
                    btnLogin.setEnabled(true);
                    btnLogin.setAlpha(1.0f);
                }
            }
        });
    }

    private void registerToWechat() {
        // 初始化微信api
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // 将应用的appId注册到微信
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Nullable
    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_user_agreement_check, R.id.btn_login, R.id.tv_to_register, R.id.tv_user_agreement, R.id.tv_login_by_phone, R.id.tv_login_by_wechat, R.id.iv_exit})
    @Override
    public void onClick(View v) {
        // A fresh bundle is made for every click, but only the navigation cases fill and use it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_user_agreement_check:
                agreeCheck = !agreeCheck;
                if (agreeCheck) {
                    tvAgreeCheck.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_check));
                } else {
                    tvAgreeCheck.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_uncheck));
                }
                break;
            case R.id.btn_login:
                // 登录
                String phone = editTextAccountNumber.getText().toString();
                // The checks run in order and each failure shows one toast and returns, so an
                // empty number is reported before a bad format, and both come before the password
                // and agreement checks.
                if (TextUtils.isEmpty(phone)) {
                    UniversalToast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (!Verify.verifyPhoneNumber(phone)) {
                    UniversalToast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                String pwd = editTextAccountPws.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    UniversalToast.makeText(this, "请输入密码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (!agreeCheck) {
                    UniversalToast.makeText(this, "请先阅读用户协议、隐私条款，并完成打勾", Toast.LENGTH_SHORT, 1).show();
                    return;
                }

                // The presenter's result comes back through onLoginSucess; nothing further happens
                // here.
                mPresenter.login(phone, pwd);
                break;
            case R.id.tv_to_register:
                // 去注册界面
                bundle.putInt("tag", 2);
                if (!IsEmpty.string(editTextAccountNumber.getText().toString())) {
                    bundle.putString("phone", editTextAccountNumber.getText().toString());
                }
                GotoActivity.gotoActiviy(LoginActivity.this, RegisterActivity.class, bundle);
                break;
            case R.id.tv_user_agreement:
                // 用户协议
                bundle.putInt("tag", 0);
                GotoActivity.gotoActiviy(LoginActivity.this, PrivacyPolicyActivity.class, bundle);
                break;
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_login_by_phone:
                bundle.putInt("tag", 1);
                if (!IsEmpty.string(editTextAccountNumber.getText().toString())) {
                    bundle.putString("phone", editTextAccountNumber.getText().toString());
                }
                GotoActivity.gotoActiviy(LoginActivity.this, RegisterActivity.class, bundle);
                break;
            case R.id.tv_login_by_wechat:
                // 微信登录
                weChatLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginSucess(LoginEntity entity) {
        // The token is the phone string followed by 32 hex characters, so an 11-character number
        // gives a 43-character token. It is stored on the user object before the object is saved.
        String token = entity.getData().getUserInfo().getPhone() + randomTokenPart();
        entity.getData().getUserInfo().setToken(token);
        DataHelper.saveDeviceData(this, "user_info", entity.getData().getUserInfo());
        // The read comes first and the write last, with the three user fields set in between, so
        // the write includes the new id, name and token.
        LocalConfig.ReadXmlFromSdcardByPull();
        LocalConfig.userinfo_userid = entity.getData().getUserInfo().getId();
        LocalConfig.userinfo_name = entity.getData().getUserInfo().getPhone();
        LocalConfig.userinfo_token = String.valueOf(entity.getData().getUserInfo().getToken());
        LocalConfig.WriteXmlToSdcardByXmlSerial();

        Message message = new Message();
        message.what = 1;
        // Subscribers registered for the "login_sucess" tag receive this message, with what set to
        // 1.
        EventBus.getDefault().post(message, "login_sucess");
        // The user id serves as the JPush request sequence and, turned into a string, as the
        // alias.
        JPushInterface.setAlias(this, entity.getData().getUserInfo().getId(), entity.getData().getUserInfo().getId() + "");

        // A tag received at launch, such as 2, is passed on unchanged; with no tag, mType is still
        // 0 and becomes 3.
        if (mType > 0) {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("tag", mType);
            GotoActivity.gotoActiviy(LoginActivity.this, MainActivity.class, bundle1, true);
        } else {
            Bundle bundle1 = new Bundle();
            mType = 3;
            bundle1.putInt("tag", mType);
            GotoActivity.gotoActiviy(LoginActivity.this, MainActivity.class, bundle1, true);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {

    }

    /**
     * Clearing both fields also fires the text watchers, so the login button is disabled again
     * whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        editTextAccountNumber.setText("");
        editTextAccountPws.setText("");

    }

    @Override
    protected void onResume() {
        MyLog.i(TAG, "onResume ");
        super.onResume();
        // This is where the activity reads WeChat user info from LocalConfig. It does nothing when
        // the value is null or empty.
        try {
            // 这里先检查一下是否有待处理的微信登录消息
            String wechatinfo = LocalConfig.wechat_login_userinfo;
            if (wechatinfo != null && !wechatinfo.isEmpty()) {
                MyLog.i(TAG, "onResume LocalConfig.wechat_login_userinfo：" + LocalConfig.wechat_login_userinfo);
                JSONObject json = new JSONObject(wechatinfo);
                String nickname = json.getString("nickname");
                // These results are discarded, but getString throws if a key is missing, so a
                // record without sex, city or headimgurl ends in the catch and loginByWechat is
                // not called.
                json.getString("sex");
                json.getString("city");
                json.getString("headimgurl");
                String openid = json.getString("openid");
                String unionid = json.getString("unionid");

                MyLog.i(TAG, "onResume Login,name:" + nickname + "openId:" + openid + " unionid:" + unionid);
                mPresenter.loginByWechat(openid, unionid);

            } else {
                MyLog.i(TAG, "onResume LocalConfig.wechat_login_userinfo is null");
            }
        } catch (Exception ex) {
            MyLog.i(TAG, "onResume Exception" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    private void weChatLogin() {
        try {
            MyLog.i(TAG, "onButtonWeChatLogin_Click start:");
            // Without the WeChat app, only a dialog is shown and no request is sent.
            if (!wxapi.isWXAppInstalled()) {
                MyLog.i(TAG, "onButtonWeChatLogin_Click isWXAppInstalled:");
                ConfirmDialog confdialog = new ConfirmDialog(this, null, "你的设备没有安装微信，请先下载微信", "确认", "取消");
                confdialog.show();
            } else {

                // send oauth request
                final SendAuth.Req req = new SendAuth.Req();
                MyLog.i(TAG, "onButtonWeChatLogin_Click SendAuth:");
                // The scope asks for user-info access, and the fixed state string goes with the
                // request to WeChat.
                req.scope = "snsapi_userinfo";
                req.state = "condial_wechat_login";
                // 三方向微信终端发送一个SendAuth.Req消息结构
                wxapi.sendReq(req);
                MyLog.i(TAG, "onButtonWeChatLogin_Click sendReq:");
            }
        } catch (Exception ee) {
            // Any exception thrown while checking or sending ends here and is shown to the user in
            // a dialog as well as logged.
            ConfirmDialog confdialog = new ConfirmDialog(this, null, "onButtonDial_Click Failed:" + ee.getMessage(), "确认", "取消");
            confdialog.show();
            MyLog.i(TAG, "onButtonWeChatLogin_Click Failed:" + ee.getMessage());
            ee.printStackTrace();
        }

    }
}
