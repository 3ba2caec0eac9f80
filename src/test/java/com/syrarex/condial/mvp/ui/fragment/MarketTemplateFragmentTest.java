/*
 * Robolectric tests of the marketing template page, run at a screen height of 640dp and reached by
 * tapping the poster button on the marketing-data page. The tests check the URL the WebView loads
 * and that links to another site open outside the app. They then take the object registered as
 * "Android" on the WebView and call its methods directly, as the page's JavaScript would, to share
 * a product and two pictures.
 */
package com.syrarex.condial.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.ActiveLinkActivityTest;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class MarketTemplateFragmentTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void theTemplatePageOfTheUserSharesAProductItOffers() {
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(MarketingDataFragmentTest.open(main).getView().findViewById(R.id.iv_play_bill));
        MarketTemplateFragment templates = MarketingDataFragmentTest.next(main, MarketTemplateFragment.class);
        WebView web = templates.findViewById(R.id.webview);
        // The WebView's last loaded URL must be exactly this one for the logged-in user.
        assertEquals("https://www.app.example/WMSPro/index.html#/MarketingTemplate/1?activeKey=1", shadowOf(web).getLastLoadedUrl());
        ActiveLinkActivityTest.anotherSiteOpensOutside(templates, web);

        // The page's JavaScript calls this object, so calling it directly takes the same path.
        MarketTemplateFragment.WebAppInterface page = (MarketTemplateFragment.WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        page.toShareProduct("131", "稳盈90天", "1", "3.80%", "90天", "3.80%");
        // The list is cleared after toShareProduct, so only the share from the tapped button is
        // counted; that button is in the latest popup window.
        ShareAction.shared.clear();
        TestHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_share_wechat));
        assertTrue(TestHost.saw(templates, "分享成功"));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(0).platform);
        UMWeb shared = (UMWeb) ShareAction.shared.get(0).media;
        assertEquals("稳盈90天", shared.getTitle());
        // The shared URL must contain "/1/131/1/9", in which 131 is the product id passed in the
        // call.
        assertTrue(shared.getUrl().contains("/1/131/1/9"));
    }

    @Test
    public void eachPictureThePageSharesIsItsOwn() {
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(MarketingDataFragmentTest.open(main).getView().findViewById(R.id.iv_play_bill));
        MarketTemplateFragment templates = MarketingDataFragmentTest.next(main, MarketTemplateFragment.class);
        MarketTemplateFragment.WebAppInterface page = (MarketTemplateFragment.WebAppInterface) shadowOf((WebView) templates.findViewById(R.id.webview)).getJavascriptInterface("Android");
        List<Object> pictures = new ArrayList<>();
        for (String picture : new String[]{"a", "b"}) {
            // The different equipIdent values "a" and "b" give two distinct picture URLs.
            String url = BackendServer.url() + "/verifyCode/getVerify?equipIdent=" + picture;
            ShareAction.shared.clear();
            // until the picture has come, a share says so and fetches it, and the page tries again
            assertTrue(TestHost.waitFor(() -> {
                page.wxBitmapShare(url, "1", false);
                return !ShareAction.shared.isEmpty();
            }));
            // The source of each shared image is kept so the two can be compared.
            pictures.add(((UMImage) ShareAction.shared.get(0).media).getSource());
        }
        // Each share must carry its own picture, not the first one again.
        assertNotEquals(pictures.get(0), pictures.get(1));
    }
}
