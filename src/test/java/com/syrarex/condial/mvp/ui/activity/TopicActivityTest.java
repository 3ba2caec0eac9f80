package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.AuthCodeOfChangeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import me.jessyan.art.utils.DataHelper;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void listsPapersOfATypeThenAnswersAndSubmitsOne() {
        Activity topics = topics();
        assertTrue(TestHost.saw(topics, "法律法规模拟卷"));
        assertTrue(TestHost.shows(topics, "法律法规"));
        TestHost.login(topics);
        RecyclerView list = topics.findViewById(R.id.rlv_day_news);
        assertEquals(1, list.getAdapter().getItemCount());
        TestHost.tap(list.getChildAt(0));
        Activity detail = TestHost.next(topics, TopicDetailActivity.class);
        assertTrue(TestHost.saw(detail, "满分100分"));
        assertTrue(TestHost.shows(detail, "本卷共2小题") && TestHost.shows(detail, "考时30分钟"));

        tap(detail, R.id.tv_start_test);
        Activity exam = TestHost.next(detail, ExaminationActivity.class);
        assertTrue(TestHost.saw(exam, "【单选题】基金管理人的职责不包括？"));
        ViewPager pages = exam.findViewById(R.id.vp_topic);
        answer(pages, "B");
        assertTrue(TestHost.shows(pages.getChildAt(0), "回答正确!"));
        pages.setCurrentItem(1);
        TestHost.settle();
        answer(pages, "A");
        assertTrue(TestHost.shows(exam, "正确答案 B"));
        assertEquals("1", text(exam, R.id.tv_topic_right));
        assertEquals("1", text(exam, R.id.tv_topic_error));

        exam.findViewById(R.id.rl_hand_in).performClick();
        View confirm = popup();
        assertEquals("试题已答完，确认交卷？", text(confirm, R.id.title));
        confirm.findViewById(R.id.cancel).performClick();
        assertTrue(TestHost.waitFor(() -> popup().findViewById(R.id.tv_golod) != null));
        assertEquals("50", text(popup(), R.id.tv_golod));
        assertEquals("/100", text(popup(), R.id.tv_all_golod));
        JsonObject sent = BackendServer.rows("paperSubmits").get(0);
        assertEquals("50", sent.get("grade").getAsString());
        assertEquals(11, BackendServer.rows("papers").get(0).get("examNumber").getAsInt());
    }

    @Test
    public void handingInBeforeTheLastQuestionWarnsOfUnansweredOnes() {
        TestHost.login(topics());
        Activity exam = Robolectric.buildActivity(ExaminationActivity.class,
                new Intent().putExtra("id", 81).putExtra("title", "法律法规")).setup().get();
        assertTrue(TestHost.saw(exam, "1/2"));
        exam.findViewById(R.id.rl_hand_in).performClick();
        assertEquals("试题未答完，确认交卷？", text(popup(), R.id.title));
    }

    @Test
    public void unknownPaperShowsTheServersMessage() {
        TestHost.login(topics());
        Activity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("title", "法律法规").putExtra("id", 999)).setup().get();
        assertTrue(TestHost.saw(detail, "数据不存在"));
    }

    /** The paper list as the certificate page opens it: the type kept in preferences and sent as extras. */
    private static Activity topics() {
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "value", "1");
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "itemValue", "1");
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "name", "法律法规");
        return Robolectric.buildActivity(TopicActivity.class, new Intent().putExtra("value", "1")
                .putExtra("itemValue", "1").putExtra("name", "法律法规")).setup().get();
    }

    /** Picks an option on the page shown and asks for the answer. */
    private static void answer(ViewPager pages, String letter) {
        View page = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) page = pages.getChildAt(i);
        }
        page.findViewById(pages.getResources().getIdentifier("ll_choose" + letter, "id", pages.getContext().getPackageName())).performClick();
        page.findViewById(R.id.tv_examination_resolving).performClick();
    }

    private static View popup() {
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
