/*
 * Attaches TodayAndReportFragment to the logged-in main screen and taps its two titles. Each tap
 * checks which pager page is current and which underline indicator is visible. The second page's
 * web view must load an evening-broadcast URL, and ActiveLinkActivityTest then checks that its
 * outside links leave the app.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.mvp.ui.activity.ActiveLinkActivityTest;
import com.syrarex.condial.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Today's news and the report under two titles: nothing in the app adds it, so it is put on the main screen it expects. */
@RunWith(RobolectricTestRunner.class)
public class TodayAndReportFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void theTitlesSwitchBetweenTodaysNewsAndTheReport() {
        MainActivity main = TestHost.loginToMain();
        TodayAndReportFragment both = new TodayAndReportFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, both).commitNow();
        View root = both.getView();
        ViewPager pager = root.findViewById(R.id.viewpager);
        // The pager opens on today's news, page 0.
        assertEquals(0, pager.getCurrentItem());

        TestHost.tap(root.findViewById(R.id.tv_second_title));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.indicate_view_two).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.indicate_view).getVisibility());
        WebView report = root.findViewById(R.id.webview_report);
        // The report's URL is set only after its page is shown, so this waits for a non-null value
        // before matching it.
        assertTrue(TestHost.waitFor(() -> shadowOf(report).getLastLoadedUrl() != null && shadowOf(report).getLastLoadedUrl().contains("/eveningBroadcasting/")));
        ActiveLinkActivityTest.anotherSiteOpensOutside(main, report);

        // Tapping the first title returns to page 0 and moves the indicator back.
        TestHost.tap(root.findViewById(R.id.tv_title));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.indicate_view).getVisibility());
    }
}
