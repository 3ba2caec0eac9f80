/*
 * Walks the SMS sign-up and SMS login flows from the login screen's two links, against the test
 * backend. codeSent does the shared first half. It opens the SMS screen, fills the phone and the
 * image code the backend issued for this device, asks for an SMS code, waits until the backend has
 * one and types it. Each test then ticks or skips the agreement box and taps next or login. mainOf
 * waits for the started MainActivity and checks the phone stored in user_info. The tests use
 * different numbers, so the users one test creates do not affect another.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.LoginEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;

/** Sign-up and login by SMS, from the login screen's links. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Opens the SMS screen by the login screen's link, asks the code for phone with the picture's code and types the SMS code the phone got. */
    private static RegisterActivity codeSent(int link, String phone) {
        // Called first so that screens TestHost kept from an earlier test do not affect this flow.
        TestHost.forgetScreens();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestHost.tap(login.findViewById(link));
        RegisterActivity sms = TestHost.next(login, RegisterActivity.class);
        type(sms, R.id.edit_account_number, phone);
        // The image code is looked up by the device id the SMS screen itself reports, so the code
        // typed matches the one issued for this device.
        type(sms, R.id.edit_image_number, BackendServer.imageCode(DeviceUtils.getDeviceId(sms)));
        TestHost.tap(sms.findViewById(R.id.tv_get_code));
        // The SMS request is answered asynchronously, and the code exists only once the backend
        // has handled it.
        assertTrue(TestHost.waitFor(() -> BackendServer.smsCode(phone) != null));
        type(sms, R.id.edit_vertify_code, BackendServer.smsCode(phone));
        return sms;
    }

    private static MainActivity mainOf(Activity screen, String phone) {
        // The start of MainActivity follows an asynchronous server reply, so this waits until a
        // start is queued, peeking so that next can still take it.
        assertTrue(TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        MainActivity main = TestHost.next(screen, MainActivity.class);
        assertEquals(phone, DataHelper.<LoginEntity.DataBean.UserInfoBean>getDeviceData(main, "user_info").getPhone());
        return main;
    }

    @Test
    public void newNumberSetsItsPasswordAndReachesTheMainScreen() {
        RegisterActivity sms = codeSent(R.id.tv_to_register, "13911112222");
        // The first tap is made without the agreement tick, so the screen must show its prompt and
        // start nothing.
        TestHost.tap(sms.findViewById(R.id.btn_next));
        assertTrue(TestHost.saw(sms, "请先阅读用户协议、隐私条款，并完成打勾"));
        assertNull(shadowOf(sms).getNextStartedActivity());
        TestHost.tap(sms.findViewById(R.id.tv_user_agreement_check));
        TestHost.tap(sms.findViewById(R.id.btn_next));
        assertTrue(TestHost.waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null));
        SetPassWordActivity password = TestHost.next(sms, SetPassWordActivity.class);
        // The password screen shows the number with a +86 prefix and two spaces, which shows the
        // phone was passed on.
        assertTrue(TestHost.shows(password, "+86  13911112222"));
        type(password, R.id.edit_account_name, "小王");
        type(password, R.id.edit_account_pws, "abc123");
        type(password, R.id.edit_account_pws_re, "abc123");
        TestHost.tap(password.findViewById(R.id.btn_sure_register));
        assertTrue(TestHost.saw(mainOf(password, "13911112222"), "谁看了我"));
        // Sign-up must also have created a user row with that phone.
        assertTrue(BackendServer.rows("users").stream().anyMatch(u -> u.get("phone").getAsString().equals("13911112222")));
    }

    @Test
    public void registeredNumberLogsStraightIn() {
        // The login link with a number that already has a user goes straight to the main screen,
        // with no password step.
        RegisterActivity sms = codeSent(R.id.tv_login_by_phone, "13800000000");
        TestHost.tap(sms.findViewById(R.id.tv_user_agreement_check));
        TestHost.tap(sms.findViewById(R.id.btn_login));
        mainOf(sms, "13800000000");
    }

    @Test
    public void wrongCodeIsRefusedWithItsMessage() {
        RegisterActivity sms = codeSent(R.id.tv_to_register, "13933334444");
        type(sms, R.id.edit_vertify_code, "000000"); // the stand-in's codes have no leading zero
        TestHost.tap(sms.findViewById(R.id.tv_user_agreement_check));
        TestHost.tap(sms.findViewById(R.id.btn_next));
        // The wrong code is refused with the server's message, and no screen is started.
        assertTrue(TestHost.saw(sms, "验证码错误"));
        assertNull(shadowOf(sms).getNextStartedActivity());
    }
}
