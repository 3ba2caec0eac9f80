/*
 * Drives AuthCodeOfChangeActivity under Robolectric. Each test opens it with a tag and a phone,
 * types the picture code that BackendServer holds for this device, asks for an SMS code and
 * submits. Tag 2 then leads to ChangePswActivity and tag 1 to ChangeAccountActivity. Results are
 * checked by the messages on screen, by the locally stored user and by a fresh login through
 * LoginPresenter.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.presenter.LoginPresenter;
import com.syrarex.condial.mvp.ui.contract.LoginContract;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class AuthCodeOfChangeActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Each test starts from the seeded account, whatever another test changed. */
    @Before
    public void seededAccount() {
        // Row 0 is the account every login here targets. It is edited in place because two tests
        // overwrite its phone or password, which would break whichever test JUnit runs next.
        JsonObject user = BackendServer.rows("users").get(0);
        user.addProperty("phone", "13800000000");
        user.addProperty("password", "123456");
    }

    @Test
    public void changesPasswordAfterTheNumberIsConfirmed() {
        // confirmed leaves the code screen finishing, and TestHost.next picks up the
        // ChangePswActivity it started for tag 2.
        Activity psw = TestHost.next(confirmed(2, "13800000000"), ChangePswActivity.class);
        type(psw, R.id.edit_account_number, "abc123");
        type(psw, R.id.edit_account_pws, "abc123");
        tap(psw, R.id.btn_login);
        assertTrue(TestHost.saw(psw, "密码修改成功"));
        // The new password is proven by logging in with it, not only by the toast.
        assertTrue(logsIn(psw, "13800000000", "abc123"));
    }

    @Test
    public void changesBoundPhoneAfterTheOldNumberIsConfirmed() {
        Activity account = TestHost.next(confirmed(1, "13800000000"), ChangeAccountActivity.class);
        type(account, R.id.tv_phone_number, "13900000001");
        // The picture code is keyed by device id, so it is read for this screen before asking for
        // an SMS code to the new number.
        type(account, R.id.edit_image_number, imageCode(account));
        tap(account, R.id.tv_get_code);
        // The SMS code shows up on the server only after the request completes, so the test polls
        // for it.
        assertTrue(TestHost.waitFor(() -> BackendServer.smsCode("13900000001") != null));
        type(account, R.id.edit_vertify_code, BackendServer.smsCode("13900000001"));
        tap(account, R.id.btn_next);
        assertTrue(TestHost.saw(account, "手机号修改成功"));
        // The user_info copy kept on the device must carry the new phone as well as the server.
        LoginEntity.DataBean.UserInfoBean kept = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(account, "user_info");
        assertEquals("13900000001", kept.getPhone());
        assertTrue(logsIn(account, "13900000001", "123456"));
    }

    @Test
    public void wrongCodesShowTheServersMessage() {
        Activity screen = open(2, "13800000000");
        type(screen, R.id.edit_image_number, "0000");
        tap(screen, R.id.tv_get_code);
        assertTrue(TestHost.saw(screen, "图形验证码错误"));
        type(screen, R.id.edit_image_number, imageCode(screen));
        tap(screen, R.id.tv_get_code);
        assertTrue(TestHost.saw(screen, "验证码获取成功"));
        type(screen, R.id.edit_vertify_code, "000000");
        tap(screen, R.id.btn_next);
        assertTrue(TestHost.saw(screen, "验证码错误"));
    }

    /** Opens the screen with the extras the settings page sends, the user logged in. */
    private static Activity open(int tag, String phone) {
        // tag picks the follow-up screen (1 phone change, 2 password change); data carries the
        // phone to confirm.
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putString("data", phone);
        Activity screen = Robolectric.buildActivity(AuthCodeOfChangeActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        TestHost.login(screen);
        return screen;
    }

    /** Confirms the number with the picture code and the SMS code the stand-in sent. */
    private static Activity confirmed(int tag, String phone) {
        Activity screen = open(tag, phone);
        // The phone is shown with its middle four digits masked, so 13800000000 appears as
        // 138****0000.
        assertTrue(TestHost.shows(screen, "138****0000"));
        type(screen, R.id.edit_image_number, imageCode(screen));
        tap(screen, R.id.tv_get_code);
        assertTrue(TestHost.saw(screen, "验证码获取成功"));
        type(screen, R.id.edit_vertify_code, BackendServer.smsCode(phone));
        tap(screen, R.id.btn_next);
        // The result of the wait is not asserted here.
        TestHost.waitFor(screen::isFinishing);
        return screen;
    }

    static String imageCode(Activity screen) {
        return BackendServer.imageCode(DeviceUtils.getDeviceId(screen));
    }

    /** Whether the stand-in lets this phone and password log in, as the login screen asks it. */
    private static boolean logsIn(Activity screen, String phone, String password) {
        // A one-element array lets the anonymous callback set a flag that this method still reads.
        boolean[] in = new boolean[1];
        new LoginPresenter(ArtUtils.obtainAppComponentFromContext(screen), new LoginContract() {
            @Override
            public void onLoginSucess(LoginEntity entity) {
                in[0] = true;
            }
        }).login(phone, password);
        // The result of waitFor is returned, so a refused login yields false once the polling
        // gives up.
        return TestHost.waitFor(() -> in[0]);
    }

    static void tap(Activity screen, int id) {
        TestHost.tap(screen.findViewById(id));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
