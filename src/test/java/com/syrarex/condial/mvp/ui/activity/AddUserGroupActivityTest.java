/*
 * Drives the client-group editor in add mode (tag 1) and in edit mode (tag 2, with the group
 * passed as a Serializable extra), then reads the user's groups back through
 * UserGroupListPresnter. Every save goes through save(), which waits just over a second before
 * tapping. The tests cover a group that is added and then renamed, the messages for a blank name
 * or a blank description, and the server's message when the edited group no longer exists. After
 * that failure the screen stays open and its button is enabled.
 */
package com.syrarex.condial.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.syrarex.condial.TestHost;
import com.syrarex.condial.mvp.model.entity.UserGroupEntity;
import com.syrarex.condial.mvp.presenter.UserGroupListPresnter;
import com.syrarex.condial.mvp.ui.contract.UserGroupListContract;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

@RunWith(RobolectricTestRunner.class)
public class AddUserGroupActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /** Opened as UserGroupListActivity opens it: tag 1 adds a group, tag 2 edits the group it hands over. */
    private static AddUserGroupActivity open(int tag, UserGroupEntity.DataBean.GroupListBean group) {
        Bundle bundle = new Bundle();
        // The user id goes as an int, and the group is null when adding.
        bundle.putInt("userid", 1);
        bundle.putInt("tag", tag);
        bundle.putSerializable("group", group);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddUserGroupActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(AddUserGroupActivity.class, intent).setup().get();
    }

    private static void save(AddUserGroupActivity screen, String name, String des) {
        screen.editGroupName.setText(name);
        screen.editGRoupDes.setText(des);
        try {
            Thread.sleep(1100); // DoubleClickUtil drops a second tap within a second of the wall clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        screen.btnSaveGroup.performClick();
    }

    /** The user's groups as UserGroupListActivity reads them. */
    private static List<UserGroupEntity.DataBean.GroupListBean> groups(AddUserGroupActivity screen) {
        // A one-element array lets the anonymous contract hand the entity out to this method.
        UserGroupEntity[] got = new UserGroupEntity[1];
        new UserGroupListPresnter(ArtUtils.obtainAppComponentFromContext(screen), new UserGroupListContract() {
            @Override
            public void onGetGroup(UserGroupEntity entity) {
                got[0] = entity;
            }
        }).getUserGroup(1, 1);
        // The callback may arrive later, so the test polls for it before reading the list.
        assertTrue(TestHost.waitFor(() -> got[0] != null));
        return got[0].getData().getGroupList();
    }

    @Test
    public void aNewGroupIsListedAndRenamed() {
        AddUserGroupActivity add = open(1, null);
        assertTrue(TestHost.shows(add, "添加客群"));
        save(add, "高净值客户", "资产百万以上");
        assertTrue(TestHost.saw(add, "保存成功"));
        assertTrue(add.isFinishing());
        // The new group is the first in the list, and the same object is handed back in to edit
        // it.
        UserGroupEntity.DataBean.GroupListBean group = groups(add).get(0);
        assertEquals("高净值客户", group.getGroupName());

        AddUserGroupActivity edit = open(2, group);
        assertTrue(TestHost.shows(edit, "编辑客群"));
        assertTrue(TestHost.shows(edit, "资产百万以上"));
        save(edit, "私行客户", "资产千万以上");
        assertTrue(TestHost.waitFor(edit::isFinishing));
        assertEquals("私行客户", groups(edit).get(0).getGroupName());
        // The edit replaced both the name and the description of that group.
        assertEquals("资产千万以上", groups(edit).get(0).getGroupDes());
    }

    @Test
    public void emptyFieldsShowTheirMessagesAndAMissingGroupTheServersMessage() {
        AddUserGroupActivity add = open(1, null);
        // A single space counts as an empty name.
        save(add, " ", "描述");
        assertEquals("请输入客群名称", ShadowToast.getTextOfLatestToast());
        save(add, "客群", "");
        assertEquals("请输入客群描述", ShadowToast.getTextOfLatestToast());

        // An id the backend does not have, so saving this edit gets the server's not-found reply.
        UserGroupEntity.DataBean.GroupListBean gone = new UserGroupEntity.DataBean.GroupListBean();
        gone.setId(99999);
        gone.setGroupName("已删除");
        gone.setGroupDes("已删除");
        AddUserGroupActivity edit = open(2, gone);
        save(edit, "新名", "新描述");
        assertTrue(TestHost.saw(edit, "数据不存在"));
        // After the failed save the button is enabled again and the screen stays open for another
        // try.
        assertTrue(edit.btnSaveGroup.isEnabled());
        assertTrue(!edit.isFinishing());
    }
}
