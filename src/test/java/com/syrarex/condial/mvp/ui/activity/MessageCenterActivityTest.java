/*
 * Opens the message centre the way the mine tab does. It checks that the centre lists one row per
 * message kind (look, appointment, product remind), each with its latest text or a placeholder
 * when that kind has no rows. It also checks that tapping rows 0, 1 and 2 starts the look history,
 * appointment list and product remind screens. The screen a row asks for is read from the
 * Robolectric shadow's next started activity, not launched.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.host.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /**
     * Constant.SHOW_FRAGMENT is static and outlives a single test, so it is put back to 0 after
     * each one to keep tests independent of their order.
     */
    @After
    public void forgetTheTabAwaitingLogin() {
        Constant.SHOW_FRAGMENT = 0;
    }

    /** The message centre as the mine tab opens it. */
    private static MessageCenterActivity fromMineTab() {
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        // The card that opens the centre is found only once the mine tab has built it, so the tap
        // waits until cradview1 is not null.
        TestHost.waitFor(() -> main.findViewById(R.id.cradview1) != null);
        TestHost.tap(main.findViewById(R.id.cradview1));
        return TestHost.next(main, MessageCenterActivity.class);
    }

    /** Taps a row and answers the screen it asked for. */
    private static Intent row(MessageCenterActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_message);
        TestHost.tap(list.findViewHolderForAdapterPosition(position).itemView);
        // A condition that is already true lets queued work run once before the started activity
        // is read.
        TestHost.waitFor(() -> true);
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsMessagesByTypeEachOpeningItsList() {
        MessageCenterActivity screen = fromMineTab();
        assertTrue(TestHost.saw(screen, "张先生浏览您分享的资讯"));
        assertTrue(TestHost.shows(screen, "谁在看我"));
        assertTrue(TestHost.shows(screen, "客户预约"));
        assertTrue(TestHost.shows(screen, "李女士预约了您"));
        assertTrue(TestHost.shows(screen, "产品提醒"));
        assertTrue(TestHost.shows(screen, "产品到期：稳盈90天"));

        // Row 0 opens the look history and also passes the extra type "look"; rows 1 and 2 are
        // checked only for their target screen.
        Intent look = row(screen, 0);
        assertEquals(LookHistoryActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("look", look.getStringExtra("type"));
        assertEquals(AppointmentListActivity.class.getName(), row(screen, 1).getComponent().getClassName());
        assertEquals(ProductRemindActivity.class.getName(), row(screen, 2).getComponent().getClassName());
    }

    @Test
    public void aKindWithoutMessagesShowsItsPlaceholder() {
        // Only the reminds kind is emptied, so two rows keep their messages, the third shows its
        // placeholder, and that row still opens its list.
        BackendServer.rows("reminds").clear();
        MessageCenterActivity screen = fromMineTab();
        assertTrue(TestHost.saw(screen, "李女士预约了您"));
        assertTrue(TestHost.shows(screen, "张先生浏览您分享的资讯"));
        assertTrue(TestHost.shows(screen, "暂无产品提醒"));
        assertEquals(ProductRemindActivity.class.getName(), row(screen, 2).getComponent().getClassName());

        BackendServer.rows("messages").clear();
        // A fresh centre is built from the same intent, not reached through the tab again, so it
        // fetches the now empty kinds and shows all three placeholders.
        MessageCenterActivity empty = Robolectric.buildActivity(MessageCenterActivity.class, screen.getIntent()).setup().get();
        assertTrue(TestHost.saw(empty, "暂无客户浏览"));
        assertTrue(TestHost.shows(empty, "暂无客户预约"));
        assertTrue(TestHost.shows(empty, "暂无产品提醒"));
        assertFalse(TestHost.shows(empty, "1"));
    }
}
