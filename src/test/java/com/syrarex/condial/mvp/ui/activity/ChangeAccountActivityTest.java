/*
 * Checks that ChangeAccountActivity vets the new number before any code is sent. A seven-digit
 * number is refused by its format and an already registered one by the server, and no SMS code is
 * stored for it. The helpers come from AuthCodeOfChangeActivityTest.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.AuthCodeOfChangeActivityTest.imageCode;
import static com.syrarex.condial.mvp.ui.activity.AuthCodeOfChangeActivityTest.tap;
import static com.syrarex.condial.mvp.ui.activity.AuthCodeOfChangeActivityTest.type;
import static org.junit.Assert.assertNull;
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
public class ChangeAccountActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void newNumberIsCheckedBeforeACodeIsSent() {
        Activity account = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        // A correct picture code goes in first, so only the phone number can cause the refusals.
        type(account, R.id.edit_image_number, imageCode(account));
        // Seven digits, against the eleven of a full number.
        type(account, R.id.tv_phone_number, "1380000");
        tap(account, R.id.tv_get_code);
        assertTrue(TestHost.saw(account, "请检查手机号码格式"));
        type(account, R.id.tv_phone_number, "13800000000");
        tap(account, R.id.tv_get_code);
        assertTrue(TestHost.saw(account, "该手机号已注册，请直接登录"));
        // smsCode stays null when no code was issued for the number.
        assertNull(BackendServer.smsCode("13800000000"));
    }
}
