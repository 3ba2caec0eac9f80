package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily-news list: nothing in the app adds it, so it is put on the main screen it expects (bottom bar R.id.rll). */
@RunWith(RobolectricTestRunner.class)
public class DailyNewsFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void listsTheDailyNewsAndOpensOne() {
        MainActivity main = TestHost.loginToMain();
        DailyNewsFragment daily = new DailyNewsFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, daily).commitNow();
        RecyclerView list = daily.getView().findViewById(R.id.rlv_day_news);
        assertTrue(TestHost.waitFor(() -> TestHost.shows(list, "央行下调存款准备金率")));
        assertTrue(TestHost.shows(list, "没有更多数据"));
        TestHost.tap(list.findViewHolderForAdapterPosition(0).itemView);
        WebviewActivity article = TestHost.next(main, WebviewActivity.class);
        assertEquals("11", article.getIntent().getStringExtra("id"));
        assertEquals(2, article.getIntent().getIntExtra("type", 0));
    }
}
