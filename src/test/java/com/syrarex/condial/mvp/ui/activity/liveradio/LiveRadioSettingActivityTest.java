/*
 * Tests the live settings screen, reached from the live home either as a new live (the add tile)
 * or as an existing preset (its settings icon). The tests enter the title, start time, cover,
 * linked products, poster and share link. They check what the server's live and product rows hold
 * after saving, the validation messages shown, and the preview that a save can open.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.ActiveLinkActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LiveRadioSettingActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** The settings of a new live, as the add tile of the live home opens them. */
    private static LiveRadioSettingActivity newLive() {
        MyLiveRadioHomActivity home = LiveKit.home();
        LiveKit.tapRow(home.findViewById(R.id.rv_live_radio), 0, R.id.tv_add_home);
        return LiveKit.next(home, LiveRadioSettingActivity.class).get();
    }

    @Test
    public void titleTimeCoverProductsPosterAndLinkSavedAsAPreset() throws Exception {
        // Permissions are granted first, because the cover and poster pickers and the preview need
        // storage and camera.
        LiveKit.allow();
        LiveRadioSettingActivity set = newLive();
        JsonObject live = BackendServer.rows("lives").get(0);
        ((EditText) set.findViewById(R.id.et_live_theme)).setText("周五理财直播");
        TestHost.tap(set.findViewById(R.id.rl_time));
        // Only the first wheel, the year, is turned, to next year; the other wheels keep their
        // values before the save button is tapped.
        LiveKit.pick("保存", Calendar.getInstance().get(Calendar.YEAR) + 1);
        TestHost.tap(set.findViewById(R.id.rl_cover));
        // Choosing 1 on the cover picker's wheel leads to the gallery intent that pickPicture
        // answers with a generated cover.png.
        LiveKit.pick("确定", 1);
        LiveKit.pickPicture(set, "cover.png");

        TestHost.tap(set.findViewById(R.id.rl_choose_product));
        ActivityController<LiveRadioRelevanceProductActivity> linked = LiveKit.next(set, LiveRadioRelevanceProductActivity.class);
        TestHost.tap(linked.get().findViewById(R.id.tv_add_product));
        LiveRadioChooseProductActivity choose = LiveKit.next(linked.get(), LiveRadioChooseProductActivity.class).get();
        WebView page = choose.findViewById(R.id.webview);
        // The chooser page URL must end with the room id and the live id of the row being edited,
        // so the web page can link products to them.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/1/0/" + live.get("roomId").getAsString() + "/" + live.get("id").getAsString()));
        ActiveLinkActivityTest.anotherSiteOpensOutside(choose, page);
        // The two products are added to the server as the web page would add them. The page's
        // Android JavaScript interface then closes the chooser.
        LiveKit.product(live, "131", "稳盈90天");
        LiveKit.product(live, "132", "安享180天");
        ((LiveRadioChooseProductActivity.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).finishActivity();
        assertTrue(choose.isFinishing());
        // Pausing and resuming the linked-products screen makes it reload, so the second product
        // appears.
        linked.pause().resume();
        assertTrue(TestHost.saw(linked.get(), "安享180天"));
        // Removing a product takes two taps on row 0, iv_removw then tv_remove. The server must be
        // left with one linked product.
        LiveKit.tapRow(linked.get().findViewById(R.id.rv_product), 0, R.id.iv_removw);
        LiveKit.tapRow(linked.get().findViewById(R.id.rv_product), 0, R.id.tv_remove);
        assertTrue(TestHost.waitFor(() -> BackendServer.rows("liveProducts").size() == 1));
        linked.get().finish();
        // Calling onResume on the settings screen refreshes its count of linked products, which
        // must now read "1".
        set.onResume();
        assertTrue(TestHost.saw(set, "1"));

        TestHost.tap(set.findViewById(R.id.rl_bill));
        // Choosing 0 on the poster picker also leads to the gallery; once poster.png is chosen,
        // iv_play_bill becomes visible.
        LiveKit.pick("确定", 0);
        LiveKit.pickPicture(set, "poster.png");
        assertEquals(View.VISIBLE, set.findViewById(R.id.iv_play_bill).getVisibility());

        // The copy button places a share link on the clipboard, and the link must start with the
        // server's URL followed by "/s/".
        TestHost.tap(set.findViewById(R.id.iv_copy));
        assertTrue(TestHost.saw(set, "复制链接成功 快去粘贴吧"));
        String link = ((ClipboardManager) set.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(BackendServer.url() + "/s/"));

        // Once the save has been confirmed, the pop-up asks whether to preview. The server row
        // must already hold the title and a start time more than 300 days ahead, since the year
        // was set one year on. Both image URLs must point under the server's /files/ path.
        TestHost.tap(set.findViewById(R.id.tv_define));
        assertTrue(TestHost.shows(LiveKit.popup(R.id.tv_cancle_radio), "是否预览直播效果"));
        assertEquals("周五理财直播", live.get("liveTheme").getAsString());
        assertTrue(live.get("liveTime").getAsLong() > System.currentTimeMillis() + 300L * 86_400_000L);
        assertTrue(live.get("liveBackgroundUrl").getAsString().startsWith(BackendServer.url() + "/files/"));
        assertTrue(live.get("shareImgUrl").getAsString().startsWith(BackendServer.url() + "/files/"));

        // Accepting the preview opens the running-live screen with this title; its tv_data only
        // reports that the page is a preview.
        TestHost.tap(LiveKit.popup().findViewById(R.id.tv_define));
        LiveRadioGoingActivity preview = TestHost.next(set, LiveRadioGoingActivity.class);
        assertTrue(TestHost.shows(preview, "周五理财直播"));
        TestHost.tap(preview.findViewById(R.id.tv_data));
        assertTrue(TestHost.saw(preview, "此界面只具备预览功能"));
    }

    @Test
    public void titleAndALaterStartTimeAreAskedFor() {
        LiveKit.allow();
        LiveRadioSettingActivity set = newLive();
        TestHost.tap(set.findViewById(R.id.tv_define));
        assertTrue(TestHost.saw(set, "请输入直播主题"));
        ((EditText) set.findViewById(R.id.et_live_theme)).setText("周五理财直播");
        TestHost.tap(set.findViewById(R.id.tv_define));
        assertTrue(TestHost.saw(set, "请选择开播时间"));
        TestHost.tap(set.findViewById(R.id.rl_time));
        LiveKit.pick("保存", Calendar.getInstance().get(Calendar.YEAR) - 1);
        TestHost.tap(set.findViewById(R.id.tv_define));
        assertTrue(TestHost.saw(set, "开播时间不能小于当前时间"));
        assertEquals("", BackendServer.rows("lives").get(0).get("liveTheme").getAsString());
    }

    @Test
    public void aPresetsSettingsShowItAndOneGoneShowsTheServersMessage() {
        JsonObject live = LiveKit.live("周五理财直播", 0);
        MyLiveRadioHomActivity home = LiveKit.home();
        // The settings icon of a preset's card opens its settings with the title filled in. The
        // time is shown as yyyy-MM-dd HH:mm in the device's default time zone.
        LiveKit.tapRow(home.findViewById(R.id.rv_live_radio), 0, R.id.iv_setting);
        LiveRadioSettingActivity set = LiveKit.next(home, LiveRadioSettingActivity.class).get();
        assertEquals("周五理财直播", ((EditText) set.findViewById(R.id.et_live_theme)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(live.get("liveTime").getAsLong())),
                ((TextView) set.findViewById(R.id.tv_time)).getText().toString());

        // With the live's row gone, the server answers the settings screen's request with its
        // not-found message, and the screen shows that message.
        BackendServer.rows("lives").remove(live);
        LiveKit.tapRow(home.findViewById(R.id.rv_live_radio), 0, R.id.iv_setting);
        LiveRadioSettingActivity gone = Robolectric.buildActivity(LiveRadioSettingActivity.class,
                LiveKit.started(home, LiveRadioSettingActivity.class)).setup().get();
        assertTrue(TestHost.saw(gone, "直播不存在"));
    }
}
