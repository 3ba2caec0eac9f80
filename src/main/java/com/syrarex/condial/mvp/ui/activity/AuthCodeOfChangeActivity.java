/*
 * Gets an SMS code before the user changes their account or password. An image code is loaded from
 * the server for this device's id. Typing exactly four characters of it enables the get-code
 * button, which calls checkVerify. On success, onGetCode starts a one-second countdown that drives
 * doNext. A non-empty SMS code enables the next button, which calls verifyCode. onVerifyCode then
 * opens ChangeAccountActivity when the "tag" extra is 1, and ChangePswActivity otherwise.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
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
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.presenter.AuthCodePresenter;
import com.syrarex.condial.mvp.ui.contract.AuthCoderContract;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 	修改账号或密码前获取验证码
 */
public class AuthCodeOfChangeActivity extends BaseActivity<AuthCodePresenter> implements AuthCoderContract, RxTimerUtil.IRxNext {
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.edit_vertify_code)
    EditText editTextVertify;

    @BindView(R.id.btn_next)
    TextView btnNext;

    @BindView(R.id.edit_image_number)
    EditText mEtImageNum;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    /**
     * True while no countdown is running; onGetCode clears it and doNext sets it again when the
     * count ends.
     */
    private boolean isFinish = true;
    /**
     * Comes from the "tag" extra: 1 leads to the account change screen, and any other value to the
     * password screen.
     */
    private int type;

    @Override
    public void initData(@Nullable Bundle bundle) {
        Bundle bundle1 = getIntent().getExtras();
        // Without extras the method returns before any listener is attached, so none of the
        // buttons respond.
        if (bundle1 == null) {
            return;
        }
        type = bundle1.getInt("tag");
        // Registers this activity in DestroyActivityUtil's map under the key
        // "AuthCodeOfChangeActivity".
        DestroyActivityUtil.addDestoryActivityToMap(this, "AuthCodeOfChangeActivity");
        String phone = bundle1.getString("data");
        mBack.setVisibility(View.VISIBLE);
        refreshButton(false);
        // Memory and disk caching are turned off so each load fetches a fresh image instead of
        // showing the previous one.
        RequestOptions mRequestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).applyDefaultRequestOptions(mRequestOptions).load("https://api.example/appBiz//verifyCode/getVerify?equipIdent=" + DeviceUtils.getDeviceId(this)).into(mIvCode);
        mIvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick returns true for a click that comes too soon after the last one;
                // such clicks are ignored.
                if (!DoubleClickUtil.isFastClick()) {
                    Glide.with(AuthCodeOfChangeActivity.this).applyDefaultRequestOptions(mRequestOptions).load("https://api.example/appBiz//verifyCode/getVerify?equipIdent=" + DeviceUtils.getDeviceId(AuthCodeOfChangeActivity.this)).into(mIvCode);
                }
            }
        });
        tvGetCode.setOnClickListener(view -> {
            if (DoubleClickUtil.isFastClick() || phone == null) {
                return;
            }
            // Spaces are removed only for this request; for example "123 4567 8901" is sent as
            // "12345678901".
            String number = phone.replace(" ", "");
            mPresenter.checkVerify(number, "3", mEtImageNum.getText().toString().trim(), DeviceUtils.getDeviceId(this));
        });
        if (phone != null) {
            // Keeps characters 0–2 and 7–10 and masks the rest. For example "12345678901" becomes
            // "123****8901", so phone needs at least 11 characters here.
            String str = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            tvPhoneNumber.setText(str);
        }
        mEtImageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!IsEmpty.string(s.toString())) {
                    // Exactly four characters enable the button. Three or five characters, or an
                    // empty field, disable it.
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
        editTextVertify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text at all enables the next button; the content is checked by the
                // presenter.
                refreshButton(editable.length() > 0);
            }
        });
        btnNext.setOnClickListener(view -> {
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            if (!IsEmpty.string(editTextVertify.getText().toString())) {
                String code = editTextVertify.getText().toString().trim();
                // Sends phone as received, spaces included, unlike the checkVerify call.
                mPresenter.verifyCode(phone, code);
            } else {
                ToastUtils.toasts(this, "请输入验证码");
            }
        });

    }


    /**
     * A disabled button is also drawn at 40% opacity.
     */
    private void refreshButton(boolean enable) {
        if (enable) {
            btnNext.setEnabled(true);
            btnNext.setAlpha(1.0f);
        } else {
            btnNext.setEnabled(false);
            btnNext.setAlpha(0.4f);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_auth_code_of_change;
    }

    @Override
    @Nullable
    public AuthCodePresenter obtainPresenter() {
        return new AuthCodePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onGetCode() {
        UniversalToast.makeText(this, "验证码获取成功", Toast.LENGTH_SHORT, 1).show();
        // A second success while the countdown runs shows the toast but does not start another
        // timer.
        if (isFinish) {
            tvGetCode.setEnabled(false);
            isFinish = false;
            RxTimerUtil.interval(1000L, this);
        }

    }

    @Override
    public void onGetVerify() {
    }

    @Override
    public void onVerifyCode() {
        if (type == 1) {
            GotoActivity.gotoActiviy(this, ChangeAccountActivity.class, true);
        } else {
            GotoActivity.gotoActiviy(this, ChangePswActivity.class, true);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void doNext(long number) {
        // Seconds left are 59 minus the tick count. At tick 10 the label reads 49. When the count
        // reaches 0, the timer is cancelled, the button is re-enabled with its original text and
        // isFinish is reset.
        int i = (int) (59 - number);
        if (i > 0) {
            tvGetCode.setText(i + "秒后重发");
        } else {
            RxTimerUtil.cancel();
            tvGetCode.setEnabled(true);
            tvGetCode.setText(R.string.getmessage);
            isFinish = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so doNext cannot touch views once the activity is torn
        // down.
        RxTimerUtil.cancel();
        super.onDestroy();
    }
}
