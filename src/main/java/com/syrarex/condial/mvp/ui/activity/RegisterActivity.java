/*
 * Runs one screen for either logging in with an SMS code or registering a new account, chosen by
 * the "tag" extra that initData reads into type; a value of 1 gives code login and any other value
 * keeps the register layout. Text watchers gate the buttons: the send-code button is enabled only
 * while the picture code is exactly four characters, and next/login are enabled only while phone,
 * picture code and SMS code are all non-empty. Click handlers validate the fields in a fixed order
 * and then call the presenter. The presenter answers through the RegisterContract callbacks, which
 * start the resend countdown, show a popup that switches to registration, open the password
 * screen, or store the user and open the main screen. type, isFinish and agreeCheck are the state
 * shared between clicks, callbacks and the timer.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.RegisterPresenter;
import com.syrarex.condial.mvp.ui.contract.RegisterContract;
import com.syrarex.condial.mvp.ui.holder.PhoneTextWatcher;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.widget.CustomPopupWindow;

import org.simple.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 注册/登录界面
 */

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract, CustomPopupWindow.CustomPopupWindowListener, RxTimerUtil.IRxNext, View.OnClickListener {
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_login)
    TextView btnlogin;
    @BindView(R.id.edit_account_number)
    EditText editTextAccountNumber;
    @BindView(R.id.edit_vertify_code)
    EditText editTextVertify;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_image_number)
    EditText mEtImageNum;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.tv_login_by_phone)
    TextView tvLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_user_agreement_check)
    ImageView tvAgreeCheck;
    /**
     * Phone digits with spaces removed, set by the next and login clicks; onVerifyCode forwards
     * it, so it must be set before verifyCode is called.
     */
    private String number;
    /**
     * True while no countdown runs; onGetCode starts the timer only when this is true, so a second
     * code response does not start a second interval, and doNext sets it back to true at zero.
     */
    private boolean isFinish = true;
    private LoadingDialog loadingDialog;
    private String phone;
    /**
     * 1 means code-login mode; the switch to registration sets it to 2; tv_get_code sends "2" to
     * checkVerify for 1 and "1" for anything else.
     */
    private int type; //判断是注册还是登录
    //用户协议
    private boolean agreeCheck = false;
    /**
     * Created in showPop and dismissed by both popup buttons wired in initPopupView.
     */
    private CustomPopupWindow customPopupWindow;

    /**
     * 初始化视图layout
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    /**
     * 初始化控件并绑定数据layout
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //用户协议
        if (agreeCheck) {
            // agreeCheck starts false, so the unchecked drawable is what appears on first display.
            tvAgreeCheck.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_check));
        } else {
            tvAgreeCheck.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_uncheck));
        }
        // Bundle.getInt returns 0 when "tag" is absent, which leaves the register layout and makes
        // tv_get_code send "1".
        type = getIntent().getExtras().getInt("tag");
        phone = getIntent().getExtras().getString("phone");
        // The phone field is pre-filled only when a non-empty number was passed in.
        if (!IsEmpty.string(phone)) {
            editTextAccountNumber.setText(phone);
        }

        loadingDialog = new LoadingDialog(this);
        // Code-login mode hides the next button and shows the login button and the login-by-phone
        // link; the layout defaults are used otherwise.
        if (type == 1) {
            tvTitle.setText("验证码登录");
            btnNext.setVisibility(View.GONE);
            tvToRegister.setText("注册");
            tvLogin.setVisibility(View.VISIBLE);
            btnlogin.setVisibility(View.VISIBLE);
        }
        // Both buttons start disabled until the watchers below see all three fields filled.
        refreshButton(false);
        // Because this field can hold spaces, every click handler removes spaces from it before
        // checking the number.
        editTextAccountNumber.addTextChangedListener(new PhoneTextWatcher(editTextAccountNumber));
        //图形验证码,不缓存
        final RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        // Memory and disk caching are off, so each load fetches a new picture code; the device ID
        // in the query is the same one later passed to checkVerify.
        Glide.with(this).applyDefaultRequestOptions(options).load("https://app.example/appBiz//verifyCode/getVerify?equipIdent=" + DeviceUtils.getDeviceId(this)).into(mIvCode);
        mIvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picture loads a fresh code, with fast repeat taps ignored.
                if (!DoubleClickUtil.isFastClick()) {
                    Glide.with(RegisterActivity.this)
                            .applyDefaultRequestOptions(options)
                            .load("https://app.example/appBiz//verifyCode/getVerify?equipIdent=" + DeviceUtils.getDeviceId(RegisterActivity.this))
                            .into(mIvCode);
                }
            }
        });
        //验证码验证
        mEtImageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 4 enables sending: "ab1" and "ab123" leave the button
                // disabled, "ab12" enables it; an empty field also disables it.
                if (!IsEmpty.string(s.toString())) {
                    //判断验证码是否满足要求
                    if (s.toString().length() == 4) {
                        tvGetCode.setBackground(getResources().getDrawable(R.drawable.db_click_code));
                        tvGetCode.setEnabled(true);
                    } else {
                        tvGetCode.setBackground(getResources().getDrawable(R.drawable.db_unclick_code));
                        tvGetCode.setEnabled(false);
                    }
                } else {
                    tvGetCode.setBackground(getResources().getDrawable(R.drawable.db_unclick_code));
                    tvGetCode.setEnabled(false);
                }
            }
        });
        //手机号验证
        editTextAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each of the two watchers checks the other two fields, so the buttons follow all
                // three whichever field changed; edits to the picture code field alone do not
                // re-run this check.
                if (!IsEmpty.string(s.toString()) && !IsEmpty.string(mEtImageNum.getText().toString()) && !IsEmpty.string(editTextVertify.getText().toString())
                ) {
                    refreshButton(true);
                } else {
                    refreshButton(false);
                }
            }
        });
        //验证码验证
        editTextVertify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!IsEmpty.string(s.toString()) && !IsEmpty.string(mEtImageNum.getText().toString()) && !IsEmpty.string(editTextAccountNumber.getText().toString())
                        ) {
                    refreshButton(true);
                } else {
                    refreshButton(false);
                }
            }
        });
    }
    //刷新按钮是否可用
    private void refreshButton(boolean enabled){
        // Both buttons are updated together, including the hidden one, so switching between login
        // and register mode keeps a consistent enabled state; disabled buttons are dimmed to 40%
        // opacity.
        if (enabled) {
            btnlogin.setEnabled(true);
            btnlogin.setAlpha(1f);
            btnNext.setEnabled(true);
            btnNext.setAlpha(1f);
        } else {
            btnlogin.setEnabled(false);
            btnlogin.setAlpha(0.4f);
            btnNext.setEnabled(false);
            btnNext.setAlpha(0.4f);
        }
    }

    /**
     * 初始化Presenter
     */
    @Nullable
    @Override
    public RegisterPresenter obtainPresenter() {
        // The presenter gets the app component from this context and this activity as its view,
        // which is how the callbacks below are reached.
        return new RegisterPresenter(ArtUtils.obtainAppComponentFromContext(this),this);
    }

    //=========================================注册界面回调===============================================
    /**
     * 发送验证码
     */
    @Override
    public void onGetCode(ResultEntity bean) {
       // In code-login mode a codeType of "400" shows the register popup instead of a countdown;
       // every other response starts the countdown unless one is already running.
       if (bean.getData().getCodeType().equals("400")&&type==1) {
          showPop();
       } else {
           if (isFinish) {
               isFinish = false;
               // Ticks every 1000 ms, each delivered to doNext.
               RxTimerUtil.interval(1000, RegisterActivity.this);
           }
       }
    }

    @Override
    public void onGetVerify() {}
    //验证码校验成功之后回调
    @Override
    public void onVerifyCode() {
        // Reached after verifyCode succeeds; the cleaned phone number from the next click is
        // passed on under the "data" key.
        Bundle bundle=new Bundle();
        bundle.putString("data",number);
        GotoActivity.gotoActiviy(RegisterActivity.this,SetPassWordActivity.class,bundle,true);
    }

    /**
     * 注册成功
     */

    @Override
    public  void onRegisterSucess( LoginEntity bean) {
        // Stores the user info, posts a Message with what = 1 under the "login_sucess" tag for
        // subscribers, sets the push alias and opens the main screen.
        DataHelper.saveDeviceData(this,"user_info",bean.getData().getUserInfo());
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message,"login_sucess");
        // After registering, the alias is the user id as a string, the same as on login.
        // Login uses the id twice.
        JPushInterface.setAlias(RegisterActivity.this, bean.getData().getUserInfo().getId(),bean.getData().getUserInfo().getId()+"");
        GotoActivity.gotoActiviy(RegisterActivity.this, MainActivity.class, true);
    }
/**
     * 登录成功
     */

    @Override
    public void onLoginSucess(LoginEntity bean) {
        // Same steps as onRegisterSucess, reached after loginByCode succeeds.
        DataHelper.saveDeviceData(this,"user_info",bean.getData().getUserInfo());
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message,"login_sucess");
        // The second value is the user id as a string, as in registration.
        JPushInterface.setAlias(RegisterActivity.this, bean.getData().getUserInfo().getId(), bean.getData().getUserInfo().getId()+"");
        GotoActivity.gotoActiviy(RegisterActivity.this, MainActivity.class, true);
    }
   //================================view接口回调=======================================
    @OnClick({R.id.iv_exit, R.id.btn_next, R.id.tv_get_code, R.id.tv_to_register, R.id.btn_login, R.id.tv_login_by_phone, R.id.tv_user_agreement, R.id.tv_user_agreement_check})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            // Checks run in order: empty phone, phone format, empty SMS code, agreement box; the
            // first failure shows a toast and returns, so verifyCode only receives input that
            // passed all four.
            case R.id.btn_next:
                String vertifycode = editTextVertify.getText().toString();
                // Spaces are removed before checking, so "123 4567 8901" becomes "12345678901".
                number = editTextAccountNumber.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(number)) {
                    UniversalToast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (!Verify.verifyPhoneNumber(number)) {
                    UniversalToast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (TextUtils.isEmpty(vertifycode)) {
                    UniversalToast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                // The register path also requires the agreement box, as btn_login does.
                if (!agreeCheck) {
                    UniversalToast.makeText(this, "请先阅读用户协议、隐私条款，并完成打勾", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                mPresenter.verifyCode(number, vertifycode);
                break;
            // Same checks in the same order as btn_next, ending in loginByCode instead of
            // verifyCode.
            case R.id.btn_login:
                String vcode = editTextVertify.getText().toString();
                number = editTextAccountNumber.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(number)) {
                    UniversalToast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (!Verify.verifyPhoneNumber(number)) {
                    UniversalToast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (TextUtils.isEmpty(vcode)) {
                    UniversalToast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                //用户协议
                if (!agreeCheck) {
                    UniversalToast.makeText(this, "请先阅读用户协议、隐私条款，并完成打勾", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                mPresenter.loginByCode(number, vcode);
                break;
            case R.id.tv_get_code:
                // Requesting a code checks for an empty phone and an empty picture code before the
                // phone format, and does not require the agreement box.
                String getnumber= editTextAccountNumber.getText().toString().trim().replaceAll(" ","");
                if (TextUtils.isEmpty(getnumber)) {
                    UniversalToast.makeText(this,"请输入手机号码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (IsEmpty.string(mEtImageNum.getText().toString())) {
                    UniversalToast.makeText(this,"请输入图形验证码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (Verify.verifyPhoneNumber(getnumber)){
                    if (!DoubleClickUtil.isFastClick()) {
                        // The picture code text and the device ID used in the image URL go with
                        // the request, so the server can match the code to the picture it served.
                        if (type == 1) {
                            mPresenter.checkVerify(getnumber, "2", mEtImageNum.getText().toString(), DeviceUtils.getDeviceId(this));
                        } else {
                            mPresenter.checkVerify(getnumber, "1", mEtImageNum.getText().toString(), DeviceUtils.getDeviceId(this));
                        }
                    }

                } else {
                    UniversalToast.makeText(this,"手机号码格式不对", Toast.LENGTH_SHORT, 1).show();
                }
                break;
            case R.id.tv_to_register:
                //切换登录注册,界面title,按钮隐藏显示
                if (type == 1) {
                    tvTitle.setText("注册新账号");
                    btnNext.setVisibility(View.VISIBLE);
                    btnlogin.setVisibility(View.GONE);
                    tvToRegister.setText("登录");
                    editTextAccountNumber.setText("");
                    editTextVertify.setText("");
                    type = 2;
                } else {
                    // Outside code-login mode this link opens LoginActivity instead.
                    GotoActivity.gotoActiviy(this, LoginActivity.class,true);
                }

                break;
            case R.id.tv_login_by_phone:
                finish();
                break;
            case R.id.tv_user_agreement:
                // 用户协议和隐私条款
                Bundle bundle = new Bundle();
                // Opens the policy screen with tag 0.
                bundle.putInt("tag", 0);
                GotoActivity.gotoActiviy(this, PrivacyPolicyActivity.class, bundle);
                break;
            case R.id.tv_user_agreement_check:
                // 选择框状态
                agreeCheck = !agreeCheck;
                if (agreeCheck) {
                    tvAgreeCheck.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_check));
                } else {
                    tvAgreeCheck.setImageDrawable(getResources().getDrawable(R.drawable.product_setting_uncheck));
                }
                break;
        }
    }
    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        // loadingDialog is created in initData, so these two calls rely on initData having run
        // first.
        loadingDialog.show();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

 //==============RxTimer==============================
    @Override
    public void doNext(long number) {
        // number is the tick count from the timer: a value of 0 shows 59 seconds, 58 shows 1, and
        // 59 reaches zero, which cancels the timer, restores the label, re-enables the button and
        // sets isFinish back to true.
        int second=(int)(59-number);
        if (second>0){
            tvGetCode.setText(second+"秒后重发");
            isFinish=false;
            tvGetCode.setEnabled(false);
        }else {
            RxTimerUtil.cancel();
            tvGetCode.setText(R.string.getmessage);
            isFinish=true;
            tvGetCode.setEnabled(true);
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the interval before the views go away, so doNext is not called on a destroyed
        // screen.
        RxTimerUtil.cancel();
        super.onDestroy();
    }

    /**
     * 弹出
     */
    public void showPop(){
        // The listener set below is this activity, whose initPopupView wires the popup buttons;
        // outside touches are disabled, so the popup closes only through those buttons.
        View contentView = getLayoutInflater().inflate(R.layout.view_register_pop, null);
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(contentView)
                .isWrap(false)
                .animationStyle(1)
                .customListener(this)
                .isOutsideTouch(false)
                .build();
        customPopupWindow.show();
    }


    @Override
    public void initPopupView(View contentView) {
       // Cancel only closes the popup and leaves the screen in code-login mode.
       contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               customPopupWindow.dismiss();
           }
       });
        contentView.findViewById(R.id.tv_to_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Repeats the register-mode switch from the tv_to_register click; keep both in
                    // step when changing either.
                    tvTitle.setText("注册新账号");
                    btnNext.setVisibility(View.VISIBLE);
                    btnlogin.setVisibility(View.GONE);
                    tvToRegister.setText("登录");
                    editTextAccountNumber.setText("");
                    editTextVertify.setText("");
                    type = 2;
                customPopupWindow.dismiss();
            }
        });
    }
}
