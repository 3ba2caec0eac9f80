/*
 * Covers the search screen. Hot tags from the backend's tagTop rows fill the tag layout and the
 * hint. A typed or hinted word searches news and is kept in the local history table. History rows
 * can be searched again, narrowed by the typed text, removed one at a time or all together. Each
 * test starts with the table empty. The helpers open the screen and wait for the hot tags, set
 * text and let the delayed reaction run, fire the IME search action, and click only once the
 * one-second guard has passed.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.greendao.gen.HistorySearchEntityDao;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.utils.DbCore;
import com.syrarex.condial.host.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Before
    public void noHistory() {
        DbCore.getDaoSession().getHistorySearchEntityDao().deleteAll();
    }

    /** Opens the search as the news page does (no extras needed) and waits for the hot tags. */
    private static NewSearchActivity open() {
        NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        assertTrue(TestHost.waitFor(() -> TestHost.shows(a.findViewById(R.id.flowlayout), "降息")));
        return a;
    }

    private static void type(NewSearchActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        // idleFor(100 ms) runs what the text change scheduled, so history matching the text is
        // listed before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void search(NewSearchActivity a) {
        ((EditText) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Clicks as a user does, more than a second after the last click (the screen ignores faster
     * ones); the screen's 50 ms reaction to the text a click sets comes before the server's answer.
     */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(1100);
        v.performClick();
        // Moving the clock 100 ms passes the 50 ms delay; idle then runs the tasks that are now
        // due.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(NewSearchActivity a, int list, int pos) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void searchesNewsKeepsTheWordAndClearsHistory() throws Exception {
        TestHost.login(Robolectric.buildActivity(AboutActivity.class).get());
        NewSearchActivity a = open();
        // The first hot tag also fills the hint area.
        assertTrue(TestHost.shows(a.findViewById(R.id.hint_layout), "降息"));
        type(a, "基金");
        search(a);
        assertTrue(TestHost.saw(a, "基金定投正当时"));
        assertFalse(TestHost.shows(a, "银行理财收益回升"));
        click(row(a, R.id.rlv_search, 0));
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
        // The first result opens the web view with the news title as its title extra.
        assertEquals("基金定投正当时", opened.getStringExtra("title"));

        NewSearchActivity again = open();
        // A new screen lists the word just searched; clearing all empties both the list and the
        // table.
        assertTrue(TestHost.shows(again.findViewById(R.id.rv_history_content), "基金"));
        click(again.findViewById(R.id.tv_all_delete));
        assertFalse(TestHost.shows(again, "基金"));
        assertEquals(0, DbCore.getDaoSession().getHistorySearchEntityDao().count());
    }

    @Test
    public void anEmptyBoxSearchesTheHotWordShownAsHint() throws Exception {
        NewSearchActivity a = open();
        search(a);
        assertTrue(TestHost.waitFor(() -> a.findViewById(R.id.rlv_search).getVisibility() == View.VISIBLE));
        // With nothing typed the hint word is searched, and exactly one history row is stored for
        // it.
        assertEquals(1, DbCore.getDaoSession().getHistorySearchEntityDao().queryBuilder()
                .where(HistorySearchEntityDao.Properties.SearchString.eq("降息")).count());
    }

    @Test
    public void typingOffersMatchingHistoryAndATapSearchesIt() throws Exception {
        NewSearchActivity a = open();
        type(a, "理财");
        search(a);
        type(a, "基金");
        search(a);
        NewSearchActivity again = open();
        // Two words were searched, so a single-character prefix matches one and not the other.
        type(again, "理");
        assertTrue(TestHost.shows(again.findViewById(R.id.rv_history_search_content), "理财"));
        assertFalse(TestHost.shows(again.findViewById(R.id.rv_history_search_content), "基金"));
        click(row(again, R.id.rv_history_search_content, 0));
        assertTrue(TestHost.saw(again, "银行理财收益回升"));
    }

    @Test
    public void aHistoryRowSearchesItsWordAndItsCloseRemovesOnlyIt() throws Exception {
        NewSearchActivity a = open();
        type(a, "理财");
        search(a);
        type(a, "基金");
        search(a);
        NewSearchActivity again = open();
        // Row 1 holds the earlier word, so the latest word is listed first; its close icon at row
        // 0 then removes only that word.
        click(row(again, R.id.rv_history_content, 1).findViewById(R.id.rl_history_item));
        assertTrue(TestHost.saw(again, "银行理财收益回升"));
        NewSearchActivity third = open();
        click(row(third, R.id.rv_history_content, 0).findViewById(R.id.iv_close));
        assertFalse(TestHost.shows(third.findViewById(R.id.rv_history_content), "基金"));
        assertTrue(TestHost.shows(third.findViewById(R.id.rv_history_content), "理财"));
    }

    @Test
    public void anEmptyBoxWithoutHotWordsSearchesNothing() {
        // tagTop rows are shared by every test in the class, so they are copied here and restored
        // in the finally block.
        List<JsonObject> kept = new ArrayList<>(BackendServer.rows("tagTop"));
        BackendServer.rows("tagTop").clear();
        try {
            // Built directly, not with open(), which would wait for hot tags that never arrive.
            NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
            TestHost.settle();
            search(a);
            // With no hint word, searching an empty box leaves the results list GONE and stores no
            // history.
            assertEquals(View.GONE, a.findViewById(R.id.rlv_search).getVisibility());
            assertEquals(0, DbCore.getDaoSession().getHistorySearchEntityDao().count());
        } finally {
            BackendServer.rows("tagTop").addAll(kept);
        }
    }
}
