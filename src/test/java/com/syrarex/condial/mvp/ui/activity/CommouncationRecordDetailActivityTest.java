/*
 * Robolectric tests that open the call-record detail screen with the extras its caller sends,
 * built from the first "talks" row on the backend. One test checks the keywords, the recording
 * length and the transcript the screen fetches. The other checks the server's message when the
 * talk id matches nothing.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CommouncationRecordDetailActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opened as LookPersonDetailsActivity opens it from a row of the client's call history. */
    private static CommouncationRecordDetailActivity open(int talkId, JsonObject talk) {
        // Telephone, time and content come from the same talk row, so the screen receives what its
        // caller would pass. The image is left empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommouncationRecordDetailActivity.class)
                .putExtra("talkId", talkId).putExtra("image", "").putExtra("name", "张先生")
                .putExtra("telephone", talk.get("calledPhone").getAsString())
                .putExtra("time", talk.get("createTime").getAsString())
                .putExtra("content", talk.get("content").getAsString());
        // setup() runs the full create-start-resume cycle, which starts the screen's load request.
        return Robolectric.buildActivity(CommouncationRecordDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aRecordedCallShowsItsKeywordsRecordingAndText() {
        JsonObject talk = BackendServer.rows("talks").get(0);
        // The player takes the recording at the URL the server gives; Robolectric cannot decode audio, so it is told its length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(talk.get("voiceUrl").getAsString()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        CommouncationRecordDetailActivity screen = open(talk.get("id").getAsInt(), talk);
        // 定投 is one of the keywords shown for this talk.
        assertTrue(TestHost.shows(screen, "定投"));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(screen, "01:05")));
        // The transcript arrives after the screen opens, so the test polls until it begins with
        // the greeting.
        assertTrue(TestHost.waitFor(() -> screen.mTvContent.getText().toString().startsWith("张先生您好")));
        assertEquals(65000, screen.seekBar.getMax());
    }

    @Test
    public void aCallThatIsNotThereShowsTheServersMessage() {
        // Id 0 matches no talk. The server answers 数据不存在, and the player time stays at 00:00.
        CommouncationRecordDetailActivity screen = open(0, BackendServer.rows("talks").get(0));
        assertTrue(TestHost.saw(screen, "数据不存在"));
        assertEquals("00:00", screen.mTvVideo.getText().toString());
    }
}
