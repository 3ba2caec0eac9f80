/*
 * Robolectric tests of the launch path. SplashActivity, started with the launcher intent, asks for
 * consent on first start and then hands over to MainActivity. Later starts go straight on, unless
 * the backend's version row names a newer version, which brings up an update offer. The backend is
 * started once per class, and the static Constant.SHOW_FRAGMENT is reset after each test. Each
 * test uses the helpers in the same order: launch, then act on the pop-up, then wait for the main
 * screen.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.host.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.art.base.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** The client tab tapped without a user leaves its number for after the login: a new process starts from none. */
    @After
    public void forgetTheTabAwaitingLogin() {
        Constant.SHOW_FRAGMENT = 0;
    }

    /** The launcher, started with the intent the host sends. */
    private static SplashActivity launch() {
        // The package manager's launch intent for the app's own package is what a launcher tap
        // sends, rather than a bare component intent.
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** The view with id in the pop-up that is showing, once it shows. */
    private static View popup(int id) {
        // A one-element array lets the lambda hand the found view out, since a lambda can only
        // capture effectively final locals.
        View[] view = new View[1];
        TestHost.waitFor(() -> {
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Holds only once the latest pop-up exists, is showing and contains a view with the
            // id; the assignment inside the condition keeps that view for the return, and if the
            // lookup returns null, null is stored and returned.
            return window != null && window.isShowing() && (view[0] = window.getContentView().findViewById(id)) != null;
        });
        return view[0];
    }

    /**
     * Waits for the splash to start an activity that names a component, then takes MainActivity
     * from it through TestHost.next.
     */
    private static MainActivity main(SplashActivity splash) {
        TestHost.waitFor(() -> {
            Intent started = shadowOf(splash).peekNextStartedActivity();
            // An intent without a component is popped with getNextStartedActivity, which returns
            // it non-null so the condition stays false and the wait goes on to the next one; the
            // condition holds only when the head of the queue names a component.
            return started != null && (started.getComponent() != null || shadowOf(splash).getNextStartedActivity() == null);
        });
        return TestHost.next(splash, MainActivity.class);
    }

    @Test
    public void firstStartAsksConsentThenOpensMainWhereLoginIsAsked() {
        SplashActivity splash = launch();
        assertTrue(TestHost.shows(splash, "Condial"));
        TextView privacy = (TextView) popup(R.id.tv_privacy);
        ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class)[0].onClick(privacy);
        assertTrue(TestHost.shows(TestHost.next(splash, PrivacyPolicyActivity.class), "隐私政策"));
        // In this pop-up tv_confirm declines: it leads to the message that consent is needed and
        // starts no activity, while cancel, two steps on, accepts and opens the main screen.
        TestHost.tap(privacy.getRootView().findViewById(R.id.tv_confirm));
        assertTrue(TestHost.saw(splash, "需要获得您的同意后才可继续使用助贸星为您提供的服务"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestHost.tap(privacy.getRootView().findViewById(R.id.cancel));
        MainActivity main = main(splash);
        assertTrue(splash.isFinishing());
        // Without a signed-in user, the second tab sends the user to LoginActivity instead of
        // showing its content.
        TestHost.tap(main.findViewById(R.id.rd_menu_two));
        TestHost.next(main, LoginActivity.class);
    }

    @Test
    public void laterStartsGoStraightOnOrOfferANewerVersion() {
        SplashActivity first = launch();
        // Consent accepted on the first launch, so the second launch below reaches the main screen
        // with no pop-up to tap.
        TestHost.tap(popup(R.id.cancel));
        main(first);
        main(launch());
        // The first "version" row of the in-memory backend is edited in place, so the next launch
        // sees 1.1.0 and offers it with the given content.
        JsonObject version = BackendServer.rows("version").get(0);
        version.addProperty("versionName", "1.1.0");
        version.addProperty("versionContent", "新增客户标签");
        SplashActivity newer = launch();
        View offer = popup(R.id.tv_code).getRootView();
        assertTrue(TestHost.shows(offer, "V1.1.0") && TestHost.shows(offer, "新增客户标签") && TestHost.shows(offer, "现在更新"));
        // Dismissing the offer with cancel_tv lets the start go on to the main screen.
        TestHost.tap(offer.findViewById(R.id.cancel_tv));
        main(newer);
    }

    @Test
    public void aFailedUpdateDownloadSaysSoAndOffersTheUpdateAgain() {
        SplashActivity first = launch();
        TestHost.tap(popup(R.id.cancel));
        main(first);
        JsonObject version = BackendServer.rows("version").get(0);
        String name = version.get("versionName").getAsString();
        version.addProperty("versionName", "1.1.0");
        // A download address on the test server with no file behind it makes the download fail.
        version.addProperty("versionDownloadAdd", BackendServer.url() + "/files/no-such.apk");
        try {
            // Write permission granted up front, so the confirm tap goes on to the download.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SplashActivity newer = launch();
            View offer = popup(R.id.tv_code).getRootView();
            TestHost.tap(offer.findViewById(R.id.confirm_tv));
            Dialog mobile = ShadowDialog.getLatestDialog(); // on a mobile network the app asks first
            // Tapped only if a dialog is both present and showing, so the test passes whether or
            // not the network check asks first.
            if (mobile != null && mobile.isShowing()) TestHost.tap(mobile.findViewById(R.id.tv_confirm));
            assertTrue(TestHost.saw(newer, "下载失败，请重试"));
            // After the failure the offer switches back from the progress bar to its text and
            // buttons, so the update can be started again.
            assertEquals(View.VISIBLE, offer.findViewById(R.id.ll_update_text).getVisibility());
            assertEquals(View.GONE, offer.findViewById(R.id.ll_progress).getVisibility());
        } finally {
            // The version row is shared by the whole class, so it is put back to its earlier name
            // whether or not the assertions pass.
            version.addProperty("versionName", name);
            version.addProperty("versionDownloadAdd", "");
        }
    }

    /** The main screen is one (singleTask): each login brings it back on the tab that asked for it, and a log-out keeps it. */
    @Test
    public void loginsTheCardAndTheLogOutBringTheOneMainScreenBack() {
        // Starts from a new process, so the consent pop-up shows again and is accepted with
        // cancel.
        TestHost.newProcess();
        SplashActivity splash = launch();
        TestHost.tap(popup(R.id.cancel));
        MainActivity main = main(splash);
        TestHost.tap(main.findViewById(R.id.rd_menu_two));
        LoginActivity login = TestHost.next(main, LoginActivity.class);
        // logIn returns the screen shown after login; assertSame proves it is the existing
        // MainActivity instance, not a new one.
        assertSame(main, TestHost.logIn(login));
        assertTrue(login.isDestroyed());
        assertTrue(TestHost.saw(main, "您的好友李女士预约您了哦~"));

        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        assertTrue(TestHost.saw(main, "演示用户"));
        TestHost.tap(main.findViewById(R.id.rl_user));
        UserCardActivity card = TestHost.next(main, UserCardActivity.class);
        ((EditText) card.findViewById(R.id.edit_person_email)).setText("wm@bank.example");
        // Saving the edited card through tv_right must report success before the test returns to
        // the main screen.
        card.findViewById(R.id.tv_right).performClick();
        assertTrue(TestHost.saw(card, "修改成功"));
        // Lets pending work from the card screen finish before the main screen is driven again.
        TestHost.settle();
        TestHost.tap(main.findViewById(R.id.ll_account));
        AccountManageActivity account = TestHost.next(main, AccountManageActivity.class);
        TestHost.tap(account.findViewById(R.id.btn_login_off));
        // tv_ok in the confirmation dialog confirms the log-out.
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(TestHost.waitFor(account::isFinishing));
        // The screen the account page starts after log-out is the same MainActivity instance,
        // which shows the login prompt again.
        assertSame(main, TestHost.next(account, MainActivity.class));
        assertTrue(TestHost.saw(main, "登录/注册"));

        TestHost.tap(main.findViewById(R.id.rd_menu_two));
        assertSame(main, TestHost.logIn(TestHost.next(main, LoginActivity.class)));
        assertTrue(TestHost.saw(main, "您的好友李女士预约您了哦~"));
        // Exactly one live MainActivity in the application's activity list, after two logins and a
        // log-out.
        assertEquals(1, BaseApplication.getActivities().stream().filter(MainActivity.class::isInstance).count());
    }
}
