/*
 * Tests the user card: editing and saving fields, uploading and deleting the bank logo, sharing
 * the card, the save checks, and the web page of a shared card that leads back to the card screen.
 * card() logs in, sets permissions and storage, and opens the screen as the mine tab would,
 * waiting for the seeded name. Results are checked on screen, in the first "users" row and in the
 * "shares" table.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;


@RunWith(RobolectricTestRunner.class)
public class UserCardActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opened from the mine tab as it opens the card. */
    private static UserCardActivity card() {
        // Camera and storage permissions and mounted storage are set before each opening of the
        // card, so they hold for the logo step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserCardActivity c = open(UserCardActivity.class, intent(UserCardActivity.class, userid(login())));
        assertTrue(TestHost.saw(c, "演示用户"));
        return c;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void editsTheCardAddsAndDeletesTheLogoAndSharesIt() {
        UserCardActivity c = card();
        type(c, R.id.edit_person_job, "高级理财经理");
        type(c, R.id.edit_person_email, "wm@bank.example");
        c.findViewById(R.id.tv_right).performClick();
        assertTrue(TestHost.saw(c, "修改成功"));
        // A second opening of the card loads from the server, so the new job and email show only
        // if they were saved.
        UserCardActivity again = card();
        assertTrue(TestHost.shows(again, "高级理财经理"));
        assertTrue(TestHost.shows(again, "wm@bank.example"));

        // the logo, picked from the album
        later();
        again.findViewById(R.id.tv_logo_upload).performClick();
        idle();
        Intent pick = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file is a drawable from the source tree, so its relative path resolves
        // against the working directory.
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/bg_green.png"))));
        assertTrue(TestHost.waitFor(() -> again.findViewById(R.id.iv_bank).getVisibility() == View.VISIBLE));
        // The same row object is read again after the delete, so that check relies on the server
        // changing this row in place.
        JsonObject user = BackendServer.rows("users").get(0);
        assertTrue(user.get("logo").getAsString().startsWith("http"));
        later();
        again.findViewById(R.id.iv_logo_delete).performClick();
        assertTrue(TestHost.waitFor(() -> again.findViewById(R.id.iv_bank).getVisibility() == View.GONE));
        assertEquals("", user.get("logo").getAsString());

        later();
        again.findViewById(R.id.tv_share).performClick();
        idle();
        pop(R.id.iv_share_wechat);
        assertTrue(TestHost.saw(again, "分享成功"));
        // Tapping the WeChat icon records a WEIXIN_CIRCLE share, the last entry in
        // ShareAction.shared.
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(ShareAction.shared.size() - 1).platform);
        JsonObject share = BackendServer.rows("shares").get(0);
        assertEquals("演示用户的名片", share.get("shareTitle").getAsString());
        // Card shares are stored with shareType 3 and a title of the name followed by 的名片.
        assertEquals("3", share.get("shareType").getAsString());
    }

    @Test
    public void savingChecksNameEmailAndYears() {
        UserCardActivity c = card();
        // Each case is name, email, age, work years and the expected message; 张三李四王五 counts 12
        // positions against 8, and 31 years exceed age 30.
        String[][] cases = {
                {"", "", "", "", "姓名不能为空"},
                {"张三李四王五", "", "", "", "用户名由1-8位字母、数字和汉字组成(1个汉字占2位)"},
                {"张三", "wm.bank", "", "", "邮箱格式不对"},
                {"张三", "", "30", "31", "从业年限不能大于年龄"},
        };
        for (String[] k : cases) {
            type(c, R.id.edit_person_name, k[0]);
            type(c, R.id.edit_person_email, k[1]);
            type(c, R.id.edit_person_age, k[2]);
            type(c, R.id.edit_person_work_years, k[3]);
            // Resets the tap guards before every save so each case's tap counts.
            later();
            c.findViewById(R.id.tv_right).performClick();
            assertTrue(k[4], TestHost.saw(c, k[4]));
        }
        idle(); // the save button's tap guard resets before the next test
        // The stored name is still the seeded one, so no case saved.
        assertEquals("演示用户", BackendServer.rows("users").get(0).get("name").getAsString());
    }

    @Test
    public void theSharedCardPageShowsTheCardAndOpensMine() {
        int id = login();
        // as the shared-card list opens it
        String url = "https://www.share-portal.example/WMSPro/index.html#/shareman/-1/" + id + "/-1/-1/0";
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putInt("from", 1);
        ShareCardActivity s = open(ShareCardActivity.class, intent(ShareCardActivity.class, b));
        WebView web = s.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Opened with from set to 1, the page hides its add-product button.
        assertEquals(View.GONE, s.findViewById(R.id.btn_add_pro).getVisibility());
        // Reuses ActiveLinkActivityTest's anotherSiteOpensOutside check on this page's web view.
        ActiveLinkActivityTest.anotherSiteOpensOutside(s, web);
        ((ShareCardActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("Android")).goUserCard();
        // Calling goUserCard on the page's Android JavaScript bridge, as the web page would,
        // starts the card screen as the next activity.
        UserCardActivity c = TestHost.next(s, UserCardActivity.class);
        assertTrue(TestHost.saw(c, "演示用户"));
    }
}
