/*
 * Screen where a logged-in user sets a new password. initData reads the stored user info, and only
 * if it exists does it wire the submit button and the two text watchers; without it the button
 * stays disabled and dimmed. A tap checks the two fields in order and hands the user id and new
 * password to the presenter's updatePws. The presenter reports success back through onUpdatePws,
 * which shows a toast, passes an activity name to DestroyActivityUtil and finishes this screen.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DestroyActivityUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.AuthCodePresenter;
import com.syrarex.condial.mvp.ui.contract.AuthCoderContract;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 修改密码
 */

public class ChangePswActivity extends BaseActivity<AuthCodePresenter> implements AuthCoderContract {
    @BindView(R.id.edit_account_number)
    EditText editTextAccountNumber;//新密码
    @BindView(R.id.edit_account_pws)
    EditText editTextAccountPws;//确认密码
    @BindView(R.id.btn_login)
    TextView btnLogin;//重置密码
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource for this screen; every @BindView id must exist in it, since the binding
        // uses findRequiredViewAsType and throws on a missing view.
        return R.layout.activity_change_psw;
    }

    @Override
    public void onGetVerify() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        // Long press and selection are turned off on the confirmation field, so its text can't be
        // selected there to copy.
        editTextAccountPws.setLongClickable(false);
        editTextAccountPws.setTextIsSelectable(false);
        // The button starts disabled at 40% opacity; the text watchers below re-enable it once a
        // field has text.
        refreshButton(false);

        // Saved user info under the key "user_info"; when it is absent, none of the listeners
        // below are set.
        final LoginEntity.DataBean.UserInfoBean infoBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        if (infoBean != null) {
            // The id is read once here and sent as a decimal string, so 42 becomes "42".
            int Userid = infoBean.getId();
            btnLogin.setOnClickListener(v -> {
                // Taps that DoubleClickUtil reports as too fast are dropped before any check runs.
                if (DoubleClickUtil.isFastClick()) return;
                // Both inputs are trimmed, so spaces at either end never become part of the
                // password, and an all-space entry counts as empty.
                final String newPsw = editTextAccountNumber.getText().toString().trim();
                final String newPswNew = editTextAccountPws.getText().toString().trim();
                if (TextUtils.isEmpty(newPsw)) {
                    UniversalToast.makeText(this, "请输入密码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                // The checks stop at the first failure, in this order: empty new password, format,
                // empty confirmation, mismatch; each one shows its own toast.
                if (!Verify.verifyPassword1(newPsw)) {
                    UniversalToast.makeText(this, "密码格式为6-12位的数字或字母", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (TextUtils.isEmpty(newPswNew)) {
                    UniversalToast.makeText(this, "请确认密码", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if (!newPsw.equals(newPswNew)) {
                    UniversalToast.makeText(this, "请确认两次密码是否一致", Toast.LENGTH_SHORT, 1).show();
                } else {
                    // Reached only when both trimmed entries are equal; the result comes back
                    // through onUpdatePws.
                    mPresenter.updatePws(Userid + "", newPsw);
                }

            });
            editTextAccountNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each watcher sets the button from its own field alone, so the last edited
                    // field decides: clearing either one disables the button even if the other
                    // still holds text.
                    refreshButton(editable.length() > 0);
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
                    refreshButton(editable.length() > 0);
                }
            });
        }
    }

    /**
     * True makes the button enabled and fully opaque; false makes it disabled at 0.4 alpha.
     */
    private void refreshButton(boolean isSwitch) {
        if (isSwitch) {
            btnLogin.setEnabled(true);
            btnLogin.setAlpha(1f);
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setAlpha(0.4f);
        }
    }


    @Nullable
    @Override
    public AuthCodePresenter obtainPresenter() {
        // Builds the presenter with the app component from ArtUtils and this view as its callback
        // target.
        return new AuthCodePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onUpdatePws() {
        UniversalToast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT, 1).show();
        // Passes the string "AuthCodeOfChangeActivity" to DestroyActivityUtil, then finishes this
        // activity.
        DestroyActivityUtil.destoryActivity("AuthCodeOfChangeActivity");
        finish();
    }
}
