/*
 * Opens BankProductWebActivity with url, title and type extras, then checks that its WebView was
 * given that url, that the title shows, and that the back icon finishes the screen.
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
public class BankProductWebActivityTest {

    /** Opened as the web page's startActivityForProducct does: url, title and type 6. */
    private static BankProductWebActivity open() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:1/fund/9").putExtra("title", "稳健理财9号").putExtra("type", 6);
        return Robolectric.buildActivity(BankProductWebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheBankProductPageUnderItsTitle() {
        BankProductWebActivity screen = open();
        // Robolectric's WebView shadow only records the last url passed to loadUrl, so the
        // unreachable port 1 address never matters.
        assertEquals("http://127.0.0.1:1/fund/9", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(TestHost.shows(screen, "稳健理财9号"));
    }

    @Test
    public void backClosesThePage() {
        BankProductWebActivity screen = open();
        screen.findViewById(R.id.iv_back1).performClick();
        assertTrue(screen.isFinishing());
    }
}
