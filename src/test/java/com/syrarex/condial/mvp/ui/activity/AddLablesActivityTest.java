/*
 * Exercises the label entry screen for one client taken from the backend's members rows. Labels
 * are typed into the last child of the chip flow layout and confirmed with Enter. With type "2"
 * they are then saved to the server, and with type "1" they go back as a result. Checks cover a
 * saved label coming back as a suggestion and being refused as a duplicate, the messages for
 * empty, over-long, spaced and unsaved input, and the cap of ten labels.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddLablesActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opened as SetLableActivity opens it for a client: "2" saves the labels, "1" hands them back. */
    private static AddLablesActivity open(String type, int member) {
        // member indexes the backend's members rows, and that row's id becomes the mClientId
        // extra.
        String client = BackendServer.rows("members").get(member).get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLablesActivity.class)
                .putExtra("userId", "1").putExtra("mClientId", client).putExtra("memberType", "1").putExtra("type", type);
        AddLablesActivity screen = Robolectric.buildActivity(AddLablesActivity.class, intent).setup().get();
        // Lets pending work finish before the test starts typing.
        TestHost.settle();
        return screen;
    }

    /** Types into the input at the end of the chips and presses Enter. */
    private static void enter(AddLablesActivity screen, String text) {
        // The input box is the flow layout's last child, after any chips already added; with no
        // chips it is child 0, which the first test relies on.
        EditText input = (EditText) screen.mFlAddLables.getChildAt(screen.mFlAddLables.getChildCount() - 1);
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void newLabelIsSavedAndListedAndTheSameNameIsRefused() {
        AddLablesActivity screen = open("2", 0);
        enter(screen, "稳健型");
        screen.mTvAddSave.performClick();
        // Polls until the screen is finishing after the save.
        assertTrue(TestHost.waitFor(screen::isFinishing));

        AddLablesActivity again = open("2", 0);
        EditText input = (EditText) again.mFlAddLables.getChildAt(0);
        // Typing one character of the saved name brings up suggestions; picking the saved label
        // again is refused and adds no chip, so only the input remains (count 1).
        input.setText("稳");
        assertTrue(TestHost.waitFor(() -> TestHost.shows(again.mRvLables, "稳健型")));
        again.mRvLables.getChildAt(0).performClick();
        assertTrue(TestHost.saw(again, "该标签已存在，请重新输入"));
        assertEquals(1, again.mFlAddLables.getChildCount());
    }

    @Test
    public void emptyLongSpacedAndUnsavedLabelsShowTheirMessages() {
        AddLablesActivity screen = open("2", 0);
        enter(screen, "");
        assertEquals("请填写标签", ShadowToast.getTextOfLatestToast());
        // Nine characters, one over the eight allowed.
        enter(screen, "九个字的标签名称呀");
        assertEquals("标签字符数不可超过8个字符", ShadowToast.getTextOfLatestToast());
        enter(screen, "a b");
        assertEquals("禁止输入空格", ShadowToast.getTextOfLatestToast());
        screen.mTvAddSave.performClick();
        assertEquals("请先添加标签在保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewFriendsLabelsGoBackToTheCallerAndStopAtTen() {
        AddLablesActivity screen = open("1", 1);
        // Eleven labels are entered; the eleventh is refused with the ten-label message, so the
        // result list holds ten.
        for (int i = 1; i <= 11; i++) {
            enter(screen, "标签" + i);
        }
        assertEquals("该用户最多可添加10个标签", ShadowToast.getTextOfLatestToast());
        screen.mTvAddSave.performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals(10, Shadows.shadowOf(screen).getResultIntent().getStringArrayListExtra("list").size());
    }
}
