/*
 * Robolectric tests of TrainWebViewActivity opened with an enrolment url: it loads that url, opens
 * other sites outside, and its "Android" JavaScript bridge shares pages to WeChat. Pages are
 * shared either through the share pop-up or directly by a type argument. @Before opens a fresh
 * screen and clears the recorded shares, so indexes into ShareAction.shared count only this test's
 * shares.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainWebViewActivityTest {

    private static final String ENROLMENT = "https://www.training.example/WMSPro/index.html#/TrainingEnrolmentList/1";

    private TrainWebViewActivity screen;
    private WebView web;

    /** Opened as the training tab's enrolment entry does for the signed-in user 1. */
    @Before
    public void open() {
        screen = Robolectric.buildActivity(TrainWebViewActivity.class, new Intent().putExtra("url", ENROLMENT)).setup().get();
        web = screen.findViewById(R.id.webview);
        ShareAction.shared.clear();
    }

    private TrainWebViewActivity.WebAppInterface page() {
        return (TrainWebViewActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
    }

    @Test
    public void loadsTheCoursePage() {
        assertEquals(ENROLMENT, shadowOf(web).getLastLoadedUrl());
        // The check that links to another site open outside the WebView is shared with
        // ActiveLinkActivityTest.
        ActiveLinkActivityTest.anotherSiteOpensOutside(screen, web);
    }

    @Test
    public void thePageSharesThroughThePickedChannel() {
        // The bridge call with url, title, description and an empty fourth argument opens the
        // share pop-up, whose WeChat entry is tapped next.
        page().getLocationHref("https://www.training.example/course/71", "基金入门课", "从零学基金", "");
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_wechat).performClick();
        assertTrue(TestHost.saw(screen, "分享成功"));
        // The first recorded share must carry the page's url and title to WeChat chat.
        ShareAction.Shared one = ShareAction.shared.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, one.platform);
        assertEquals("https://www.training.example/course/71", one.media.getUrl());
        assertEquals("基金入门课", one.media.getTitle());
    }

    @Test
    public void aDirectShareGoesToChatForType1AndToMomentsOtherwise() {
        // Type "1" shares to chat and type "2" to Moments, recorded in call order.
        page().shareToWeiXin("https://www.training.example/course/72", "保险配置课", "", "", "1");
        page().shareToWeiXin("https://www.training.example/course/72", "保险配置课", "", "", "2");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(0).platform);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(1).platform);
    }
}
