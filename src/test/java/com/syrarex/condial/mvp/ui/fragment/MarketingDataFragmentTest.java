/*
 * Drives the marketing-data page inside a logged-in main screen against the in-process
 * BackendServer. Tests seed "shares" and "collects" rows, log in, attach the fragment by hand with
 * open, and then read the rendered page through TestHost text lookups. row forces a layout pass so
 * a RecyclerView holder exists at a position. next consumes the main screen's recorded starts
 * until the wanted activity appears, then builds that activity from the recorded intent. The
 * empty-state test clears the collects rows itself instead of relying on what an earlier test
 * seeded.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.AnalysisStatisticsActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.ProductManageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The 640dp screen-height qualifier applies to every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class MarketingDataFragmentTest {

    @BeforeClass
    public static void serve() {
        // Runs once per class, before any test, so every test here works against the backend that
        // TestHost.serve sets up.
        TestHost.serve();
    }

    /** The logged-in main screen with this page added to its content as its tabs are (the app no longer shows it). */
    static MarketingDataFragment open(MainActivity main) {
        MarketingDataFragment page = new MarketingDataFragment();
        // commitNow runs the transaction synchronously, so the fragment's view already exists when
        // getView is called on the returned page.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, page).commitNow();
        TestHost.settle();
        return page;
    }

    /** The screen of type that screen started (the main screen's own starts skipped). */
    static <T extends Activity> T next(Activity screen, Class<T> type) {
        // Each started intent is popped as it is checked, so a non-matching start is discarded for
        // good. Implicit intents, which have a null component, never match.
        for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                // Building from the recorded intent hands its extras to the new screen; setup
                // takes it through create, start and resume.
                T started = Robolectric.buildActivity(type, i).setup().get();
                TestHost.settle();
                return started;
            }
        }
        // Reached only when the queue runs dry without a start of the wanted type.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    static View row(RecyclerView list, int position) {
        // Scrolling alone binds no holders; the measure and layout below bind the rows that fit in
        // a 480 by 800 pixel box, so the lookup finds a holder only for a position inside that
        // box.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void myFiguresByPeriodMyProductsAndTheReadersOfMyShares() {
        // This uses the default locale and time zone, so the seeded shares fall on the device's
        // current day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // There are two shares by user 1 for today, with lookNum 4 and 2. These are the values
        // that figure rows 0 and 1 show once the period at index 1 is picked.
        BackendServer.rows("shares").add(JsonParser.parseString("{userId:1,shareUser:'1',shareType:'1',shareTitle:'央行下调存款准备金率',day:'" + today + "',lookNum:4}").getAsJsonObject());
        BackendServer.rows("shares").add(JsonParser.parseString("{userId:1,shareUser:'1',shareType:'2',productType:'1',shareTitle:'稳盈90天',day:'" + today + "',lookNum:2}").getAsJsonObject());
        // A single collected product keeps the product list visible and the no-data panel hidden.
        BackendServer.rows("collects").add(JsonParser.parseString("{userId:'1',productType:'1',productUnique:'131',topStatus:'0'}").getAsJsonObject());
        MainActivity main = TestHost.loginToMain();
        View page = open(main).getView();
        RecyclerView figures = page.findViewById(R.id.rv_marketing_statistics);
        // The statistics label appears only after the page's data has loaded, so waiting on it
        // gates the checks that follow.
        assertTrue(TestHost.waitFor(() -> TestHost.shows(page, "资讯浏览 (次)")));
        assertTrue(TestHost.shows(page, "稳盈90天") && TestHost.shows(page, "理财") && TestHost.shows(page, "3.80"));
        assertEquals(View.GONE, page.findViewById(R.id.ll_no_data).getVisibility());
        // Under the default period the first figure reads 0, because the seeded counts show only
        // after the period at index 1 is chosen.
        assertTrue(TestHost.shows(row(figures, 0), "0"));

        TestHost.tap(row(page.findViewById(R.id.rv_data_time), 1));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(row(figures, 0), "4")));
        assertTrue(TestHost.shows(row(figures, 1), "2"));

        // The third function entry opens the statistics screen, which must show the seeded
        // reader's name.
        TestHost.tap(row(page.findViewById(R.id.rv_function), 2));
        assertTrue(TestHost.saw(next(main, AnalysisStatisticsActivity.class), "张先生"));
    }

    @Test
    public void withNoProductsCollectedThePageOffersToChooseSome() {
        // With no collected products, the page must show its no-data panel and offer a way to
        // choose some.
        BackendServer.rows("collects").clear();
        MainActivity main = TestHost.loginToMain();
        View page = open(main).getView();
        assertTrue(TestHost.waitFor(() -> page.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, page.findViewById(R.id.rv_product).getVisibility());
        TestHost.tap(page.findViewById(R.id.tv_choose_product));
        // Succeeds only if ProductManageActivity is among the main screen's recorded starts;
        // otherwise next throws.
        next(main, ProductManageActivity.class);
    }
}
