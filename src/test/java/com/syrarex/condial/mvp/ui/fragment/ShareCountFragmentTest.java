/*
 * Attaches ShareCountFragment to a logged-in main screen and checks its totals and its readers
 * rank against BackendServer rows. The first test seeds one share for today and checks that three
 * counters echo that share's figures, then looks among the recorded starts for the friend-actions
 * screen. The second seeds twelve extra message rows to make the rank page. It then checks that a
 * refresh finding no rows leaves the loaded rows in place, using the pull helper from
 * NewDayNewsFragmentTest.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.FriendActionActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareCountFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** The main screen no longer shows this tab; the test adds it to the main screen's content as its tabs are. */
    @Test
    public void myShareTotalsAndTheReadersRankOpenTheirActions() {
        // shareNum 1, lookNum 4 and lookPerson 3 are the values that the three counters must show
        // below.
        BackendServer.rows("shares").add(JsonParser.parseString("{userId:1,shareUser:'1',shareType:'1',shareTitle:'央行下调存款准备金率',fileId:11,"
                + "day:'" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "',lookPerson:3,lookNum:4,shareNum:1}").getAsJsonObject());
        MainActivity main = TestHost.loginToMain();
        ShareCountFragment counts = new ShareCountFragment();
        // commitNow attaches the fragment synchronously, so its view is ready on the next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, counts).commitNow();
        View page = counts.getView();
        assertTrue(TestHost.waitFor(() -> TestHost.shows(page, "张先生")));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_share_totle)).getText().toString());
        assertEquals("4", ((TextView) page.findViewById(R.id.tv_see_count_month)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_see_person)).getText().toString());

        RecyclerView rank = page.findViewById(R.id.rlv_friend_rank);
        TestHost.tap(rank.findViewHolderForAdapterPosition(1).itemView);
        Intent actions = Shadows.shadowOf(main).getNextStartedActivity();
        // Other starts recorded during login are skipped until one names FriendActionActivity.
        while (actions.getComponent() == null || !FriendActionActivity.class.getName().equals(actions.getComponent().getClassName())) {
            actions = Shadows.shadowOf(main).getNextStartedActivity();
        }
        // The tag extra is the tapped position as text: "1" for row 1 here, and "13" for row 13 in
        // the next test.
        assertEquals("1", actions.getStringExtra("tag"));
        assertEquals(1, actions.getIntExtra("userid", 0));
    }

    @Test
    public void theRankGrowsPageByPageAndKeepsItsRowsWhenARefreshFindsNone() throws ReflectiveOperationException {
        for (int i = 1; i <= 12; i++) {
            // Twelve readers, weChatIds 601 to 612, push the rank past its first page.
            BackendServer.rows("messages").add(JsonParser.parseString("{userId:1,type:'1',weChatId:" + (600 + i) + ",name:'读者" + i + "'}").getAsJsonObject());
        }
        MainActivity main = TestHost.loginToMain();
        ShareCountFragment counts = new ShareCountFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, counts).commitNow();
        RecyclerView rank = counts.getView().findViewById(R.id.rlv_friend_rank);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) rank.getAdapter();
        assertTrue(TestHost.waitFor(() -> rows.getData().size() >= 10));
        rank.scrollToPosition(rows.getItemCount() - 1);
        // Scrolling to the last item loads the rest, for 13 rows in all.
        assertTrue(TestHost.waitFor(() -> rows.getData().size() == 13));

        // The rows are copied before clearing, so the refresh sees none, and are put back
        // afterwards for the tap that follows.
        List<JsonObject> read = new ArrayList<>(BackendServer.rows("messages"));
        BackendServer.rows("messages").clear();
        SwipeRefreshLayout swipe = counts.getView().findViewById(R.id.swipeLayout);
        NewDayNewsFragmentTest.pull(swipe);
        // Waiting for the spinner to stop ensures that the empty refresh has been handled before
        // the list is checked.
        assertTrue(TestHost.waitFor(() -> !swipe.isRefreshing()));
        BackendServer.rows("messages").addAll(read);
        rank.scrollToPosition(13);
        TestHost.settle();
        // Position 13 still has a holder, which shows that the empty refresh kept the paged rows.
        TestHost.tap(rank.findViewHolderForAdapterPosition(13).itemView);
        Intent actions = Shadows.shadowOf(main).getNextStartedActivity();
        while (actions.getComponent() == null || !FriendActionActivity.class.getName().equals(actions.getComponent().getClassName())) {
            actions = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertEquals("13", actions.getStringExtra("tag"));
    }
}
