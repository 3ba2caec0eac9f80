/*
 * Screen where a user requests a withdrawal to a bank card or to an Alipay-style account. initData
 * reads the user id, withdrawal type and maximum amount from the launching intent and sets up the
 * form; a text watcher keeps dots and a lone zero out of the amount field. onClick checks name,
 * account and amount in that order, stops at the first failure with a toast, and otherwise hands
 * the request to the presenter. When the presenter reports success through withDrawSucess, a popup
 * offers a jump to DealDetailActivity.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.Verify;
import com.syrarex.condial.mvp.presenter.WithdrawCashPresenter;
import com.syrarex.condial.mvp.ui.contract.WithdrawCashContract;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.widget.CustomPopupWindow;

import xyz.bboylin.universialtoast.UniversalToast;

public class WithdrawCashActivity extends BaseActivity<WithdrawCashPresenter> implements WithdrawCashContract, View.OnClickListener {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.btn_withdraw_cash)
    Button btnWithdrawCash;
    @BindView(R.id.tv_all_withdraw)
    TextView tvAllWithdraw;
    @BindView(R.id.edit_user_name)
    EditText editTextUserName;
    @BindView(R.id.edit_bank_card_number)
    EditText editTextBankNumder;
    @BindView(R.id.edit_money_sum)
    EditText editMoneySum;
    @BindView(R.id.edit_totle_money)
    TextView tvTotleMoney;
    private int userId;
    /**
     * Stays -1 until initData runs; 1 selects the bank-card hint and messages, 2 selects the
     * account check by email or phone number.
     */
    private int withDrawType = -1;
    /**
     * Shown to the user as is, but compared with amounts only after truncation to int.
     */
    private Double withDrawMaxMoney = 0.00;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("提现");
        // The three extras must be present and hold an int, an int and a double; otherwise
        // getExtras() is null or the cast and unboxing throw.
        userId = (int) getIntent().getExtras().get("userid");
        withDrawType = (int) getIntent().getExtras().get("withdrawtype");
        withDrawMaxMoney = (double) getIntent().getExtras().get("withdrawmaxmoney");
        // Concatenation shows Double's own text, so a balance of 125.5 appears as "125.5".
        tvTotleMoney.setText(withDrawMaxMoney +"");
        // Type 1 gets the bank-card hint; every other value, including -1, gets the account hint.
        if (withDrawType == 1) {
            editTextBankNumder.setHint("请输入银行卡卡号");
        } else {
            editTextBankNumder.setHint("请输入支付宝账号");
        }
        editMoneySum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.contains(".")) {
                    // removing one dot re-enters this watcher, which removes any further dots
                    int dot = str.indexOf(".");
                    s.delete(dot, dot + 1);
                }
                // str holds the text before any dot removal, so for input "0." the nested call
                // caused by the delete sees "0" and clears it; longer text such as "50" is left
                // alone.
                if (s.toString().length() == 1 && str.equals("0")) {
                    s.clear();
                }

            }
        });

    }

    @Nullable
    @Override
    public WithdrawCashPresenter obtainPresenter() {
        // The presenter receives the app component and this activity as its view, which is how it
        // later calls withDrawSucess.
        return new WithdrawCashPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Reached for both ids through the listeners set up by the binding class.
     */
    @Override
    @OnClick({R.id.btn_withdraw_cash, R.id.tv_all_withdraw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_withdraw_cash:
                // The name is trimmed, so a name made only of spaces counts as empty.
                String userName = editTextUserName.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    UniversalToast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT, 1).show();
                    return;
                }

                // Unlike the name, the account is not trimmed, so surrounding spaces go into
                // validation and into the request.
                String bankNumber = editTextBankNumder.getText().toString();
                if (TextUtils.isEmpty(bankNumber)) {
                    if (withDrawType == 1) {
                        UniversalToast.makeText(this, "银行卡卡号不能为空", Toast.LENGTH_SHORT, 1).show();
                    } else {
                        UniversalToast.makeText(this, "支付宝账号不能为空", Toast.LENGTH_SHORT, 1).show();

                    }
                    return;
                }
                // Only type 2 is checked as email or phone; every other type, including -1, goes
                // through the bank-card check.
                if (withDrawType == 2) {
                    boolean verify = Verify.verifyEmail(bankNumber)|| Verify.verifyPhoneNumber(bankNumber);
                    if (!verify) {
                        UniversalToast.makeText(this, "请输入正确的支付宝账号", Toast.LENGTH_SHORT, 1).show();
                        return;
                    }
                } else {
                    LogUtils.debugInfo(TAG + Verify.verifyBankNumber(bankNumber));
                    if (!Verify.verifyBankNumber(bankNumber)) {
                        UniversalToast.makeText(this, "请输入正确的银行卡卡号", Toast.LENGTH_SHORT, 1).show();
                        return;
                    }
                }

                String strM = editMoneySum.getText().toString();
                if (TextUtils.isEmpty(strM)) {
                    UniversalToast.makeText(this, "提现金额不能为空", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                // The watcher has stripped any dot, so text typed as 12.5 arrives here as "125".
                Integer withDrawMoney = Integer.valueOf(strM);

                // Worked example with a balance of 125.5, so a cap of 125: 5 fails here, 35 fails
                // the multiple-of-ten check, 130 exceeds the cap, and 120 passes all three.
                if (withDrawMoney < 10) {
                    UniversalToast.makeText(this, "输入金额不能小于10", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                if ((withDrawMoney % 10) != 0) {
                    UniversalToast.makeText(this, "请输入10元的整数倍", Toast.LENGTH_SHORT, 1).show();
                    return;
                }

                if (withDrawMoney > withDrawMaxMoney.intValue()) {
                    UniversalToast.makeText(this, "提现金额超出最大值", Toast.LENGTH_SHORT, 1).show();
                    return;
                }
                // The type is sent as text, for example "1" for a bank card.
                mPresenter.withDrawCash(userId, withDrawMoney,  "" +withDrawType, bankNumber, userName);
                break;

            case R.id.tv_all_withdraw:
                // Fills in the whole balance truncated to int, for example 125.5 becomes "125".
                editMoneySum.setText(String.valueOf(withDrawMaxMoney.intValue()));
                int max = String.valueOf(withDrawMaxMoney.intValue()).length();
                // For a non-negative balance, a length above one means at least 10, the minimum,
                // and the cursor moves to the end; for 7.8 the field still gets "7" but the toast
                // warns about the minimum.
                if (max > 1) {
                    editMoneySum.setSelection(max);
                } else {
                    UniversalToast.makeText(this, "提现金额最小为10元", Toast.LENGTH_SHORT, 1).show();
                }
                break;
        }

    }

    /**
     * The popup closes on a tap on its background; tv_to_deal also closes it and opens
     * DealDetailActivity with the user id. Both listeners read customPopupWindow, which build()
     * has assigned before any click can reach them.
     */
    private void showPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.layout_withdraw_cash_pop, null);

        customPopupWindow = new CustomPopupWindow.Builder().contentView(view).isWrap(false)
                .animationStyle(1).customListener
                        (new CustomPopupWindow.CustomPopupWindowListener() {
                            @Override
                            public void initPopupView(View contentView) {

                                contentView.findViewById(R.id.ll_pop_bg).setOnClickListener
                                        (new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                customPopupWindow.dismiss();
                                            }
                                        });
                                contentView.findViewById(R.id.tv_to_deal).setOnClickListener
                                        (new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                customPopupWindow.dismiss();
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("userid", userId);
                                                GotoActivity.gotoActiviy(WithdrawCashActivity.this, DealDetailActivity.class, bundle, true);

                                            }
                                        });
                            }
                        }).isOutsideTouch(true).animationStyle(R.style.PopupAnimation).build();

        customPopupWindow.show();
    }


    @Override
    public void withDrawSucess() {
        showPopWindow();
    }

    /**
     * Holds the popup from the most recent success; each success builds a new one and overwrites
     * this field.
     */
    private CustomPopupWindow customPopupWindow;
}
