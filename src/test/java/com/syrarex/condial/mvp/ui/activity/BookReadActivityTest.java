/*
 * Opens BookReadActivity directly with the extras the book page sends: user 1, a catalogue parsed
 * from JSON, a chapter position and the content id to read. The tests check the loaded text and
 * title, and that each read adds a bookReads row for user 1. They also check the messages for
 * turning past either end and the server's errors for a sold chapter or an unknown id.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.BookInfoEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookReadActivityTest {

    /** The catalogues of the seeded books 51 (free) and 52 (its second chapter is sold). */
    private static final String FREE = "{catalogList:[{id:61,chap:'第一章',title:'认识理财'},{id:62,chap:'第二章',title:'风险与收益'}]}";
    /**
     * Gson.fromJson on a string parses leniently, which accepts these unquoted keys and
     * single-quoted values.
     */
    private static final String SOLD = "{catalogList:[{id:63,chap:'第一章',title:'开场白'},{id:64,chap:'第二章',title:'促成交易'}]}";

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opened as the book page opens a tapped chapter of a txt book, for the seeded user 1. */
    private static BookReadActivity open(String catalog, int position, int readId) {
        // position indexes catalogList from 0, while readId is a content id, so open(SOLD, 1, 999)
        // pairs the second slot with an id no chapter has.
        Intent intent = new Intent().putExtra("userid", 1).putExtra("position", position).putExtra("readId", readId)
                .putExtra("data", new Gson().fromJson(catalog, BookInfoEntity.DataBean.class)).putExtra("type", "txt");
        return Robolectric.buildActivity(BookReadActivity.class, intent).setup().get();
    }

    /** Taps a turn button; taps less than a second apart are dropped by the screen. */
    private static void tap(BookReadActivity screen, int id) throws InterruptedException {
        // Sleeping 1100 ms before every tap, the first included, keeps any two taps more than a
        // second apart.
        Thread.sleep(1100);
        screen.findViewById(id).performClick();
    }

    private static boolean marked(String contentId) {
        // Content and user ids are compared as strings, so numeric and text JSON values both
        // match.
        return TestHost.waitFor(() -> BackendServer.rows("bookReads").stream()
                .anyMatch(r -> r.get("contentId").getAsString().equals(contentId) && r.get("userId").getAsString().equals("1")));
    }

    @Test
    public void readsAChapterAndTurnsToTheNextMarkingEachRead() throws Exception {
        BookReadActivity screen = open(FREE, 0, 61);
        assertTrue(TestHost.saw(screen, "理财就是管理好自己的钱。"));
        assertTrue(TestHost.shows(screen, "第一章"));
        assertTrue(marked("61"));
        // Next moves from index 0 (id 61) to index 1 (id 62).
        tap(screen, R.id.tv_next);
        assertTrue(TestHost.saw(screen, "收益越高，风险越大。"));
        assertTrue(TestHost.shows(screen, "第二章"));
        assertTrue(marked("62"));
    }

    @Test
    public void theEndsOfTheBookSayThereIsNoMore() throws Exception {
        BookReadActivity first = open(FREE, 0, 61);
        // Previous at position 0 has no earlier chapter.
        tap(first, R.id.tv_previous);
        assertTrue(TestHost.saw(first, "当前为第一章"));
        BookReadActivity last = open(FREE, 1, 62);
        // Next at index 1 of a two-chapter list has nowhere to go.
        tap(last, R.id.tv_next);
        assertTrue(TestHost.saw(last, "没有更多章节了"));
    }

    @Test
    public void aSoldChapterOrAMissingOneShowsTheServersMessage() {
        // Each call opens its own screen: 64 is the sold second chapter, and 999 is missing.
        assertTrue(TestHost.saw(open(SOLD, 1, 64), "购买本书后才能阅读"));
        assertTrue(TestHost.saw(open(SOLD, 1, 999), "章节不存在"));
    }
}
