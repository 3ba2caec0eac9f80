package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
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
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** The view with id in the pop-up that is showing, once it shows. */
    private static View popup(int id) {
        View[] view = new View[1];
        TestHost.waitFor(() -> {
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return window != null && window.isShowing() && (view[0] = window.getContentView().findViewById(id)) != null;
        });
        return view[0];
    }

    private static MainActivity main(SplashActivity splash) {
        TestHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return TestHost.next(splash, MainActivity.class);
    }

    @Test
    public void firstStartAsksConsentThenOpensMainWhereLoginIsAsked() {
        SplashActivity splash = launch();
        assertTrue(TestHost.shows(splash, "Condial"));
        TextView privacy = (TextView) popup(R.id.tv_privacy);
        ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class)[0].onClick(privacy);
        assertTrue(TestHost.shows(TestHost.next(splash, PrivacyPolicyActivity.class), "隐私政策"));
        TestHost.tap(privacy.getRootView().findViewById(R.id.tv_confirm));
        assertTrue(TestHost.saw(splash, "需要获得您的同意后才可继续使用助贸星为您提供的服务"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestHost.tap(privacy.getRootView().findViewById(R.id.cancel));
        MainActivity main = main(splash);
        assertTrue(splash.isFinishing());
        TestHost.tap(main.findViewById(R.id.rd_menu_two));
        TestHost.next(main, LoginActivity.class);
    }

    @Test
    public void laterStartsGoStraightOnOrOfferANewerVersion() {
        SplashActivity first = launch();
        TestHost.tap(popup(R.id.cancel));
        main(first);
        main(launch());
        JsonObject version = BackendServer.rows("version").get(0);
        version.addProperty("versionName", "1.1.0");
        version.addProperty("versionContent", "新增客户标签");
        SplashActivity newer = launch();
        View offer = popup(R.id.tv_code).getRootView();
        assertTrue(TestHost.shows(offer, "V1.1.0") && TestHost.shows(offer, "新增客户标签") && TestHost.shows(offer, "现在更新"));
        TestHost.tap(offer.findViewById(R.id.cancel_tv));
        main(newer);
    }
}
