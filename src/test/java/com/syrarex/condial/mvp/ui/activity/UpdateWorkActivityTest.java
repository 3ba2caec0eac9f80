/*
 * Covers both kinds of row the work screen edits: tag 1 saves to the "jobs" table and tag 2 to
 * "edu". Each round types the first row, adds a second with tv_right, types it, saves, and then
 * reopens the screen to see both texts listed.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.UserCentreKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateWorkActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row must
     * show before it is typed into.
     */
    private static void type(UpdateWorkActivity screen, int row, String text) {
        RecyclerView list = screen.findViewById(R.id.rlv_had_works);
        ((EditText) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.edit_work)).setText(text);
    }

    @Test
    public void addsWorkAndEducationListedAfter() {
        String[][] cases = {{"1", "jobs", "工作履历2", "2015-2019 南京银行 客户经理", "2019至今 理财经理"},
                {"2", "edu", "教育经历2", "2008-2012 南京大学 金融学", "2012-2015 复旦大学 硕士"}};
        for (String[] c : cases) {
            // Clears the toasts of the earlier round so its 保存成功 cannot satisfy this round's
            // check.
            ShadowToast.reset();
            UpdateWorkActivity screen = open(UpdateWorkActivity.class, fromCard(UpdateWorkActivity.class, 1, Integer.valueOf(c[0])));
            type(screen, 0, c[3]);
            screen.findViewById(R.id.tv_right).performClick();
            TestHost.settle();
            // The added row carries a numbered title, 工作履历2 or 教育经历2.
            assertTrue(TestHost.shows(screen, c[2]));
            type(screen, 1, c[4]);
            screen.findViewById(R.id.tv_save).performClick();
            assertTrue(TestHost.saw(screen, "保存成功"));
            assertTrue(screen.isFinishing());
            // Two rows each time: the typed first row and the added one.
            assertEquals(2, BackendServer.rows(c[1]).size());

            screen = open(UpdateWorkActivity.class, fromCard(UpdateWorkActivity.class, 1, Integer.valueOf(c[0])));
            TestHost.settle();
            assertTrue(TestHost.shows(screen, c[3]));
            assertTrue(TestHost.shows(screen, c[4]));
        }
    }
}
