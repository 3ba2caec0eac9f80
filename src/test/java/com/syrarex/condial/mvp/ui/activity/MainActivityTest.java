/*
 * Drives the main screen against the served backend. The first test logs in, checks both unread
 * badges, then taps each bottom tab in turn. After each tap it expects the new tab's content to
 * appear and the previous tab's content to be gone. The second test sets unRead to 0 on every
 * messages and reminds row before login, and expects both badges hidden.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the test backend once for the whole class, before any test logs in.
     */
    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void bottomTabsSwitchAndShowTheirDataWithTheUnreadCounts() {
        MainActivity main = TestHost.loginToMain();
        // Each tab's first check after a tap goes through saw; the checks that follow use shows.
        assertTrue(TestHost.saw(main, "谁看了我"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_message_count).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_user_message_count).getVisibility());
        TestHost.tap(main.findViewById(R.id.rd_menu_two));
        assertTrue(TestHost.saw(main, "您的好友李女士预约您了哦~"));
        assertFalse(TestHost.shows(main, "谁看了我"));
        TestHost.tap(main.findViewById(R.id.rd_menu_night_news));
        assertTrue(TestHost.saw(main, "电话拨打 (次)"));
        assertFalse(TestHost.shows(main, "您的好友李女士预约您了哦~"));
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        assertTrue(TestHost.saw(main, "演示用户"));
        // The mine tab's message count is polled with waitFor until it reads 3, not asserted once
        // like its header text.
        assertTrue(TestHost.waitFor(() -> TestHost.shows(main.findViewById(R.id.tv_message), "3")));
        TestHost.tap(main.findViewById(R.id.rd_menu_first));
        assertTrue(TestHost.saw(main, "宏观"));
        assertFalse(TestHost.shows(main, "演示用户"));
    }

    @Test
    public void unreadBadgesHideWhenAllIsRead() {
        // The rows are changed before login, so the counts the main screen fetches are all zero.
        for (String kind : new String[]{"messages", "reminds"}) {
            for (JsonObject row : BackendServer.rows(kind)) row.addProperty("unRead", 0);
        }
        MainActivity main = TestHost.loginToMain();
        // INVISIBLE, not GONE, is the state both badges are expected to take when nothing is
        // unread.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_message_count).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_user_message_count).getVisibility());
    }
}
