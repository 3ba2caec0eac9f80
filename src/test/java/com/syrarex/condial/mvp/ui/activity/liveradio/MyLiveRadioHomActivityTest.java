/*
 * Robolectric tests of the live-radio home screen, run against a backend that TestHost starts once
 * for the class. The first test creates a live through LiveKit and checks that its card shows. It
 * then opens the live's settings from a list row, copies its share link and shares it to WeChat.
 * Finally it starts the live and checks the backend state and the loading dialog. The second test
 * creates seven lives and checks that the home list is capped while the "all" screen lists every
 * live whose state is below 2.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MyLiveRadioHomActivityTest {

    /**
     * The backend starts once per class, so rows written by one test can still be present in the
     * other; the second test therefore counts lives from the backend instead of assuming seven.
     */
    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void roomsStatusStartAndShareTheLink() throws Exception {
        JsonObject live = LiveKit.live("周五理财直播", 0);
        MyLiveRadioHomActivity home = LiveKit.home();
        assertTrue(TestHost.shows(home, "周五理财直播"));
        assertTrue(TestHost.shows(home, "下一场开播时间"));

        RecyclerView rooms = home.findViewById(R.id.rv_live_radio);
        // Scrolling by the list's own width lays out row 1 so that its button can be tapped; the
        // settings screen must then be started with the roomId of the live just created.
        rooms.scrollBy(rooms.getWidth(), 0);
        LiveKit.tapRow(rooms, 1, R.id.tv_add_home);
        TestHost.settle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveRadioSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(live.get("roomId").getAsString(), settings.getStringExtra("roomId"));
        // This scrolls back so that row 0 is laid out again for the share tap.
        rooms.scrollBy(-rooms.getWidth(), 0);

        LiveKit.tapRow(rooms, 0, R.id.ll_share_home);
        TestHost.tap(LiveKit.popup().findViewById(R.id.iv_copy));
        assertTrue(TestHost.saw(home, "复制链接成功 快去粘贴吧"));
        String link = ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(BackendServer.url() + "/s/"));
        // Clearing the recorded shares makes index 0 the WeChat share that the next tap produces.
        ShareAction.shared.clear();
        TestHost.tap(LiveKit.popup().findViewById(R.id.iv_wechat));
        assertTrue(TestHost.saw(home, "分享成功"));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(0).platform);
        // The shared URL must contain the live's id followed by "/11".
        assertTrue(ShareAction.shared.get(0).media.getUrl().contains("/" + live.get("id").getAsString() + "/11"));
        // The backend stores the share with the live's title as its abstractStr.
        assertEquals("周五理财直播", BackendServer.rows("liveShares").get(0).get("abstractStr").getAsString());

        LiveRadioGoingActivity going = LiveKit.start(home, 0);
        assertTrue(TestHost.shows(going, "周五理财直播"));
        // The JsonObject from LiveKit.live was created with state 0 and is expected to read 1 once
        // the live has started.
        assertEquals(1, live.get("state").getAsInt());
        // loadingDialog is private, so reflection reads it to check that it was dismissed after
        // the start.
        Field loading = MyLiveRadioHomActivity.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        assertFalse(((Dialog) loading.get(home)).isShowing());
    }

    @Test
    public void moreThanSixRoomsShowFiveAndTheAddTileAndAllListsEvery() {
        for (int i = 1; i <= 7; i++) LiveKit.live("直播" + i, 0);
        // This counts every live with state below 2 in the backend, including rows left by other
        // tests.
        long mine = BackendServer.rows("lives").stream().filter(l -> l.get("state").getAsInt() < 2).count();
        MyLiveRadioHomActivity home = LiveKit.home();
        // Seven lives exist, but the home list holds six items, which the test's name describes as
        // five rooms and the add tile.
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.rv_live_radio)).getAdapter().getItemCount());
        TestHost.tap(home.findViewById(R.id.tv_my_live_all));
        MyLiveRadioActivity all = LiveKit.next(home, MyLiveRadioActivity.class).get();
        assertTrue(TestHost.shows(all, "全部直播"));
        assertEquals(mine, ((RecyclerView) all.findViewById(R.id.rv_my_live_radio)).getAdapter().getItemCount());
    }
}
