/*
 * Drives DealDetailActivity through Robolectric against "goldLog" rows that each test seeds for
 * its own user id (1, 3 and 2), so rows added by one test do not show up on another test's screen.
 * The checks cover how each record's kind and withdrawal state are turned into text, how later
 * pages appear on scrolling, and that a recycled row does not keep the previous row's text. The
 * user with no seeded rows gets the empty message.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DealDetailActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opened as the balance screen opens it: extras "userid" as an int. */
    private static DealDetailActivity open(int userId) {
        // The user id goes in as an int extra under "userid", not as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealDetailActivity.class).putExtra("userid", userId);
        return Robolectric.buildActivity(DealDetailActivity.class, intent).setup().get();
    }

    /**
     * Appends one gold record: "remark" carries the kind code, "cashOutAmount" the amount and
     * "cashOutState" the withdrawal state, which is empty for kinds that are not withdrawals.
     */
    private static void gold(int userId, String kind, String amount, String state) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("remark", kind);
        row.addProperty("cashOutAmount", amount);
        row.addProperty("cashOutState", state);
        row.addProperty("createTime", "2024.05.01 10:00:00");
        BackendServer.rows("goldLog").add(row);
    }

    @Test
    public void showsGoldRecordsPageByPageWithTheirDictionaryKinds() {
        // Ten kind-"1" rows come first, so the withdrawal added next (kind "4", state "0") is the
        // eleventh row and is not shown before the list scrolls.
        for (int i = 0; i < 10; i++) {
            gold(1, "1", "2", "");
        }
        gold(1, "4", "5", "0");
        DealDetailActivity deal = open(1);
        assertTrue(TestHost.saw(deal, "签到"));
        assertTrue(TestHost.shows(deal, "+2金币"));
        assertFalse(TestHost.shows(deal, "审核中"));

        RecyclerView list = deal.findViewById(R.id.rlv_user_deal);
        // Scrolling to the last adapter item brings the withdrawal row into view, and its state
        // "0" then shows as "审核中".
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(TestHost.saw(deal, "审核中"));
        assertTrue(TestHost.shows(deal, "提现"));
    }

    @Test
    public void aFailedWithdrawalsReasonStaysOnItsOwnRow() {
        // The failed withdrawal (state "2") is seeded first, and the next line adds its
        // failedReason to the last "goldLog" row, which is this one.
        gold(3, "4", "5", "2");
        BackendServer.rows("goldLog").get(BackendServer.rows("goldLog").size() - 1).addProperty("failedReason", "卡号有误");
        // Nine more withdrawals with state "1" and no failedReason give the rows that reuse the
        // failed row's view once the list has scrolled.
        for (int i = 0; i < 9; i++) {
            gold(3, "4", "5", "1");
        }
        DealDetailActivity deal = open(3);
        assertTrue(TestHost.saw(deal, "卡号有误"));

        // scrolled to the end, the failed row's view is used again for a later withdrawal
        RecyclerView list = deal.findViewById(R.id.rlv_user_deal);
        // Scrolls 40 px at a time and idles the main looper after each step, so layout and any
        // further page load run before the next canScrollVertically check.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestHost.settle();
        assertFalse(TestHost.shows(deal, "提现失败"));
        assertFalse(TestHost.shows(deal, "卡号有误"));
    }

    @Test
    public void noRecordsShowsItsMessage() {
        // No rows were seeded for user 2, so the list is empty.
        assertTrue(TestHost.saw(open(2), "暂无明细"));
    }
}
