/*
 * Walks one saved product through FavoriteActivity: it seeds a "favorites" row for the logged-in
 * user, opens the screen with a Bundle, then sets the product as default, shares it and deletes
 * it. The MineKit helpers row, pop and ok tap a list row's child view, a popup's view and a
 * dialog's confirm button. After each step the test checks the toast text and the backend's
 * "favorites" and "shares" rows.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void listsSetsDefaultSharesAndDeletesAProduct() {
        int id = login();
        // a product the user saved before
        BackendServer.rows("favorites").add(JsonParser.parseString("{id:7001,userId:" + id + ",name:'稳健理财1号',code:'WJ001',"
                + "riskGrade:'中低风险',indexName1:'七日年化',index1:'3.2%',indexName2:'期限',index2:'90天',isUsed:0}").getAsJsonObject());
        // Here the user id is passed as a String, and "tag" is 0.
        Bundle b = new Bundle();
        b.putString("userid", id + "");
        b.putInt("tag", 0);
        FavoriteActivity f = open(FavoriteActivity.class, intent(FavoriteActivity.class, b));
        assertTrue(TestHost.saw(f, "稳健理财1号"));
        assertTrue(TestHost.shows(f, "七日年化："));

        row(f, R.id.rlv_collection, 0, R.id.tv_set);
        assertTrue(TestHost.saw(f, "设为默认成功!"));
        // Setting the product as default changes the seeded row's isUsed from 0 to 1.
        assertEquals(1, BackendServer.rows("favorites").get(0).get("isUsed").getAsInt());

        row(f, R.id.rlv_collection, 0, R.id.tv_product_share);
        // Tapping the iv_share_wechat icon is recorded as a WEIXIN_CIRCLE share, and that is the
        // platform the assertion expects.
        pop(R.id.iv_share_wechat);
        assertTrue(TestHost.saw(f, "分享成功"));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(ShareAction.shared.size() - 1).platform);
        JsonObject share = BackendServer.rows("shares").get(0);
        assertEquals("稳健理财1号", share.get("shareTitle").getAsString());
        // The share row takes the product name as its title, with shareType "4".
        assertEquals("4", share.get("shareType").getAsString());

        row(f, R.id.rlv_collection, 0, R.id.iv_delete);
        // The deletion waits for the confirm dialog; once it is confirmed, the list shows "暂无数据"
        // and the "favorites" table is empty.
        ok();
        assertTrue(TestHost.saw(f, "暂无数据"));
        assertTrue(BackendServer.rows("favorites").isEmpty());
    }
}
