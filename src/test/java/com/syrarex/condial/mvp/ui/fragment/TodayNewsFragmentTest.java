/*
 * Covers the today's-news and evening-report channels. It checks comments sent through the web
 * bridge and a share flow that reads the article from the page by evaluated JavaScript. It also
 * checks red-packet gold accounting and the shake game, restoring a half-written comment after
 * recreate, guest redirects to login, and link handling. The test plays the page: after the app
 * evaluates a script, pageAnswers feeds that script's callback a value and idles the main looper
 * so the app's reaction runs. Channel, page, task and gold come from NewDayNewsFragmentTest.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static com.syrarex.condial.mvp.ui.activity.ActiveLinkActivityTest.request;
import static com.syrarex.condial.mvp.ui.fragment.NewDayNewsFragmentTest.channel;
import static com.syrarex.condial.mvp.ui.fragment.NewDayNewsFragmentTest.gold;
import static com.syrarex.condial.mvp.ui.fragment.NewDayNewsFragmentTest.page;
import static com.syrarex.condial.mvp.ui.fragment.NewDayNewsFragmentTest.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.GoldPlayActivity;
import com.syrarex.condial.mvp.ui.activity.GoldPlayActivityTest;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.ShareTodayNewsActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMusic;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TodayNewsFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @After
    public void forgetTheTabAwaitingLogin() {
        // Constant.SHOW_FRAGMENT is a static field, so it is reset after each test to keep one
        // test's pending tab from reaching the next.
        Constant.SHOW_FRAGMENT = 0;
    }

    /** The page's answer to the script the app ran last. */
    static void pageAnswers(WebView web, String value) {
        // Only the callback of the most recent evaluateJavascript is answered, so the answers must
        // follow the order in which the app asks.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        // Idling the main looper runs whatever the app posted in response before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's answers about its article (id 21) and its summary, as the app asks for them. */
    static void pageGivesTheArticle(WebView web) {
        // The first answer is a JS string value that wraps escaped JSON for article 21. The second
        // is the summary as an array of lists.
        pageAnswers(web, "\"{\\\"id\\\":21,\\\"title\\\":\\\"全球市场早知道\\\",\\\"abstractStr\\\":\\\"美股收涨\\\",\\\"filesId\\\":\\\"11,12\\\",\\\"modules\\\":\\\"A1,B2\\\",\\\"productType\\\":\\\"\\\"}\"");
        pageAnswers(web, "[{\"first\":[\"美股三大指数收涨\",\"欧元走弱\"],\"second\":[\"A股窄幅震荡\"],\"third\":\"\",\"forth\":\"\"}]");
    }

    /** The screen comes to the front again, as when the screen it opened closes. */
    static void backTo(android.app.Activity screen) {
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, screen, "performPause");
        // Pausing and then resuming through Activity's internal methods runs the screen's resume
        // handling, as a return from another screen would.
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, screen, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        TestHost.settle();
    }

    /** The comment box that the page opens through its bridge for article 11. */
    static DialogFragment comment(TodayNewsFragment today) {
        WebView web = today.getView().findViewById(R.id.webview);
        ((TodayNewsFragment.WebAppInterface) shadowOf(web).getJavascriptInterface("Android")).goInputText(11);
        // The dialog is shown through a posted commit, so the looper must idle before the tag
        // lookup can find it.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) today.getFragmentManager().findFragmentByTag("commentDialog");
    }

    static JsonObject last(String coll) {
        List<JsonObject> rows = BackendServer.rows(coll);
        // Row 0 is where these tests expect the most recently written row.
        return rows.get(0);
    }

    @Test
    public void todaysNewsTakesACommentAndItsShareWithARedPacketEarnsGoldThatTheShakeGameGrows() throws InterruptedException {
        // A starting balance of 100 gold gives the red-packet and reward arithmetic below a known
        // base.
        BackendServer.rows("users").get(0).addProperty("gold", 100);
        MainActivity main = TestHost.loginToMain();
        channel(main, 1);
        TodayNewsFragment today = page(main, TodayNewsFragment.class);
        WebView web = today.getView().findViewById(R.id.webview);
        // The trailing segments of the loaded route are 1 for the logged-in user followed by
        // -1/-1/-1.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("https://www.app-host.example/WMSPro/index.html#/financialReport30/\\d+/1/-1/-1/-1"));

        DialogFragment comment = comment(today);
        ((EditText) comment.getView().findViewById(R.id.et_comment)).setText("解读很到位");
        TestHost.tap(comment.getView().findViewById(R.id.tv_send));
        assertTrue(TestHost.saw(main, "评论成功"));
        // The stored comment records article 11 as its otherId.
        assertEquals("11", last("comments").get("otherId").getAsString());

        TestHost.tap(today.getView().findViewById(R.id.btn_share));
        // Answering the first script with "false" makes the app evaluate PartState next, whose
        // answer pageGivesTheArticle supplies.
        pageAnswers(web, "false");
        assertEquals("javascript:PartState()", shadowOf(web).getLastEvaluatedJavascript());
        pageGivesTheArticle(web);
        ShareTodayNewsActivity share = TestHost.next(main, ShareTodayNewsActivity.class);
        // The share screen numbers the first summary line with ①.
        assertTrue(TestHost.shows(share, "①美股三大指数收涨"));
        TestHost.tap(share.findViewById(R.id.tv_change_gift));
        // Choosing a red packet shows a price of 20 gold, the balance of 100, and a default count
        // of 10.
        assertTrue(TestHost.shows(share, "20金币"));
        assertTrue(TestHost.shows(share, "100"));
        assertEquals("10", ((EditText) share.findViewById(R.id.et_gift_num)).getText().toString());
        assertTrue(((EditText) share.findViewById(R.id.et_news_title)).getText().toString().matches("【红包奖励】\\d+\\.\\d+ \\| 今日资讯 +\\| 全球市场早知道"));

        ShareAction.shared.clear();
        // The accelerometer is obtained before the share so that the game started afterwards can
        // be shaken.
        SensorManager phone = GoldPlayActivityTest.accelerometer();
        TestHost.tap(share.findViewById(R.id.tv_we_chat));
        // The share screen finishes and starts the game from itself, so the game is looked up
        // among the share screen's starts.
        TestHost.waitFor(share::isFinishing);
        GoldPlayActivity game = TestHost.next(share, GoldPlayActivity.class);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(0).platform);
        // The shared link's path carries article id 21.
        assertTrue(ShareAction.shared.get(0).media.getUrl().contains("/1/21/10&"));
        // 100, less the red packet's 20, and the 10 that the share earned
        assertEquals(90, gold());
        // play returns how many shakes were made; each shake after the first adds 10 gold. For
        // example, 3 shakes take 90 to 110.
        int times = GoldPlayActivityTest.play(phone);
        assertTrue(TestHost.saw(game, "领取金币成功"));
        assertEquals(90 + (times - 1) * 10, gold());
        JsonObject shared = last("shares");
        assertEquals("全球市场早知道", shared.get("shareTitle").getAsString());
        // The share row points at the red packet that was written with it.
        assertEquals(last("shareRedPackets").get("id").getAsString(), shared.get("redPacketId").getAsString());

        // Bringing the main screen back to the front reloads the task strip, so the share task at
        // row 0 can be claimed.
        backTo(main);
        TestHost.tap(task(main, 0));
        assertTrue(TestHost.saw(main, "分享内容成功，获取10金币"));
        // Claiming adds 10 more, so 3 shakes end at 120.
        assertEquals(100 + (times - 1) * 10, gold());
    }

    @Test
    public void aCommentBeingWrittenIsShownAgainWhenTheScreenTurns() {
        MainActivity main = TestHost.loginToMain();
        channel(main, 1);
        TodayNewsFragment today = page(main, TodayNewsFragment.class);
        DialogFragment comment = comment(today);
        ((EditText) comment.getView().findViewById(R.id.et_comment)).setText("解读很");
        // Recreate destroys the screen and builds a new one, so the dialog must be restored along
        // with its typed text.
        main.recreate();
        TestHost.settle();
        // the restored box, on the new screen, with what was typed
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("解读很", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).getText().toString());
    }

    @Test
    public void eveningReportLoadsTheLatestAndIsShared() throws InterruptedException {
        MainActivity main = TestHost.loginToMain();
        // Tab 2 is the evening report.
        channel(main, 2);
        ReportFragment report = page(main, ReportFragment.class);
        WebView web = report.getView().findViewById(R.id.webview_report);
        assertTrue(TestHost.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        // The route carries 1 for the user and 41 for the report file.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("https://web.example/WMSPro/index.html#/eveningBroadcasting/\\d+/1/41/-1/-1"));

        ShareAction.shared.clear();
        TestHost.tap(report.getView().findViewById(R.id.imageView_share));
        // An answer without a productType leaves the app unable to share; it shows a retry toast
        // and shares nothing.
        pageAnswers(web, "\"{\\\"filesId\\\":\\\"41\\\",\\\"modules\\\":\\\"\\\",\\\"productType\\\":\\\"\\\"}\"");
        assertTrue(TestHost.saw(main, "正在请求数据请重试"));
        ValueCallback<String> asked = shadowOf(web).getLastEvaluatedJavascriptCallback();
        TestHost.tap(report.getView().findViewById(R.id.imageView_share));
        // A second tap evaluates a fresh script with its own callback, so a retry after a failed
        // answer asks the page again.
        assertNotSame(asked, shadowOf(web).getLastEvaluatedJavascriptCallback());
        pageAnswers(web, "\"{\\\"filesId\\\":\\\"41\\\",\\\"modules\\\":\\\"\\\",\\\"productType\\\":\\\"6\\\"}\"");
        assertTrue(TestHost.waitFor(() -> !ShareAction.shared.isEmpty()));
        // Once productType 6 is present, the share goes out as music whose target URL carries 41
        // and 6.
        assertTrue(((UMusic) ShareAction.shared.get(0).media).getmTargetUrl().contains("/1/41/6&"));
        JsonObject shared = last("shares");
        assertEquals("6", shared.get("shareType").getAsString());
        assertEquals("41", shared.get("fileId").getAsString());

        // The bridge is used only after onPageStarted has run for the loaded URL, as it would
        // during a real load.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        ReportFragment.WebAppInterface bridge = (ReportFragment.WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        TestHost.fromBridge(() -> bridge.goNewsOverview("晚间播报", "1.利率下调。2.股市上涨。"));
        // goNewsOverview opens a dialog that shows the given title.
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && TestHost.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "晚间播报"));
    }

    @Test
    public void eveningReportSendsAGuestToLoginFromItsProductAndActivityLinks() {
        TestHost.newProcess();
        // Built without an intent and without login, the main screen runs as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        channel(main, 2);
        ReportFragment report = page(main, ReportFragment.class);
        WebView web = report.getView().findViewById(R.id.webview_report);
        assertTrue(TestHost.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        ReportFragment.WebAppInterface bridge = (ReportFragment.WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the main screen asked for at its start
        bridge.goAddProActivity();
        // For a guest, both bridge links open the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bridge.goAddActActivity();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCommentsUnreadyPagesAndWrongRedPacketsAreRefused() {
        BackendServer.rows("users").get(0).addProperty("gold", 100);
        MainActivity main = TestHost.loginToMain();
        channel(main, 1);
        TodayNewsFragment today = page(main, TodayNewsFragment.class);
        WebView web = today.getView().findViewById(R.id.webview);
        DialogFragment comment = comment(today);
        TestHost.tap(comment.getView().findViewById(R.id.tv_send));
        // An empty comment is refused with a toast.
        assertTrue(TestHost.saw(main, "请输入评论内容"));
        comment.dismiss();

        TestHost.tap(today.getView().findViewById(R.id.btn_share));
        pageAnswers(web, "false");
        // A null article answer after "false" is refused with a try-later toast.
        pageAnswers(web, "null");
        assertTrue(TestHost.saw(main, "正在请求数据，请稍后再试"));

        TestHost.tap(today.getView().findViewById(R.id.btn_share));
        pageAnswers(web, "false");
        pageGivesTheArticle(web);
        ShareTodayNewsActivity share = TestHost.next(main, ShareTodayNewsActivity.class);
        int packetsBefore = BackendServer.rows("shareRedPackets").size();
        TestHost.tap(share.findViewById(R.id.tv_change_gift));
        EditText packets = share.findViewById(R.id.et_gift_num);
        packets.setText("0");
        TestHost.tap(share.findViewById(R.id.tv_we_chat));
        // A count of 0 is refused before anything is sent.
        assertTrue(TestHost.saw(share, "红包个数不能为0"));
        packets.setText("30");
        TestHost.tap(share.findViewById(R.id.tv_wechat_friend));
        // A count of 30 is refused as well.
        assertTrue(TestHost.saw(share, "红包个数不能大于金币数量"));
        // Neither refusal writes a red packet or takes any gold.
        assertEquals(packetsBefore, BackendServer.rows("shareRedPackets").size());
        assertEquals(100, gold());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheApp() {
        MainActivity main = TestHost.loginToMain();
        channel(main, 1);
        WebView web = page(main, TodayNewsFragment.class).getView().findViewById(R.id.webview);
        String start = shadowOf(web).getLastLoadedUrl();
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the main screen asked for at its start
        // An outside link is handled by an ACTION_VIEW start while the page keeps its current URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://outside.example/")));
        assertEquals(start, shadowOf(web).getLastLoadedUrl());
        Intent out = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://outside.example/", out.getDataString());
        // The older overload that takes a String URL is handled the same way.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.example/")); // as Android 5 and 6 ask
        assertEquals("https://outside.example/", shadowOf(main).getNextStartedActivity().getDataString());
        String same = "https://www.app-host.example/WMSPro/index.html#/newsDetail/21";
        // A link on the page's own host loads inside the web view instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(same)));
        assertEquals(same, shadowOf(web).getLastLoadedUrl());
        // checkActivities(true) makes starts with no matching app fail, yet the override still
        // reports the link as handled.
        shadowOf(main.getApplication()).checkActivities(true); // a device with no app for the link
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://outside.example/")));
    }
}
