/*
 * Checks the lists of who viewed the user's shares and other messages, and that their unread
 * counts in the backend's "messages" rows drop to zero only when the list is left. The first test
 * reaches the views list from the main screen and the other-messages list through the message
 * center. The second test removes the view messages for its run and restores them in finally, so
 * tests that run later in the class still find them.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.TestHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LookHistoryActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /**
     * Sums unRead over messages of one type. getAsString turns a numeric type 3 into "3", so rows
     * stored with a number or a string both match.
     */
    private static int unread(String type) {
        int n = 0;
        for (JsonObject m : BackendServer.rows("messages")) {
            n += type.equals(m.get("type").getAsString()) ? m.get("unRead").getAsInt() : 0;
        }
        return n;
    }

    @Test
    public void whoViewedMySharesAndOtherMessagesAreReadAllOnLeaving() {
        // An "other message" (type 3) with one unread, for user 1, to appear in the second list.
        JsonObject shared = new JsonObject();
        shared.addProperty("type", 3);
        shared.addProperty("unRead", 1);
        shared.addProperty("userId", 1);
        shared.addProperty("name", "王先生");
        shared.addProperty("title", "基金定投正当时");
        shared.addProperty("content", "转发了您的分享");
        shared.addProperty("sendTime", "2024-04-25 11:00:00");
        BackendServer.rows("messages").add(shared);

        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(R.id.tv_all));
        TestHost.settle();
        LookHistoryActivity looked = TestHost.next(main, LookHistoryActivity.class);
        assertTrue(shows(looked, "谁看了我"));
        assertTrue(shows(looked, "正在浏览您分享的央行下调存款准备金率"));
        // Tapping the visitor row opens that visitor's detail page.
        ClientKit.tap(looked.getWindow().getDecorView(), "正在浏览您分享的央行下调存款准备金率", 0);
        LookPersonDetailsActivity visitor = TestHost.next(looked, LookPersonDetailsActivity.class);
        assertTrue(TestHost.saw(visitor, "13900000001"));
        visitor.finish();
        // Opening a visitor's detail leaves the count unread, and the count only reaches 0 after
        // back closes the list.
        assertEquals(1, unread("1"));
        looked.onBackPressed();
        assertTrue(TestHost.waitFor(looked::isFinishing));
        assertEquals(0, unread("1"));

        // The third bottom tab holds the card that opens the message center.
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        TestHost.settle();
        TestHost.tap(main.findViewById(R.id.cradview1));
        MessageCenterActivity center = TestHost.next(main, MessageCenterActivity.class);
        ClientKit.tap(center.getWindow().getDecorView(), "其他消息", 0);
        LookHistoryActivity other = TestHost.next(center, LookHistoryActivity.class);
        assertTrue(shows(other, "王先生"));
        assertTrue(shows(other, "转发了您分享的基金定投正当时"));
        TestHost.tap(other.findViewById(R.id.toolbar_back));
        assertTrue(TestHost.waitFor(other::isFinishing));
        assertEquals(0, unread("3"));
    }

    @Test
    public void withNoViewsItSaysSoAndBackClosesAtOnce() {
        // Collects the type "1" rows first and removes them after the loop, so the list is not
        // changed while it is being iterated.
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject m : BackendServer.rows("messages")) {
            if ("1".equals(m.get("type").getAsString())) views.add(m);
        }
        BackendServer.rows("messages").removeAll(views);
        try {
            MainActivity main = TestHost.loginToMain();
            TestHost.tap(main.findViewById(R.id.tv_all));
            TestHost.settle();
            LookHistoryActivity looked = TestHost.next(main, LookHistoryActivity.class);
            assertTrue(shows(looked, "暂无数据"));
            looked.onBackPressed();
            // With no rows, back finishes the screen at once, so no waitFor is needed here, unlike
            // the first test.
            assertTrue(looked.isFinishing());
        } finally {
            BackendServer.rows("messages").addAll(views);
        }
    }
}
