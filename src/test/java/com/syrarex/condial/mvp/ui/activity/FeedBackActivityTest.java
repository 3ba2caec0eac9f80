/*
 * Exercises FeedBackActivity: the tests type text, may choose the suggestion kind, add pictures
 * through activity results, and submit. open logs the user in before the screen is created. sent
 * taps submit, expects the success text and the screen to finish, and returns the first "feedback"
 * row so the test can check its status, text, user id and picture fields. The picture tests feed
 * the results of the picker and the full-screen viewer back into the screen by hand, in the order
 * the screen started them.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.UserCentreKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    private static FeedBackActivity open(String text) {
        ActivityController<FeedBackActivity> c = Robolectric.buildActivity(FeedBackActivity.class);
        // Login is applied to the controller's activity before setup, so the user is already there
        // when the activity is created.
        TestHost.login(c.get());
        FeedBackActivity screen = c.setup().get();
        ((EditText) screen.findViewById(R.id.et_feed_back)).setText(text);
        return screen;
    }

    private static JsonObject sent(FeedBackActivity screen) {
        later();
        screen.findViewById(R.id.tv_commit).performClick();
        assertTrue(TestHost.saw(screen, "提交成功"));
        assertTrue(screen.isFinishing());
        return BackendServer.rows("feedback").get(0);
    }

    @Test
    public void sendsASuggestionWithTextAndPictures() throws Exception {
        FeedBackActivity screen = open("希望增加导出客户的功能");
        later();
        screen.findViewById(R.id.rl_user_feed).performClick();
        GridView grid = screen.findViewById(R.id.gridView_person_img);
        // Cell 0 of the empty grid starts an activity for result, and its intent is taken as the
        // picker request.
        tap(grid, 0);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Two photos come back as the result, which settles into three grid cells: the two
        // pictures plus one more cell.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked(photo("f1.png"), photo("f22.png")));
        TestHost.settle();
        assertEquals(3, grid.getChildCount());
        JsonObject row = sent(screen);
        assertEquals(1, row.get("status").getAsInt());
        assertEquals("希望增加导出客户的功能", row.get("exception").getAsString());
        assertEquals("1", row.get("userid").getAsString());
        // picture2 is filled with an http address, so the picture is sent by address and not as a
        // local file.
        assertTrue(row.get("picture2").getAsString().startsWith("http"));
    }

    @Test
    public void aPictureDeletedInTheViewerIsNotSent() throws Exception {
        FeedBackActivity screen = open("截图有误");
        GridView grid = screen.findViewById(R.id.gridView_person_img);
        tap(grid, 0);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(photo("f3.png"), photo("f44.png")));
        // After the pick, cell 0 holds a picture, so tapping it now opens the full-screen viewer
        // rather than the picker.
        tap(grid, 0);
        Intent view = shadowOf(screen).getNextStartedActivityForResult().intent;
        PlusImageActivity full = UserCentreKit.open(PlusImageActivity.class, parceled(view));
        full.findViewById(R.id.delete_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        TestHost.tap(full.findViewById(R.id.back_iv));
        // The viewer's own result code and intent are passed back to the feedback screen as the
        // answer to the viewer request.
        shadowOf(screen).receiveResult(view, shadowOf(full).getResultCode(), parceled(shadowOf(full).getResultIntent()));
        TestHost.settle();
        // One picture is left, plus the extra cell, which gives two cells; with only one picture,
        // picture2 is sent empty.
        assertEquals(2, grid.getChildCount());
        assertEquals("", sent(screen).get("picture2").getAsString());
    }

    @Test
    public void questionIsTheKindUnlessSuggestionIsLeftChosen() {
        FeedBackActivity screen = open("打开就闪退");
        // The counter counts the five characters of "打开就闪退" against the 200 limit.
        assertTrue(TestHost.shows(screen, "5/200"));
        later();
        screen.findViewById(R.id.rl_user_feed).performClick();
        later();
        screen.findViewById(R.id.rl_question).performClick();
        JsonObject row = sent(screen);
        // Choosing the question kind after suggestion sends status 0 (suggestion sent 1), and with
        // no pictures, picture1 is empty.
        assertEquals(0, row.get("status").getAsInt());
        assertEquals("", row.get("picture1").getAsString());
    }
}
