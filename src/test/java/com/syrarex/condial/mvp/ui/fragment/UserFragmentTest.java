/*
 * Robolectric tests of the main screen's mine tab. When logged in, the tab shows the seeded user's
 * gold, name, level, balance and unread count, and each item starts its own screen, passing the
 * user id where the test checks it. When logged out, an item starts the login screen instead. With
 * no active network, a tap starts nothing and shows a toast. Each item is tapped through open,
 * which returns the Intent of the activity the tap started, or null if it started none.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.AccountManageActivity;
import com.syrarex.condial.mvp.ui.activity.CommonWebViewActivity;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.MessageCenterActivity;
import com.syrarex.condial.mvp.ui.activity.RecordSetActivity;
import com.syrarex.condial.mvp.ui.activity.UserBalanceActivity;
import com.syrarex.condial.mvp.ui.activity.UserCardActivity;
import com.syrarex.condial.mvp.ui.activity.UserIntegralActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @After
    public void forgetTheTabAwaitingLogin() {
        Constant.SHOW_FRAGMENT = 0;
    }

    /** Taps an item of the mine tab and answers the screen it asked for (the tap guard reset after). */
    private static Intent open(MainActivity main, int item) {
        TestHost.tap(main.findViewById(item));
        TestHost.waitFor(() -> true);
        // Returns null when the tap started no activity, as the offline check below relies on.
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsMyProfileGoldAndUnreadAndEachItemOpensItsScreen() {
        // Sets the first seeded user's gold before login, so the header shows 1250 and the balance
        // text reads 12.50, one hundredth of the gold.
        BackendServer.rows("users").get(0).addProperty("gold", 1250);
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        assertTrue(TestHost.saw(main, "1250"));
        assertTrue(TestHost.shows(main, "演示用户"));
        assertTrue(TestHost.shows(main, "LV.1"));
        assertTrue(TestHost.shows(main, "余额： 12.50元"));
        // The unread count arrives after the profile, so the test polls until the badge reads 3.
        assertTrue(TestHost.waitFor(() -> "3".contentEquals(((TextView) main.findViewById(R.id.tv_message)).getText())));

        Intent balance = open(main, R.id.ll_my_balance);
        assertEquals(UserBalanceActivity.class.getName(), balance.getComponent().getClassName());
        // The balance screen gets the gold and the user id (1 for the first seeded user) as
        // extras.
        assertEquals(1250, balance.getIntExtra("goldcount", 0));
        assertEquals(1, balance.getIntExtra("userid", 0));
        assertEquals(1, open(main, R.id.rl_user).getIntExtra("userid", 0));
        // Parallel arrays: tapping items[i] must start screens[i]. The account and about items
        // both start AccountManageActivity, and the training item starts TrainFragment as an
        // activity.
        int[] items = {R.id.rl_user, R.id.cradview1, R.id.ll_my_integral, R.id.ll_train, R.id.ll_test, R.id.ll_record_set, R.id.ll_account, R.id.ll_about};
        Class<?>[] screens = {UserCardActivity.class, MessageCenterActivity.class, UserIntegralActivity.class, TrainFragment.class,
                CommonWebViewActivity.class, RecordSetActivity.class, AccountManageActivity.class, AccountManageActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i].getName(), open(main, items[i]).getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutItemsOpenTheLoginAndWithoutNetworkATapSaysSo() {
        // Built without logging in, so the tab shows its logged-out header.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        assertTrue(TestHost.saw(main, "登录/注册"));
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ; // what the main screen asked for at its start
        // With the start-up requests drained, the next started activity is the one the tap asked
        // for, and for a logged-out user that is the login screen.
        assertEquals(LoginActivity.class.getName(), open(main, R.id.ll_my_balance).getComponent().getClassName());

        // With no active network, the tap must start nothing and show the toast checked below.
        Shadows.shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(null, open(main, R.id.ll_my_balance));
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
