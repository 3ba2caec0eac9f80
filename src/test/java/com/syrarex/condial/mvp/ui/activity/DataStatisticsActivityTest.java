/*
 * Tests the statistics screen. Share rows are seeded in BackendServer, and the screen is opened
 * with a timeTypes period. The test checks the news and product totals, the pie chart, the number
 * of line-chart points per period, and the period handed back on back press. The tabs of
 * rv_data_time switch the period.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
public class DataStatisticsActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** As the marketing tab opens it: the period chosen there as timeTypes, the user logged in. */
    private static DataStatisticsActivity open(int timeTypes) {
        TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataStatisticsActivity.class).putExtra("timeTypes", timeTypes);
        return Robolectric.buildActivity(DataStatisticsActivity.class, intent).setup().get();
    }

    /** What clients did with the user's shares, as the server counts it: a share made daysAgo, read times. */
    private static void shared(String productType, int reads, int daysAgo) {
        // One day is 86400000 ms, and the L suffix keeps the product a long.
        long at = System.currentTimeMillis() - daysAgo * 86400000L;
        // %tF formats the same timestamp as yyyy-MM-dd, so "day" and "pubTime" agree.
        JsonObject share = JsonParser.parseString(String.format("{\"userId\":1,\"shareUser\":\"1\",\"shareType\":\"2\",\"productType\":\"%s\","
                + "\"lookNum\":%d,\"lookPerson\":1,\"pubTime\":%d,\"day\":\"%tF\"}", productType, reads, at, at)).getAsJsonObject();
        BackendServer.rows("shares").add(share);
    }

    private static void pick(Activity screen, int position) {
        RecyclerView tabs = screen.findViewById(R.id.rv_data_time);
        TestHost.tap(tabs.findViewHolderForAdapterPosition(position).itemView);
    }

    private static boolean counts(Activity screen, String news, String products) {
        return TestHost.waitFor(() -> news.contentEquals(((android.widget.TextView) screen.findViewById(R.id.tv_news_num)).getText())
                && products.contentEquals(((android.widget.TextView) screen.findViewById(R.id.tv_product_num)).getText()));
    }

    private static int points(Activity screen) {
        LineChart chart = screen.findViewById(R.id.chart);
        // Dataset 0's entry count is the number of points in the period: 24 for a day, 7 for a
        // week, 30 for a month.
        return chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    @Test
    public void todayWeekAndMonthShowTheirCountsAndCharts() {
        // An empty productType counts as news and 基金 as a product, as the counts below show.
        shared("", 3, 0);
        shared("基金", 2, 2);
        // timeTypes 2 opens on today. Only the share made today, with 3 reads, counts.
        DataStatisticsActivity stats = open(2);
        assertTrue(TestHost.saw(stats, "今天数据总览 (次)"));
        assertTrue(counts(stats, "3", "0"));
        PieChart pie = stats.findViewById(R.id.pc_data);
        assertEquals(View.VISIBLE, pie.getVisibility());
        // The first pie slice is those 3 reads.
        assertEquals(3f, pie.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertTrue(TestHost.waitFor(() -> ((LineChart) stats.findViewById(R.id.chart)).getData() != null));
        assertEquals(3, ((LineChart) stats.findViewById(R.id.chart)).getData().getDataSetCount());
        assertEquals(24, points(stats));
        assertTrue(TestHost.waitFor(() -> TestHost.shows(stats, "资讯浏览") && TestHost.shows(stats, "新增")));

        pick(stats, 2);
        assertTrue(TestHost.saw(stats, "近一周数据总览 (次)"));
        assertTrue(counts(stats, "3", "2"));
        assertTrue(TestHost.waitFor(() -> points(stats) == 7));
        // In a seven-point week today is index 6, so the share from 2 days ago, with 2 reads,
        // lands at index 6 - 2 = 4.
        assertEquals(2f, ((LineChart) stats.findViewById(R.id.chart)).getData().getDataSetByIndex(1).getEntryForIndex(4).getY(), 0f);

        pick(stats, 3);
        assertTrue(TestHost.saw(stats, "近一月数据总览 (次)"));
        assertTrue(TestHost.waitFor(() -> points(stats) == 30));
        stats.onBackPressed();
        // The month tab at position 3 goes back as timeTypes 4.
        assertEquals(Activity.RESULT_OK, shadowOf(stats).getResultCode());
        assertEquals(4, shadowOf(stats).getResultIntent().getIntExtra("timeTypes", 0));
    }

    @Test
    public void aPeriodWithoutReadsShowsNoPie() {
        // timeTypes 1 is yesterday. No seeded share falls on it, so both counts are 0 and the
        // no-data image replaces the pie.
        DataStatisticsActivity stats = open(1);
        assertTrue(TestHost.saw(stats, "昨日数据总览 (次)"));
        assertTrue(counts(stats, "0", "0"));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.iv_no_data).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.pc_data).getVisibility());
    }
}
