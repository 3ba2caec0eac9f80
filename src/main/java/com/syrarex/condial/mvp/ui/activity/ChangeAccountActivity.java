/*
 * Lets the user change the phone number held in the cached user record. An image code loaded from
 * the server must be exactly 4 characters long before the SMS-code button is enabled. That button
 * checks the phone format and calls the presenter's checkVerify, and the presenter's onGetCode
 * callback then starts a one-second timer whose ticks drive the 60-second countdown in doNext. The
 * next button sends the stored user id, the phone and the SMS code to updateAccount. On success,
 * onUpdateSucess saves the new phone into user_info, closes a named activity and finishes.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DestroyActivityUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.AuthCodePresenter;
import com.syrarex.condial.mvp.ui.contract.AuthCoderContract;
import com.syrarex.condial.mvp.ui.holder.PhoneTextWatcher;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 更换账号界面
 */
public class ChangeAccountActivity extends BaseActivity<AuthCodePresenter> implements AuthCoderContract, RxTimerUtil.IRxNext {
    @BindView(R.id.tv_phone_number)
    EditText editTextNumber;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.edit_vertify_code)
    EditText editTextVertify;

    @BindView(R.id.btn_next)
    TextView btnNext;

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;

    @BindView(R.id.edit_image_number)
    EditText mEtImageNum;

    @BindView(R.id.iv_code)
    ImageView mIvCode;

    /**
     * True while no countdown is running; onGetCode checks it so a repeated callback does not
     * start a second timer.
     */
    private boolean isFinish = true;

    /**
     * Holds the phone digits with spaces removed, and is set only when the SMS-code button is
     * tapped; the next button later sends this value.
     */
    private String number;

    /**
     * 实现初始化
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_account;  //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回0
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        // 给editTextNumber添加监听
        editTextNumber.addTextChangedListener(new PhoneTextWatcher(editTextNumber));

        // Next starts disabled until both the phone field and the SMS-code field hold text.
        refreshButton(false);


        //设置图片形验验证码
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Memory and disk caching are off, so every load fetches a fresh image; the request
        // carries the same device id that checkVerify sends later.
        Glide.with(this).applyDefaultRequestOptions(options).load("https://www.app-host.example/appBiz//verifyCode/getVerify?equipIdent=" + DeviceUtils.getDeviceId(this)).into(mIvCode);
        mIvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image loads a new one, and fast repeated taps are ignored.
                if (!DoubleClickUtil.isFastClick()) {
                    Glide.with(ChangeAccountActivity.this).applyDefaultRequestOptions(options).load("https://www.app-host.example/appBiz//verifyCode/getVerify?equipIdent=" + DeviceUtils.getDeviceId(ChangeAccountActivity.this)).into(mIvCode);
                }
            }
        });
        mEtImageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The SMS-code button is enabled only at exactly 4 characters: "12" or "12345"
                // disable it, while "1234" enables it.
                if (!IsEmpty.string(s.toString())) {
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

        //获取短信验证码
        tvGetCode.setOnClickListener(v -> {
            if (!DoubleClickUtil.isFastClick()) {
                if (!IsEmpty.string(editTextNumber.getText().toString())) {
                    // Spaces are removed before validation and sending, so "138 0000 0000" is
                    // checked as "13800000000".
                    number = editTextNumber.getText().toString().replace(" ", "");
                }
                if (!TextUtils.isEmpty(number) && Verify.verifyPhoneNumber(number)) {
                    //number校验
                    mPresenter.checkVerify(number, "1", mEtImageNum.getText().toString(), DeviceUtils.getDeviceId(this));
                } else {
                    UniversalToast.makeText(this, "请检查手机号码格式", Toast.LENGTH_SHORT, 1).show();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DoubleClickUtil.isFastClick()) {
                    if (IsEmpty.string(editTextNumber.getText().toString())) {
                        ToastUtils.toasts(ChangeAccountActivity.this, "请输入手机号");
                        return;
                    } else if (!Verify.verifyPhoneNumber(editTextNumber.getText().toString().replace(" ", ""))) {
                        ToastUtils.toasts(ChangeAccountActivity.this, "请检查手机号格式是否正确");
                        return;
                    }
                    if (IsEmpty.string(editTextVertify.getText().toString())) {
                        ToastUtils.toasts(ChangeAccountActivity.this, "请输入验证码");
                        return;
                    }
                    // The SMS code is trimmed; the phone sent with it is the number saved at the
                    // SMS-code tap.
                    final String vertify = editTextVertify.getText().toString().trim();

                    // Without a cached user_info record, nothing is sent and no message is shown.
                    LoginEntity.DataBean.UserInfoBean userInfoBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(ChangeAccountActivity.this, "user_info");
                    if (userInfoBean != null) {
                        mPresenter.updateAccount("" + userInfoBean.getId(), number, vertify);
                    }

                }

            }
        });


        // A second watcher on the phone field, next to the PhoneTextWatcher; both run on every
        // edit.
        editTextNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only when both fields are non-empty, and this watcher and the
                // one below each check the other field so either typing order works.
                if (!IsEmpty.string(s.toString()) && !IsEmpty.string(editTextVertify.getText().toString())) {
                    refreshButton(true);
                } else {
                    refreshButton(false);

                }
            }
        });


        editTextVertify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!IsEmpty.string(s.toString()) && !IsEmpty.string(editTextNumber.getText().toString())) {
                    refreshButton(true);
                } else {
                    refreshButton(false);

                }
            }
        });
    }


    /**
     * 刷新button
     *
     * @param clickedNext 是否可点击
     */
    private void refreshButton(boolean clickedNext) {
        // The disabled state is shown at 40% opacity.
        if (clickedNext) {
            btnNext.setEnabled(true);
            btnNext.setAlpha(1);
        } else {
            btnNext.setEnabled(false);
            btnNext.setAlpha(0.4f);//透明度
        }
    }

    @Nullable
    @Override
    public AuthCodePresenter obtainPresenter() {
        return new AuthCodePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onGetVerify() {
    }

    @Override
    public void onGetCode() {
        // RxTimerUtil calls doNext once a second with the tick count.
        if (isFinish) {
            isFinish = false;
            //开启计时器
            RxTimerUtil.interval(1000, this);
        }
    }

    @Override
    public void onUpdateSucess() {
        UniversalToast.makeText(this, "手机号修改成功", Toast.LENGTH_SHORT, 1).show();
        // Saves the record back with the new phone, spaces removed, so later reads of user_info
        // see it; if no record exists, the toast still shows but the screen stays open.
        LoginEntity.DataBean.UserInfoBean userInfoBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(ChangeAccountActivity.this, "user_info");
        if (userInfoBean != null){
            userInfoBean.setPhone(editTextNumber.getText().toString().replace(" ", ""));
            DataHelper.saveDeviceData(ChangeAccountActivity.this, "user_info", userInfoBean);
            // Closes the activity known to DestroyActivityUtil by that name before this one
            // finishes.
            DestroyActivityUtil.destoryActivity("AuthCodeOfChangeActivity");
            finish();
        }
    }

    @Override
    public void doNext(long number) {
        // Tick 0 shows 59 and tick 58 shows 1 (60 - 58 - 1 = 1 > 0); at tick 59 the result is 0,
        // so the timer is cancelled and the button is restored.
        if ((60 - number - 1) > 0) {
            tvGetCode.setText((59 - number) + "秒后重发");
            isFinish = false;
            tvGetCode.setEnabled(false);
        } else {
            RxTimerUtil.cancel();
            tvGetCode.setText(R.string.getmessage);
            isFinish = true;
            tvGetCode.setEnabled(true);

        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so that no tick reaches doNext after the views
        // are gone.
        RxTimerUtil.cancel();
        super.onDestroy();
    }
}
