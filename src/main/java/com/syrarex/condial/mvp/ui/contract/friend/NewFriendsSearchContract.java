/*
 * Callbacks for a friend-search view. The voice-duration and upload callbacks match those of
 * NewFriendContract, and search results come back as a GroupMemberEntity.
 */
package com.syrarex.condial.mvp.ui.contract.friend;

import com.syrarex.condial.mvp.model.entity.GroupMemberEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface NewFriendsSearchContract extends IView {
    //查询用户剩余语音时长
    void selectUserLastVoiceLength(ResultEntity entity);
    //上传VoiceLength 返回视频文件地址
    void getVideoServiceSuccess(ResultEntity entity);
    //搜索回调
    void searchGroupMember(GroupMemberEntity entity);
}
