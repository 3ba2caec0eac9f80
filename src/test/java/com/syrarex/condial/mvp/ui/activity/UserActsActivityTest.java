/*
 * Takes a user's marketing activity through its life: an empty list, adding one in the detail
 * screen, editing it, setting it as default, sharing it and deleting it, each checked on screen
 * and in the "activities" and "shares" tables. The list screen is held in an ActivityController so
 * it can be paused and resumed to reload after the detail screen. A second test checks the detail
 * screen's field checks in order and the message for an activity the server no longer has.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.model.entity.UserActivityListEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserActsActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /**
     * Fills name, label, description and link, lets queued work run, then taps save; an empty
     * string leaves a field blank.
     */
    private static void fill(DetailActActivity d, String name, String label, String des, String url) {
        ((EditText) d.findViewById(R.id.edit_act_name)).setText(name);
        ((EditText) d.findViewById(R.id.edit_act_label)).setText(label);
        ((EditText) d.findViewById(R.id.edit_property_name)).setText(des);
        ((EditText) d.findViewById(R.id.edit_act_url)).setText(url);
        idle();
        d.findViewById(R.id.btn_save_act).performClick();
    }

    @Test
    public void addsEditsSetsDefaultSharesAndDeletesAnActivity() {
        int id = login();
        // Built through a controller rather than open(), so pause and resume can be driven on it
        // later.
        ActivityController<UserActsActivity> c = Robolectric.buildActivity(UserActsActivity.class, intent(UserActsActivity.class, userid(id))).setup();
        UserActsActivity acts = c.get();
        assertTrue(TestHost.saw(acts, "暂无活动"));

        acts.findViewById(R.id.btn_add_act).performClick();
        DetailActActivity add = TestHost.next(acts, DetailActActivity.class);
        fill(add, "新春理财节", "理财", "存款送好礼", "https://bank.example/act");
        ok();
        assertTrue(TestHost.saw(add, "添加活动成功"));
        // Pausing and resuming the list makes it show the newly added activity.
        c.pause().resume();
        assertTrue(TestHost.saw(acts, "新春理财节"));

        row(acts, R.id.rlv_user_activity, 0, R.id.tv_update);
        DetailActActivity edit = TestHost.next(acts, DetailActActivity.class);
        // The edit screen is filled from the chosen row, so its description already reads 存款送好礼.
        assertEquals("存款送好礼", ((EditText) edit.findViewById(R.id.edit_property_name)).getText().toString());
        // An empty link is accepted here, while the second test shows a link without a scheme is
        // refused.
        fill(edit, "春季理财节", "理财", "存款送好礼", "");
        ok();
        assertTrue(TestHost.saw(edit, "编辑活动成功"));
        c.pause().resume();
        assertTrue(TestHost.saw(acts, "春季理财节"));

        row(acts, R.id.rlv_user_activity, 0, R.id.tv_set);
        assertTrue(TestHost.saw(acts, "设为默认成功!"));
        assertEquals(1, BackendServer.rows("activities").get(0).get("isUsed").getAsInt());

        row(acts, R.id.rlv_user_activity, 0, R.id.tv_act_share);
        pop(R.id.iv_share_qq);
        assertTrue(TestHost.saw(acts, "分享成功"));
        // ShareAction.shared records shares in order, so its last entry is the share just made.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(ShareAction.shared.size() - 1).platform);
        JsonObject share = BackendServer.rows("shares").get(0);
        assertEquals("春季理财节", share.get("shareTitle").getAsString());
        // Activity shares are stored with shareType 5.
        assertEquals("5", share.get("shareType").getAsString());

        row(acts, R.id.rlv_user_activity, 0, R.id.iv_delete);
        ok();
        assertTrue(TestHost.saw(acts, "暂无活动"));
        assertTrue(BackendServer.rows("activities").isEmpty());
    }

    @Test
    public void detailChecksItsFieldsAndShowsTheServersError() {
        login();
        Bundle b = new Bundle();
        b.putString("userid", "1");
        // Tag 1 with no data extra; the checks below fire in the order name, label, description,
        // link.
        b.putInt("tag", 1);
        DetailActActivity d = open(DetailActActivity.class, intent(DetailActActivity.class, b));
        fill(d, "", "", "", "");
        assertTrue(TestHost.saw(d, "请输入活动名称"));
        fill(d, "周年庆", "", "", "");
        assertTrue(TestHost.saw(d, "请输入活动标签"));
        fill(d, "周年庆", "庆典", "", "");
        assertTrue(TestHost.saw(d, "请输入活动描述"));
        fill(d, "周年庆", "庆典", "到店有礼", "bank.example");
        assertTrue(TestHost.saw(d, "请输入正确的活动链接"));

        // an activity that is no longer on the server
        UserActivityListEntity.DataBean.ActivityListBean gone = new UserActivityListEntity.DataBean.ActivityListBean();
        // Id 999 is absent from the server's table, so saving under tag 2 brings back the server's
        // 数据不存在 message.
        gone.setId(999);
        gone.setActivityName("旧活动");
        b.putInt("tag", 2);
        b.putSerializable("data", gone);
        d = open(DetailActActivity.class, intent(DetailActActivity.class, b));
        fill(d, "旧活动", "庆典", "到店有礼", "");
        ok();
        assertTrue(TestHost.saw(d, "数据不存在"));
    }
}
