/*
 * Tests the screen listing all past lives, opened from the live home's "all" link. Past lives
 * (state 2) are seeded on the server with a comment and a linked product. The first test opens a
 * replay with its data and products pop-ups, then uses select mode to hide and delete a live,
 * checking the server rows. The second test checks that hide and delete need a selection.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyLiveRadioHistoryActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** All past lives, as the live home's "all" link opens them. */
    private static MyLiveRadioHistoryActivity allPast() {
        MyLiveRadioHomActivity home = LiveKit.home();
        TestHost.tap(home.findViewById(R.id.tv_myhistory_live_all));
        return LiveKit.next(home, MyLiveRadioHistoryActivity.class).get();
    }

    @Test
    public void aPastLivesCommentsDataAndProductsThenHideAndDeleteIt() {
        // Three filler lives are added first, then the tested one. LiveKit.live inserts at the
        // front, so the tested live is grid row 0.
        for (int i = 1; i <= 3; i++) LiveKit.live("往期直播" + i, 2);
        JsonObject past = LiveKit.live("上周理财直播", 2);
        LiveKit.product(past, "131", "稳盈90天");
        // The comment is linked to the live by its id as historyId; the replay shows it as
        // "name:content".
        JsonObject comment = new JsonObject();
        comment.addProperty("historyId", past.get("id").getAsInt());
        comment.addProperty("name", "王先生");
        comment.addProperty("content", "讲得好");
        BackendServer.rows("liveComments").add(comment);
        MyLiveRadioHistoryActivity all = allPast();
        RecyclerView grid = all.findViewById(R.id.rv_my_live_radio);
        assertTrue(TestHost.shows(all, "往期直播1"));

        LiveKit.tapRow(grid, 0, R.id.rl_item);
        LiveRadioHistoryActivity played = LiveKit.next(all, LiveRadioHistoryActivity.class).get();
        assertTrue(TestHost.shows(played, "上周理财直播"));
        assertTrue(TestHost.shows(played, "王先生:讲得好"));
        // 12 is the lookNum seeded by LiveKit.live; the room title is built from the seeded user's
        // name.
        assertTrue(TestHost.shows(played, "12次观看"));
        assertTrue(TestHost.shows(played, "演示用户的直播间"));
        TestHost.tap(played.findViewById(R.id.tv_data));
        View data = LiveKit.popup(R.id.tv_updata);
        assertTrue(TestHost.shows(data, "12"));
        // The seeded duration is 3725 seconds, which is 1 hour, 2 minutes and 5 seconds, so the
        // data pop-up shows a "05" seconds part.
        assertTrue(TestHost.shows(data, "05"));
        TestHost.tap(played.findViewById(R.id.tv_product_radio));
        View products = LiveKit.popup(R.id.tv_red_title);
        assertTrue(TestHost.shows(products, "产品(1)"));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(products, "稳盈90天")));

        // tv_right enters select mode. Tapping row 0 then selects it instead of opening it, and
        // the hide action reads as hide.
        TestHost.tap(all.findViewById(R.id.tv_right));
        LiveKit.tapRow(grid, 0, R.id.rl_item);
        assertTrue(TestHost.shows(all, "隐藏"));
        TestHost.tap(all.findViewById(R.id.tv_gone));
        // Hiding sets the server row's liveHiddenFlag from "0" to "1"; the server answer is
        // awaited before the screen's confirmation is checked.
        assertTrue(TestHost.waitFor(() -> "1".equals(past.get("liveHiddenFlag").getAsString())));
        assertTrue(TestHost.saw(all, "已隐藏"));

        TestHost.tap(all.findViewById(R.id.tv_right));
        LiveKit.tapRow(grid, 0, R.id.rl_item);
        // Selected again, the now-hidden row offers to unhide. Deleting it removes the row from
        // the server and leaves one item fewer in the grid.
        assertTrue(TestHost.shows(all, "取消隐藏"));
        int shown = grid.getAdapter().getItemCount();
        TestHost.tap(all.findViewById(R.id.tv_remove));
        assertTrue(TestHost.waitFor(() -> !BackendServer.rows("lives").contains(past)));
        TestHost.settle();
        assertTrue(!TestHost.shows(all, "上周理财直播"));
        assertEquals(shown - 1, grid.getAdapter().getItemCount());
    }

    @Test
    public void hideAndDeleteAskForAChoiceFirst() {
        // Four past lives are seeded so the list is not empty, but nothing is selected before hide
        // and delete are tapped.
        for (int i = 1; i <= 4; i++) LiveKit.live("往期直播" + i, 2);
        MyLiveRadioHistoryActivity all = allPast();
        int lives = BackendServer.rows("lives").size();
        TestHost.tap(all.findViewById(R.id.tv_right));
        TestHost.tap(all.findViewById(R.id.tv_gone));
        assertTrue(TestHost.saw(all, "请先选择历史视频"));
        TestHost.tap(all.findViewById(R.id.tv_remove));
        assertTrue(TestHost.saw(all, "请先选择历史视频"));
        // Both actions only ask for a selection, and the server's live count stays unchanged.
        assertEquals(lives, BackendServer.rows("lives").size());
    }
}
