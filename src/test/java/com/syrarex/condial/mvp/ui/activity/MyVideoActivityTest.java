/*
 * Checks the video screen as the card opens it. After login, camera and storage permissions are
 * granted and the screen gets an empty videoUrl, so it starts with no video. One test takes the
 * first picker option and stands in for the camera app by writing a 4096-byte myVideo.mp4 and
 * returning RESULT_OK. It then waits for resultVideo.mp4 to reach the same length and saves,
 * expecting the stored videoUrl to end in .mp4. The other test saves with no video and expects the
 * prompt.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opened from the card as the card opens it, with the video the user has (none yet). */
    private static MyVideoActivity openFromCard() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(MyVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyVideoActivity.class).putExtra("videoUrl", ""));
    }

    @Test
    public void shootsAVideoAndUploadsIt() throws Exception {
        MyVideoActivity v = openFromCard();
        v.findViewById(R.id.ll_add_video).performClick();
        TestHost.settle();
        // Index 0 of the picker is the option that starts ACTION_VIDEO_CAPTURE, as the next
        // assertion checks.
        choose(0);
        Intent shoot = shadowOf(v).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shoot.getAction());
        // the camera app writes the video where it was asked to
        Files.write(new File(Environment.getExternalStorageDirectory(), "myVideo.mp4").toPath(), new byte[4096]);
        shadowOf(v).receiveResult(shoot, Activity.RESULT_OK, new Intent());
        File result = new File(Environment.getExternalStorageDirectory(), "resultVideo.mp4");
        // The screen writes resultVideo.mp4 on its own; a length of 4096 means the whole recorded
        // file has arrived.
        assertTrue(TestHost.waitFor(() -> result.length() == 4096));
        // Waits out the screen's guard against repeated taps so that the save click counts.
        later();
        v.findViewById(R.id.tv_right).performClick();
        assertTrue(TestHost.saw(v, "上传成功"));
        assertTrue(BackendServer.rows("users").get(0).get("videoUrl").getAsString().endsWith(".mp4"));
    }

    @Test
    public void savingWithoutAVideoAsksForOne() {
        MyVideoActivity v = openFromCard();
        // Waits out the tap guard here too, so that the save click is handled and its prompt
        // appears.
        later();
        v.findViewById(R.id.tv_right).performClick();
        assertTrue(TestHost.saw(v, "未选择视频，请重新上传"));
    }
}
