/*
 * Robolectric test that ToolsActivity, started with no extras, fills its grid and that tiles at
 * adapter positions 1 to 4 each start the page for that tool. Position 0 is not tapped.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    /** As the training tab opens it, with no extras; each tile opens its market page. */
    @Test
    public void eachToolOpensItsPage() {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        assertTrue(TestHost.saw(tools, "市场指数"));
        RecyclerView grid = tools.findViewById(R.id.rlv_tools);
        for (int position = 1; position <= 4; position++) {
            TestHost.tap(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item));
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own tap started.
            Intent next = shadowOf(tools).getNextStartedActivity();
            // Positions 1 to 3 open PrivacyPolicyActivity with "tag" equal to the position;
            // position 4 opens TrainWebViewActivity with a fixed url.
            if (position < 4) {
                assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(position, next.getExtras().getInt("tag"));
            } else {
                assertEquals(TrainWebViewActivity.class.getName(), next.getComponent().getClassName());
                assertEquals("https://www.vendor.example/WMSPro/index.html#/recomentStack", next.getStringExtra("url"));
            }
        }
        // The grid still shows its content after all four taps.
        assertTrue(TestHost.shows(tools, "精选股票"));
    }
}
