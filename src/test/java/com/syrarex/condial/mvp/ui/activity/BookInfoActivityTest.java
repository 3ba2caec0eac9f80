/*
 * Reaches BookInfoActivity the way a user does: real login to MainActivity, the third tab, the
 * training entry, then a book slot on TrainFragment. The test checks a paid book's catalogue
 * texts. A failed payment from the ll_we_chat option must leave no purchases row, and a chapter
 * tap must then show the buy prompt instead of opening BookReadActivity.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.fragment.TrainFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BookInfoActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @After
    public void forgetTheTabAwaitingLogin() {
        // SHOW_FRAGMENT is static and outlives the test, so it is put back to 0 before the next
        // one builds a MainActivity.
        Constant.SHOW_FRAGMENT = 0;
    }

    /** A book of the training page (slot ll_book1 or ll_book2) as the mine tab reaches it. */
    static BookInfoActivity book(int slot) {
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        // The train entry may not exist right after the tab tap, so it is polled for.
        TestHost.waitFor(() -> main.findViewById(R.id.ll_train) != null);
        TestHost.tap(main.findViewById(R.id.ll_train));
        TrainFragment train = TestHost.next(main, TrainFragment.class);
        TestHost.tap(train.findViewById(slot));
        return TestHost.next(train, BookInfoActivity.class);
    }

    /** Taps a chapter of the catalogue and answers the screen it asked for, if any. */
    static Intent chapter(BookInfoActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rlv_book_section);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here.
        TestHost.tap(list.findViewHolderForAdapterPosition(position).itemView);
        // Null when the tap started no activity.
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aPaidBookShowsItsCatalogueAndStaysLockedBecausePaymentFails() {
        BookInfoActivity screen = book(R.id.ll_book2);
        assertTrue(TestHost.saw(screen, "共2章"));
        for (String text : new String[]{"营销话术", "简介:客户沟通技巧", "9.90元", "已售0本", "第一章", "开场白", "第二章", "促成交易"}) {
            // The text doubles as the failure message, naming what is missing.
            assertTrue(text, TestHost.shows(screen, text));
        }

        TestHost.tap(screen.findViewById(R.id.btn_read));
        // The payment choices sit in a pop-up window, reached through the application shadow.
        TestHost.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_we_chat));
        assertTrue(TestHost.saw(screen, "支付失败，请稍后重试"));
        assertTrue(BackendServer.rows("purchases").isEmpty());

        Intent read = chapter(screen, 0);
        assertTrue(TestHost.saw(screen, "购买本书后进行阅读请点击右下方[购买]按钮"));
        // String.valueOf turns a null intent into "null", so the check holds when nothing was
        // started.
        assertFalse(String.valueOf(read).contains("BookReadActivity"));
    }
}
