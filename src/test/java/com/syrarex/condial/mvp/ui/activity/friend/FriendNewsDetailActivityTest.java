/*
 * Exercises the client activity detail screen reached from a client's row on the clients tab. It
 * covers the entries for what the client read and booked, sending a text from a template, and
 * placing a normal or a free call. Call permissions are granted before every test and popups are
 * read through ClientKit.popup. Results are checked in the started intents and in the backend
 * "talks" table, and BackendServer.setPaid switches the free-minute case on for one test and back
 * off in finally.
 */
package com.syrarex.condial.mvp.ui.activity.friend;

import static com.syrarex.condial.TestHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.CancleTelephoneActivity;
import com.syrarex.condial.mvp.ui.activity.ClientKit;
import com.syrarex.condial.mvp.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendNewsDetailActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Before
    public void grant() {
        // Granting CALL_PHONE and READ_PHONE_STATE before each test lets the dial path run without
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    /** The clients tab, then the row of 李女士, who booked a visit. */
    private static FriendNewsDetailActivity open() {
        MainActivity main = ClientKit.clientsTab();
        ClientKit.tap(main.findViewById(R.id.rv_news), "李女士", 0);
        return TestHost.next(main, FriendNewsDetailActivity.class);
    }

    private static void button(FriendNewsDetailActivity screen, int id) {
        // The button is looked up inside the rv_news_detail list, so the first matching view there
        // is tapped. Settling then lets its popup or request finish.
        TestHost.tap(screen.findViewById(R.id.rv_news_detail).findViewById(id));
        TestHost.settle();
    }

    @Test
    public void whatTheClientReadAndBookedATextFromATemplateAndACall() {
        JsonObject li = ClientKit.member("李女士");
        // Seeds a read record of type 1 for user 1, tied to the client through a weChatId equal to
        // her memberId, so that the detail screen lists the article title.
        JsonObject read = new JsonObject();
        read.addProperty("type", 1);
        read.addProperty("userId", 1);
        read.add("weChatId", li.get("memberId"));
        read.addProperty("name", "李女士");
        read.addProperty("title", "银行理财收益回升");
        read.addProperty("shareType", "资讯");
        read.addProperty("sendTime", "2024-04-23 08:00:00");
        BackendServer.rows("messages").add(read);

        FriendNewsDetailActivity screen = open();
        // The header shows the name followed by ">", and the booking line comes from the seeded
        // data.
        assertTrue(shows(screen, "李女士>"));
        assertTrue(shows(screen, "银行理财收益回升"));
        assertTrue(shows(screen, "您的好友李女士预约您了哦~"));

        button(screen, R.id.tv_second_message);
        // The message popup is filled from a template. Sending it writes a talks row with
        // historyType "2", the client's phone, and the template text as its content.
        assertTrue(shows(ClientKit.popup(), "您好，近期有一款稳健理财产品适合您，欢迎咨询。"));
        TestHost.tap(ClientKit.popup().findViewById(R.id.tv_send_message));
        assertTrue(TestHost.saw(screen, "发送成功"));
        JsonObject sms = BackendServer.rows("talks").get(0);
        assertEquals("2", sms.get("historyType").getAsString());
        assertEquals("13900000002", sms.get("calledPhone").getAsString());
        assertEquals("您好，近期有一款稳健理财产品适合您，欢迎咨询。", sms.get("content").getAsString());

        button(screen, R.id.tv_second_telephone);
        // The call popup names the client, and ll_normal_tele switches it to the number grouped
        // 3-4-4, so 13900000002 shows as 139-0000-0002. The cancel view in that popup is what
        // starts the ACTION_CALL with a tel: address.
        assertTrue(shows(ClientKit.popup(), "呼叫  李女士"));
        TestHost.tap(ClientKit.popup().findViewById(R.id.ll_normal_tele));
        assertTrue(shows(ClientKit.popup(), "呼叫 139-0000-0002"));
        TestHost.tap(ClientKit.popup().findViewById(R.id.cancel));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void withNoMinutesTheFreeCallIsOffAndWithoutASimNothingIsDialled() {
        FriendNewsDetailActivity screen = open();
        button(screen, R.id.tv_second_telephone);
        // With no bought minutes, the popup shows 0 minutes and the free-call row is disabled.
        assertTrue(shows(ClientKit.popup(), "剩余时长: 0分钟"));
        assertFalse(ClientKit.popup().findViewById(R.id.rl_tele_free).isEnabled());
        TestHost.tap(ClientKit.popup().findViewById(R.id.ll_normal_tele));
        TelephonyManager phone = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM is marked absent only after the normal call is chosen, so the confirming tap
        // must start no ACTION_CALL.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        TestHost.tap(ClientKit.popup().findViewById(R.id.cancel));
        Intent last = shadowOf(screen).getNextStartedActivity();
        assertTrue(last == null || !Intent.ACTION_CALL.equals(last.getAction()));
        // Exactly one talks row is expected, so the refused dial adds none.
        assertTrue(BackendServer.rows("talks").size() == 1);
    }

    @Test
    public void boughtMinutesPlaceAFreeCallThroughTheServer() {
        // setPaid(true) makes the backend report bought minutes; the finally block resets it so
        // other tests keep the default.
        BackendServer.setPaid(true);
        try {
            FriendNewsDetailActivity screen = open();
            button(screen, R.id.tv_second_telephone);
            // The free call goes through the backend. Confirming it starts CancleTelephoneActivity
            // carrying the client's name and, as callId, the id of the talks row the backend
            // created, which holds her phone number.
            TestHost.tap(ClientKit.popup().findViewById(R.id.rl_tele_free));
            TestHost.tap(ClientKit.popup().findViewById(R.id.cancel));
            TestHost.settle();
            Intent call = shadowOf(screen).getNextStartedActivity();
            assertEquals(CancleTelephoneActivity.class.getName(), call.getComponent().getClassName());
            assertEquals("李女士", call.getStringExtra("name"));
            assertEquals(BackendServer.rows("talks").get(0).get("id").getAsString(), call.getStringExtra("callId"));
            assertEquals("13900000002", BackendServer.rows("talks").get(0).get("calledPhone").getAsString());
        } finally {
            BackendServer.setPaid(false);
        }
    }
}
