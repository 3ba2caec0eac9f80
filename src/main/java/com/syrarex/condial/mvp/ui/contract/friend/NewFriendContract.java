/*
 * Callbacks for a message and new-friends view: message lists, friend lists, message detail,
 * remaining voice duration, voice upload and sending. Sending has both a success callback with a
 * ResultEntity and a failure callback with no data, so a view can react to either outcome.
 */
package com.syrarex.condial.mvp.ui.contract.friend;

import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.NewsFriendDeatilEntity;
import com.syrarex.condial.mvp.model.entity.NewsFriendListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface NewFriendContract extends IView {
    //获取消息列表回调
    void getMessageSuccess(MessageListEntity entity);
    //查询用户剩余语音时长
    void selectUserLastVoiceLength(ResultEntity entity);
    //上传VoiceLength 返回视频文件地址
    void getVideoServiceSuccess(ResultEntity entity);
    //发送消息回调
    void getSendMessageSuccess(ResultEntity entity);
    //发送消息失败回调
    void getSendMessageFaile();
    //获取新朋友列表回调
    void getNewsListSuccess(NewsFriendListEntity entity);
    //获取全部消息回调
    void getAllMessageSuccess(ResultEntity entity);
    //获取消息详情回调
    void getNewsDetailSuccess(NewsFriendDeatilEntity entity);
}
