/*
 * Lets the user confirm a new phone number with an SMS code. The number comes from the "tag"
 * extra, is shown masked, and is sent with the typed code to AuthCodePresenter. The confirm button
 * is usable only while VerifyCodeView reports a complete entry. The onGetCode callback starts a
 * one-second RxTimerUtil countdown drawn by doNext, and isFinish blocks new code requests until it
 * ends. After onUpdateSucess the cached "user_info" record takes the new number.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.AuthCodePresenter;
import com.syrarex.condial.mvp.ui.contract.AuthCoderContract;
import com.syrarex.condial.mvp.ui.widget.VerifyCodeView;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import xyz.bboylin.universialtoast.UniversalToast;

public class InputCodeActivity extends BaseActivity<AuthCodePresenter> implements AuthCoderContract, RxTimerUtil.IRxNext, View.OnClickListener {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_sure)
    Button btnNext;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    private String phoneNumber;
    /**
     * True while no countdown runs; onGetCode clears it and doNext sets it again at zero, and it
     * is checked both before requesting a code and before starting the timer.
     */
    private boolean isFinish = true; //是否短信获取完了

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_input_code;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneNumber = bundle.getString("tag");
        }
        // The length check keeps substring(7, 11) in range: 13812345678 is shown as 138****5678,
        // while a shorter or missing number leaves the label unchanged.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
            String number = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
            tvPhoneNumber.setText(number);
        }
        mBack.setVisibility(View.VISIBLE);
        tvGetCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Both state and opacity change, so the button is dimmed to 0.4 whenever the entry is
        // incomplete or invalid.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                btnNext.setEnabled(true);
                btnNext.setAlpha(1.0f);
            }

            @Override
            public void invalidContent() {
                btnNext.setEnabled(false);
                btnNext.setAlpha(0.4f);
            }
        });

    }

    @Override
    @Nullable
    public AuthCodePresenter obtainPresenter() {
        return new AuthCodePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    //获取验证码
    @Override
    public void onGetCode() {
        if (isFinish) {
            isFinish = false;
            RxTimerUtil.interval(1000, this);
        }
    }

    @Override
    public void onGetVerify() {

    }

    @Override
    public void onUpdateSucess() {
        UniversalToast.makeText(this, "手机号修改成功", Toast.LENGTH_SHORT, 1).show();
        // Navigation happens only when a cached user record exists; otherwise the toast shows and
        // the screen stays open.
        LoginEntity.DataBean.UserInfoBean data = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(InputCodeActivity.this, "user_info");
        if (data != null) {
            data.setPhone(phoneNumber);
            DataHelper.saveDeviceData(this, "user_info", data);
            GotoActivity.gotoActiviy(this, MainActivity.class, true);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void doNext(long number) {
        // The tick count becomes remaining seconds: tick 0 shows 59, tick 58 shows 1, and tick 59
        // gives 0, which cancels the timer, restores the label and allows a new request.
        int codeNumber = (int) (59 - number);
        if (codeNumber > 0) {
            tvGetCode.setText("(" + codeNumber + "秒)");
        } else {
            RxTimerUtil.cancel();
            tvGetCode.setText(R.string.getmessage);
            isFinish = true;
        }

    }

    @Override
    protected void onDestroy() {   //销毁的时候取消订阅
        // Cancels the timer so doNext stops updating the views of a destroyed screen.
        RxTimerUtil.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:  //获取验证码
                if (isFinish) {
                    mPresenter.getNewCode(phoneNumber);
                }

                break;
            case R.id.btn_sure: //更新手机号码
                String code = verifyCodeView.getEditContent().trim();
                // The update is sent only when a cached user record exists, with its id as a
                // string; with no record the click does nothing.
                LoginEntity.DataBean.UserInfoBean data = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(InputCodeActivity.this, "user_info");
                if (data != null) {
                    mPresenter.updateAccount(data.getId() + "", phoneNumber, code);
                }
                break;
        }
    }
}
