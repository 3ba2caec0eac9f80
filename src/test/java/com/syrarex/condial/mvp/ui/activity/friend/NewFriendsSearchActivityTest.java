/*
 * Robolectric tests of the client search screen, driven the way a user drives it. Each test opens
 * the screen from the clients tab, types into the search box and fires the keyboard's search
 * action. It then checks the listed matches, the count, the empty view and the details screen
 * against member rows that the tests read and change through BackendServer.
 */
package com.syrarex.condial.mvp.ui.activity.friend;

import static com.syrarex.condial.TestHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.ClientKit;
import com.syrarex.condial.mvp.ui.activity.LookPersonDetailsActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewFriendsSearchActivityTest {

    /**
     * JUnit runs this static method once, before the first test of the class, so both tests use
     * the backend that TestHost.serve prepares.
     */
    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /**
     * ClientKit.clientsTab gives the main screen with its clients tab showing. Tapping tv_search
     * asks that screen to start the search screen, and TestHost.next returns the activity started,
     * typed as NewFriendsSearchActivity.
     */
    private static NewFriendsSearchActivity open() {
        MainActivity main = ClientKit.clientsTab();
        TestHost.tap(main.findViewById(R.id.tv_search));
        return TestHost.next(main, NewFriendsSearchActivity.class);
    }

    private static void search(NewFriendsSearchActivity screen, String text) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(text);
        // Setting the text alone does not search; the editor action with IME_ACTION_SEARCH is what
        // triggers it, and settle lets the reply reach the list before the test asserts.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.settle();
    }

    @Test
    public void clientsAreFoundByNameOrPhoneAndOpenTheirDetails() {
        NewFriendsSearchActivity screen = open();
        // a client never contacted has no update time and shows no time line
        BackendServer.rows("members").stream().filter(m -> "李女士".equals(m.get("name").getAsString())).forEach(m -> m.remove("updateTime"));
        // A one-character query must match by name. The only matching member has had its
        // updateTime removed, so its row must hide tv_time, and the other client must not be
        // listed.
        search(screen, "李");
        assertTrue(shows(screen, "李女士"));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_time).getVisibility());
        assertTrue(!shows(screen, "张先生"));
        // tv_search_name shows the number of matches, which is "1" here because only one member's
        // name contains the character.
        assertEquals("1", ((android.widget.TextView) screen.findViewById(R.id.tv_search_name)).getText().toString());

        // Searching a full phone number finds the other client, so the search matches phone
        // numbers as well as names.
        search(screen, "13900000001");
        assertTrue(shows(screen, "张先生"));
        // Tapping that client's ll_now_item row opens LookPersonDetailsActivity, which must show
        // the same phone number.
        ClientKit.tap(screen.getWindow().getDecorView(), "张先生", R.id.ll_now_item);
        LookPersonDetailsActivity details = TestHost.next(screen, LookPersonDetailsActivity.class);
        assertTrue(shows(details, "13900000001"));
    }

    @Test
    public void aBlankSearchAsksForTextAndNoMatchShowsTheEmptyView() {
        NewFriendsSearchActivity screen = open();
        // A query of only a space is treated as blank: the screen shows a toast asking for search
        // text.
        search(screen, " ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A query that matches nobody shows ll_no_search_data and hides the result list
        // rv_search_custom.
        search(screen, "无此人");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_search_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_search_custom).getVisibility());
    }
}
