/*
 * Opens the label manager directly with the extras the label screens pass, and seeds two custom
 * labels for a seeded client. It then checks that removing one label on screen and saving deletes
 * it from the backend "labels" table.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.TestHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserLableManagerActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** No screen of the app opens the manager yet: opened for a client with the extras it reads, those of the label screens. */
    @Test
    public void aCustomLabelTappedAwayIsDeletedOnSaving() {
        TestHost.loginToMain();
        JsonObject zhang = ClientKit.member("张先生");
        SetLableActivityTest.label(801, zhang, "高净值");
        SetLableActivityTest.label(802, zhang, "退休");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLableManagerActivity.class)
                .putExtra("userId", "1").putExtra("mClientId", zhang.get("memberId").getAsString())
                .putExtra("memberType", "1").putExtra("unionId", "u-demo-1");
        UserLableManagerActivity manager = Robolectric.buildActivity(UserLableManagerActivity.class, intent).setup().get();
        // Settling lets the label requests finish before the preset flowlayout and the hand-made
        // flowlayout_hand are checked.
        TestHost.settle();
        assertTrue(shows(manager.findViewById(R.id.flowlayout), "稳健型"));
        assertTrue(shows(manager.findViewById(R.id.flowlayout_hand), "退休"));

        // Tapping the item_id view of 高净值 takes that label off the screen at once.
        // tv_add_positions then saves, shows 删除成功 and closes the manager.
        ClientKit.tap(manager.findViewById(R.id.flowlayout_hand), "高净值", R.id.item_id);
        assertFalse(shows(manager, "高净值"));
        TestHost.tap(manager.findViewById(R.id.tv_add_positions));
        assertTrue(TestHost.saw(manager, "删除成功"));
        assertTrue(manager.isFinishing());
        // Exactly one label row must remain, 退休, so this count relies on the table holding only
        // the two labels seeded above.
        assertEquals(1, BackendServer.rows("labels").size());
        assertEquals("退休", BackendServer.rows("labels").get(0).get("labelName").getAsString());
    }
}
