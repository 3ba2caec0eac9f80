package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActiveLinkActivityTest {

    /** Opens the page as the favourites ("1", a product) and the activities list ("2") do. */
    private static ActiveLinkActivity open(String url, String tag) {
        Intent intent = new Intent().putExtra("url", url).putExtra("tag", tag);
        return Robolectric.buildActivity(ActiveLinkActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheGivenLinkUnderItsTitle() {
        ActiveLinkActivity product = open("http://127.0.0.1:1/product/7", "1");
        assertEquals("http://127.0.0.1:1/product/7", shadowOf((WebView) product.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(TestHost.shows(product, "产品详情"));
        assertTrue(TestHost.shows(open("http://127.0.0.1:1/act/8", "2"), "活动详情"));
    }

    @Test
    public void anErrorStatusBlanksThePageAndShowsTheMessage() {
        ActiveLinkActivity screen = open("http://127.0.0.1:1/act/8", "2");
        WebView web = screen.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, request("http://127.0.0.1:1/act/8"),
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", Collections.emptyMap(), null));
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_error).getVisibility());
        assertTrue(TestHost.shows(screen, "页面加载失败，请稍后重试"));
    }

    @Test
    public void aLinkOfAnotherSchemeGoesToAnotherApp() {
        ActiveLinkActivity screen = open("http://127.0.0.1:1/act/8", "2");
        WebView web = screen.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("tel:95555")));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("tel:95555", sent.getDataString());
    }

    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
