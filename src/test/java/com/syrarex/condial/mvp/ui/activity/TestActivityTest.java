/*
 * Robolectric tests that TestActivity loads its report page into a WebView, and that the
 * JavaScript bridge registered as "Android" turns share requests into WeChat shares. A last test
 * only checks that BaseUrlActivity shows its layout. Shares are read from the static
 * ShareAction.shared list after it is cleared.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.syrarex.condial.TestHost;
import com.syrarex.condial.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theReportPageLoadsAndItsSharesGoOut() {
        ShadowWebView web = shadowOf((WebView) Robolectric.buildActivity(TestActivity.class).setup().get().findViewById(R.id.webview));
        assertEquals("http://www.reports.example/njDist/#/financialReport/1000361", web.getLastLoadedUrl());
        // The bridge object registered under "Android", called here as the page's script would
        // call it.
        TestActivity.WebAppInterface page = (TestActivity.WebAppInterface) web.getJavascriptInterface("Android");
        ShareAction.shared.clear();
        // Platform 1 goes to chat and platform 2 to Moments; the second request has no
        // articleTitle, so its description must become the title.
        String json = "{\"platform\":1,\"urlStr\":\"http://r.example/1\",\"articleTitle\":\"财务报告\",\"description\":\"\"}";
        page.startShareArticle(json);
        page.startShareArticle("{\"platform\":2,\"urlStr\":\"http://r.example/2\",\"description\":\"月度报告\"}");
        TestHost.settle();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(0).platform);
        assertEquals("财务报告", ShareAction.shared.get(0).media.getTitle());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(1).platform);
        assertEquals("月度报告", ShareAction.shared.get(1).media.getTitle());
        // After sharing, the activity calls back into the page by loading a javascript: URL.
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:shareWXSuccess("));
    }

    @Test
    public void baseUrlActivityShowsItsLayout() {
        assertTrue(TestHost.shows(Robolectric.buildActivity(BaseUrlActivity.class).setup().get(), "服务器地址"));
    }
}
