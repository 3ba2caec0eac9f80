/*
 * Robolectric tests of the phone client lists opened from the home tab's phone button. They cover
 * clients with and without a group, search, the clients-to-call-now page, placing calls, and the
 * call record that reaches the PC client. Before each test a new temporary folder goes to
 * CallKit.newPhone, and call recordings are expected under its record directory;
 * CallKit.newProcess runs after each test. Tests shape the backend rows before logging in, then
 * drive the screen and wait for the lists to show the outcome.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.syrarex.condial.CallKit;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.host.PcClient;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelphoneActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forget() {
        CallKit.newProcess();
    }

    @BeforeClass
    public static void serve() {
        CallKit.serve();
    }

    @Before
    public void newPhone() {
        CallKit.newPhone(folder.getRoot());
    }

    /** The phone lists, as the phone button of the home tab opens them. */
    private static FragmentHostActivity open(MainActivity main) {
        TestHost.tap(main.findViewById(R.id.rl_tel));
        return TestHost.next(main, FragmentHostActivity.class);
    }

    /**
     * Content of the most recent pop-up; it assumes one has already been shown, otherwise
     * getLatestPopupWindow gives null and this throws.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void allClientsByGroupFoundBySearchAndTheClientsToCallNow() {
        // Group 900 for user 1, with the client named 李女士 moved into it, so she leaves the
        // ungrouped list and shows only when the group is opened.
        JsonObject group = new JsonObject();
        group.addProperty("id", 900);
        group.addProperty("userId", 1);
        group.addProperty("groupName", "重点客户");
        BackendServer.rows("groups").add(group);
        BackendServer.rows("members").stream().filter(m -> m.get("name").getAsString().equals("李女士"))
                .forEach(m -> m.addProperty("groupId", 900));

        FragmentHostActivity screen = open(TestHost.loginToMain());
        View groups = screen.findViewById(R.id.rlv_group_detial);
        assertTrue(TestHost.shows(screen.findViewById(R.id.rlv_no_group), "张先生"));
        // The group row shows its count of 1 but keeps its members hidden until tapped.
        assertTrue(TestHost.shows(groups, "客户数1人"));
        assertFalse(TestHost.shows(groups, "李女士"));
        TestHost.tap(CallKit.inRow(groups, "重点客户", R.id.item));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(groups, "李女士")));

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("张");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the keyboard's search action without
        // a soft keyboard.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = screen.findViewById(R.id.rlv_search_member);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(found, "张先生")));
        assertFalse(TestHost.shows(found, "李女士"));

        // Tapping the title switches to the clients to call now, where both clients are listed.
        TestHost.tap(screen.findViewById(R.id.tv_title));
        View now = screen.findViewById(R.id.rv_custom);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(now, "张先生") && TestHost.shows(now, "李女士")));
    }

    @Test
    public void aCalledClientIsRecordedAndTheRecordSentToThePcClient() {
        MainActivity main = TestHost.loginToMain();
        CallKit.startRecorder();
        // The recorder must keep beating until the PC client holds a registration under
        // 13800000000, before any call is made.
        assertTrue(CallKit.beatUntil(() -> PcClient.registered().containsKey("13800000000")));
        FragmentHostActivity screen = open(main);

        TestHost.tap(CallKit.inRow(screen.findViewById(R.id.rlv_no_group), "张先生", R.id.iv_tel));
        View pick = popup();
        // With zero minutes left, the free-call entry is disabled and only the normal call is
        // possible.
        assertTrue(TestHost.shows(pick, "剩余时长: 0分钟"));
        assertFalse(pick.findViewById(R.id.rl_tele_free).isEnabled());
        TestHost.tap(pick.findViewById(R.id.ll_normal_tele));
        View confirm = popup();
        assertTrue(TestHost.shows(confirm, "呼叫 139-0000-0001"));
        // In this pop-up the cancel id places the call: the next started activity is ACTION_CALL
        // to tel:13900000001, the number shown as 139-0000-0001.
        TestHost.tap(confirm.findViewById(R.id.cancel));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // After the call to that number, the test waits for the PC client to receive a record
        // whose recording sits in this test's folder under record/ with the number as prefix.
        CallKit.call("13900000001", null);
        assertTrue(TestHost.waitFor(() -> !PcClient.records().isEmpty()));
        JsonObject sent = PcClient.records().get(0);
        assertEquals("13900000001", sent.get("destination").getAsString());
        assertTrue(sent.get("recordPath").getAsString().startsWith(folder.getRoot() + "/record/13900000001_"));
        TestHost.tap(main.findViewById(R.id.rd_menu_night_news));
        // The night-news tab lists the recording under the same name that was sent to the PC
        // client.
        assertTrue(TestHost.waitFor(() -> TestHost.shows(main.findViewById(R.id.left_container_listview), sent.get("recordName").getAsString())));
    }
    @Test
    public void aFreeCallToASearchedClientSendsItsMemberType() {
        // The paid state enables the free-call entry; it is shared by the class, so it is switched
        // back in finally.
        BackendServer.setPaid(true);
        try {
            FragmentHostActivity screen = open(TestHost.loginToMain());
            EditText search = screen.findViewById(R.id.et_search);
            search.setText("张");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            View found = screen.findViewById(R.id.rlv_search_member);
            assertTrue(TestHost.waitFor(() -> TestHost.shows(found, "张先生")));
            // Row count taken before the call, so the wait detects the new talk row this call
            // adds.
            int talks = BackendServer.rows("talks").size();
            TestHost.tap(CallKit.inRow(found, "张先生", R.id.iv_tel));
            TestHost.tap(popup().findViewById(R.id.rl_tele_free));
            // As with the normal call, cancel in the confirmation pop-up places the free call.
            TestHost.tap(popup().findViewById(R.id.cancel));
            assertTrue(TestHost.waitFor(() -> BackendServer.rows("talks").size() > talks));
            assertEquals("1", BackendServer.rows("talks").get(0).get("memberType").getAsString());
        } finally {
            BackendServer.setPaid(false);
        }
    }

    /** How often the clients to call now hold name's row. */
    @SuppressWarnings("unchecked")
    private static long held(RecyclerView now, String name) {
        // Casts the adapter to read its data list and counts the rows whose finallyName equals
        // name, so a row loaded twice by repeated paging counts 2.
        return ((BaseQuickAdapter<MessageTypeListEntity.DataBean.MessageTypeModle, ?>) now.getAdapter()).getData().stream()
                .filter(m -> name.equals(m.getFinallyName())).count();
    }

    @Test
    public void afterTheSecondPageOfClientsToCallNowEachShowsOnceAndASearchFindsItsClient() {
        // Ten copies of user 1's first message, with ids 9001 to 9010 and names 客户1 to 客户10, give
        // the list more rows than one page shows.
        JsonObject seen = BackendServer.rows("messages").stream().filter(m -> m.get("userId").getAsInt() == 1).findFirst().get();
        for (int i = 1; i <= 10; i++) {
            JsonObject row = seen.deepCopy();
            row.addProperty("id", 9000 + i);
            row.addProperty("finallyName", "客户" + i);
            BackendServer.rows("messages").add(row);
        }
        FragmentHostActivity screen = open(TestHost.loginToMain());
        ViewPager pages = screen.findViewById(R.id.viewpager);
        // Page 1 of the view pager is the clients-to-call-now list.
        pages.setCurrentItem(1);
        RecyclerView now = screen.findViewById(R.id.rv_custom);
        assertTrue(TestHost.waitFor(() -> held(now, "客户8") == 1));
        // Scrolling to position 10 loads the next page until 客户10 appears exactly once.
        now.scrollToPosition(10);
        assertTrue(TestHost.waitFor(() -> held(now, "客户10") == 1));
        pages.setCurrentItem(0);
        // Leaving the page and coming back reloads it; after settling, 客户10 must not appear twice.
        pages.setCurrentItem(1);
        TestHost.settle();
        assertTrue(held(now, "客户10") < 2);

        // After the reload, scrolling must again bring 客户10 in once, and a search must still find
        // its client.
        now.scrollToPosition(10);
        assertTrue(TestHost.waitFor(() -> held(now, "客户10") == 1));
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(screen.findViewById(R.id.rv_search_custom), "张先生")));
    }
}
