/*
 * H5HistoryFragment.newInstance is hosted in a bare FragmentActivity, and after pending work
 * settles the test checks its list: a PlayBillHistoryAdapter with no data, laid out by a
 * GridLayoutManager of two spans.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.mvp.ui.adapter.PlayBillHistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5HistoryFragmentTest {

    /** The poster history makes this page but shows no tab of it; a bare activity holds it. It asks for nothing and lists nothing. */
    @Test
    public void theH5PageIsAnEmptyGridOfTwoColumns() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, H5HistoryFragment.newInstance()).commitNow();
        TestHost.settle();
        // The grid is found under the id rlv_day_news.
        RecyclerView grid = host.findViewById(R.id.rlv_day_news);
        assertTrue(grid.getAdapter() instanceof PlayBillHistoryAdapter);
        assertEquals(0, ((PlayBillHistoryAdapter) grid.getAdapter()).getData().size());
        // The cast holds only if the fragment installed a GridLayoutManager.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
