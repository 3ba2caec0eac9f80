/*
 * Checks the profile editor reached from the mine tab. One test types every text field, picks the
 * sex on a wheel and saves, then checks the stored "users" row, the main screen and a reopened
 * editor. A second test walks through invalid inputs and shows the stored row is unchanged. Each
 * test logs in to the main screen first, and the static Constant.SHOW_FRAGMENT is put back to 0
 * after each one.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoActivityTest {

    /**
     * FIELDS and VALUES are parallel: VALUES[i] is typed into FIELDS[i], so both must keep the
     * same length and order.
     */
    private static final int[] FIELDS = {R.id.edit_person_name, R.id.edit_person_age, R.id.edit_person_job, R.id.edit_person_phone,
            R.id.edit_person_email, R.id.edit_person_weixin, R.id.edit_person_qq, R.id.edit_person_service_number, R.id.edit_person_work_years};
    private static final String[] VALUES = {"王经理", "35", "财富顾问", "13912345678", "wm@bank.example", "wm_wx", "12345", "80", "10"};

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @After
    public void forgetTheTabAwaitingLogin() {
        // The value is static and outlives a test, so it is reset here to keep it from reaching
        // the next one.
        Constant.SHOW_FRAGMENT = 0;
    }

    /** Nothing in the app opens the editor: it gets the extras the mine tab sends to the user's card. */
    private static UpdateUserInfoActivity editor(MainActivity main) {
        // Opens the third tab, waits for its user row, taps it and takes the intent that would
        // open the card; the editor is then built with that intent's extras.
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        TestHost.waitFor(() -> main.findViewById(R.id.rl_user) != null);
        TestHost.tap(main.findViewById(R.id.rl_user));
        Intent card = Shadows.shadowOf(main).getNextStartedActivity();
        UpdateUserInfoActivity editor = Robolectric.buildActivity(UpdateUserInfoActivity.class,
                new Intent(main, UpdateUserInfoActivity.class).putExtras(card)).setup().get();
        // The editor counts as ready once the text 示例银行 from the loaded data shows.
        TestHost.waitFor(() -> TestHost.shows(editor, "示例银行"));
        return editor;
    }

    private static void type(UpdateUserInfoActivity editor, int field, String text) {
        ((TextView) editor.findViewById(field)).setText(text);
    }

    @Test
    public void theFieldsAreSavedAndShownAfter() {
        MainActivity main = TestHost.loginToMain();
        UpdateUserInfoActivity editor = editor(main);
        for (int i = 0; i < FIELDS.length; i++) type(editor, FIELDS[i], VALUES[i]);
        TestHost.tap(editor.findViewById(R.id.edit_person_sex));
        // Wheel index 1 is saved as gender 女.
        UserCentreKit.choose(1);
        TestHost.tap(editor.findViewById(R.id.tv_save));
        assertTrue(TestHost.saw(editor, "修改成功"));
        assertTrue(editor.isFinishing());
        JsonObject user = BackendServer.rows("users").get(0);
        assertEquals("女", user.get("gender").getAsString());
        assertEquals("wm@bank.example", user.get("mail").getAsString());
        assertTrue(TestHost.saw(main, "王经理"));

        UpdateUserInfoActivity again = editor(main);
        for (int i = 0; i < FIELDS.length; i++) assertTrue(VALUES[i], TestHost.shows(again, VALUES[i]));
        assertTrue(TestHost.shows(again, "女"));
    }

    @Test
    public void aMissingOrWrongFieldShowsItsMessage() {
        UpdateUserInfoActivity editor = editor(TestHost.loginToMain());
        // A string snapshot of the stored row, compared at the end to show that no failing case
        // saved anything.
        String saved = BackendServer.rows("users").get(0).toString();
        // Each case is name, phone, email, work years and the expected message; 一二三四五 is five
        // characters counted as 10 positions against the limit of 8.
        String[][] cases = {
                {"", "", "", "", "姓名不能为空"},
                {"一二三四五", "", "", "", "用户名由1-8位字母、数字和汉字组成(1个汉字算2位)"},
                {"王经理", "123", "", "", "联系电话格式错误"},
                {"王经理", "", "wm@", "", "邮箱格式不对"},
                {"王经理", "", "", "40", "从业年限不能大于年龄"}};
        // Age stays 30 through every case, so the last case's 40 years of work exceed it.
        type(editor, R.id.edit_person_age, "30");
        for (String[] c : cases) {
            type(editor, R.id.edit_person_name, c[0]);
            type(editor, R.id.edit_person_phone, c[1]);
            type(editor, R.id.edit_person_email, c[2]);
            type(editor, R.id.edit_person_work_years, c[3]);
            TestHost.tap(editor.findViewById(R.id.tv_save));
            assertTrue(c[4], TestHost.saw(editor, c[4]));
        }
        assertEquals(saved, BackendServer.rows("users").get(0).toString());
        TestHost.waitFor(() -> true); // the save button's tap guard resets before the next test
    }
}
