/*
 * Tests the live application flow. Applying opens the settings screen for a new room, which the
 * test checks against the server's liveRooms rows. The test then fills in a title and a future
 * start time, saves, and confirms the preview, which opens the running-live screen.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LiveRadioApplyActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Nothing in the app opens this screen yet; it is opened from the main screen, with no extras as it reads none. */
    @Test
    public void applyingMakesTheUsersRoomWhoseFirstLiveIsSetUpAndPreviewed() {
        // LiveKit.main discards the activities the main screen started at launch, so TestHost.next
        // below finds this screen and not one of those.
        MainActivity main = LiveKit.main();
        main.startActivity(new Intent(main, LiveRadioApplyActivity.class));
        LiveRadioApplyActivity apply = TestHost.next(main, LiveRadioApplyActivity.class);
        assertTrue(TestHost.shows(apply, "申请直播"));
        TestHost.tap(apply.findViewById(R.id.tv_apply));
        // After tv_apply the server must hold exactly one room, owned by user 1. Its id must equal
        // the roomId extra handed to the settings screen.
        LiveRadioSettingActivity settings = LiveKit.next(apply, LiveRadioSettingActivity.class).get();
        assertEquals(1, BackendServer.rows("liveRooms").size());
        assertEquals(BackendServer.rows("liveRooms").get(0).get("id").getAsString(), settings.getIntent().getStringExtra("roomId"));
        assertEquals("1", BackendServer.rows("liveRooms").get(0).get("userId").getAsString());

        // Camera, storage and microphone are granted before the preview opens
        // LiveRadioGoingActivity.
        LiveKit.allow();
        ((EditText) settings.findViewById(R.id.et_live_theme)).setText("首场直播");
        TestHost.tap(settings.findViewById(R.id.rl_time));
        // The year wheel is set to next year, so the chosen start time passes the check that it is
        // not earlier than now.
        LiveKit.pick("保存", Calendar.getInstance().get(Calendar.YEAR) + 1);
        TestHost.tap(settings.findViewById(R.id.tv_define));
        // The pop-up holding tv_cancle_radio is the preview question; its tv_define accepts the
        // preview.
        TestHost.tap(LiveKit.popup(R.id.tv_cancle_radio).findViewById(R.id.tv_define));
        assertTrue(TestHost.shows(TestHost.next(settings, LiveRadioGoingActivity.class), "首场直播"));
    }
}
