/*
 * Callbacks for a my-live-room view: chat-room marker, live entry record, new room and room list.
 * Sharing runs in three steps: short link first, then the share image is made, then it is saved. A
 * failed link fetch has its own callback with no data.
 */
package com.syrarex.condial.mvp.ui.contract.liveradio;

import com.syrarex.condial.mvp.model.entity.LiveRecordEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface MyLiveRadioContract extends IView {
    //获取直播间对话信息标识并更新对话框
    void getChatRoomSuccess(LiveRecordEntity entity);
    //获取我的直播入口返回
    void getLiveRecordSuccess(LiveRecordEntity entity);
    //新增直播间
    void getInsertHistoryLiveSuccess(ResultEntity entity);
    //获取直播间列表
    void getLiveRoomListSuccess(LiveRoomListEntity entity);
    //以下三个接口是结合一起的
    //1.点击分享获取分享二维码地址
    void getShortUrlSuccess(ResultEntity entity);
    //1.1获取分享二维码地址失败
    void getShortUrlFail();
    //2.获取制作小程序的分享图片的方法
    void getShareImageSuccess(ResultEntity entity);
    //3.保存小程序分享图片
    void getSaveShareImageSuccess(ResultEntity entity);
}
