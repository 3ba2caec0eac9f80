/*
 * Exercises the search screen in both its modes, chosen by the int "tag" extra, with results from
 * the test backend and history kept in the local database. Each test starts from an empty history
 * table, because the history outlives screens and tests. The first test searches news, opens the
 * single result, then clears the kept word through the confirmation dialog. The second seeds one
 * word, checks that a blank search changes nothing, then searches flash news by tapping that word.
 * search types into the box and fires the search action as the soft keyboard would.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.utils.DbCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchViewActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Before
    public void noHistory() {
        // History rows live in a database that outlives each screen, so without this an earlier
        // search word would show.
        DbCore.getDaoSession().getHistorySearchEntityDao().deleteAll();
    }

    /** The search with "tag" 1 for news, any other for flash news (nothing in the app opens it). */
    private static SearchViewActivity open(int tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchViewActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(SearchViewActivity.class, intent).setup().get();
    }

    private static void search(SearchViewActivity a, String text) {
        EditText box = a.findViewById(R.id.et_search);
        box.setText(text);
        // onEditorAction with IME_ACTION_SEARCH reaches the screen's editor-action listener just
        // as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesNewsKeepsTheWordOpensAResultAndClearsHistory() {
        SearchViewActivity a = open(1);
        // With no history, the history block is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_search_history).getVisibility());
        search(a, "理财");
        RecyclerView list = a.findViewById(R.id.rlv_search);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "银行理财收益回升")));
        // Exactly one news item matches the word.
        assertEquals(1, list.getAdapter().getItemCount());
        TestHost.tap(list.findViewHolderForAdapterPosition(0).itemView);
        WebviewActivity article = TestHost.next(a, WebviewActivity.class);
        assertEquals("银行理财收益回升", article.getIntent().getStringExtra("title"));
        // The article screen gets the item's title and id as string extras.
        assertEquals("12", article.getIntent().getStringExtra("id"));

        // A second screen reads the word the first search saved to the database.
        SearchViewActivity again = open(1);
        assertTrue(TestHost.shows(again.findViewById(R.id.ll_search_history), "理财"));
        TestHost.tap(again.findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.shows(confirm.getWindow().getDecorView(), "确定清空历史搜索吗?"));
        TestHost.tap(confirm.findViewById(R.id.tv_ok));
        // Confirming hides the block and also empties the table.
        assertEquals(View.GONE, again.findViewById(R.id.ll_search_history).getVisibility());
        assertEquals(0, DbCore.getDaoSession().getHistorySearchEntityDao().count());
    }

    @Test
    public void anEmptyWordIsIgnoredAndAHistoryWordSearchesFlashNews() {
        DbCore.getDaoSession().getHistorySearchEntityDao().insert(new com.syrarex.condial.mvp.model.entity.HistorySearchEntity(null, "汇率"));
        SearchViewActivity a = open(2);
        // A blank word is ignored: history stays visible and no row is added, so the count stays
        // at the seeded 1.
        search(a, " ");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search_history).getVisibility());
        assertEquals(1, DbCore.getDaoSession().getHistorySearchEntityDao().count());
        // Tapping the first word in the flow layout puts it in the box and searches with it; with
        // tag 2, the results are flash news.
        TestHost.tap(((android.view.ViewGroup) a.findViewById(R.id.flowlayout)).getChildAt(0));
        RecyclerView list = a.findViewById(R.id.rlv_search);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "人民币汇率小幅走强。")));
        assertEquals("汇率", ((EditText) a.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ll_search_history).getVisibility());

        search(a, "黄金");
        // A word with no matches must empty the earlier results rather than leave them.
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getItemCount() == 0));
    }
}
