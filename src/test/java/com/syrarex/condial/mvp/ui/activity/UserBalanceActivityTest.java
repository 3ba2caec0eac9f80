/*
 * Tests the balance page reached from the mine tab: the gold and its yuan value, the paged history
 * and its withdrawals-only view, the hand-off to the withdraw screen, the daily sign-in, and the
 * refusal to withdraw under 10 yuan. Helpers seed the first "users" row's gold and the "goldLog"
 * rows before login so the page loads them. The static tab flag is reset after every test.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.host.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UserBalanceActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @After
    public void forgetTheTabAwaitingLogin() {
        // Put back to 0 because the static value would otherwise carry into the next test.
        Constant.SHOW_FRAGMENT = 0;
    }

    /** The seeded user with this much gold (100 a yuan), and the balance page as the mine tab opens it. */
    private static UserBalanceActivity withGold(int gold) {
        // Gold is written into the first users row before logging in, so the page loads that
        // value.
        BackendServer.rows("users").get(0).addProperty("gold", gold);
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        TestHost.waitFor(() -> main.findViewById(R.id.ll_my_balance) != null);
        TestHost.tap(main.findViewById(R.id.ll_my_balance));
        return TestHost.next(main, UserBalanceActivity.class);
    }

    private static void log(String kind, String remark, String amount, String state) {
        // Fixed fields of a log row for user 1; the caller's kind, remark, amount and state are
        // added on top.
        JsonObject row = JsonParser.parseString("{userId:'1',title:'',failedReason:'',createTime:'2024.04.25 10:00:00'}").getAsJsonObject();
        row.addProperty("kind", kind);
        row.addProperty("remark", remark);
        row.addProperty("cashOutAmount", amount);
        row.addProperty("cashOutState", state);
        BackendServer.rows("goldLog").add(row);
    }

    private static int rows(UserBalanceActivity screen) {
        // Counts the entries held by the history adapter, not only the rows on screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rlv_user_deal)).getAdapter()).getData().size();
    }

    /** Taps a way to withdraw in the pop-up of the withdraw button. */
    private static void withdraw(UserBalanceActivity screen) {
        TestHost.tap(screen.findViewById(R.id.tv_pay));
        // The alipay entry in the newest popup window is the way tapped.
        TestHost.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_alipay));
    }

    @Test
    public void showsGoldAndMoneyTheHistoryByPageAndTheWithdrawals() {
        // Twelve gold rows and one cash row: the list must reach 13 entries.
        for (int i = 0; i < 12; i++) log("gold", "1", "2", "");
        log("cash", "4", "5", "1");
        UserBalanceActivity screen = withGold(2500);
        assertTrue(TestHost.saw(screen, "2500"));
        // 2500 gold at 100 a yuan reads 25.00.
        assertTrue(TestHost.shows(screen, "25.00"));
        assertTrue(TestHost.waitFor(() -> rows(screen) == 13));
        assertTrue(TestHost.shows(screen, "签到"));
        // The cash row with amount 5 and state 1 shows as -5金币 提现成功.
        assertTrue(TestHost.shows(screen, "-5金币 提现成功"));

        TestHost.tap(screen.findViewById(R.id.tv_second_title));
        // The second title narrows the list to the single cash row.
        assertTrue(TestHost.waitFor(() -> rows(screen) == 1 && TestHost.shows(screen, " 提现成功")));
        assertTrue(TestHost.shows(screen, "-5"));

        withdraw(screen);
        Intent cash = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(WithdrawCashActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals(2, cash.getIntExtra("withdrawtype", 0));
        // The withdraw screen gets type 2, the 25.0 yuan that 2500 gold is worth as its maximum,
        // and user id 1.
        assertEquals(25.0, cash.getDoubleExtra("withdrawmaxmoney", 0), 0.001);
        assertEquals(1, cash.getIntExtra("userid", 0));
    }

    @Test
    public void dailySignChecksInAndMarksTheTaskClaimed() {
        UserBalanceActivity screen = withGold(0);
        TextView sign = screen.findViewById(R.id.btn_daily_sign);
        TestHost.tap(sign);
        // From 0 gold, signing in adds 2, and the button then reads 已领取.
        assertTrue(TestHost.saw(screen, "获取2个金币"));
        assertEquals("已领取", sign.getText().toString());
        assertEquals(2, BackendServer.rows("users").get(0).get("gold").getAsInt());
    }

    @Test
    public void lessThanTenYuanCannotBeWithdrawn() {
        UserBalanceActivity screen = withGold(999);
        // 999 gold is 9.99 yuan, under the 10 yuan the page asks for.
        assertTrue(TestHost.saw(screen, "9.99"));
        withdraw(screen);
        assertTrue(TestHost.saw(screen, "大于10元才能提现哦"));
        // Drains every started intent and checks that none names the withdraw screen.
        for (Intent i; (i = Shadows.shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(i).contains("WithdrawCash"));
        }
    }
}
