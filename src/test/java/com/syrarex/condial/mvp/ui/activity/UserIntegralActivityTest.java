/*
 * Checks the points screen, opened through MineKit helpers for the logged-in user. Daily sign-in
 * raises the shown coin count, and the rule icon opens the rules page. The profile card button
 * either opens the card editor or, once the backend user row has a head portrait and mail, pays
 * its reward.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserIntegralActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void showsMyPointsSignsInAndOpensTheRules() {
        UserIntegralActivity p = open(UserIntegralActivity.class, intent(UserIntegralActivity.class, userid(login())));
        TextView gold = p.findViewById(R.id.tv_corn);
        // The coin count is read as an integer before signing in so the gain can be checked: a
        // count of 10 must read 12 after the sign-in toast.
        int before = Integer.parseInt(gold.getText().toString());
        p.findViewById(R.id.btn_daily_sign).performClick();
        assertTrue(TestHost.saw(p, "签到成功，获取2个金币"));
        assertTrue(TestHost.saw(p, "已签到"));
        assertEquals(before + 2, Integer.parseInt(gold.getText().toString()));

        p.findViewById(R.id.iv_integral_rule).performClick();
        IntegralRuleActivity rules = TestHost.next(p, IntegralRuleActivity.class);
        assertTrue(TestHost.shows(rules, "积分规则"));
        // The rules page must show the whole integral_rule_text string resource, and rl_back
        // finishes it.
        assertTrue(TestHost.shows(rules, rules.getString(R.string.integral_rule_text)));
        rules.findViewById(R.id.rl_back).performClick();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void anUnfinishedCardOpensTheCardAFinishedOneEarnsItsReward() {
        int id = login();
        UserIntegralActivity p = open(UserIntegralActivity.class, intent(UserIntegralActivity.class, userid(id)));
        p.findViewById(R.id.btn_person_info).performClick();
        // While the card is unfinished, the button starts UserCardActivity with the logged-in id
        // under "userid".
        assertEquals(id, TestHost.next(p, UserCardActivity.class).getIntent().getIntExtra("userid", 0));

        // the user has filled in the card meanwhile
        JsonObject user = BackendServer.rows("users").get(0);
        // Row 0 of "users" is taken as the logged-in user. The screen is opened again so that it
        // reads the changed row, offers 领取, and on a tap grants 100 coins and shows 已领取.
        user.addProperty("headPortrait", "http://127.0.0.1/head.png");
        user.addProperty("mail", "wm@bank.example");
        p = open(UserIntegralActivity.class, intent(UserIntegralActivity.class, userid(id)));
        assertTrue(TestHost.shows(p, "领取"));
        p.findViewById(R.id.btn_person_info).performClick();
        assertTrue(TestHost.saw(p, "个人信息完善成功，获取100金币"));
        assertTrue(TestHost.saw(p, "已领取"));
    }
}
