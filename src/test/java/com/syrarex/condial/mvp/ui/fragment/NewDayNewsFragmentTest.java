/*
 * Exercises the home tab: channel tabs loaded from the backend, the visitor strip, the daily tasks
 * that award gold, the news web page and its JavaScript bridge, the channel editor round trip, and
 * the paged flash-news list including its failures. Several helpers are static and reused by other
 * fragment tests: gold, task, channel, page and pull. Network failures are simulated by stopping
 * BackendServer and restarting it in a finally block on the port parsed from its URL, so later
 * steps and tests still reach it.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.ActiveLinkActivityTest;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.UserBalanceActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.activity.compilenewstab.ChannelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NewDayNewsFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    static long gold() {
        JsonObject u = BackendServer.rows("users").get(0);
        // Reads the first users row as the logged-in user's balance; a row without a gold field
        // counts as 0.
        return u.has("gold") ? u.get("gold").getAsLong() : 0;
    }

    /** The task strip's button of the row at pos, scrolled into view. */
    static View task(MainActivity main, int pos) {
        RecyclerView tasks = main.findViewById(R.id.rv_who_look);
        tasks.scrollToPosition(pos);
        // After a scroll the holder is bound only on a later layout, so this waits until it exists
        // before reaching into it.
        TestHost.waitFor(() -> tasks.findViewHolderForAdapterPosition(pos) != null);
        return tasks.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_share);
    }

    /** Taps the channel tab with this index, as a user picks a channel. */
    static void channel(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The tabs appear only once the server's channel list arrives, so a tap before that would
        // find no tab at the index.
        assertTrue(TestHost.waitFor(() -> tabs.getTabAt(index) != null)); // the channels come from the server
        TestHost.tap(tabs.getTabAt(index).view);
    }

    /** The home tab's channel page of this type, once it is made. */
    static <T extends androidx.fragment.app.Fragment> T page(MainActivity main, Class<T> type) {
        // The home fragment is looked up by its class name, which is the tag used when it was
        // added.
        androidx.fragment.app.Fragment home = main.getSupportFragmentManager().findFragmentByTag(NewDayNewsFragment.class.getName());
        // A one-element array lets the lambda record its result, since captured locals must be
        // effectively final.
        Object[] found = new Object[1];
        TestHost.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
                // Only fragments whose view already exists count, so callers can go straight to
                // getView; when several match, the last one wins.
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        // If the wait times out, found[0] is still null, and cast returns null.
        return type.cast(found[0]);
    }

    @Test
    public void homeShowsChannelsAndVisitorsChecksInOnceAndOpensNews() {
        MainActivity main = TestHost.loginToMain();
        for (String channel : new String[]{"推荐", "今日资讯", "语音播报", "宏观", "快讯"}) {
            // The channel name is used as the assertion message, so a failure says which tab is
            // missing.
            assertTrue(channel, TestHost.shows(main.findViewById(R.id.tablayout), channel));
        }
        assertTrue(TestHost.shows(main.findViewById(R.id.ll_look_who), "张先生"));

        // Row 1 of the task strip is the check-in task, and its button reads 去签到 before it is
        // used.
        View signIn = task(main, 1);
        assertTrue(TestHost.shows(signIn, "去签到"));
        TestHost.tap(signIn);
        assertTrue(TestHost.saw(main, "签到成功"));
        // One check-in leaves the balance at 2. A second tap on the same task must leave it at 2,
        // because checking in counts only once.
        assertEquals(2, gold());
        TestHost.tap(task(main, 1));
        TestHost.settle();
        assertEquals(2, gold());

        // Tab 7 is the flash-news channel, and its page shows a row that the backend already
        // holds.
        channel(main, 7);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(main.findViewById(R.id.viewpager), "沪指收涨0.8%，成交额放大。")));

        channel(main, 0);
        WebView page = main.findViewById(R.id.wv_news);
        // The \d+ segment accepts any value there, while the following 1 is the logged-in user's
        // id.
        assertTrue(shadowOf(page).getLastLoadedUrl().matches("https://news.example/WMSPro/index.html#/HomeNewsList/\\d+/1/0/0"));
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the main screen asked for before
        // A link to another host is reported as handled (true) and is sent out as a started intent
        // whose data is that URL, instead of loading in the page.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ActiveLinkActivityTest.request("https://outside.example/")));
        assertEquals("https://outside.example/", shadowOf(main).getNextStartedActivity().getDataString());
        ((NewTypeNewsFragment.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).goNewDetail("11", "央行下调存款准备金率");
        // goNewDetail with article 11 opens WebviewActivity. That activity loads the componentTwo
        // route with 11 in the second-to-last segment.
        WebviewActivity article = TestHost.next(main, WebviewActivity.class);
        assertEquals("https://news.example/WMSPro/index.html#/componentTwo/-1/11/1", shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void balanceOpensFromTheHomeTabWhileVisitorsShow() {
        MainActivity main = TestHost.loginToMain();
        assertTrue(TestHost.shows(main.findViewById(R.id.ll_look_who), "张先生"));
        // Drains what was started during login so the next start seen is the balance screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the system pages asked for at the start
        }
        TestHost.tap(main.findViewById(R.id.iv_banlance));
        // Waits for a start to be recorded at all before searching it with next, which would
        // otherwise throw at once.
        assertTrue(TestHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        // The balance screen receives the logged-in user's id, 1, as its userid extra.
        assertEquals(1, TestHost.next(main, UserBalanceActivity.class).getIntent().getIntExtra("userid", 0));
    }

    /** The channel editor as the home tab's 频道 button opens it, and its request. */
    static ShadowActivity.IntentForResult editChannels(MainActivity main) {
        TestHost.tap(main.findViewById(R.id.iv_compile_tab));
        // This returns the for-result request so that the editor's answer can later be delivered
        // to the main screen against the same intent.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void savedChannelsShowOnTheHomeTabAndInTheEditorAgain() {
        MainActivity main = TestHost.loginToMain();
        // Tab 3 is selected first so that the end of the test can check the selection survives the
        // edit.
        channel(main, 3);
        ShadowActivity.IntentForResult asked = editChannels(main);
        ChannelActivity editor = TestHost.start(ChannelActivity.class, asked.intent);
        GridView mine = editor.findViewById(R.id.gv_user_channel);
        // The first tap on tv_right must come before the item click can remove a channel. The
        // second tap on tv_right is what makes the editor finish.
        TestHost.tap(editor.findViewById(R.id.tv_right));
        mine.performItemClick(mine.getChildAt(8), 8, 8); // 地产 out, the other tests' channels stay where they are
        TestHost.tap(editor.findViewById(R.id.tv_right));
        assertTrue(TestHost.waitFor(editor::isFinishing));
        // Delivers the editor's result code and intent to the main screen, as the system would
        // when the editor closes.
        shadowOf(main).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertTrue(TestHost.waitFor(() -> !TestHost.shows(tabs, "地产")));
        assertTrue(TestHost.shows(tabs, "快讯"));
        // Removing 地产 from after the selected tab leaves the selection at position 3.
        assertEquals(3, tabs.getSelectedTabPosition());
        ChannelActivity again = TestHost.start(ChannelActivity.class, editChannels(main).intent);
        // The removed channel moves to the editor's other-channels grid rather than disappearing.
        assertTrue(TestHost.shows(again.findViewById(R.id.gv_other_channel), "地产"));
        assertTrue(!TestHost.shows(again.findViewById(R.id.gv_user_channel), "地产"));
    }

    /** A pull on the list, as a user's swipe down ends: the layout's listener is told to refresh. */
    static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // SwipeRefreshLayout offers no public call that fires its listener, so the private
        // mListener field is read by reflection. This ties the helper to that field's name.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on first, as a real pull does, so callers can check that the
        // page switches it off again.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    static JsonObject flash(long id, String text) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("article", text);
        // Every row gets the same publish time, so only the id and text tell the rows apart.
        f.addProperty("pubTime", 1714000000000L);
        return f;
    }

    @Test
    public void flashNewsPagesByTenAndAPullBringsTheNewest() throws Exception {
        // Adds eleven rows with ids 101 to 111, which is more than one page, so scrolling must
        // fetch more.
        for (int i = 1; i <= 11; i++) {
            BackendServer.rows("flash").add(flash(100 + i, "快讯第" + i + "条"));
        }
        MainActivity main = TestHost.loginToMain();
        channel(main, 7);
        RecyclerView list = page(main, FlashNewsFragment.class).getView().findViewById(R.id.rlv_day_news);
        // 11 items after the first load, and 14 after scrolling to the last position fetches the
        // rest. The final row and the no-more-data footer then show.
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11));
        list.scrollToPosition(10);
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getItemCount() == 14));
        list.scrollToPosition(13);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "快讯第11条") && TestHost.shows(list, "没有更多数据")));

        // Inserted at index 0, the row comes first in the backend's order, where a refresh's first
        // page will pick it up.
        BackendServer.rows("flash").add(0, flash(200, "最新快讯：央行开展逆回购"));
        pull((SwipeRefreshLayout) list.getParent());
        list.scrollToPosition(0);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "最新快讯：央行开展逆回购")));
        // The refresh replaces the list with its first page, so the count falls back to the 11
        // seen after the first load.
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(!((SwipeRefreshLayout) list.getParent()).isRefreshing());
    }

    @Test
    public void flashNewsThatCannotBeReachedOffersAReload() {
        MainActivity main = TestHost.loginToMain();
        // The URL is kept so the server can be restarted on the same port, taken as the text after
        // the last colon.
        String url = BackendServer.url();
        BackendServer.stop();
        try {
            channel(main, 7);
            RecyclerView list = page(main, FlashNewsFragment.class).getView().findViewById(R.id.rlv_day_news);
            // A failed first load shows a network-unavailable toast and leaves the list with its
            // empty view.
            assertTrue(TestHost.saw(main, "网络不可用"));
            assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "暂无数据")));
        } finally {
            // Restarting in finally keeps the backend up for later steps and tests even if an
            // assertion above fails.
            BackendServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        }
        // The page is looked up again after the restart, and the reload button is found inside the
        // list's empty view.
        RecyclerView list = page(main, FlashNewsFragment.class).getView().findViewById(R.id.rlv_day_news);
        TestHost.tap(list.findViewById(R.id.btn_reload));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "人民币汇率小幅走强。")));
    }

    /** The next page cannot be reached: the footer says so, and a tap on it asks again. */
    @Test
    public void aFlashNewsPageThatFailsIsAskedAgainFromTheFooter() {
        // Eleven rows, ids 301 to 311, ensure there is a next page to request once the list is
        // scrolled to its end.
        for (int i = 1; i <= 11; i++) {
            BackendServer.rows("flash").add(flash(300 + i, "快讯补充第" + i + "条"));
        }
        MainActivity main = TestHost.loginToMain();
        channel(main, 7);
        RecyclerView list = page(main, FlashNewsFragment.class).getView().findViewById(R.id.rlv_day_news);
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11));
        String url = BackendServer.url();
        // The server goes down after the first page loads, so only the next-page request fails.
        BackendServer.stop();
        try {
            list.scrollToPosition(10);
            // The footer at position 10 changes to a retry prompt instead of the list failing
            // silently.
            assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "加载失败，点击重试")));
        } finally {
            BackendServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        }
        // After the restart, tapping the footer holder at position 10 requests the page again, and
        // the list ends with the no-more-data footer.
        TestHost.tap(list.findViewHolderForAdapterPosition(10).itemView);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "没有更多数据")));
    }

    /** Sharing from the news page without a user asks for the login; back on the page, the user counts. */
    @Test
    public void aLoginAskedForBySharingCountsOnTheNewsPage() {
        // A fresh process has no logged-in user, so the news URL carries -1 where a signed-in run
        // carries the user's id.
        TestHost.newProcess();
        MainActivity main = TestHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        WebView page = main.findViewById(R.id.wv_news);
        assertTrue(shadowOf(page).getLastLoadedUrl().matches(".*/HomeNewsList/\\d+/-1/.*"));
        ((NewTypeNewsFragment.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).shareNews("11", "央行下调存款准备金率");
        // The share through the bridge is what opens the login screen. The user signs in there,
        // and on returning the page is loaded again with user id 1.
        TestHost.logIn(TestHost.next(main, LoginActivity.class));
        assertTrue(shadowOf((WebView) main.findViewById(R.id.wv_news)).getLastLoadedUrl().matches(".*/HomeNewsList/\\d+/1/.*"));
    }
}
