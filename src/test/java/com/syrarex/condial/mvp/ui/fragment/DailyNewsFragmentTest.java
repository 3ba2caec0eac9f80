/*
 * DailyNewsFragment is added onto MainActivity's content container and committed at once, so its
 * view can be searched straight away. The first test checks the seeded list and that tapping a row
 * opens WebviewActivity with the item's id and type 2. The second test adds eleven news rows to
 * check paging and pull-to-refresh, and removes them in finally because the backend rows are
 * shared by the class.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The daily-news list: nothing in the app adds it, so it is put on the main screen it expects (bottom bar R.id.rll). */
@RunWith(RobolectricTestRunner.class)
public class DailyNewsFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void listsTheDailyNewsAndOpensOne() {
        MainActivity main = TestHost.loginToMain();
        DailyNewsFragment daily = new DailyNewsFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, daily).commitNow();
        RecyclerView list = daily.getView().findViewById(R.id.rlv_day_news);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "央行下调存款准备金率")));
        // With only the seeded news, the list already shows its end-of-data footer.
        assertTrue(TestHost.shows(list, "没有更多数据"));
        TestHost.tap(list.findViewHolderForAdapterPosition(0).itemView);
        WebviewActivity article = TestHost.next(main, WebviewActivity.class);
        // The first news row's id "11" and type 2 are passed to the article screen.
        assertEquals("11", article.getIntent().getStringExtra("id"));
        assertEquals(2, article.getIntent().getIntExtra("type", 0));
    }

    /** Eleven more of the day's news: a second page of two, and a pull brings page one again. */
    @Test
    public void pagesByTenAndAPullLoadsTheNewest() throws Exception {
        List<JsonObject> news = BackendServer.rows("news");
        for (int i = 1; i <= 11; i++) {
            // deepCopy keeps each added row separate from the seed row.
            JsonObject n = news.get(0).deepCopy();
            // The added ids are 101 to 111, all at least 100, so the finally block can remove
            // them.
            n.addProperty("id", 100 + i);
            n.addProperty("title", "资讯第" + i + "条");
            news.add(n);
        }
        try {
            MainActivity main = TestHost.loginToMain();
            DailyNewsFragment daily = new DailyNewsFragment();
            main.getSupportFragmentManager().beginTransaction().add(R.id.content, daily).commitNow();
            RecyclerView list = daily.getView().findViewById(R.id.rlv_day_news);
            // The counts go 11 and then 13: ten rows plus one extra item, then twelve rows plus
            // one, which matches a first page of ten and a second page of two.
            assertTrue(TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11));
            // Scrolling to the last position triggers the load of the next page.
            list.scrollToPosition(10);
            assertTrue(TestHost.waitFor(() -> list.getAdapter().getItemCount() == 13));
            list.scrollToPosition(12);
            assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "资讯第11条") && TestHost.shows(list, "没有更多数据")));

            JsonObject newest = news.get(0).deepCopy();
            newest.addProperty("id", 200);
            newest.addProperty("title", "央行开展逆回购");
            // The newest row goes to the head, so a refresh that loads page one again shows it.
            news.add(0, newest);
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
            NewDayNewsFragmentTest.pull(swipe);
            list.scrollToPosition(0);
            assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "央行开展逆回购") && !swipe.isRefreshing()));
        } finally {
            // This removes the eleven added rows and the id-200 row even when an assertion fails.
            news.removeIf(n -> n.get("id").getAsInt() >= 100);
        }
    }
}
