/*
 * Checks the clients tab's news list, its unread counts and the tab badge against BackendServer
 * rows. ClientKit seeds members and opens the tab on a logged-in main screen. The first test adds
 * ten members, so the list must fetch another page to reach the last one, and then opens the full
 * friend list, which groups names under initial letters. The second marks every message and remind
 * row as read and calls the fragment's onRefresh directly, in place of a pull.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static com.syrarex.condial.TestHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.ClientKit;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.friend.NewFriendsListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFriendFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void newClientsShowTheirNewsAndUnreadDotsPageOnAndTheFullListGroupsThemByLetter() {
        // Member 609 is added with type "5"; the nine others, 600 to 608, are added with type "1".
        ClientKit.addMember(609, "王先生", "5");
        for (int i = 0; i < 9; i++) ClientKit.addMember(600 + i, "周客户" + i, "1");
        MainActivity main = ClientKit.clientsTab();
        RecyclerView news = main.findViewById(R.id.rv_news);
        assertTrue(shows(news, "您的好友张先生浏览了您转发的资讯"));
        // The first row shows the visitor's name together with its unread count of 1.
        assertTrue(shows(news.getChildAt(0), "张先生") && shows(news.getChildAt(0), "1"));
        assertTrue(shows(news, "您的好友李女士预约您了哦~"));
        assertTrue(shows(news, "您的好友王先生所属理财产品即将到期赶快联系Ta吧~"));

        news.scrollToPosition(news.getAdapter().getItemCount() - 1);
        // Scrolling to the last item triggers the next page, after which at least 12 items are
        // loaded.
        assertTrue(TestHost.waitFor(() -> news.getAdapter().getItemCount() >= 12));
        news.scrollToPosition(11);
        TestHost.settle();
        // Position 11 holds the last seeded client, so paging reached the end of the seeded rows.
        assertTrue(shows(news, "周客户8"));

        TestHost.tap(main.findViewById(R.id.ll_news));
        NewFriendsListActivity all = TestHost.next(main, NewFriendsListActivity.class);
        assertTrue(shows(all, "朋友列表"));
        assertTrue(shows(all, "W"));
        assertTrue(shows(all, "王先生"));
        assertTrue(shows(all, "Z"));
    }

    @Test
    public void withNothingLeftUnreadAPullHidesTheTabBadge() {
        MainActivity main = ClientKit.clientsTab();
        View badge = main.findViewById(R.id.rll).findViewById(R.id.tv_message_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        for (String c : new String[]{"messages", "reminds"}) {
            // Every row in both collections is set to unRead 0, leaving nothing unread for the
            // refresh to count.
            for (JsonObject row : BackendServer.rows(c)) row.addProperty("unRead", 0);
        }
        ((NewFriendFragment) main.getSupportFragmentManager().findFragmentByTag(NewFriendFragment.class.getName())).onRefresh();
        // The badge turns INVISIBLE rather than GONE once nothing is unread.
        assertTrue(TestHost.waitFor(() -> badge.getVisibility() == View.INVISIBLE));
    }
}
