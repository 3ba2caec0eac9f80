/*
 * Robolectric tests that drive the product web page through the bridge object the page's script
 * calls under the name "Android". They invoke its methods directly, as the script would, then
 * check toasts, popups, requested permissions, started activities, evaluated JavaScript and the
 * rows BackendServer recorded. Most tests reach the page through open(), which logs in, opens the
 * mine tab and its entry, and takes the CommonWebViewActivity that the main screen itself started.
 * One test starts the page cold as a guest. TestHost.serve() runs once before the class so that
 * every request has a server to answer it.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.host.BackendServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** The "mine" tab tapped here is kept for after a login: a new process starts from none. */
    @After
    public void forgetTheTab() {
        Constant.SHOW_FRAGMENT = 0;
    }

    /** 我的 → the product page. */
    private static CommonWebViewActivity open() {
        // loginToMain returns an already logged-in main screen. The tab switch must settle before
        // ll_test is tapped, because that view belongs to the mine tab.
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(R.id.rd_menu_three));
        TestHost.settle();
        TestHost.tap(main.findViewById(R.id.ll_test));
        // TestHost.next builds the activity the main screen asked to start, so the page carries
        // exactly the extras the app sent.
        return TestHost.next(main, CommonWebViewActivity.class);
    }

    @Test
    public void productPageLoadsSharesAndItsWeChatPayFails() {
        CommonWebViewActivity page = open();
        WebView web = page.findViewById(R.id.webview);
        // Only the route suffix is checked, because the host part of the URL is the backend's
        // address.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/#/newAppWebView"));
        // The bridge object comes from the WebView shadow under the name the page's script uses,
        // and the test calls it in place of JavaScript.
        CommonWebViewActivity.WebAppInterface js = (CommonWebViewActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("Android");

        // Clearing the recorded shares makes index 0 the share this test performs.
        ShareAction.shared.clear();
        // toShareProduct only opens the share popup. The share itself happens when an icon in that
        // popup is tapped.
        js.toShareProduct("5", "稳健理财一号", "1", "3.5%", "180天", "年化");
        // The WeChat icon of the newest popup is expected to share to WEIXIN_CIRCLE.
        TestHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_share_wechat));
        assertTrue(TestHost.saw(page, "分享成功"));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(0).platform);
        // The share is also reported to the server: the first "shares" row has shareType "4" and
        // the title passed as the second argument.
        JsonObject share = BackendServer.rows("shares").get(0);
        assertEquals("4", share.get("shareType").getAsString());
        assertEquals("稳健理财一号", share.get("shareTitle").getAsString());

        // This payment call ends in the failure toast and writes no purchase row.
        js.goToPay("7", "1", 0, "2");
        assertTrue(TestHost.saw(page, "支付失败，请稍后重试"));
        assertTrue(BackendServer.rows("purchases").isEmpty());
    }

    @Test
    public void eachPictureThePageSharesIsItsOwn() {
        CommonWebViewActivity page = open();
        CommonWebViewActivity.WebAppInterface js = (CommonWebViewActivity.WebAppInterface) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("Android");
        // Collects each shared image source, so the test can show that the two URLs did not yield
        // one reused picture.
        List<Object> pictures = new ArrayList<>();
        for (String picture : new String[]{"a", "b"}) {
            // The two equipIdent values give two distinct picture URLs on the backend.
            String url = BackendServer.url() + "/verifyCode/getVerify?equipIdent=" + picture;
            ShareAction.shared.clear();
            // until the picture has come, a share says so and fetches it, and the page tries again
            assertTrue(TestHost.waitFor(() -> {
                js.wxBitmapShare(url, "1", false);
                return !ShareAction.shared.isEmpty();
            }));
            // getSource is what the share actually carried, so two equal sources would mean the
            // second URL reused the first picture.
            pictures.add(((UMImage) ShareAction.shared.get(0).media).getSource());
        }
        assertNotEquals(pictures.get(0), pictures.get(1));
    }

    @Test
    public void thePopupsThePageAsksForShowWhenItAsksFromItsBridgeThread() throws InterruptedException {
        CommonWebViewActivity page = open();
        CommonWebViewActivity.WebAppInterface js = (CommonWebViewActivity.WebAppInterface) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("Android");
        // fromBridge runs the call off the main thread, as a real bridge call does. The popup must
        // still show, so the screen has to move its UI work onto the main thread.
        TestHost.fromBridge(() -> js.toSavePicture(BackendServer.url() + "/verifyCode/getVerify?equipIdent=a"));
        PopupWindow save = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The save popup is recognised by its question text.
        assertTrue(save.isShowing() && TestHost.shows(save.getContentView(), "您是否保存至相册？"));
        TestHost.fromBridge(() -> js.toShareProduct("5", "稳健理财一号", "1", "3.5%", "180天", "年化"));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing() && share.getContentView().findViewById(R.id.iv_share_wechat) != null);
        // With true as the third argument, the share first asks for WRITE_EXTERNAL_STORAGE, so the
        // check reads the last requested permission rather than a share.
        TestHost.fromBridge(() -> js.wxBitmapShare(BackendServer.url() + "/verifyCode/getVerify?equipIdent=b", "1", true));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // With false and no picture ready yet, the call only toasts the retry message.
        TestHost.fromBridge(() -> js.wxBitmapShare(BackendServer.url() + "/verifyCode/getVerify?equipIdent=b", "1", false));
        assertTrue(TestHost.saw(page, "获取图片失败，请重试"));
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheApp() {
        CommonWebViewActivity page = open();
        // Reuses ActiveLinkActivityTest's check for links to other sites, passing this page and
        // its WebView.
        ActiveLinkActivityTest.anotherSiteOpensOutside(page, page.findViewById(R.id.webview));
    }

    @Test
    public void aGuestIsSentToLoginByThePagesPayBalanceAndPersonLinks() throws InterruptedException {
        // newProcess leaves no logged-in user, so the page that follows belongs to a guest.
        TestHost.newProcess();
        // The "url" extra matches what the mine tab passes, but no login comes before it.
        CommonWebViewActivity page = TestHost.start(CommonWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("url", BackendServer.url() + "/#/newAppWebView"));
        CommonWebViewActivity.WebAppInterface js = (CommonWebViewActivity.WebAppInterface) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("Android");
        // For a guest, each of the three calls starts LoginActivity. getNextStartedActivity
        // consumes one intent per pass, so each assertion checks its own call.
        for (Runnable link : new Runnable[]{() -> js.goToPay("7", "1", 0, "2"), js::goIntegralDetail, () -> js.goPersonDetail("-1", "12")}) {
            TestHost.fromBridge(link);
            assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void thePageGetsItsCityAndThePictureFromTheAlbumAsText() {
        CommonWebViewActivity page = open();
        WebView web = page.findViewById(R.id.webview);
        CommonWebViewActivity.WebAppInterface js = (CommonWebViewActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        // The second argument names the page function; the result returns as
        // javascript:setCity('...').
        js.getLocationInfo("function", "setCity");
        TestHost.settle();
        // 上海市 is the city this test environment yields.
        assertEquals("javascript:setCity('上海市')", shadowOf(web).getLastEvaluatedJavascript());
        // camera registers setPhoto as the callback that the later album result is sent to.
        js.camera("function", "setPhoto");
        TestHost.settle();
        js.ptAlbum();
        // Completes the album pick by returning a drawable from the app's own resources as the
        // chosen file.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/bg_green.png"))));
        // The picture comes back as Base64 text; the pattern allows only Base64 characters plus
        // trailing padding.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().matches("javascript:setPhoto\\('[A-Za-z0-9+/]+=*'\\)"));
    }
}
