/*
 * Robolectric tests of the training screen TrainFragment, which is started as an activity, against
 * the backend started once for the class. fromMineTab logs in, switches to the mine tab and taps
 * its training entry. The test then checks the banners, kinds, courses and books shown, the course
 * opened by a banner, and the look-more list, which loads ten rows a page and filters by kind.
 * After each test the static Constant.SHOW_FRAGMENT is set back to 0, so a value one test's taps
 * leave there does not carry into the next.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.LookMoreTrainActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TrainFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @After
    public void forgetTheTabAwaitingLogin() {
        Constant.SHOW_FRAGMENT = 0;
    }

    /** The training page as the mine tab opens it. */
    public static TrainFragment fromMineTab() {
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        // The mine tab's views are built only after the tab is shown, so the training entry is
        // looked up only once it is no longer null.
        TestHost.waitFor(() -> main.findViewById(R.id.ll_train) != null);
        TestHost.tap(main.findViewById(R.id.ll_train));
        return TestHost.next(main, TrainFragment.class);
    }

    private static int rows(LookMoreTrainActivity more) {
        // Counts the rows the adapter holds, that is every page loaded so far, not just the rows
        // on screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) more.findViewById(R.id.rv_content)).getAdapter()).getData().size();
    }

    @Test
    public void showsBannersKindsCoursesAndBooksAndMoreCoursesByKindPageByPage() {
        // Adds 18 free courses of type 1 (ids 701 to 718, names ending 1 to 18) to the live course
        // rows before the screen loads. Together with the seeded rows they fill a second page of
        // ten, which is checked later as 20 rows.
        for (int i = 1; i <= 18; i++) {
            JsonObject course = JsonParser.parseString("{type:'1',image:'',pubTime:'2024-04-01',price:0,preferentialGold:0,preferentialEndTime:0}").getAsJsonObject();
            course.addProperty("id", 700 + i);
            course.addProperty("name", "基金进阶课" + i);
            BackendServer.rows("courses").add(course);
        }
        TrainFragment train = fromMineTab();
        assertTrue(TestHost.saw(train, "营销话术"));
        for (String text : new String[]{"理财入门", "营销技巧", "理财基础", "限时免费", "9.90", "基金", "保险", "基金入门课"}) {
            assertTrue(text, TestHost.shows(train, text));
        }
        View second = train.findViewById(R.id.ll_video2);
        assertTrue(TestHost.shows(second, "19.90"));
        ((TabLayout) train.findViewById(R.id.tl_video)).getTabAt(1).select();
        // Selecting the second video tab reloads the cards for that kind; the second card then
        // shows the first added course, with the free label its price of 0 gives.
        assertTrue(TestHost.waitFor(() -> TestHost.shows(second, "基金进阶课1")));
        assertTrue(TestHost.shows(second, "限时免费"));
        ((ViewGroup) ((ViewPager) ((ViewGroup) train.findViewById(R.id.banner)).getChildAt(0))).getChildAt(0).performClick();
        // The banner's first child is its ViewPager, and clicking that pager's first page must
        // start the web screen with the URL that the seeded banner leads to.
        Intent course = Shadows.shadowOf(train).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getStringExtra("url").endsWith("/1/71/-1/-1"));

        ((TabLayout) train.findViewById(R.id.tablayout)).getTabAt(2).select();
        // The third top tab drops the content of the first one but keeps the text asserted at the
        // start.
        assertTrue(TestHost.waitFor(() -> !TestHost.shows(train, "理财基础")));
        assertTrue(TestHost.shows(train, "营销话术"));

        TestHost.tap(train.findViewById(R.id.ll_look_more_video));
        LookMoreTrainActivity more = TestHost.next(train, LookMoreTrainActivity.class);
        assertTrue(TestHost.shows(more, "视频课程"));
        // The look-more list starts with its first page of ten rows.
        assertEquals(10, rows(more));
        RecyclerView list = more.findViewById(R.id.rv_content);
        list.scrollToPosition(10); // the end of the first page
        // Scrolling to the end of the first page makes the list load page two, so the row count
        // grows from 10 to 20.
        assertTrue(TestHost.waitFor(() -> rows(more) == 20));
        ((TabLayout) more.findViewById(R.id.tab_lay_out)).getTabAt(2).select();
        // The third kind tab replaces the rows with the single seeded course of that kind.
        assertTrue(TestHost.waitFor(() -> rows(more) == 1));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(more, "保险配置课")));
    }
}
