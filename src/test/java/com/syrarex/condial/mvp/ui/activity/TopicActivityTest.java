/*
 * Robolectric tests of the exam flow. One test goes from the mine tab's train screen to the
 * subjects, the paper list, the paper detail and the exam, then scores answers and submits. The
 * others check a detail page for an unknown paper id, and a restart that clears saved answers. The
 * helper topics() writes the preference keys and extras the paper list reads; answer() picks an
 * option on the visible pager page; popup() and text() read the latest pop-up and text views. The
 * backend starts once per class, and Constant.SHOW_FRAGMENT is reset after each test.
 */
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.greendao.gen.AnswerUserInfoEntityDao;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.app.utils.DbCore;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.AnswerUserInfoEntity;
import com.syrarex.condial.mvp.ui.fragment.TrainFragment;
import com.syrarex.condial.mvp.ui.fragment.TrainFragmentTest;

import org.junit.After;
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

    @After
    public void forgetTheTabAwaitingLogin() {
        Constant.SHOW_FRAGMENT = 0;
    }

    @Test
    public void aPaperFromTheMineTabScoresEachRightAnswerOnceAndAsksAgainAtTheEnd() {
        TrainFragment train = TrainFragmentTest.fromMineTab();
        TestHost.tap(train.findViewById(R.id.tv_two));
        CertificateActivity subjects = TestHost.next(train, CertificateActivity.class);
        assertTrue(TestHost.saw(subjects, "法律法规"));
        RecyclerView kinds = subjects.findViewById(R.id.rlv_day_news);
        ((BaseQuickAdapter) kinds.getAdapter()).getViewByPosition(kinds, 1, R.id.ll_item).performClick();
        Activity topics = TestHost.next(subjects, TopicActivity.class);
        assertTrue(TestHost.saw(topics, "法律法规模拟卷"));
        RecyclerView list = topics.findViewById(R.id.rlv_day_news);
        assertEquals(1, list.getAdapter().getItemCount());
        TestHost.tap(list.getChildAt(0));
        Activity detail = TestHost.next(topics, TopicDetailActivity.class);
        assertTrue(TestHost.saw(detail, "满分100分"));
        assertTrue(TestHost.shows(detail, "本卷共3小题") && TestHost.shows(detail, "考时30分钟"));

        tap(detail, R.id.tv_start_test);
        Activity exam = TestHost.next(detail, ExaminationActivity.class);
        assertTrue(TestHost.saw(exam, "【单选题】基金管理人的职责不包括？"));
        ViewPager pages = exam.findViewById(R.id.vp_topic);
        // B is the right answer to the first question.
        answer(pages, "B");
        assertTrue(TestHost.shows(pages.getChildAt(0), "回答正确!"));
        // Handing in early asks to confirm with unanswered questions; tv_confirm closes that
        // prompt and the exam goes on.
        exam.findViewById(R.id.rl_hand_in).performClick();
        assertEquals("试题未答完，确认交卷？", text(popup(), R.id.title));
        popup().findViewById(R.id.tv_confirm).performClick();
        // Jumping without smooth scrolling and settling lets the new page lay out before answer()
        // looks for it.
        pages.setCurrentItem(1, false);
        TestHost.settle();
        // A is wrong here, so the page reveals the correct answer B.
        answer(pages, "A");
        assertTrue(TestHost.shows(exam, "正确答案 B"));
        pages.setCurrentItem(2, false);
        TestHost.settle();
        answer(pages, "A");
        // After the third answer, the totals read 2 right and 1 wrong.
        assertEquals("2", text(exam, R.id.tv_topic_right));
        assertEquals("1", text(exam, R.id.tv_topic_error));

        exam.findViewById(R.id.rl_hand_in).performClick();
        View confirm = popup();
        assertEquals("试题已答完，确认交卷？", text(confirm, R.id.title));
        // With all questions answered, cancel submits the paper; the score pop-up then replaces
        // the prompt, so the test waits for tv_golod.
        confirm.findViewById(R.id.cancel).performClick();
        assertTrue(TestHost.waitFor(() -> popup().findViewById(R.id.tv_golod) != null));
        assertEquals("70", text(popup(), R.id.tv_golod));
        assertEquals("/100", text(popup(), R.id.tv_all_golod));
        // The backend stores the same grade that the pop-up shows.
        assertEquals("70", BackendServer.rows("paperSubmits").get(0).get("grade").getAsString());
    }

    @Test
    public void unknownPaperShowsTheServersMessage() {
        TestHost.login(topics());
        Activity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("title", "法律法规").putExtra("id", 999)).setup().get();
        assertTrue(TestHost.saw(detail, "数据不存在"));
    }

    @Test
    public void restartClearsTheSavedAnswersOfThePaperShownNotOfTheOneOpenedBefore() {
        int user = TestHost.login(topics()).getId();
        AnswerUserInfoEntityDao answers = DbCore.getDaoSession().getAnswerUserInfoEntityDao();
        // A saved answer for this user on paper 81, so its detail page offers to continue.
        answers.insert(new AnswerUserInfoEntity(null, 0, user, 81, "B", "1", 1, 0, true, 0, 1));
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "id", 82); // another paper was opened last
        Activity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("title", "法律法规").putExtra("id", 81)).setup().get();
        assertTrue(TestHost.saw(detail, "满分100分"));
        assertTrue(TestHost.shows(detail, "继续答题"));
        tap(detail, R.id.tv_restart_test);
        TestHost.next(detail, ExaminationActivity.class);
        // Restart must delete the saved answers of paper 81, the one shown, not of paper 82 from
        // the preferences.
        assertEquals(0, answers.queryBuilder().where(AnswerUserInfoEntityDao.Properties.UserId.eq(user),
                AnswerUserInfoEntityDao.Properties.ExaminationId.eq(81)).count());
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
        // A ViewPager keeps neighbouring pages as children too; the child whose left edge equals
        // the scroll offset is the one on screen, and if none matches, page stays null and the
        // lookup below throws.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) page = pages.getChildAt(i);
        }
        // The option's id is looked up by name, for example ll_chooseB, in the app's own package;
        // then the answer is requested.
        page.findViewById(pages.getResources().getIdentifier("ll_choose" + letter, "id", pages.getContext().getPackageName())).performClick();
        page.findViewById(R.id.tv_examination_resolving).performClick();
    }

    private static View popup() {
        // Assumes a pop-up has already been shown; otherwise the window is null and this throws.
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    /**
     * One overload reads a text view from an activity, the other from a pop-up's content view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
