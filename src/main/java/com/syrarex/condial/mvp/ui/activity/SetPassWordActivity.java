/*
 * Screen for the last step of sign-up: it shows the phone number passed in by the previous screen,
 * collects a nickname and a password typed twice, and passes them to RegisterPresenter.register.
 * Text watchers turn the confirm button on or off as fields are edited. The click handler checks
 * the fields in a fixed order and stops at the first failure with a toast. When the presenter
 * reports success, the user info is saved, a "login_sucess" event is posted, a push alias is set,
 * and MainActivity is opened. Register and login success take the same steps.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.RegisterPresenter;
import com.syrarex.condial.mvp.ui.contract.RegisterContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import org.simple.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

public class SetPassWordActivity extends BaseActivity<RegisterPresenter> implements RegisterContract {

    @BindView(R.id.btn_sure_register)
    TextView btnSureRegister;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.edit_account_name)
    EditText editTextAccountName;
    @BindView(R.id.edit_account_pws)
    EditText editTextAccountPws;
    @BindView(R.id.edit_account_pws_re)
    EditText editTextAccountPwsRe;
    @BindView(R.id.tv_user_number)
    TextView tvPhoneNumber;

    /**
     * Read from the "data" extra in initData and sent unchanged to register, so it must be set
     * before the confirm button can be used.
     */
    private String phoneNumber;
    /**
     * Created in initData. showLoading and hideLoading depend on it, so the presenter must not
     * call them before initData has run.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Turning off long click and text selection on both password fields stops the selection
        // menu from opening there, so the password cannot be copied out or pasted in by long
        // press.
        editTextAccountPws.setLongClickable(false);
        editTextAccountPws.setTextIsSelectable(false);
        editTextAccountPwsRe.setLongClickable(false);
        editTextAccountPwsRe.setTextIsSelectable(false);

        // Expects the launching intent to carry extras with a String under "data". The number is
        // shown with a fixed "+86" prefix and two spaces.
        phoneNumber = getIntent().getExtras().getString("data");

        tvPhoneNumber.setText("+86" + "  " + phoneNumber);

        loadingDialog = new LoadingDialog(this);


        // The nickname watcher looks only at the nickname. Typing one character enables the button
        // even if both password fields are empty, so the button reflects whichever field was
        // edited last, and the click checks below do the real validation.
        editTextAccountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    refreshButton(true);
                } else {
                    refreshButton(false);
                }
            }
        });

        editTextAccountPws.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Each password watcher also reads the other password field (trimmed) and enables
                // the button only when both are non-empty. For example, "abc" with an empty
                // confirmation disables the button.
                String pwdRe = editTextAccountPwsRe.getText().toString().trim();

                if (editable.length() > 0 && pwdRe.length() > 0) {
                    refreshButton(true);
                } else {
                    refreshButton(false);
                }
            }
        });

        editTextAccountPwsRe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String pwd = editTextAccountPws.getText().toString().trim();

                if (editable.length() > 0 && pwd.length() > 0) {
                    refreshButton(true);
                } else {
                    refreshButton(false);
                }
            }
        });


        // Checks run in this order and the first failure shows a toast and returns: nickname
        // empty, nickname fails Verify.verifyName, nickname length by ArtUtils.getLength over 4,
        // password empty, password fails Verify.verifyPassword1, confirmation empty, confirmation
        // different.
        btnSureRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String name = editTextAccountName.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    UniversalToast.makeText(SetPassWordActivity.this, "请输入昵称", Toast.LENGTH_SHORT, 1).show();
                    return;
                }

                if (!Verify.verifyName(name)) {
                    UniversalToast.makeText(SetPassWordActivity.this, "用户名由1-8位字母、数字和汉字组成(1个汉字占2位)", Toast.LENGTH_SHORT, 1).show();
                    return;
                }

                // A name can pass verifyName and still be rejected here, because this check
                // measures the name with ArtUtils.getLength and allows at most 4. It shows the
                // same message as the format check.
                if (ArtUtils.getLength(name) > 4) {
                    UniversalToast.makeText(SetPassWordActivity.this, "用户名由1-8位字母、数字和汉字组成(1个汉字占2位)", Toast.LENGTH_SHORT, 1).show();
                    return;
                }

                String pwd = editTextAccountPws.getText().toString().trim();

                if (TextUtils.isEmpty(pwd)) {
                    UniversalToast.makeText(SetPassWordActivity.this, "请输入密码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }

                if (!Verify.verifyPassword1(pwd)) {
                    UniversalToast.makeText(SetPassWordActivity.this, "密码格式错误(6-12位数字或字母)", Toast.LENGTH_SHORT, 1).show();
                    return;
                }

                String pwdRe = editTextAccountPwsRe.getText().toString().trim();

                if (TextUtils.isEmpty(pwdRe)) {
                    UniversalToast.makeText(SetPassWordActivity.this, "请再次输入密码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }

                // Both values are trimmed before the comparison, so "abc123 " and "abc123" count
                // as equal and the trimmed password is the one registered.
                if (!pwdRe.equals(pwd)) {
                    UniversalToast.makeText(SetPassWordActivity.this, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT, 1).show();
                    return;
                }


                //注册
                mPresenter.register(phoneNumber, name, pwd);


            }
        });

        // The finish row closes this screen without registering.
        llFinish.setOnClickListener(view -> finish());

    }

    /**
     * Besides enabling or disabling the button, this dims it to 40% opacity when disabled and
     * restores full opacity when enabled, so the user can see its state.
     */
    private void refreshButton(boolean clickable) {

        if (clickable) {
            btnSureRegister.setEnabled(true);
            btnSureRegister.setAlpha(1.0f);
        } else {
            btnSureRegister.setEnabled(false);
            btnSureRegister.setAlpha(0.4f);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_pass_word;
    }

    @Nullable
    @Override
    public RegisterPresenter obtainPresenter() {
        // The presenter gets the app component from the context and this activity as its view. Its
        // callbacks come back through the RegisterContract methods below.
        return new RegisterPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onGetCode(ResultEntity resultEntity) {
    }

    @Override
    public void onGetVerify() {
    }

    @Override
    public void onVerifyCode() {
    }

    /**
     * Called by the presenter after registration succeeds. The user info is saved under
     * "user_info" before the event is posted, so code that handles the event can read it.
     */
    @Override
    public void onRegisterSucess(LoginEntity loginEntity) {

        //注册成功后走这里
        //保存用户信息
        DataHelper.saveDeviceData(this, "user_info", loginEntity.getData().getUserInfo());
        //发出登录成功通知
        Message msg = new Message();
        // Message.what 1 with the tag "login_sucess" is the signal that subscribers to that tag
        // receive. Both success paths post the same value.
        msg.what = 1;
        EventBus.getDefault().post(msg, "login_sucess");
        // JPush's setAlias takes a sequence number and an alias. The user id is used as both, the
        // second time turned into a String.
        JPushInterface.setAlias(this, loginEntity.getData().getUserInfo().getId(), loginEntity.getData().getUserInfo().getId() + "");
        //去首页
        GotoActivity.gotoActiviy(this, MainActivity.class, true);

    }

    /**
     * Login success takes exactly the same steps as registration success, so a change to one of
     * them should be made to both.
     */
    @Override
    public void onLoginSucess(LoginEntity loginEntity) {
        //登录成功后走这里
        //保存用户信息
        DataHelper.saveDeviceData(this, "user_info", loginEntity.getData().getUserInfo());
        //发出登录成功通知
        Message msg = new Message();
        msg.what = 1;
        EventBus.getDefault().post(msg, "login_sucess");
        JPushInterface.setAlias(this, loginEntity.getData().getUserInfo().getId(), loginEntity.getData().getUserInfo().getId() + "");
        //去首页
        GotoActivity.gotoActiviy(this, MainActivity.class, true);
    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {

    }

    /**
     * Shows the dialog created in initData, so it fails if the presenter calls it before initData.
     */
    @Override
    public void showLoading() {

        loadingDialog.show();

    }

    /**
     * Dismisses the same dialog that showLoading shows.
     */
    @Override
    public void hideLoading() {

        loadingDialog.dismiss();

    }
}
