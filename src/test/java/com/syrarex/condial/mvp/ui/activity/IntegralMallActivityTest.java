package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class IntegralMallActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void anExchangeGoesToWeChatPayWhichNeverSucceedsHere() {
        MainActivity main = TestHost.loginToMain();
        // the marketing page that offers the mall is not in the build: the mall gets the plain intent it sends
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class, new Intent(main, IntegralMallActivity.class)).setup().get();
        ShadowWebView page = Shadows.shadowOf((WebView) mall.findViewById(R.id.webview));
        assertTrue(page.getLastLoadedUrl().endsWith("/shopHome/1"));

        // what the mall page calls when the user exchanges goods and when they look at their gold
        IntegralMallActivity.WebAppInterface js = (IntegralMallActivity.WebAppInterface) page.getJavascriptInterface("Android");
        js.goToPay("7", "1", 3, "2");
        assertTrue(TestHost.saw(mall, "支付失败，请稍后重试"));
        assertTrue(BackendServer.rows("purchases").isEmpty());

        js.goIntegralDetail();
        Intent balance = Shadows.shadowOf(mall).getNextStartedActivity();
        assertEquals(UserBalanceActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals(1, balance.getIntExtra("userid", 0));
        ActiveLinkActivityTest.anotherSiteOpensOutside(mall, mall.findViewById(R.id.webview));
    }
}
