package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ShareCountFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** The main screen no longer shows this tab; the test adds it to the main screen's content as its tabs are. */
    @Test
    public void myShareTotalsAndTheReadersRankOpenTheirActions() {
        BackendServer.rows("shares").add(JsonParser.parseString("{userId:1,shareUser:'1',shareType:'1',shareTitle:'央行下调存款准备金率',fileId:11,"
                + "day:'" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "',lookPerson:3,lookNum:4,shareNum:1}").getAsJsonObject());
        MainActivity main = TestHost.loginToMain();
        ShareCountFragment counts = new ShareCountFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, counts).commitNow();
        View page = counts.getView();
        assertTrue(TestHost.waitFor(() -> TestHost.shows(page, "张先生")));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_share_totle)).getText().toString());
        assertEquals("4", ((TextView) page.findViewById(R.id.tv_see_count_month)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_see_person)).getText().toString());

        RecyclerView rank = page.findViewById(R.id.rlv_friend_rank);
        TestHost.tap(rank.findViewHolderForAdapterPosition(1).itemView);
        Intent actions = Shadows.shadowOf(main).getNextStartedActivity();
        while (actions.getComponent() == null || !FriendActionActivity.class.getName().equals(actions.getComponent().getClassName())) {
            actions = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertEquals("1", actions.getStringExtra("tag"));
        assertEquals(1, actions.getIntExtra("userid", 0));
    }
}
