/*
 * Tests ShareHistoryActivity, opened with the user's id as a string "userid" extra, against shares
 * put at the front of the backend "shares" table. The first test checks that the first tab lists a
 * type "1" share with the account header and reader count. It also checks that a type "8" share
 * appears only on the fourth tab. The second test makes two card shares, one with three head
 * images, and rebinds the row showing avatars with the other card, checking that all three avatar
 * slots end up empty.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.adapter.HistoryShareAdapter1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareHistoryActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /**
     * Inserts at index 0, so the last share added is first. The JSON uses single quotes and bare
     * keys, which Gson's lenient parsing accepts, so a title must not contain a single quote.
     */
    private static void shared(String type, String title) {
        BackendServer.rows("shares").add(0, JsonParser.parseString("{userId:1,shareUser:'1',shareType:'" + type + "',shareTitle:'" + title
                + "',fileId:11,shareWay:'1',pubTime:1714000000000,lookPerson:3,lookNum:4,shareNum:1,headImage:[],tagList:[]}").getAsJsonObject());
    }

    /** Nothing in the app starts it: it is opened as its twin ShareHistoryFragment is, with the user's id as "userid". */
    @Test
    public void mySharesByKindWithTheirReaders() {
        shared("1", "央行下调存款准备金率");
        shared("8", "本地的产品说明");
        MainActivity main = TestHost.loginToMain();
        ShareHistoryActivity history = Robolectric.buildActivity(ShareHistoryActivity.class,
                new Intent(main, ShareHistoryActivity.class).putExtra("userid", "1")).setup().get();
        assertTrue(TestHost.saw(history, "央行下调存款准备金率"));
        // "3" is the share's lookPerson value.
        assertTrue(TestHost.shows(history, "我的账户") && TestHost.shows(history, "分享记录") && TestHost.shows(history, "3"));
        assertFalse(TestHost.shows(history, "本地的产品说明"));
        ((TabLayout) history.findViewById(R.id.tablayout)).getTabAt(3).select();
        assertTrue(TestHost.saw(history, "本地的产品说明"));
        assertFalse(TestHost.shows(history, "央行下调存款准备金率"));
    }

    /** A card row that the list reuses for a card nobody viewed shows no avatars of the card before. */
    @Test
    public void aReusedCardRowShowsNoAvatarsOfTheCardBefore() {
        String face = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
        shared("3", "无人看过的名片");
        shared("3", "三人看过的名片");
        // Index 0 is the card added last; it gets the same image string three times as its head
        // images.
        BackendServer.rows("shares").get(0).add("headImage", JsonParser.parseString("['" + face + "','" + face + "','" + face + "']"));
        MainActivity main = TestHost.loginToMain();
        ShareHistoryActivity history = Robolectric.buildActivity(ShareHistoryActivity.class,
                new Intent(main, ShareHistoryActivity.class).putExtra("userid", "1")).setup().get();
        ((TabLayout) history.findViewById(R.id.tablayout)).getTabAt(2).select();
        RecyclerView list = history.findViewById(R.id.rlv_history);
        // Selecting the tab swaps the adapter, so this waits until it is the card adapter and both
        // rows are bound.
        TestHost.waitFor(() -> list.getAdapter() instanceof HistoryShareAdapter1 && list.findViewHolderForAdapterPosition(1) != null);
        HistoryShareAdapter1 adapter = (HistoryShareAdapter1) list.getAdapter();
        // The row order is not assumed: viewed is the position of the card with head images, and 1
        // - viewed is the other card.
        int viewed = adapter.getData().get(0).getHeadImage().isEmpty() ? 1 : 0;
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(viewed);
        // Images load asynchronously; waiting for the first slot to fill means the later nulls
        // show clearing, not a load that never finished.
        assertTrue(TestHost.waitFor(() -> ((ImageView) row.itemView.findViewById(R.id.iv_person1)).getDrawable() != null));
        // Rebinds the same holder with the card that has no head images, as RecyclerView does when
        // it reuses a row.
        adapter.bindViewHolder(row, 1 - viewed);
        // Lets any pending image loads finish before the slots are checked.
        TestHost.settle();
        for (int slot : new int[]{R.id.iv_person1, R.id.iv_person2, R.id.iv_person3}) {
            assertNull(((ImageView) row.itemView.findViewById(slot)).getDrawable());
        }
    }
}
