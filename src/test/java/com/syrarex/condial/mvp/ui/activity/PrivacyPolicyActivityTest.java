/*
 * Checks that the web-page screen picks both its title and its page from the integer "tag" extra:
 * tag 0 loads the privacy policy, and tags 1 to 3 load the market pages. Each case builds the
 * activity through its whole start-up with Robolectric and then reads back the URL that was handed
 * to its WebView.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    /** Opened with the "tag" the login and register screens (0) and the tools list (1 to 3) send. */
    private static PrivacyPolicyActivity open(int tag) {
        // setup() runs create, start and resume in turn, so the WebView has already been given its
        // URL by the time a test reads it.
        return Robolectric.buildActivity(PrivacyPolicyActivity.class, new Intent().putExtra("tag", tag)).setup().get();
    }

    private static String loaded(PrivacyPolicyActivity screen) {
        // The shadow WebView records loads rather than fetching them, and getLastLoadedUrl returns
        // the URL of the most recent loadUrl call, so a second load would replace what this
        // returns.
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void loadsThePrivacyPolicy() {
        PrivacyPolicyActivity screen = open(0);
        assertEquals("https://www.app-vendor.example/AndroidPackage/app_privacypolicy.html", loaded(screen));
        assertTrue(TestHost.shows(screen, "隐私政策"));
    }

    @Test
    public void theToolsTagsLoadTheMarketPages() {
        // Tags 1 and 3 are checked for both their title and their URL, while tag 2 is checked only
        // for its title.
        PrivacyPolicyActivity global = open(1);
        assertTrue(TestHost.shows(global, "全球市场"));
        assertEquals("https://www.app-vendor.example/WMSPro/index.html#/globalMarket", loaded(global));
        assertTrue(TestHost.shows(open(2), "外汇市场"));
        PrivacyPolicyActivity forward = open(3);
        assertTrue(TestHost.shows(forward, "期货市场"));
        assertEquals("https://www.app-vendor.example/WMSPro/index.html#/forwardMarket", loaded(forward));
    }
}
