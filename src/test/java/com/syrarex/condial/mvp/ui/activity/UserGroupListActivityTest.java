/*
 * Drives the client-group screens end to end under Robolectric, against the backend that
 * TestHost.serve starts once per class. Each test seeds rows straight into BackendServer tables,
 * then walks from the clients tab or another screen through the list, group, picker and editor
 * activities, taking each started activity with TestHost.next. It then checks both the toasts on
 * screen and the rows the backend kept. Groups seeded through group() belong to user "1", and the
 * tests that seed members or extra groups remove them again in finally blocks.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.TestHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserGroupListActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** A group of the seeded user, as the stand-in keeps it. */
    static JsonObject group(long id, String name) {
        // Builds one group row for user "1" whose description is the name followed by "的客户". It
        // appends the row to the "groups" table and returns that same object, so a test can remove
        // it later or collect it in a cleanup list.
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("userId", "1");
        g.addProperty("groupName", name);
        g.addProperty("groupDes", name + "的客户");
        g.addProperty("isUsed", 0);
        BackendServer.rows("groups").add(g);
        return g;
    }

    /** The clients tab, then its groups (客群). */
    private static UserGroupListActivity groups() {
        // Opens the clients tab and taps its ll_friend_manager entry; the list screen is the
        // activity that this tap started from MainActivity.
        MainActivity main = ClientKit.clientsTab();
        TestHost.tap(main.findViewById(R.id.ll_friend_manager));
        return TestHost.next(main, UserGroupListActivity.class);
    }

    @Test
    public void groupsAreListedOneDeletedMembersAddedAndOneRemoved() {
        group(901, "高净值客户");
        group(902, "待跟进");
        UserGroupListActivity list = groups();
        View screen = list.getWindow().getDecorView();
        // The list shows each group's description, so the text checked here is the one group()
        // derived from the name "高净值客户".
        assertTrue(shows(list, "高净值客户的客户"));
        // The ll_top view in the 待跟进 row is tapped before iv_delete, and ClientKit.ok confirms the
        // dialog that follows.
        ClientKit.tap(screen, "待跟进", R.id.ll_top);
        ClientKit.tap(screen, "待跟进", R.id.iv_delete);
        ClientKit.ok();
        // The row must leave the list, and no "groups" row may keep id 902, which shows that the
        // delete reached the backend.
        assertTrue(TestHost.waitFor(() -> !shows(list, "待跟进")));
        for (JsonObject g : BackendServer.rows("groups")) assertNotEquals(902, g.get("id").getAsLong());

        ClientKit.tap(screen, "高净值客户", 0);
        UserGroupActivity group = TestHost.next(list, UserGroupActivity.class);
        // btn_add_group1 on the group screen opens the member picker. Both seeded clients are
        // checked and confirmed, and the picker closes itself after the 添加成功 toast.
        TestHost.tap(group.findViewById(R.id.btn_add_group1));
        SelectGroupMemberActivity pick = TestHost.next(group, SelectGroupMemberActivity.class);
        ClientKit.tap(pick.getWindow().getDecorView(), "张先生", R.id.cb_person_delete);
        ClientKit.tap(pick.getWindow().getDecorView(), "李女士", R.id.cb_person_delete);
        TestHost.tap(pick.findViewById(R.id.btn_add_group1));
        ClientKit.ok();
        assertTrue(TestHost.saw(pick, "添加成功"));
        assertTrue(pick.isFinishing());

        // Reopening the group from the list must show both newly added members.
        ClientKit.tap(screen, "高净值客户", 0);
        UserGroupActivity members = TestHost.next(list, UserGroupActivity.class);
        assertTrue(shows(members, "张先生"));
        assertTrue(shows(members, "李女士"));
        // tv_right opens a second UserGroupActivity in which btn_add_group1 removes the checked
        // members, as the 删除成功 toast shows.
        TestHost.tap(members.findViewById(R.id.tv_right));
        UserGroupActivity manage = TestHost.next(members, UserGroupActivity.class);
        ClientKit.tap(manage.getWindow().getDecorView(), "李女士", R.id.cb_person_delete);
        TestHost.tap(manage.findViewById(R.id.btn_add_group1));
        ClientKit.ok();
        assertTrue(TestHost.saw(manage, "删除成功"));
        // Removal clears the removed member's groupId to an empty string rather than deleting the
        // member row, while the unchecked member keeps "901".
        assertEquals("901", ClientKit.member("张先生").get("groupId").getAsString());
        assertEquals("", ClientKit.member("李女士").get("groupId").getAsString());
    }

    @Test
    public void selectAllRemovesEveryMemberOfAGroupLongerThanTheScreen() {
        JsonObject g = group(905, "大客群");
        List<JsonObject> added = new ArrayList<>();
        // Fifteen members, ids 9050 to 9064 named 客户0 to 客户14, all get groupId "905", making a
        // group longer than the screen.
        for (int i = 0; i < 15; i++) {
            JsonObject m = ClientKit.addMember(9050 + i, "客户" + i, "1");
            m.addProperty("groupId", "905");
            added.add(m);
        }
        try {
            UserGroupListActivity list = groups();
            ClientKit.tap(list.getWindow().getDecorView(), "大客群", 0);
            UserGroupActivity group = TestHost.next(list, UserGroupActivity.class);
            TestHost.tap(group.findViewById(R.id.tv_right));
            UserGroupActivity manage = TestHost.next(group, UserGroupActivity.class);
            assertTrue(TestHost.saw(manage, "客户0"));
            // In the second screen tv_right is tapped again to select every member. All fifteen
            // rows, including those past the screen, must end with an empty groupId.
            TestHost.tap(manage.findViewById(R.id.tv_right));
            TestHost.tap(manage.findViewById(R.id.btn_add_group1));
            ClientKit.ok();
            assertTrue(TestHost.saw(manage, "删除成功"));
            for (JsonObject m : added) assertEquals("", m.get("groupId").getAsString());
        } finally {
            BackendServer.rows("members").removeAll(added);
            BackendServer.rows("groups").remove(g);
        }
    }

    @Test
    public void aClientCheckedInOneGroupIsNotShownCheckedInAnotherOpenedAfter() {
        // added mixes groups and members. Indexes 0 to 2 are groups 906 to 908, index 3 is 甲客户
        // placed in 907, and index 4 is 乙客户 placed in 908. Both finally calls pass the whole list,
        // and removeAll only drops rows the table actually holds.
        List<JsonObject> added = new ArrayList<>();
        added.add(group(906, "新客群"));
        added.add(group(907, "甲组"));
        added.add(group(908, "乙组"));
        added.add(ClientKit.addMember(9071, "甲客户", "1"));
        added.get(3).addProperty("groupId", "907");
        added.add(ClientKit.addMember(9081, "乙客户", "1"));
        added.get(4).addProperty("groupId", "908");
        try {
            UserGroupListActivity list = groups();
            ClientKit.tap(list.getWindow().getDecorView(), "新客群", 0);
            UserGroupActivity group = TestHost.next(list, UserGroupActivity.class);
            TestHost.tap(group.findViewById(R.id.btn_add_group1));
            SelectGroupMemberActivity pick = TestHost.next(group, SelectGroupMemberActivity.class);
            View screen = pick.getWindow().getDecorView();
            // Tapping a group's item row in the picker opens it. 甲组 is opened, its client checked,
            // and the group closed again before 乙组 is opened.
            ClientKit.tap(screen, "甲组", R.id.item);
            assertTrue(TestHost.saw(pick, "甲客户"));
            ClientKit.tap(screen, "甲客户", R.id.cb_person_delete);
            ClientKit.tap(screen, "甲组", R.id.item);
            ClientKit.tap(screen, "乙组", R.id.item);
            assertTrue(TestHost.saw(pick, "乙客户"));
            // Walks up from the 乙客户 text view to the first view that contains a cb_person_delete
            // checkbox, which is that client's row. The checkbox must be unchecked even though 甲客户
            // was checked in the other group.
            View row = ClientKit.text(screen, "乙客户");
            while (row.findViewById(R.id.cb_person_delete) == null) row = (View) row.getParent();
            assertFalse(((CheckBox) row.findViewById(R.id.cb_person_delete)).isChecked());
        } finally {
            BackendServer.rows("members").removeAll(added);
            BackendServer.rows("groups").removeAll(added);
        }
    }

    @Test
    public void aClientIsPutInAGroupPickedFromTheClientEditor() {
        group(903, "养老规划");
        LookPersonDetailsActivity page = LookPersonDetailsActivityTest.open("张先生");
        TestHost.tap(page.findViewById(R.id.tv_right));
        SetLableActivity edit = TestHost.next(page, SetLableActivity.class);
        TestHost.tap(edit.findViewById(R.id.ll_select_group));
        // The intent is only peeked, so it is still at hand for receiveResult. The picker's result
        // is fed back to the editor by hand, because nothing else delivers it here.
        Intent asked = shadowOf(edit).peekNextStartedActivity();
        SelectGroupActivity select = TestHost.next(edit, SelectGroupActivity.class);
        ClientKit.tap(select.getWindow().getDecorView(), "养老规划", 0);
        TestHost.tap(select.findViewById(R.id.btn_add_group));
        assertTrue(select.isFinishing());
        shadowOf(edit).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The chosen group name shows in the editor only after that result arrives. btn_commit
        // then saves it, so the member row holds groupId "903".
        assertTrue(shows(edit.findViewById(R.id.tv_group_name), "养老规划"));
        TestHost.tap(edit.findViewById(R.id.btn_commit));
        assertTrue(TestHost.saw(edit, "保存成功"));
        assertEquals("903", ClientKit.member("张先生").get("groupId").getAsString());
    }

    @Test
    public void removingOrAddingNobodyShowsItsMessage() {
        group(904, "空客群");
        UserGroupListActivity list = groups();
        ClientKit.tap(list.getWindow().getDecorView(), "空客群", 0);
        UserGroupActivity group = TestHost.next(list, UserGroupActivity.class);
        TestHost.tap(group.findViewById(R.id.tv_right));
        UserGroupActivity manage = TestHost.next(group, UserGroupActivity.class);
        // Group 904 has no members, so btn_add_group1 in the managing screen only shows a toast.
        // Its text ends in a space and is matched exactly.
        TestHost.tap(manage.findViewById(R.id.btn_add_group1));
        assertEquals("没有可删除数据 ", ShadowToast.getTextOfLatestToast());

        // Back on the first group screen, confirming the picker with no client checked shows 请选择客户
        // and leaves the picker open, unlike the successful add.
        TestHost.tap(group.findViewById(R.id.btn_add_group1));
        SelectGroupMemberActivity pick = TestHost.next(group, SelectGroupMemberActivity.class);
        TestHost.tap(pick.findViewById(R.id.btn_add_group1));
        ClientKit.ok();
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
    }
}
