/*
 * Goes through each main tab and the screens reached from it, logging in with TestHost.loginToMain
 * and tapping the views a user would tap. Each started activity or nested fragment must then show
 * text from the backend's seeded rows. open() discards pending start intents before tapping, so
 * TestHost.next picks up the screen that this tap started. shows() searches the fragment tree
 * recursively and waits for the text to load. The last test builds screens with their callers'
 * extras, adds two fragments to the main screen, and starts FloatingWindowService from the intent
 * the main screen queued.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.service.FloatingWindowService;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.ArticleModulsEntity;
import com.syrarex.condial.mvp.ui.activity.friend.FriendNewsDetailActivity;
import com.syrarex.condial.mvp.ui.activity.friend.NewFriendsListActivity;
import com.syrarex.condial.mvp.ui.activity.friend.NewFriendsSearchActivity;
import com.syrarex.condial.mvp.ui.fragment.AllTelephoneFragment;
import com.syrarex.condial.mvp.ui.fragment.AppointmentHistoryFragment;
import com.syrarex.condial.mvp.ui.fragment.DayNewsFragment;
import com.syrarex.condial.mvp.ui.fragment.FlashNewsFragment;
import com.syrarex.condial.mvp.ui.fragment.NewTypeNewsFragment;
import com.syrarex.condial.mvp.ui.fragment.NowTelephoneFragment;
import com.syrarex.condial.mvp.ui.fragment.ReportFragment;
import com.syrarex.condial.mvp.ui.fragment.ShareCountFragment;
import com.syrarex.condial.mvp.ui.fragment.TodayAppointmentFragment;
import com.syrarex.condial.mvp.ui.fragment.TodayNewsFragment;
import com.syrarex.condial.mvp.ui.fragment.TrainFragment;
import com.syrarex.condial.mvp.ui.fragment.article.TypeNewsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Each core screen opens as the app opens it, logged in through the real login, and shows what the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Taps view on from and starts the screen it asks for; checks that it shows text. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> type, String text) {
        while (shadowOf(from).getNextStartedActivity() != null) ;
        // The empty loop above drains earlier start intents, so only this tap's intent remains for
        // next.
        TestHost.tap(view);
        T screen = TestHost.next(from, type);
        // A null text skips the content check, for screens whose content is a web page.
        assertTrue(type.getSimpleName() + " shows " + text, text == null || TestHost.saw(screen, text));
        return screen;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> type, String text) {
        return open(from, from.findViewById(id), type, text);
    }

    private static View row(Activity screen, int list, int position) {
        // The row must be laid out, otherwise the view holder is null.
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type) {
        // Depth-first: each fragment is tested, then its child manager. The first match is
        // returned, and null if none matches.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            F child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Checks that the fragment of that type under screen is there and shows text. */
    private static <F extends Fragment> F shows(FragmentActivity screen, Class<F> type, String text) {
        F f = fragment(screen.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " is there", f);
        // Fragments load their data after they appear, so the text is polled for.
        assertTrue(type.getSimpleName() + " shows " + text, TestHost.waitFor(() -> TestHost.shows(f.getView(), text)));
        return f;
    }

    private static String page(Fragment f, int webView) {
        // Gives the URL last loaded in the fragment's WebView, or null if none was loaded.
        return shadowOf((WebView) f.getView().findViewById(webView)).getLastLoadedUrl();
    }

    private static MainActivity tab(int tab, String text) {
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(tab));
        assertTrue("tab shows " + text, TestHost.saw(main, text));
        return main;
    }

    @Test
    public void newsTab() {
        // today's news loads its page when the news tab is chosen again (the main screen's broadcast)
        MainActivity main = tab(R.id.rd_menu_two, "客群");
        TestHost.tap(main.findViewById(R.id.rd_menu_first));
        assertTrue(TestHost.saw(main, "宏观"));
        // Lets the loads triggered by the tab switch finish before the URLs are read.
        TestHost.settle();
        // The patterns demand a numeric segment followed by 1, so an empty id in the URL would
        // fail.
        assertTrue(page(fragment(main.getSupportFragmentManager(), NewTypeNewsFragment.class), R.id.wv_news).matches(".*/HomeNewsList/\\d+/1/.*"));
        assertTrue(page(shows(main, TodayNewsFragment.class, "转发今日财讯"), R.id.webview).matches(".*/financialReport30/\\d+/1/.*"));
        assertTrue(page(shows(main, ReportFragment.class, "语音播报"), R.id.webview_report).matches(".*/eveningBroadcasting/\\d+/1/41/.*"));
        TabLayout channels = main.findViewById(R.id.tablayout);
        // The channel is picked by its title rather than its index.
        for (int i = 0; i < channels.getTabCount(); i++) if ("快讯".contentEquals(channels.getTabAt(i).getText())) channels.getTabAt(i).select();
        shows(main, FlashNewsFragment.class, "沪指收涨0.8%，成交额放大。");
        open(main, R.id.tv_all, LookHistoryActivity.class, "正在浏览您分享的央行下调存款准备金率");
        // TelphoneActivity is passed to shows(), which takes only Fragment types, so it is a
        // fragment hosted by this screen.
        FragmentHostActivity calls = open(main, R.id.rl_tel, FragmentHostActivity.class, "全部联系人");
        shows(calls, TelphoneActivity.class, "最近通话");
        shows(calls, AllTelephoneFragment.class, "李女士");
        shows(calls, NowTelephoneFragment.class, "2024-04-25 10:00:00");
    }

    @Test
    public void clientsTab() {
        // a group the user made, with 张先生 in it
        JsonObject group = JsonParser.parseString("{\"id\":601,\"userId\":1,\"groupName\":\"重点客户\",\"isUsed\":0}").getAsJsonObject();
        BackendServer.rows("groups").add(group);
        // groupId is stored as the string "601" to point 张先生 at the group just added.
        BackendServer.rows("members").stream().filter(m -> m.get("name").getAsString().equals("张先生")).forEach(m -> m.addProperty("groupId", "601"));
        MainActivity main = tab(R.id.rd_menu_two, "您的好友李女士预约您了哦~");
        open(main, row(main, R.id.rv_news, 0), FriendNewsDetailActivity.class, "央行下调存款准备金率");
        open(main, R.id.tv_search, NewFriendsSearchActivity.class, "取消");
        NewFriendsListActivity all = open(main, R.id.ll_news, NewFriendsListActivity.class, "李女士");
        // Only ll_now_item inside row 1 is tapped, because that view opens the person's details.
        open(all, row(all, R.id.rv_friends, 1).findViewById(R.id.ll_now_item), LookPersonDetailsActivity.class, "13900000002");
        SetLableActivity client = open(all, R.id.rl_add_friend, SetLableActivity.class, "稳健型");
        open(client, R.id.ll_select_group, SelectGroupActivity.class, "重点客户");
        UserGroupListActivity groups = open(main, R.id.ll_friend_manager, UserGroupListActivity.class, "重点客户");
        UserGroupActivity members = open(groups, row(groups, R.id.rlv_user_group, 0).findViewById(R.id.item), UserGroupActivity.class, "张先生");
        open(members, R.id.btn_add_group1, SelectGroupMemberActivity.class, "李女士");
    }

    @Test
    public void marketingTab() {
        MainActivity main = tab(R.id.rd_menu_night_news, "营销线索");
        // Rows 1 and 2 of the call_function list lead to statistics and to the group list.
        open(main, row(main, R.id.call_function, 1), AnalysisStatisticsActivity.class, "张先生");
        open(main, row(main, R.id.call_function, 2), UserGroupListActivity.class, "新建客群");
    }

    @Test
    public void mineTab() {
        MainActivity main = tab(R.id.rd_menu_three, "演示用户");
        open(main, R.id.ll_account, AccountManageActivity.class, "当前版本：1.0.0");
        open(main, R.id.ll_my_balance, UserBalanceActivity.class, "30%");
        CommonWebViewActivity web = open(main, R.id.ll_test, CommonWebViewActivity.class, null);
        // The page loads exactly the "url" extra it was started with.
        assertEquals(web.getIntent().getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        MessageCenterActivity messages = open(main, R.id.cradview1, MessageCenterActivity.class, "产品到期：稳盈90天");
        AppointmentListActivity appointments = open(messages, row(messages, R.id.rv_message, 1), AppointmentListActivity.class, "今日预约");
        shows(appointments, TodayAppointmentFragment.class, "暂无数据"); // the seeded appointment is not of today
        shows(appointments, AppointmentHistoryFragment.class, "想了解基金定投");
        // TrainFragment is accepted by open(), which takes only Activity types, so it is an
        // activity.
        TrainFragment train = open(main, R.id.ll_train, TrainFragment.class, "基金入门课");
        open(train, R.id.ll_look_more_book, LookMoreTrainActivity.class, "营销话术");
        open(train, R.id.ll_book1, BookInfoActivity.class, "认识理财");
    }

    /** Screens that no tap reaches in the build: with the extras their callers send, or in the main screen. */
    @Test
    public void screensByTheirCallersExtras() {
        MainActivity main = TestHost.loginToMain();
        Intent visitors = new Intent(main, ReceiveVisitorsActivity.class).putExtra("userid", "1").putExtra("type", "home");
        ReceiveVisitorsActivity visitorsScreen = Robolectric.buildActivity(ReceiveVisitorsActivity.class, visitors).setup().get();
        assertEquals(View.VISIBLE, visitorsScreen.findViewById(R.id.toolbar_back).getVisibility());
        ArticleModulsEntity modules = new Gson().fromJson("{\"filesId\":\"\",\"modules\":\"\"}", ArticleModulsEntity.class);
        Intent share = new Intent(main, ShareTodayNewsActivity.class).putExtra("beans", modules).putExtra("tag", "央行下调存款准备金率")
                .putExtra("type", 2).putExtra("url", "https://news.example/WMSPro/index.html#/componentTwo/-1").putExtra("id", "11").putExtra("des", "");
        assertTrue(TestHost.saw(Robolectric.buildActivity(ShareTodayNewsActivity.class, share).setup().get(), "央行下调存款准备金率"));
        // commitNow adds both fragments synchronously, so they exist before shows() searches.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, new DayNewsFragment()).add(R.id.content, new ShareCountFragment()).commitNow();
        shows(main, DayNewsFragment.class, "系统将于周日凌晨维护");
        // TypeNewsFragment is not added by this test; shows() finds it through the child managers.
        shows(main, TypeNewsFragment.class, "央行下调存款准备金率");
        shows(main, ShareCountFragment.class, "张先生");
        Intent service = shadowOf(main).getNextStartedService();
        // Skips other services the main screen started until the FloatingWindowService intent.
        while (service != null && !service.getComponent().getClassName().equals(FloatingWindowService.class.getName())) {
            service = shadowOf(main).getNextStartedService();
        }
        // The overlay permission is granted before the service starts, so that it can add its
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        FloatingWindowService floating = Robolectric.buildService(FloatingWindowService.class, service).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(floating.getSystemService(android.content.Context.WINDOW_SERVICE));
        // A view added to the window manager shows that the floating window appeared.
        assertTrue(windows.getViews().size() > 0);
    }
}
