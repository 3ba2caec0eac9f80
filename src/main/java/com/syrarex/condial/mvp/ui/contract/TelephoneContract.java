/*
 * View callbacks for the calling screen: a presenter delivers member lists, group members, friend
 * and group search results, product bank data and appointment times, and reports video service,
 * cancel and remaining voice length results as ResultEntity.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.MemberInfoEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SearchFriendEntity;

import me.jessyan.art.mvp.IView;

public interface TelephoneContract extends IView{

    void getMemberList(MemberInfoEntity userListBen);

    void getGroupMember(GroupMemberEntity groupListMem);

    void searchFriendSuccess(SearchFriendEntity searchFriendEntity);

    /**
     * Reuses GroupMemberEntity from getGroupMember, so a change to that entity affects both
     * callbacks.
     */
    void searchGroupMember(GroupMemberEntity groupListMem);

    void getProductBankSuccess(ProductBankEntity productBankEntity);
    void getAppointmentTimeListSuccess(MessageTypeListEntity entity);

    void getVideoServiceSuccess(ResultEntity data);
    void cancleTelephone(ResultEntity entity);
    void selectUserLastVoiceLength(ResultEntity entity);

}
