/*
 * Drives the product-reminder list and its settings screen under Robolectric against the backend
 * that TestHost.serve starts once for the class. The first test opens the list as a logged-in user
 * and checks that the unread badge is gone on a second opening. It then ticks two options on the
 * setting screen and checks the "remindSet" value saved on the first user row. Finally it checks
 * the ticks a new setting screen reads back. The second test empties the "reminds" table for its
 * own run and restores it in finally, so the seeded rows are there again afterwards.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductRemindActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** As the message centre and the product list open them: no extras, the user logged in. */
    private static <T extends Activity> T open(Class<T> screen) {
        // Logging in needs an activity as context, so AboutActivity is built only for that; the
        // screen under test then starts with the session already set.
        TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get());
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // Rows are bound only after the data arrives, so this waits until a holder exists at that
        // adapter position; if it never does, the next line fails on a null holder.
        TestHost.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(Activity screen, int position) {
        ImageView iv = row(screen, R.id.rv_product_setting, position).findViewById(R.id.iv_setting);
        // A row counts as ticked when its icon shares a ConstantState with the
        // product_setting_check drawable; comparing the drawables themselves would not match,
        // because each getDrawable call returns a new Drawable object.
        return iv.getDrawable().getConstantState() == screen.getResources().getDrawable(R.drawable.product_setting_check).getConstantState();
    }

    @Test
    public void remindersAreReadAllAndSettingsAreSavedAndReadBack() {
        ProductRemindActivity list = open(ProductRemindActivity.class);
        assertTrue(TestHost.saw(list, "产品名称: 稳盈90天"));
        assertTrue(TestHost.shows(list, "收益时间:"));
        // On the first opening, the first message row shows its count badge.
        assertEquals(View.VISIBLE, row(list, R.id.rv_product_message, 0).findViewById(R.id.tv_message_count).getVisibility());
        list.onBackPressed();
        // With reminders listed, back is not asserted at once; the test waits for isFinishing, and
        // the second opening below then finds the badge gone.
        assertTrue(TestHost.waitFor(list::isFinishing));
        // Built without the login helper, because the session set in open() is still in place.
        ProductRemindActivity again = Robolectric.buildActivity(ProductRemindActivity.class).setup().get();
        assertTrue(TestHost.saw(again, "产品名称: 稳盈90天"));
        assertEquals(View.GONE, row(again, R.id.rv_product_message, 0).findViewById(R.id.tv_message_count).getVisibility());

        again.findViewById(R.id.toolbar_right).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(ProductRemindSettingActivity.class.getName(), next.getComponent().getClassName());
        // The setting screen is built from the very intent the toolbar button started, so any
        // extras it carries reach it.
        ProductRemindSettingActivity setting = Robolectric.buildActivity(ProductRemindSettingActivity.class, next).setup().get();
        assertTrue(TestHost.saw(setting, "产品停售"));
        assertFalse(checked(setting, 0));
        // Tapping rows 0 and 2 ticks the first and third options; the assertion after saving
        // expects them stored as "A,C", in list order and joined by a comma.
        row(setting, R.id.rv_product_setting, 0).performClick();
        row(setting, R.id.rv_product_setting, 2).performClick();
        setting.findViewById(R.id.toolbar_right).performClick();
        assertTrue(TestHost.saw(setting, "保存成功"));
        // A successful save also finishes the setting screen.
        assertTrue(setting.isFinishing());
        assertEquals("A,C", BackendServer.rows("users").get(0).get("remindSet").getAsString());

        // A new setting screen with no extras must read the saved value back: rows 0 and 2 ticked,
        // rows 1 and 3 not.
        ProductRemindSettingActivity reread = Robolectric.buildActivity(ProductRemindSettingActivity.class).setup().get();
        assertTrue(TestHost.saw(reread, "产品到期"));
        assertTrue(checked(reread, 0) && checked(reread, 2));
        assertFalse(checked(reread, 1) || checked(reread, 3));
    }

    @Test
    public void withoutRemindersTheScreenSaysSoAndBackClosesAtOnce() {
        // Copies the seeded reminders before clearing the table, so finally can put them back
        // whatever the assertions do.
        List<JsonObject> kept = new ArrayList<>(BackendServer.rows("reminds"));
        BackendServer.rows("reminds").clear();
        try {
            ProductRemindActivity list = open(ProductRemindActivity.class);
            assertTrue(TestHost.saw(list, "暂无数据"));
            // With no data, the list itself is hidden and the empty text is shown instead.
            assertEquals(View.GONE, list.findViewById(R.id.rv_product_message).getVisibility());
            list.onBackPressed();
            // Here back finishes the screen without any waiting.
            assertTrue(list.isFinishing());
        } finally {
            BackendServer.rows("reminds").addAll(kept);
        }
    }
}
