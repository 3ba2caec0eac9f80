/*
 * Robolectric test of the paged chapter reader. A long free chapter is bought on the book page,
 * then the reader opens with that chapter's extras and shows "page/total" in tv_pager_index. A tap
 * near the right edge of the last page moves into the next chapter, and a tap near the left edge
 * of its first page moves back. The backend starts once per class, and the tab awaiting login is
 * reset after each test.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.widget.MyViewPager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextReadingPagerActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @After
    public void forgetTheTabAwaitingLogin() {
        Constant.SHOW_FRAGMENT = 0;
    }

    /** A tap (not a swipe) on the page at this share of its width. */
    private static void tapAt(MyViewPager pager, float share) {
        // Down and up at the same point 50 ms apart, at y 100, so the pager sees a tap rather than
        // a drag.
        long t = SystemClock.uptimeMillis();
        // With a 1000-pixel-wide pager, 0.9 gives x 900 near the right edge and 0.1 gives x 100
        // near the left.
        float x = pager.getWidth() * share;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
    }

    private static String index(TextReadingPagerActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_pager_index)).getText().toString();
    }

    @Test
    public void aFreeBooksChapterReadsPageByPageOnIntoTheNext() {
        StringBuilder text = new StringBuilder();
        // 500 repeats of one sentence make the chapter long enough to split into three pages,
        // checked as 1/3 below.
        for (int i = 0; i < 500; i++) text.append("理财就是管理好自己的钱。");
        BackendServer.rows("chapters").get(0).addProperty("content", text.toString());
        BookInfoActivity book = BookInfoActivityTest.book(R.id.ll_book1);
        assertTrue(TestHost.saw(book, "限时免费"));
        TestHost.tap(book.findViewById(R.id.btn_read));
        assertTrue(TestHost.saw(book, "购买成功"));
        assertTrue(TestHost.waitFor(() -> !TestHost.shows(book, "限时免费")));

        // nothing in the app opens the paged reader: it gets the extras the book page sends for a chapter
        Intent chapter = BookInfoActivityTest.chapter(book, 0);
        TextReadingPagerActivity screen = Robolectric.buildActivity(TextReadingPagerActivity.class,
                new Intent(book, TextReadingPagerActivity.class).putExtras(chapter)).setup().get();
        assertTrue(TestHost.waitFor(() -> "1/3".equals(index(screen))));
        MyViewPager pager = screen.findViewById(R.id.view_pager);
        // Without smooth scrolling the index updates at once, so it is asserted without waiting.
        pager.setCurrentItem(1, false);
        assertEquals("2/3", index(screen));
        pager.setCurrentItem(2, false);
        // A right-edge tap on the last page goes to the next chapter, which fits on one page
        // (1/1).
        tapAt(pager, 0.9f);
        assertTrue(TestHost.waitFor(() -> "1/1".equals(index(screen))));
        assertTrue(TestHost.shows(screen, "收益越高，风险越大。"));
        // A left-edge tap on that chapter's only page returns to the previous chapter's last page,
        // 3/3.
        tapAt(pager, 0.1f);
        assertTrue(TestHost.waitFor(() -> "3/3".equals(index(screen))));
    }
}
