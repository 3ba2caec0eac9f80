/*
 * Covers LoginActivity by phone and password and by WeChat. typed builds a fresh login screen and
 * fills the two fields. The tests show the rules the screen enforces before any request: both
 * fields must be filled for the button to be enabled, and tapping login then needs the agreement
 * ticked and an 11-digit-looking phone. The server's answer decides whether MainActivity opens and
 * user_info is saved.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.mvp.model.entity.LoginEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.art.utils.DataHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** The login screen as the app opens it, with phone and password typed. */
    private static LoginActivity typed(String phone, String password) {
        TestHost.forgetScreens();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account_number)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_account_pws)).setText(password);
        return login;
    }

    @Test
    public void phoneAndPasswordOpenTheMainScreen() {
        LoginActivity login = typed("13800000000", "123456");
        // The agreement tick has to come before the login tap, or the tap only shows the agreement
        // message.
        TestHost.tap(login.findViewById(R.id.tv_user_agreement_check));
        TestHost.tap(login.findViewById(R.id.btn_login));
        // Login finishes asynchronously, so the test waits for a started activity before reading
        // it.
        assertTrue(TestHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        MainActivity main = TestHost.next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("13800000000", DataHelper.<LoginEntity.DataBean.UserInfoBean>getDeviceData(main, "user_info").getPhone());
        assertTrue(TestHost.saw(main, "谁看了我"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = typed("13800000000", "654321");
        TestHost.tap(login.findViewById(R.id.tv_user_agreement_check));
        TestHost.tap(login.findViewById(R.id.btn_login));
        assertTrue(TestHost.saw(login, "账号或密码错误"));
        // A rejected password starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginWaitsForBothFieldsAValidPhoneAndTheAgreement() {
        LoginActivity login = typed("13800000000", "");
        // With the password empty the button stays disabled; filling it enables the button even
        // though the agreement is not yet ticked.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        ((EditText) login.findViewById(R.id.edit_account_pws)).setText("123456");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        TestHost.tap(login.findViewById(R.id.btn_login));
        assertTrue(TestHost.saw(login, "请先阅读用户协议、隐私条款，并完成打勾"));
        TestHost.tap(login.findViewById(R.id.tv_user_agreement_check));
        ((EditText) login.findViewById(R.id.edit_account_number)).setText("1380000");
        TestHost.tap(login.findViewById(R.id.btn_login));
        assertTrue(TestHost.saw(login, "请输入正确的手机号码"));
        TestHost.settle();
        // After settling, no user_info has been stored, because neither rejected attempt reached a
        // login.
        assertNull(DataHelper.getDeviceData(login, "user_info"));
    }

    @Test
    public void weChatLoginGoesThroughTheSdkWhichFindsNoWeChat() {
        LoginActivity login = typed("", "");
        TestHost.tap(login.findViewById(R.id.tv_login_by_wechat));
        // The message is read from the latest dialog's decor view, not from a toast.
        assertTrue(TestHost.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你的设备没有安装微信，请先下载微信"));
    }
}
