/*
 * Checks the web page screen, which is opened with a url and a tag. The tag picks the toolbar
 * title, an HTTP error swaps the page for a blank one plus an error text, and links of other
 * schemes leave for another app. Tests reach the WebViewClient through Robolectric's shadow and
 * call its callbacks directly, using request(), a minimal WebResourceRequest.
 * anotherSiteOpensOutside is a shared check that other bridge-page tests call with their own
 * screen and WebView.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
        // The URL only has to be recorded, because the shadow WebView reports the last URL handed
        // to it; tag "1" gives the product title and "2" the activity title.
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
        // A 404 response is fed to the client as if the server had sent it; the screen must then
        // load about:blank and make tv_error visible with its message.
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
        // Returning true means the client took the link itself, here by starting an ACTION_VIEW
        // intent for the tel: URI instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("tel:95555")));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("tel:95555", sent.getDataString());
    }

    /** For a bridge page: a link to another site goes out as ACTION_VIEW, also with no app for it; one to its start URL's host stays in it. */
    public static void anotherSiteOpensOutside(Activity screen, WebView web) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The start URL is whatever the screen loaded last; the same-host and other-scheme links
        // below are built from it.
        String start = shadowOf(web).getLastLoadedUrl();
        while (shadowOf(screen).getNextStartedActivity() != null) ; // what was started before
        // A link to another host is taken by the client (true), the WebView keeps its URL, and an
        // ACTION_VIEW intent carries the link out.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://outside.example/")));
        assertEquals(start, shadowOf(web).getLastLoadedUrl());
        Intent out = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://outside.example/", out.getDataString());
        // A deeper path on the start URL returns false, which leaves the WebView to load it
        // itself.
        assertFalse(client.shouldOverrideUrlLoading(web, request(start + "/2")));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://outside.example/")); // as Android 5 and 6 ask
        assertEquals("https://outside.example/", shadowOf(screen).getNextStartedActivity().getDataString());
        // Swaps http and https at the front of the start URL; the same host under the other scheme
        // must still be taken by the client.
        String otherScheme = start.startsWith("https:") ? start.replaceFirst("https:", "http:") : start.replaceFirst("http:", "https:");
        assertTrue(client.shouldOverrideUrlLoading(web, request(otherScheme)));
        shadowOf(screen.getApplication()).checkActivities(true); // a device with no app for the link
        // With activity checking on, Robolectric throws when no activity matches a started intent,
        // so a true result here shows the client copes with no app for the link.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://outside.example/")));
        // Checking is turned off again so callers that go on starting activities are not refused.
        shadowOf(screen.getApplication()).checkActivities(false);
    }

    /**
     * Builds a main-frame GET made with a user gesture and no headers, enough to pass to the
     * client's override and error callbacks.
     */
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
