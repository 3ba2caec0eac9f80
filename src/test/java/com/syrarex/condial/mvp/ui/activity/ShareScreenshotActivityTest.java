/*
 * Robolectric test that ShareScreenshotActivity, opened with a screenshot file's path in the "tag"
 * extra, shows its screen and shares that file as an image to WeChat Moments when the Moments
 * entry is tapped. It then checks that the activity reports success and finishes. The file is a
 * short four-byte file written into the application's cache directory, so the path points at
 * something that exists on disk.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenshotActivityTest {

    /** As today's news hands over a screenshot: its file path as "tag". */
    @Test
    public void screenshotIsSharedToMomentsAndTheScreenCloses() throws IOException {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareScreenshotActivity.class).putExtra("tag", png.getPath());
        ShareScreenshotActivity shot = Robolectric.buildActivity(ShareScreenshotActivity.class, intent).setup().get();
        assertTrue(TestHost.shows(shot, "截图分享"));
        // Emptying the static list of recorded shares makes index 0 below the share caused by this
        // tap, whatever earlier tests left in it.
        ShareAction.shared.clear();
        TestHost.tap(shot.findViewById(R.id.ll_share_circle));
        assertTrue(TestHost.saw(shot, " 分享成功"));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(0).platform);
        // The shared image must wrap the same file whose path went into the extra, compared with
        // File equality.
        assertEquals(png, ((UMImage) ShareAction.shared.get(0).media).getSource());
        // Finishing after a successful share is part of the expected flow, not just a side effect.
        assertTrue(shot.isFinishing());
    }
}
