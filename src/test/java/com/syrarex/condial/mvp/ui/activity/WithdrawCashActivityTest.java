/*
 * Drives the withdrawal screen, opened with the extras withdrawtype, withdrawmaxmoney and userid
 * 1. One test makes a successful withdrawal to each account type and follows the result popup to
 * the transaction detail. The other walks the form's checks one refusal at a time and confirms
 * that none of the refusals before the balance check writes to the backend "goldLog" table.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCashActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opened as the balance screen opens it for the bank card (1) or Alipay (2). */
    private static WithdrawCashActivity open(int type, double balance) {
        Bundle b = new Bundle();
        b.putInt("withdrawtype", type);
        b.putDouble("withdrawmaxmoney", balance);
        b.putInt("userid", 1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WithdrawCashActivity.class).putExtras(b);
        return Robolectric.buildActivity(WithdrawCashActivity.class, i).setup().get();
    }

    private static PopupWindow popup() {
        // Returns the most recent popup shown anywhere in the app; a successful withdrawal is
        // detected by this object changing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void fill(WithdrawCashActivity screen, String name, String account, String amount) {
        ((EditText) screen.findViewById(R.id.edit_user_name)).setText(name);
        ((EditText) screen.findViewById(R.id.edit_bank_card_number)).setText(account);
        ((EditText) screen.findViewById(R.id.edit_money_sum)).setText(amount);
    }

    private static boolean refused(WithdrawCashActivity screen, String message) {
        // Settling first lets earlier work and toasts finish, so the message checked belongs to
        // this click.
        TestHost.settle();
        screen.findViewById(R.id.btn_withdraw_cash).performClick();
        return TestHost.saw(screen, message);
    }

    @Test
    public void withdrawsToABankCardAndToAlipay() {
        // Each case pairs a withdrawtype with an account of that type.
        String[][] cases = {{"1", "6222021234567890123"}, {"2", "zhangsan@example.com"}};
        // Gold is set to 30000 so that both withdrawals can be paid. Each 100 withdrawn takes
        // 10000 gold, which leaves 10000 after the two rounds.
        BackendServer.rows("users").get(0).addProperty("gold", 30000);
        for (String[] c : cases) {
            WithdrawCashActivity screen = open(Integer.parseInt(c[0]), 300.0);
            // The withdrawmaxmoney of 300.0 appears as the double's text "300.0".
            assertTrue(TestHost.shows(screen, "300.0"));
            fill(screen, "张三", c[1], "100");
            // The previous popup is kept so the wait ends only when the success popup replaces it.
            PopupWindow before = popup();
            TestHost.settle();
            screen.findViewById(R.id.btn_withdraw_cash).performClick();
            assertTrue(TestHost.waitFor(() -> popup() != before));
            // Row 0 of "goldLog" must be this round's withdrawal in both rounds, so the newest row
            // comes first. It records the account and the amount "100".
            JsonObject row = BackendServer.rows("goldLog").get(0);
            assertEquals(c[1], row.get("accountNum").getAsString());
            assertEquals("100", row.get("cashOutAmount").getAsString());
        }
        assertEquals(10000, BackendServer.rows("users").get(0).get("gold").getAsLong());
        // tv_to_deal in the last success popup starts the detail screen. That screen is built from
        // the very intent started, and it shows the withdrawal as 审核中 under 提现.
        popup().getContentView().findViewById(R.id.tv_to_deal).performClick();
        Intent deal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, deal).setup().get();
        assertTrue(TestHost.saw(detail, "审核中"));
        assertTrue(TestHost.shows(detail, "提现"));
    }

    @Test
    public void refusesWhatTheRulesDoNotAllow() {
        // With gold at 0, any amount that passes the form checks is still refused by the balance
        // check.
        BackendServer.rows("users").get(0).addProperty("gold", 0);
        int sent = BackendServer.rows("goldLog").size();
        WithdrawCashActivity screen = open(1, 125.7);
        // A name of one space counts as empty.
        fill(screen, " ", "", "");
        assertTrue(refused(screen, "姓名不能为空"));
        fill(screen, "张三", "", "");
        assertTrue(refused(screen, "银行卡卡号不能为空"));
        fill(screen, "张三", "12345", "");
        // Each fill sets one more field, so the refusals fix the order of the checks: name, card
        // number present, card number format, amount present, and an amount of at least 10.
        assertTrue(refused(screen, "请输入正确的银行卡卡号"));
        fill(screen, "张三", "6222021234567890123", "");
        assertTrue(refused(screen, "提现金额不能为空"));
        fill(screen, "张三", "6222021234567890123", "5");
        assertTrue(refused(screen, "输入金额不能小于10"));
        TestHost.settle();
        // tv_all_withdraw fills in 125, the whole part of 125.7, which is refused for not being a
        // multiple of 10. After that, 130 is refused as over the maximum.
        screen.findViewById(R.id.tv_all_withdraw).performClick();
        assertTrue(TestHost.shows(screen, "125"));
        assertTrue(refused(screen, "请输入10元的整数倍"));
        fill(screen, "张三", "6222021234567890123", "130");
        assertTrue(refused(screen, "提现金额超出最大值"));
        // Up to this point no refused attempt added a row, so the goldLog size is unchanged.
        assertEquals(sent, BackendServer.rows("goldLog").size());

        // An amount of 120 passes every form check above and is refused only because the user has
        // no gold.
        fill(screen, "张三", "6222021234567890123", "120");
        assertTrue(refused(screen, "可提现余额不足"));

        screen = open(2, 125.7);
        // For withdrawtype 2, a plain word is refused as an account.
        fill(screen, "张三", "zhangsan", "100");
        assertTrue(refused(screen, "请输入正确的支付宝账号"));
        TestHost.settle();
    }
}
