/*
 * Opens FriendActionActivity the way the share ranking does: a serialized client row, its rank as
 * a string and the user's id. The test checks the header and the recommended article section, then
 * shares the article in the third list row. The popup's share icon is tapped, and the test asserts
 * the recorded platform and the "shares" row the backend received.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.FriendShareRankEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendActionActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void showsAClientsActionsAndSharesARecommendedArticle() {
        // A plain Activity is set up only so login can run and return the user's id.
        int userId = TestHost.login(Robolectric.buildActivity(Activity.class).setup().get()).getId();
        // As the share ranking opens it: the client's row, its 1-based rank, the user's id.
        FriendShareRankEntity.DataBean.LookListBean client = new FriendShareRankEntity.DataBean.LookListBean();
        client.setUserName("张先生");
        client.setLookNum(3);
        client.setOpenId("o-demo-1");
        Bundle extras = new Bundle();
        extras.putSerializable("data", client);
        // The rank string "1" is shown as "No.1".
        extras.putString("tag", "1");
        extras.putInt("userid", userId);
        Activity action = Robolectric.buildActivity(FriendActionActivity.class, new Intent().putExtras(extras)).setup().get();
        assertTrue(TestHost.shows(action, "张先生"));
        assertTrue(TestHost.shows(action, "No.1"));
        assertTrue(TestHost.saw(action, "近期最火 | 理财周刊"));

        RecyclerView list = action.findViewById(R.id.rlv_fd);
        // Adapter position 2 is the row whose article the test expects in the share row: title
        // "银行理财收益回升", fileId 12.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_share).performClick();
        TestHost.settle();
        // The popup is found through the application's latest popup window, and tapping its
        // iv_share_qq icon is recorded as a WEIXIN share with shareWay 1.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_share_qq).performClick();
        assertTrue(TestHost.saw(action, "分享成功"));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(ShareAction.shared.size() - 1).platform);
        JsonObject share = BackendServer.rows("shares").get(0);
        assertEquals("银行理财收益回升", share.get("shareTitle").getAsString());
        assertEquals(12, share.get("fileId").getAsInt());
        assertEquals(1, share.get("shareWay").getAsInt());
    }
}
