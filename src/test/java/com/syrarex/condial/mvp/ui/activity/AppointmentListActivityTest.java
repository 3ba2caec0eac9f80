/*
 * Checks the appointment list, reached from the third tab through the message centre. It covers
 * today's and earlier bookings on two pages, sending a text from a template in a pop-up, marking
 * bookings read on leaving, and paging. CallKit.serve runs once for the class. Before each test a
 * fresh phone is set up in a temporary folder and a booking sent now is put first in the backend's
 * messages rows; after each test CallKit.newProcess runs. book() copies that first row, so extra
 * bookings share its fields except id, name, phone and send time.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.syrarex.condial.CallKit;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.ui.fragment.AppointmentHistoryFragment;
import com.syrarex.condial.mvp.ui.fragment.TodayAppointmentFragment;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AppointmentListActivityTest {

    /**
     * A fresh folder for each test gives each newPhone its own storage.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void serve() {
        CallKit.serve();
    }

    @After
    public void forget() {
        CallKit.newProcess();
    }

    /** 王先生 booked a call today (李女士's booking of the seed is an earlier one). */
    @Before
    public void bookedToday() {
        CallKit.newPhone(folder.getRoot());
        JsonObject booking = new JsonObject();
        booking.addProperty("id", 991);
        booking.addProperty("userId", 1);
        booking.addProperty("type", 2);
        booking.addProperty("unRead", 1);
        booking.addProperty("finallyName", "王先生");
        booking.addProperty("name", "王先生");
        booking.addProperty("phone", 13900000003L);
        booking.addProperty("message", "想了解理财");
        booking.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        booking.addProperty("appointmentTime", "明天 10:00");
        // Removing id 991 and every id above 9000 first drops the bookings an earlier test added,
        // so each test starts from the same rows.
        BackendServer.rows("messages").removeIf(m -> m.get("id").getAsInt() == 991 || m.get("id").getAsInt() > 9000);
        // Index 0 keeps this booking first, which is where book() copies from.
        BackendServer.rows("messages").add(0, booking);
    }

    /** Another booking like 王先生's (id above 9000), made today or earlier. */
    private static void book(int id, String name, boolean today) {
        JsonObject booking = BackendServer.rows("messages").get(0).deepCopy();
        booking.addProperty("id", id);
        booking.addProperty("finallyName", name);
        // Phone numbers differ by id, so each copy is its own customer.
        booking.addProperty("phone", 13900000000L + id);
        // A booking not made today gets a fixed past send time, which puts it on the earlier page.
        booking.addProperty("sendTime", today ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) : "2024-04-20 09:00:00");
        BackendServer.rows("messages").add(booking);
    }

    /** The appointments, as the user reaches them: 我的, the message centre, the bookings row. */
    private static AppointmentListActivity open() {
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        TestHost.settle();
        TestHost.tap(main.findViewById(R.id.cradview1));
        MessageCenterActivity centre = TestHost.next(main, MessageCenterActivity.class);
        // inRow finds the row showing the given text; 0 here and R.id.iv_message elsewhere pick
        // what in that row is tapped.
        TestHost.tap(CallKit.inRow(centre.findViewById(R.id.rv_message), "客户预约", 0));
        return TestHost.next(centre, AppointmentListActivity.class);
    }

    private static View page(AppointmentListActivity screen, Class<?> type) {
        // Finds the fragment of the given class among the activity's fragments and returns its
        // view; get() fails the test if none is attached.
        return screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /** The pop-up shown last, once one shows text. */
    private static View popup(String text) {
        PopupWindow[] shown = new PopupWindow[1];
        // The assignment inside the poll keeps the latest pop-up window, and the poll retries
        // until one exists and shows the text.
        assertTrue(TestHost.waitFor(() -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && TestHost.shows(shown[0].getContentView(), text)));
        return shown[0].getContentView();
    }

    @Test
    public void todaysAndEarlierBookingsAMessageFromATemplateAndAllRead() {
        AppointmentListActivity screen = open();
        View today = page(screen, TodayAppointmentFragment.class);
        View earlier = page(screen, AppointmentHistoryFragment.class);
        assertTrue(TestHost.shows(today, "王先生"));
        // Only the booking sent today counts on the today page, so the summary gives one booking.
        assertTrue(TestHost.shows(today, "今日共预约1次，请按客户留言及时进行联系"));
        assertFalse(TestHost.shows(today, "李女士"));
        assertTrue(TestHost.shows(earlier, "李女士"));
        assertFalse(TestHost.shows(earlier, "王先生"));

        TestHost.tap(CallKit.inRow(today.findViewById(R.id.rv_message), "王先生", R.id.iv_message));
        View message = popup("您好，我是您的理财经理，有需要随时联系我。");
        TestHost.tap(CallKit.inRow(message.findViewById(R.id.rv_message), "产品到期", 0));
        TestHost.tap(message.findViewById(R.id.tv_send_message));
        assertTrue(TestHost.saw(screen, "发送成功"));
        // The sent text is the chosen template's content, recorded in the backend's talks rows
        // against the booking's phone.
        assertTrue(BackendServer.rows("talks").stream().anyMatch(t -> t.get("calledPhone").getAsString().equals("13900000003")
                && t.get("text").getAsString().equals("您购买的产品即将到期，请留意。")));

        screen.onBackPressed();
        assertTrue(TestHost.waitFor(screen::isFinishing));
        // Leaving must mark every booking (type 2) read.
        assertTrue(BackendServer.rows("messages").stream().filter(m -> m.get("type").getAsInt() == 2).allMatch(m -> m.get("unRead").getAsInt() == 0));
    }

    @Test
    public void aTemplateWithoutTextIsRefusedAndThePopupStays() {
        JsonObject blank = new JsonObject();
        blank.addProperty("id", 119);
        blank.addProperty("messageType", "1");
        blank.addProperty("name", "空白");
        blank.addProperty("content", "");
        // A template with empty content: sending it fails and the pop-up stays on screen.
        BackendServer.rows("smsTemplates").add(blank);
        AppointmentListActivity screen = open();
        View today = page(screen, TodayAppointmentFragment.class);
        TestHost.tap(CallKit.inRow(today.findViewById(R.id.rv_message), "王先生", R.id.iv_message));
        View message = popup("空白");
        TestHost.tap(CallKit.inRow(message.findViewById(R.id.rv_message), "空白", 0));
        TestHost.tap(message.findViewById(R.id.tv_send_message));
        assertTrue(TestHost.saw(screen, "发送失败,请稍后重试"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aSecondTapTooSoonLeavesTheMessageWithTheFirstCustomer() {
        book(9001, "赵女士", true);
        AppointmentListActivity screen = open();
        View today = page(screen, TodayAppointmentFragment.class);
        TestHost.tap(CallKit.inRow(today.findViewById(R.id.rv_message), "王先生", R.id.iv_message));
        // The second tap uses performClick right after the first and is ignored as too soon, so
        // the pop-up still holds the first customer's name and phone.
        CallKit.inRow(today.findViewById(R.id.rv_message), "赵女士", R.id.iv_message).performClick();
        View message = popup("您好，我是您的理财经理，有需要随时联系我。");
        assertTrue(TestHost.shows(message, "王先生"));
        assertTrue(TestHost.shows(message, "139-0000-0003"));
    }

    /** How often the list of a page holds name's booking. */
    @SuppressWarnings("unchecked")
    private static long held(View page, String name) {
        // Counts the entries in the page's adapter data whose finallyName equals name, so a
        // repeated row shows up as a count above 1.
        RecyclerView list = page.findViewById(R.id.rv_message);
        return ((BaseQuickAdapter<MessageTypeListEntity.DataBean.MessageTypeModle, ?>) list.getAdapter()).getData().stream()
                .filter(m -> name.equals(m.getFinallyName())).count();
    }

    @Test
    public void afterTheSecondPagesATabChangeShowsEachBookingOnce() {
        // Ten bookings today and ten earlier ones; with bookedToday's row the today page holds
        // eleven, so scrolling to position 10 reaches past the first ten.
        for (int i = 1; i <= 10; i++) {
            book(9000 + i, "今日客户" + i, true);
            book(9010 + i, "往日客户" + i, false);
        }
        AppointmentListActivity screen = open();
        View today = page(screen, TodayAppointmentFragment.class);
        View earlier = page(screen, AppointmentHistoryFragment.class);
        for (View list : new View[]{today.findViewById(R.id.rv_message), earlier.findViewById(R.id.rv_message)}) {
            ((RecyclerView) list).scrollToPosition(10);
        }
        // Each tenth copy must be held exactly once on its page before the tab changes.
        assertTrue(TestHost.waitFor(() -> held(today, "今日客户10") == 1 && held(earlier, "往日客户10") == 1));

        // Changing to tab 1 after paging must not add rows twice, so the rows already there are
        // still held once.
        TestHost.tap(((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).view);
        TestHost.settle();
        assertEquals(1, held(today, "王先生"));
        assertEquals(1, held(earlier, "李女士"));
    }
}
