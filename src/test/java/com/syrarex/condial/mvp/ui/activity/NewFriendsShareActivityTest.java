/*
 * Checks the share screen reached from a client's news. Each test adds a position for the seeded
 * client, expiring in ten days, and opens that client's news from the clients tab. It then taps
 * the share button on the product's row. Sharing a wealth product to WeChat with a second product
 * selected stores both ids in filesId and the position's proType as modules, and hands a WeChat
 * share to ShareAction. A deposit goes to moments with filesId empty once its row is tapped off.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.friend.FriendNewsDetailActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFriendsShareActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /**
     * Constant.SHOW_FRAGMENT is static, so it is reset after every test so that the next test's
     * login is not affected.
     */
    @After
    public void forgetTheTabAwaitingLogin() {
        Constant.SHOW_FRAGMENT = 0;
    }

    /**
     * 张先生 holds this product, maturing in 10 days (as his page adds a position); his news, opened from
     * the clients tab, shows it in a product-expiry row, whose 分享 opens the share screen.
     */
    private static NewFriendsShareActivity open(String type, String productId, String name) {
        MainActivity main = ClientKit.clientsTab();
        JsonObject zhang = ClientKit.member("张先生");
        JsonObject position = new JsonObject();
        position.add("userId", zhang.get("userId"));
        // The client's memberId is stored as custId; userId is copied as is.
        position.add("custId", zhang.get("memberId"));
        position.addProperty("proType", type);
        position.addProperty("proId", productId);
        position.addProperty("proName", name);
        // Ten days ahead: 10 × 86,400,000 ms added to the current time.
        position.addProperty("expireTime", System.currentTimeMillis() + 10 * 86400000L);
        BackendServer.rows("positions").add(position);
        ClientKit.tap(main.findViewById(R.id.rv_news), "张先生", 0);
        FriendNewsDetailActivity news = TestHost.next(main, FriendNewsDetailActivity.class);
        ClientKit.tap(news.findViewById(R.id.rv_news_detail), name, R.id.tv_third_share);
        return TestHost.next(news, NewFriendsShareActivity.class);
    }

    /** Taps a row's select icon. */
    private static void tapSelect(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_share_product);
        TestHost.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_select));
    }

    private static JsonObject lastShare() {
        // Row 0 is taken as the newest share, so the check relies on the backend putting new
        // shares first.
        return BackendServer.rows("shares").get(0);
    }

    @Test
    public void aProductExpiryRowsShareRecommendsItAndTheChosenProductsOnWeChat() throws Exception {
        NewFriendsShareActivity share = open("1", "131", "稳盈90天");
        assertTrue(TestHost.saw(share, "稳盈90天"));
        assertTrue(TestHost.shows(share, "安享180天"));
        // Row 0 is the position's own product; selecting row 1 adds the second product, giving
        // filesId 131,132.
        tapSelect(share, 1);
        TestHost.tap(share.findViewById(R.id.ll_share_wechat));
        assertTrue(TestHost.saw(share, " 分享成功 "));
        assertEquals("131,132", lastShare().get("filesId").getAsString());
        assertEquals("1", lastShare().get("modules").getAsString());
        // The last entry of ShareAction.shared is the share this tap produced.
        ShareAction.Shared sent = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, sent.platform);
        assertEquals("您的客户经理演示用户分享了理财产品", sent.media.getTitle());
    }

    @Test
    public void depositsAreUnchosenByASecondTapAndGoToMoments() throws Exception {
        NewFriendsShareActivity share = open("4", "135", "三年期大额存单");
        assertTrue(TestHost.saw(share, "三年期大额存单"));
        assertTrue(TestHost.shows(share, "产品利率"));
        // The deposit's only row is tapped, and the stored filesId is then empty, so this tap
        // takes it out of the selection.
        tapSelect(share, 0);
        TestHost.tap(share.findViewById(R.id.ll_share_circle));
        assertTrue(TestHost.saw(share, " 分享成功 "));
        assertEquals("", lastShare().get("filesId").getAsString());
        assertEquals("4", lastShare().get("modules").getAsString());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(ShareAction.shared.size() - 1).platform);
    }
}
