/*
 * Drives the account page of a logged-in user, reached from the main screen. One test logs out and
 * follows the app back to the login screen. The other checks the shown version and a version check
 * against the backend. TestHost.serve runs once before the tests, and the account helper makes the
 * same taps a user would, so each test starts on the page opened from the third bottom tab.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.art.utils.DataHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** The account page as the mine tab opens it. */
    private static AccountManageActivity account(MainActivity main) {
        // Switches to the third bottom tab and waits until the demo user's name appears, which
        // shows the profile has loaded.
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        assertTrue(TestHost.saw(main, "演示用户"));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The empty loop above drains the activities started so far, so next() picks up the
        // account page and not an earlier start.
        TestHost.tap(main.findViewById(R.id.ll_account));
        return TestHost.next(main, AccountManageActivity.class);
    }

    @Test
    public void logOutLeadsBackToLogin() {
        MainActivity main = TestHost.loginToMain();
        AccountManageActivity account = account(main);
        TestHost.tap(account.findViewById(R.id.btn_login_off));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.shows(ask.getWindow().getDecorView(), "确定要退出登录吗?"));
        TestHost.tap(ask.findViewById(R.id.tv_ok));
        // Polls until the stored user_info is gone before the test expects a new main screen to
        // have been started.
        assertTrue(TestHost.waitFor(() -> DataHelper.getDeviceData(account, "user_info") == null));
        MainActivity after = TestHost.next(account, MainActivity.class);
        assertTrue(account.isFinishing());
        // After logout the same tab must show the login/register entry, and its row must open
        // LoginActivity.
        TestHost.tap(after.findViewById(R.id.rd_menu_three));
        assertTrue(TestHost.saw(after, "登录/注册"));
        while (shadowOf(after).getNextStartedActivity() != null) ;
        TestHost.tap(after.findViewById(R.id.rl_no_login));
        TestHost.next(after, LoginActivity.class);
    }

    @Test
    public void showsTheVersionAndTheServerFindsItTheLatest() {
        AccountManageActivity account = account(TestHost.loginToMain());
        assertTrue(TestHost.shows(account, "当前版本：1.0.0"));
        // Granted before the about row is tapped; the test then expects the latest-version message
        // and no started activity, so no update screen follows.
        shadowOf(account.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TestHost.tap(account.findViewById(R.id.ll_about));
        assertTrue(TestHost.saw(account, "当前版本为最新版本！"));
        assertNull(shadowOf(account).getNextStartedActivity());
    }
}
