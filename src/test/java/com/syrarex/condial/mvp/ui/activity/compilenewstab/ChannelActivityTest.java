/*
 * Tests the channel editor, which is opened with the channel data the home page reads from
 * appService.selectLabels and which saves the edited channels back to the backend. tabs() serves
 * both to build the editor's extras and, after saving, to read back what the backend kept. tap()
 * and touch() feed grid item clicks and raw touch events, and the main looper is idled so that
 * posted work runs. Pressing tv_right starts editing; in the saving cases a later press finishes
 * the editor with result code 1.
 */
package com.syrarex.condial.mvp.ui.activity.compilenewstab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.utils.ParmsUtil;
import com.syrarex.condial.mvp.model.UserRepository;
import com.syrarex.condial.mvp.model.entity.UserTabEntity;
import com.syrarex.condial.mvp.ui.activity.AboutActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** The channels as the home page reads them (appService.selectLabels), for the logged-in user. */
    private static UserTabEntity.DataBean tabs(Activity host, int userId) {
        // Builds the same request the home page sends, with the user id as a string, and blocks on
        // the first response so the test reads the data synchronously.
        AppComponent c = ArtUtils.obtainAppComponentFromContext(host);
        JsonObject d = new JsonObject();
        d.addProperty("userId", userId + "");
        return c.repositoryManager().createRepository(UserRepository.class)
                .getTabList(ParmsUtil.initParms(c, "appService", "selectLabels", d)).blockingFirst().getData();
    }

    /** Opens the editor as the home page does: its channel data under "tag", the selected tab under "data". */
    private static ChannelActivity open(Activity host, int userId) {
        // "data" is set to 0 as the selected tab. Idling the main looper lets the editor's posted
        // setup finish before the grids are read.
        Intent intent = new Intent(host, ChannelActivity.class).putExtra("tag", tabs(host, userId)).putExtra("data", 0);
        ChannelActivity a = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static List<String> names(List<UserTabEntity.DataBean.NoUserLabelsListBean> l) {
        List<String> names = new ArrayList<>();
        for (UserTabEntity.DataBean.NoUserLabelsListBean b : l) {
            names.add(b.getDictName());
        }
        return names;
    }

    private static void tap(GridView grid, int pos) {
        // The child view at pos is passed, with pos as both position and id, so only items
        // currently laid out as children can be tapped.
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(GridView grid, int action, View at) {
        long t = SystemClock.uptimeMillis();
        // The event's down time and event time are both now. It is aimed at the centre of the
        // given child in the grid's coordinates; for example, a child at left 100 with width 50
        // gets x 125.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0));
    }

    @Test
    public void removesAddsAndDragsChannelsThenSavesThem() {
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int userId = TestHost.login(host).getId();
        ChannelActivity a = open(host, userId);
        GridView mine = a.findViewById(R.id.gv_user_channel);
        GridView more = a.findViewById(R.id.gv_other_channel);
        a.findViewById(R.id.tv_right).performClick();
        // In edit mode, a tap on position 3 moves that channel out of the user grid; it then shows
        // first in the other grid as 保险.
        tap(mine, 3);
        // long press 地产 and let go over 快讯
        touch(mine, MotionEvent.ACTION_DOWN, mine.getChildAt(4));
        // Idling a full second between down and up lets the long press fire, so lifting over
        // position 3 drops 地产 there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(mine, MotionEvent.ACTION_UP, mine.getChildAt(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestHost.shows(mine.getChildAt(3), "地产"));
        assertTrue(TestHost.shows(more.getChildAt(0), "保险"));
        a.findViewById(R.id.tv_right).performClick();
        assertTrue(TestHost.waitFor(a::isFinishing));
        // Saving finishes with result code 1. Reading the channels back shows the order the
        // backend kept: 地产 before 快讯, with 保险 as the only unused channel.
        assertEquals(1, shadowOf(a).getResultCode());
        UserTabEntity.DataBean saved = tabs(host, userId);
        assertEquals(Arrays.asList("宏观", "理财", "基金", "地产", "快讯"), names(saved.getUserLabelsList()));
        assertEquals(Arrays.asList("保险"), names(saved.getNoUserLabelsList()));

        // In a fresh editor, a tap on the other grid appends 保险 to the end of the user's channels
        // once saved.
        ChannelActivity again = open(host, userId);
        tap(again.findViewById(R.id.gv_other_channel), 0);
        again.findViewById(R.id.tv_right).performClick();
        assertTrue(TestHost.waitFor(again::isFinishing));
        assertEquals(Arrays.asList("宏观", "理财", "基金", "地产", "快讯", "保险"), names(tabs(host, userId).getUserLabelsList()));
    }

    @Test
    public void fixedChannelsStayAndATapOutsideEditingOpensTheChannel() {
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ChannelActivity a = open(host, TestHost.login(host).getId());
        GridView mine = a.findViewById(R.id.gv_user_channel);
        a.findViewById(R.id.tv_right).performClick();
        // Tapping position 1 removes nothing: the user grid still holds 6 channels.
        tap(mine, 1);
        assertEquals(6, mine.getCount());
        a.findViewById(R.id.tv_right).performClick();
        // After tv_right is pressed again, a tap on position 4 returns result code 3 with that
        // position under "pos".
        tap(mine, 4);
        assertEquals(3, shadowOf(a).getResultCode());
        assertEquals(4, shadowOf(a).getResultIntent().getIntExtra("pos", -1));
    }
}
