/*
 * Exercises the photo screen: a grid tap opens the picture selector, two compressed pictures come
 * back, and saving uploads them to the "photos" table. The screen is then opened again with a
 * freshly loaded card, one photo is opened in the full-size viewer and deleted after confirmation,
 * and the viewer's result is fed back so the grid shrinks.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.UserCentreKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhotoActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void addsPicturesShowsOneFullSizeAndDeletesIt() throws Exception {
        UpdatePhotoActivity screen = open(UpdatePhotoActivity.class, fromCard(UpdatePhotoActivity.class, 1, null));
        GridView grid = screen.findViewById(R.id.gridView_person_img);
        // The grid's first cell starts the picker; tap() clears the tap guards and waits until
        // that cell exists.
        tap(grid, 0);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked(photo("a.jpg"), photo("bb.jpg")));
        TestHost.settle();
        // Two pictures give three cells, one more than the pictures picked.
        assertEquals(3, grid.getChildCount());
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(TestHost.saw(screen, "上传成功"));
        assertEquals(2, BackendServer.rows("photos").size());
        assertTrue(BackendServer.rows("photos").get(0).get("image").getAsString().startsWith("http"));

        // back on the card, the photos are there to see full size and delete
        screen = open(UpdatePhotoActivity.class, fromCard(UpdatePhotoActivity.class, 1, null));
        grid = screen.findViewById(R.id.gridView_person_img);
        tap(grid, 1);
        Intent view = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The viewer is built from a parcelled copy of the intent, as it would arrive between
        // screens.
        PlusImageActivity full = open(PlusImageActivity.class, parceled(view));
        // Cell 1 was tapped, so the viewer starts on page index 1 of 2 and reads 2/2.
        assertTrue(TestHost.shows(full, "2/2"));
        assertEquals(1, ((ViewPager) full.findViewById(R.id.viewPager)).getCurrentItem());
        full.findViewById(R.id.delete_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(TestHost.saw(full, "图片删除成功"));
        assertTrue(TestHost.shows(full, "1/1"));
        assertEquals(1, BackendServer.rows("photos").size());
        full.findViewById(R.id.back_iv).performClick();
        // The viewer's result intent is parcelled too before the photo screen receives it; with
        // one photo left the grid has two cells.
        shadowOf(screen).receiveResult(view, shadowOf(full).getResultCode(), parceled(shadowOf(full).getResultIntent()));
        TestHost.settle();
        assertEquals(2, grid.getChildCount());
    }
}
