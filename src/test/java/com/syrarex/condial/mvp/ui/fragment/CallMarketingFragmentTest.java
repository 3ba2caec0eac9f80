/*
 * Robolectric tests of the call-marketing tab on the main screen. CallKit provides the backend, a
 * phone kept in a fresh temporary folder, the recorder and the calls, and is reset after every
 * test. The tests check the statistics for a chosen date range and the search over local call
 * records, that reopening after the second page shows no duplicate rows, the upload state of a
 * reported call, and the share totals on the share-history page.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrarex.condial.CallKit;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.utils.DbUtil;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.host.PcClient;
import com.syrarex.condial.mvp.model.entity.RecordEntity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.ShareHistoryFragment;
import com.syrarex.condial.mvp.ui.activity.ShareHistoryFragmentTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CallMarketingFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forget() {
        // This runs after every test so that the next test begins with a fresh CallKit process.
        CallKit.newProcess();
    }

    @BeforeClass
    public static void serve() {
        CallKit.serve();
    }

    /**
     * figure finds the statistics row whose text matches name and returns that row's tv_number
     * text.
     */
    private static String figure(MainActivity main, String name) {
        return ((TextView) CallKit.inRow(main.findViewById(R.id.call_marketing_statistics), name, R.id.tv_number)).getText().toString();
    }

    @Test
    public void theFiguresOfTheChosenRangeAndTheCallsRecordedOnThisPhone() {
        JsonObject visit = new JsonObject();
        visit.addProperty("id", 990);
        visit.addProperty("userId", 1);
        visit.addProperty("type", 1);
        visit.addProperty("name", "张先生");
        // Stamping the message with the current time places it inside the "今天" range.
        visit.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        BackendServer.rows("messages").add(0, visit);
        CallKit.newPhone(folder.getRoot());
        MainActivity main = TestHost.loginToMain();
        CallKit.startRecorder();
        CallKit.call("13900000001", null);
        // The record name comes from the first row of the local call-record table, which the call
        // just wrote.
        String record = DbUtil.selectRecordListBySql(DbUtil.call_record_table, "", 0, 10).get(0).getRecord_name();

        TestHost.tap(main.findViewById(R.id.rd_menu_night_news));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(main, "录音上传 (次)")));
        // The default range shows 0 uploads; choosing "今天" must raise the count to 1.
        assertEquals("0", figure(main, "录音上传 (次)"));
        TestHost.tap(CallKit.inRow(main.findViewById(R.id.call_data_time), "今天", 0));
        assertTrue(TestHost.waitFor(() -> "1".equals(figure(main, "录音上传 (次)"))));

        View records = main.findViewById(R.id.left_container_listview);
        assertTrue(TestHost.shows(records, record));
        ((TextView) main.findViewById(R.id.call_search_text)).setText("13700000000");
        // Searching a number that has no calls shows the empty view; searching the called number
        // brings the record back.
        TestHost.tap(main.findViewById(R.id.phone_search));
        assertEquals(View.VISIBLE, main.findViewById(R.id.record_no_data).getVisibility());
        ((TextView) main.findViewById(R.id.call_search_text)).setText("13900000001");
        TestHost.tap(main.findViewById(R.id.phone_search));
        assertTrue(TestHost.shows(records, record));
    }

    @Test
    public void comingBackAfterTheSecondPageShowsEachRecordOnce() {
        CallKit.newPhone(folder.getRoot());
        MainActivity main = TestHost.loginToMain();
        // Twelve records are written straight into the local table, so listing them needs a second
        // page.
        for (int i = 1; i <= 12; i++) {
            RecordEntity record = new RecordEntity();
            record.setRecord_name("录音" + i);
            DbUtil.insertRecordByRecordEntity(DbUtil.call_record_table, record);
        }
        TestHost.tap(main.findViewById(R.id.rd_menu_night_news));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(main, "录音1")));
        ViewGroup records = main.findViewById(R.id.left_container_listview);

        // records is looked up before the restart and read again after it.
        TestHost.start(MainActivity.class, new Intent(main, MainActivity.class));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(records, "录音1")));
        // This counts the children that show "录音1"; exactly one means the reload did not append a
        // duplicate.
        int shown = 0;
        for (int i = 0; i < records.getChildCount(); i++) {
            shown += TestHost.shows(records.getChildAt(i), "录音1") ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void aReportedCallsRowShowsItsUploadState() {
        CallKit.newPhone(folder.getRoot());
        MainActivity main = TestHost.loginToMain();
        CallKit.startRecorder();
        // Waiting until the PC client has registered this phone number ensures the call that
        // follows can be reported.
        assertTrue(CallKit.beatUntil(() -> PcClient.registered().containsKey("13800000000")));
        CallKit.call("13900000001", null);
        // The record's upload count must reach 1 before its row is checked.
        assertTrue(TestHost.waitFor(() -> DbUtil.selectRecordListBySql(DbUtil.call_record_table, "", 0, 10).get(0).getUpload_cnt() == 1));
        String record = DbUtil.selectRecordListBySql(DbUtil.call_record_table, "", 0, 10).get(0).getRecord_name();

        TestHost.tap(main.findViewById(R.id.rd_menu_night_news));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(main, record)));
        String state = ((TextView) CallKit.inRow(main.findViewById(R.id.left_container_listview), record, R.id.upload_status)).getText().toString();
        // The row's upload status text must begin with "2|1|UP".
        assertTrue(state, state.startsWith("2|1|UP"));
    }

    @Test
    public void theShareRecordShowsItsTotals() {
        ShareHistoryFragmentTest.shared("1", "央行下调存款准备金率", 0);
        ShareHistoryFragmentTest.shared("1", "人民币汇率小幅走强", 1);
        // After the first share's lookPerson is set to 3, the page is expected to show 2 shares
        // and a seen total of 4.
        BackendServer.rows("shares").get(0).addProperty("lookPerson", 3);
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(R.id.rd_menu_night_news));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(main, "分享记录")));
        TestHost.tap(CallKit.inRow(main.findViewById(R.id.call_function), "分享记录", 0));
        ShareHistoryFragment history = TestHost.next(main, ShareHistoryFragment.class);
        assertTrue(TestHost.saw(history, "央行下调存款准备金率"));
        assertEquals("2", ((TextView) history.findViewById(R.id.tv_shared_count)).getText().toString());
        assertEquals("4", ((TextView) history.findViewById(R.id.tv_see_count)).getText().toString());
    }
}
