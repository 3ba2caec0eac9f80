/*
 * Tests the module editor. It is opened with a dash-joined module string under "tag", and its
 * RecyclerView rows are tapped to toggle modules. Tapping 完成 saves the selection through the
 * backend, and the test reads the user's "modules" back from BackendServer. Reopening with the
 * saved string checks that the selection survives a round trip. The helpers idle the main looper
 * after each step, because the screen's work is posted to it.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.adapter.CompileModuleAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CompileMoudleActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opens the editor as the news page does: the article's modules under "tag", the user id under "userid". */
    private static CompileMoudleActivity open(String modules, String userId) {
        // An AboutActivity that was never set up serves only as the context the intent starts
        // from.
        Intent intent = new Intent(Robolectric.buildActivity(AboutActivity.class).get(), CompileMoudleActivity.class)
                .putExtra("tag", modules).putExtra("userid", userId);
        CompileMoudleActivity a = Robolectric.buildActivity(CompileMoudleActivity.class, intent).setup().get();
        // Idling runs the posted work, so the list rows exist before the tests look them up by
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void tap(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rlv_moudle);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so pos
        // must be a row on screen.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // Advancing the looper clock by a second keeps the next tap from being dropped as too
        // quick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps 完成 more than a second after the last click (the screen ignores faster ones). */
    private static void done(Activity a) throws InterruptedException {
        // 1100 ms is 100 ms past the one-second gap the screen needs between clicks.
        Thread.sleep(1100);
        a.findViewById(R.id.tv_right).performClick();
    }

    private static boolean selected(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rlv_moudle);
        // Reads the selection from the adapter's data rather than from the views.
        return ((CompileModuleAdapter) rv.getAdapter()).getData().get(pos).isSelect();
    }

    @Test
    public void picksModulesAndSavesThem() throws Exception {
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // TestHost.login logs a user in on the host activity. The returned user's id becomes the
        // userid extra.
        String userId = String.valueOf(TestHost.login(host).getId());
        // Worked example: starting from A-B-C, tapping row 1 drops B and tapping row 4 adds H, so
        // the save gives A-C-H.
        CompileMoudleActivity a = open("A-B-C", userId);
        tap(a, 1);
        tap(a, 4);
        done(a);
        assertTrue(TestHost.saw(a, "模块编辑成功"));
        // After a successful save the screen finishes itself.
        assertTrue(a.isFinishing());
        JsonObject user = BackendServer.rows("users").stream().filter(u -> userId.equals(u.get("id").getAsString())).findFirst().get();
        assertEquals("A-C-H", user.get("modules").getAsString());

        CompileMoudleActivity again = open(user.get("modules").getAsString(), userId);
        // Reopening from the saved string shows row 1 unselected and row 4 selected.
        assertFalse(selected(again, 1));
        assertTrue(selected(again, 4));
    }

    @Test
    public void aTagSavedEmptyOpensAgain() throws Exception {
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String userId = String.valueOf(TestHost.login(host).getId());
        // With only B selected, tapping row 1 removes it and the save stores an empty string.
        CompileMoudleActivity a = open("B", userId);
        tap(a, 1);
        done(a);
        assertTrue(TestHost.saw(a, "模块编辑成功"));
        JsonObject user = BackendServer.rows("users").stream().filter(u -> userId.equals(u.get("id").getAsString())).findFirst().get();
        assertEquals("", user.get("modules").getAsString());

        // Reopening with an empty "tag" must still build the list.
        CompileMoudleActivity again = open(user.get("modules").getAsString(), userId);
        assertFalse(selected(again, 1));
    }

    @Test
    public void firstAndThirdModulesCannotBeRemoved() {
        // This test never saves, so userid "1" is used without a login.
        CompileMoudleActivity a = open("A-B-C", "1");
        // Tapping row 0 only toasts the refusal. Rows 0 and 2 both stay selected.
        tap(a, 0);
        assertTrue(TestHost.saw(a, "不能去掉该模块"));
        tap(a, 2);
        assertTrue(selected(a, 0));
        assertTrue(selected(a, 2));
    }

    @Test
    public void anUnknownUserGetsTheServersMessage() throws Exception {
        // The server does not know userid 999. The error is toasted and the screen stays open.
        CompileMoudleActivity a = open("A-B-C", "999");
        done(a);
        assertTrue(TestHost.saw(a, "数据不存在"));
        assertFalse(a.isFinishing());
    }
}
