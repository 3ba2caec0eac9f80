/*
 * Tests the share history screen named ShareHistoryFragment, built here as an activity with a
 * "userid" extra, and the article and card screens it opens. shared is public and writes full
 * share rows at the front of the backend "shares" table. Each row is i minutes after the first and
 * has id 9000 + i. The news test adds eleven shares and checks that the list loads ten first and
 * the eleventh on scrolling. It then follows the first share to its readers and to the web page
 * with its city. The card test follows a card share to its counts and to the card page's url.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareHistoryFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** A share of the user as the server keeps it (made on screens not in the build yet), i minutes after the first. */
    public static void shared(String type, String title, int i) {
        // With i = 10, this gives 600000 ms after the base time; i is multiplied by a long, so the
        // product is long arithmetic.
        long at = 1714000000000L + i * 60000L;
        // Adding at index 0 puts the last call first, so in the news test "资讯10" heads the list
        // and share 0 ends up at position 10.
        BackendServer.rows("shares").add(0, JsonParser.parseString(String.format("{\"id\":%d,\"userId\":1,\"shareUser\":\"1\","
                + "\"shareType\":\"%s\",\"shareTitle\":\"%s\",\"fileId\":11,\"shareWay\":\"1\",\"shareCity\":\"上海\",\"pubTime\":%d,"
                + "\"lookPerson\":1,\"lookNum\":2,\"shareNum\":1,\"headImage\":[],\"tagList\":[{\"tagName\":\"宏观\"}]}",
                9000 + i, type, title, at)).getAsJsonObject());
    }

    /** As the marketing tab's 分享记录 entry opens it: the user's id as "userid". */
    private static ShareHistoryFragment open() {
        // Logging in needs an activity, so AboutActivity is built only for that.
        TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareHistoryFragment.class).putExtra("userid", "1");
        return Robolectric.buildActivity(ShareHistoryFragment.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first, because a row off screen has no holder until it is laid out.
        list.scrollToPosition(position);
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void newsSharedPageByPageShowWhoReadThemAndTheirCity() {
        // Eleven shares, one more than the first page holds, so a second page must be loaded.
        for (int i = 0; i < 11; i++) {
            shared("1", i == 0 ? "央行下调存款准备金率" : "资讯" + i, i);
        }
        ShareHistoryFragment history = open();
        RecyclerView list = history.findViewById(R.id.rlv_history);
        // "资讯10" was added last, so it is on the first page.
        assertTrue(TestHost.saw(history, "资讯10"));
        BaseQuickAdapter<?, ?> shares = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, shares.getData().size());
        // Scrolling to the end of the loaded rows asks for the next page, which brings the
        // eleventh share.
        list.scrollToPosition(10);
        assertTrue(TestHost.waitFor(() -> shares.getData().size() == 11));
        // Position 10 holds the share added first, with i = 0.
        View first = row(list, 10);
        assertTrue(TestHost.shows(first, "央行下调存款准备金率") && TestHost.shows(first, "宏观"));
        TestHost.tap(first);
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(SharedArticleActivity.class.getName(), next.getComponent().getClassName());

        SharedArticleActivity article = Robolectric.buildActivity(SharedArticleActivity.class, next).setup().get();
        assertTrue(TestHost.saw(article, "张先生"));
        // "2" is the share's lookNum.
        assertTrue(TestHost.shows(article, "1度人脉") && TestHost.shows(article, "2"));
        TestHost.tap(article.findViewById(R.id.rl_article));
        assertTrue(TestHost.waitFor(() -> shadowOf(article).peekNextStartedActivity() != null));
        Intent page = shadowOf(article).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The share's city is passed on to the web page as "shareCity".
        assertEquals("上海", page.getStringExtra("shareCity"));
    }

    @Test
    public void cardSharesShowTheirReadsAndOpenTheCard() {
        shared("3", "我的名片", 20);
        ShareHistoryFragment history = open();
        TabLayout tabs = history.findViewById(R.id.tablayout);
        // Index 2 is the third tab, the one that lists type "3" card shares.
        tabs.getTabAt(2).select();
        RecyclerView list = history.findViewById(R.id.rlv_history);
        // Waits for the card row's viewed text before tapping it.
        assertTrue(TestHost.saw(history, "人看过"));
        TestHost.tap(row(list, 0));
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(SharedCardActivity.class.getName(), next.getComponent().getClassName());

        SharedCardActivity card = Robolectric.buildActivity(SharedCardActivity.class, next).setup().get();
        // The card screen loads its counts asynchronously; 2 is the lookNum, and 1 is the value
        // both lookPerson and shareNum carry.
        assertTrue(TestHost.waitFor(() -> TestHost.shows(card, "2")));
        assertTrue(TestHost.shows(card, "1"));
        // Tapping the own-card entry must start a page whose "url" extra equals exactly the string
        // below.
        TestHost.tap(card.findViewById(R.id.ll_my_card));
        assertEquals("https://www.share-portal.example/WMSPro/index.html#/shareman/-1/1/-1/-1/0",
                shadowOf(card).getNextStartedActivity().getStringExtra("url"));
    }
}
