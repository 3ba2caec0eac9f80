/*
 * Opens CertificateActivity, waits for the exam subjects built from BackendServer's dict rows,
 * taps a list item and checks the TopicActivity intent it starts. It then removes every EXAM_TYPE
 * row, calls onRefresh directly and, once the spinner stops, expects the subject to be gone.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificateActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void listsExamSubjectsAndOpensTheChosenOne() {
        CertificateActivity screen = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        assertTrue(TestHost.saw(screen, "证券从业"));
        assertTrue(TestHost.shows(screen, "资格证书"));
        assertTrue(TestHost.shows(screen, "基础知识"));
        RecyclerView list = screen.findViewById(R.id.rlv_day_news);
        ((BaseQuickAdapter) list.getAdapter()).getViewByPosition(list, 4, R.id.ll_item).performClick();
        Intent topic = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("2", topic.getStringExtra("value"));
        assertEquals("金融市场", topic.getStringExtra("name"));

        // With every EXAM_TYPE row gone, the refreshed list has no subjects to show.
        BackendServer.rows("dict").removeIf(d -> d.get("type").getAsString().equals("EXAM_TYPE"));
        screen.onRefresh();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeLayout);
        // The list is checked only after the refresh ends, when the spinner stops.
        assertTrue(TestHost.waitFor(() -> !swipe.isRefreshing()));
        assertFalse(TestHost.shows(list, "基础知识"));
    }
}
