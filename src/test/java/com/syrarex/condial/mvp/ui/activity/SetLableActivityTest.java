/*
 * Tests the client label editor, opened from a client's detail page and from the add-friend entry.
 * label puts a custom label row for a client into the backend "labels" table. The first test picks
 * an age and a job label and removes the custom one. It checks that saving stores label ids on the
 * client and deletes the row, and that a reopened editor shows the new choices. The second test
 * opens the editor in add mode and checks its toasts for an empty name, two equal phones and a
 * malformed second phone, and that the screen is still open afterwards. ClientKit and
 * LookPersonDetailsActivityTest supply the client and page helpers.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.TestHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;
import com.syrarex.condial.mvp.ui.activity.friend.NewFriendsListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetLableActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** A custom label of the seeded user's client, as the stand-in keeps it. */
    static void label(long id, JsonObject client, String name) {
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("userId", "1");
        // Ties the label to the client through the client's memberId, for user "1".
        l.addProperty("custId", client.get("memberId").getAsString());
        l.addProperty("custType", "1");
        l.addProperty("labelName", name);
        BackendServer.rows("labels").add(l);
    }

    @Test
    public void aClientsAgeJobAndCustomLabelsAreSetAndSaved() {
        JsonObject zhang = ClientKit.member("张先生");
        label(801, zhang, "高净值");
        LookPersonDetailsActivity page = LookPersonDetailsActivityTest.open("张先生");
        // The custom label shows on the detail page before editing.
        assertTrue(shows(page, "高净值"));
        TestHost.tap(page.findViewById(R.id.tv_right));
        SetLableActivity edit = TestHost.next(page, SetLableActivity.class);
        assertTrue(shows(edit, "朋友个人信息"));
        assertEquals("张先生", ((EditText) edit.findViewById(R.id.edit_name1)).getText().toString());

        TestHost.tap(ClientKit.text(edit.findViewById(R.id.flowlayout), "30-40岁"));
        TestHost.tap(ClientKit.text(edit.findViewById(R.id.flowlayout1), "企业主"));
        // Taps the item_id child of that tag to remove it, after which it is gone from the custom
        // flow layout.
        ClientKit.tap(edit.findViewById(R.id.flow_lay_out), "高净值", R.id.item_id);
        assertFalse(shows(edit.findViewById(R.id.flow_lay_out), "高净值"));
        TestHost.tap(edit.findViewById(R.id.btn_commit));
        assertTrue(TestHost.saw(edit, "保存成功"));
        assertTrue(edit.isFinishing());
        // After picking the two options, the client's labelList must be exactly these two ids, as
        // strings.
        assertEquals("[\"3\",\"10\"]", zhang.get("labelList").toString());
        // Removing the only custom label deleted its row; this holds only if no other test left
        // label rows behind.
        assertTrue(BackendServer.rows("labels").isEmpty());

        LookPersonDetailsActivity reopened = LookPersonDetailsActivityTest.open("张先生");
        assertFalse(shows(reopened, "高净值"));
        TestHost.tap(reopened.findViewById(R.id.tv_right));
        SetLableActivity again = TestHost.next(reopened, SetLableActivity.class);
        // The reopened editor shows the saved age and job in their fields.
        assertTrue(shows(again.findViewById(R.id.edit_age_lable), "30-40岁"));
        assertTrue(shows(again.findViewById(R.id.edit_job_lable), "企业主"));
    }

    @Test
    public void anEmptyNameRepeatedAndMalformedPhonesAreRefused() {
        MainActivity main = ClientKit.clientsTab();
        TestHost.tap(main.findViewById(R.id.ll_news));
        NewFriendsListActivity all = TestHost.next(main, NewFriendsListActivity.class);
        TestHost.tap(all.findViewById(R.id.rl_add_friend));
        SetLableActivity add = TestHost.next(all, SetLableActivity.class);
        assertTrue(shows(add, "添加朋友"));
        // Commit with nothing typed.
        TestHost.tap(add.findViewById(R.id.btn_commit));
        assertEquals("客户姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_name1)).setText("赵六");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.tv_phone1)).setText("13912345678");
        TestHost.tap(add.findViewById(R.id.btn_commit));
        // The two phone fields must not hold the same number.
        assertEquals("手机号码重复，请重新添加", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tv_phone1)).setText("1391234");
        TestHost.tap(add.findViewById(R.id.btn_commit));
        // A seven-digit number is refused for its format.
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
