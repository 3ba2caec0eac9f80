/*
 * View callbacks for picking members: the member list, a group's members, and a no-data signal
 * once members were added.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.MemberInfoEntity;

import me.jessyan.art.mvp.IView;

public interface SelectMemberContract extends IView{

    void getMemberList(MemberInfoEntity userListBen);

    void getGroupMember(GroupMemberEntity groupListMem);

    void addMemberList();
}
