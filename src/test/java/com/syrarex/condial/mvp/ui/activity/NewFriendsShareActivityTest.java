package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewFriendsShareActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opened as a client's news opens it: the product kind, its id and the products already chosen. */
    private static NewFriendsShareActivity open(String type, String id, ArrayList<String> fin, ArrayList<Integer> dep) {
        TestHost.login(Robolectric.buildActivity(Activity.class).setup().get());
        Intent intent = new Intent().putExtra("productType", type).putExtra("productId", id)
                .putStringArrayListExtra("funList", new ArrayList<>()).putIntegerArrayListExtra("mDeList", dep)
                .putStringArrayListExtra("mFineList", fin);
        return Robolectric.buildActivity(NewFriendsShareActivity.class, intent).setup().get();
    }

    /** Taps a row's select icon. */
    private static void tapSelect(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_share_product);
        TestHost.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_select));
    }

    private static JsonObject lastShare() {
        return BackendServer.rows("shares").get(0);
    }

    @Test
    public void recommendsTheChosenProductsToClientsOnWeChat() throws Exception {
        NewFriendsShareActivity share = open("1", "131", new ArrayList<>(Arrays.asList("131")), new ArrayList<>());
        assertTrue(TestHost.saw(share, "稳盈90天"));
        assertTrue(TestHost.shows(share, "安享180天"));
        tapSelect(share, 1);
        TestHost.tap(share.findViewById(R.id.ll_share_wechat));
        assertTrue(TestHost.saw(share, " 分享成功 "));
        assertEquals("131,132", lastShare().get("filesId").getAsString());
        assertEquals("1", lastShare().get("modules").getAsString());
        ShareAction.Shared sent = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, sent.platform);
        assertEquals("您的客户经理演示用户分享了理财产品", sent.media.getTitle());
    }

    @Test
    public void depositsAreUnchosenByASecondTapAndGoToMoments() throws Exception {
        NewFriendsShareActivity share = open("4", "135", new ArrayList<>(), new ArrayList<>(Arrays.asList(135)));
        assertTrue(TestHost.saw(share, "三年期大额存单"));
        assertTrue(TestHost.shows(share, "产品利率"));
        tapSelect(share, 0);
        TestHost.tap(share.findViewById(R.id.ll_share_circle));
        assertTrue(TestHost.saw(share, " 分享成功 "));
        assertEquals("", lastShare().get("filesId").getAsString());
        assertEquals("4", lastShare().get("modules").getAsString());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(ShareAction.shared.size() - 1).platform);
    }
}
