/*
 * Callbacks for a group-member view: one delivers member data, the other signals a deletion with
 * no data.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;

import me.jessyan.art.mvp.IView;

public interface UserGroupContract extends IView {
    //获取群成员回调
    void getGroupMember(GroupMemberEntity entity);
    //删除群成员
    void deleteMember();
}
