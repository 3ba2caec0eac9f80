/*
 * Opens WebviewActivity with the extras a caller would pass, after logging in from an
 * AboutActivity built for that purpose. It checks two cases chosen by the "type" extra: an article
 * page that loads with its id appended, takes comments and shares through the recorded ShareAction
 * list, and a paid course page whose payment fails. Results are read from the WebView shadow's
 * last loaded URL, from toasts, and from the backend "comments", "shares" and "purchases" tables.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    private static WebviewActivity open(Bundle extras) {
        // TestHost.login is given an AboutActivity built only for it; the web screen is then
        // launched straight from an intent rather than from another screen.
        AboutActivity start = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TestHost.login(start);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtras(extras);
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    /** As a news list opens an article: type 2 with its id, title and page address. */
    private static Bundle article() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("title", "央行下调存款准备金率");
        bundle.putString("id", "11");
        bundle.putString("url", "https://news.example/WMSPro/index.html#/componentTwo/-1");
        return bundle;
    }

    @Test
    public void articleLoadsTakesACommentAndShares() {
        WebviewActivity page = open(article());
        WebView web = page.findViewById(R.id.webview);
        // For type 2 the loaded address is the "url" extra followed by "/11/1", which is the
        // article id "11" and then 1.
        assertEquals("https://news.example/WMSPro/index.html#/componentTwo/-1/11/1", shadowOf(web).getLastLoadedUrl());

        // An empty comment is refused with 内容为空; only after text is entered does sending succeed.
        TestHost.tap(page.findViewById(R.id.btn_send));
        assertTrue(TestHost.saw(page, "内容为空"));
        ((EditText) page.findViewById(R.id.edit_input)).setText("写得好");
        TestHost.tap(page.findViewById(R.id.btn_send));
        assertTrue(TestHost.saw(page, "评论成功"));
        // The newest comment is the last row of "comments", tied to the article through otherId
        // "11". After posting, the WebView's last load is the initcomment script call rather than
        // the page.
        JsonObject comment = BackendServer.rows("comments").get(BackendServer.rows("comments").size() - 1);
        assertEquals("11", comment.get("otherId").getAsString());
        assertEquals("javascript:initcomment()", shadowOf(web).getLastLoadedUrl());

        // The recorded shares are cleared first so that index 0 is the share made by this tap. The
        // share targets sit in the latest popup window.
        ShareAction.shared.clear();
        TestHost.tap(page.findViewById(R.id.btn_share));
        TestHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_share_wechat));
        assertTrue(TestHost.saw(page, "分享成功"));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(0).platform);
        JsonObject share = BackendServer.rows("shares").get(BackendServer.rows("shares").size() - 1);
        // The backend share row records shareType "2", the same as the "type" extra, and the
        // article title.
        assertEquals("2", share.get("shareType").getAsString());
        assertEquals("央行下调存款准备金率", share.get("shareTitle").getAsString());
    }

    @Test
    public void paidCourseStaysLockedBecausePaymentFails() {
        // The course is parsed from JSON with payStatus "0" and passed under "book". With type 76
        // the page hides the share bar and shows the "money" extra as 9.9元.
        VideoListEntity.DataBean.VideoListBean course = new com.google.gson.Gson().fromJson(
                "{\"id\":41,\"name\":\"基金定投课\",\"payStatus\":\"0\"}", VideoListEntity.DataBean.VideoListBean.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 76);
        bundle.putString("url", "https://www.training.example/WMSPro/index.html#/videoCourse/1/1/41/-1/-1");
        bundle.putString("money", "9.9");
        bundle.putSerializable("book", course);
        WebviewActivity page = open(bundle);
        assertTrue(TestHost.shows(page, "9.9元"));
        assertEquals(View.GONE, page.findViewById(R.id.rl_share).getVisibility());

        // btn_read opens the payment panel. Choosing ll_we_chat fails, after which the price bar
        // stays visible and no purchase row is written.
        TestHost.tap(page.findViewById(R.id.btn_read));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_pay).getVisibility());
        TestHost.tap(page.findViewById(R.id.ll_we_chat));
        assertTrue(TestHost.saw(page, "支付失败，请稍后重试"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_book_money).getVisibility());
        assertTrue(BackendServer.rows("purchases").isEmpty());
    }
}
