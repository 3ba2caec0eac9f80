/*
 * Checks ChangePswActivity's rules for a new password. Five characters break the 6 to 12
 * letters-or-digits format, and two different entries fail the confirmation. After both attempts
 * the users row still holds the old password 123456.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.AuthCodeOfChangeActivityTest.tap;
import static com.syrarex.condial.mvp.ui.activity.AuthCodeOfChangeActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePswActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void newPasswordMustKeepItsFormatAndMatchItsConfirmation() {
        // TestHost.login needs an activity, so any built one serves, and the password screen opens
        // afterwards already logged in.
        TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get());
        Activity psw = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        type(psw, R.id.edit_account_number, "12345");
        type(psw, R.id.edit_account_pws, "12345");
        tap(psw, R.id.btn_login);
        assertTrue(TestHost.saw(psw, "密码格式为6-12位的数字或字母"));
        type(psw, R.id.edit_account_number, "abc123");
        type(psw, R.id.edit_account_pws, "abc124");
        tap(psw, R.id.btn_login);
        assertTrue(TestHost.saw(psw, "请确认两次密码是否一致"));
        // Neither rejected attempt changed the password the server holds.
        assertEquals("123456", BackendServer.rows("users").get(0).get("password").getAsString());
    }
}
