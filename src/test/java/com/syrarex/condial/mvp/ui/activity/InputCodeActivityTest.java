/*
 * Runs the flow for changing the bound phone number. It starts from a logged-in main screen, opens
 * InputCodeActivity with the new number as "tag", requests an SMS code, and tries a wrong code
 * before the real one. On success the screen moves back to MainActivity, and the test checks both
 * the cached user_info on the device and the backend's "users" rows for the new number.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class InputCodeActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void theNewNumbersCodeChangesTheBoundNumber() {
        MainActivity main = TestHost.loginToMain();
        InputCodeActivity screen = Robolectric.buildActivity(InputCodeActivity.class,
                new Intent(main, InputCodeActivity.class).putExtra("tag", "13911112222")).setup().get();
        // The number is shown masked, with the middle four digits replaced: 13911112222 becomes
        // 139****2222.
        assertTrue(TestHost.shows(screen, "139****2222"));
        TestHost.tap(screen.findViewById(R.id.tv_get_code));
        // The code request completes off the test thread, so the test polls until the backend has
        // recorded a code for that number.
        assertTrue(TestHost.waitFor(() -> BackendServer.smsCode("13911112222") != null));
        EditText code = screen.findViewById(R.id.et_code);
        // "000000" is expected to be rejected, and the test then types the code the backend
        // actually issued.
        code.setText("000000");
        TestHost.tap(screen.findViewById(R.id.btn_sure));
        assertTrue(TestHost.saw(screen, "验证码错误"));
        code.setText(BackendServer.smsCode("13911112222"));
        TestHost.tap(screen.findViewById(R.id.btn_sure));
        assertTrue(TestHost.saw(screen, "手机号修改成功"));
        TestHost.next(screen, MainActivity.class);
        // The locally cached user_info must carry the new phone, not just the backend row.
        assertEquals("13911112222", ((LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(screen, "user_info")).getPhone());
        assertTrue(BackendServer.rows("users").stream().anyMatch(u -> "13911112222".equals(u.get("phone").getAsString())));
    }
}
