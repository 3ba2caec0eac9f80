/*
 * Callbacks for a live home view. It repeats every callback of MyLiveRadioContract with the same
 * signatures and adds room creation, the history room list and the user's current live status. The
 * two interfaces are separate types, so a change to a shared callback must be made in both.
 */
package com.syrarex.condial.mvp.ui.contract.liveradio;

import com.syrarex.condial.mvp.model.entity.LiveRecordEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomHistoryListEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface MyLiveRadioHomContract extends IView {
    //创建直播间成功接口
    void creatLiveRoomSuccess(ResultEntity entity);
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
    //获取历史直播间列表
    void getLiveRoomHistorySuccess(LiveRoomHistoryListEntity entity);

    //获取用户是否有正在直播的直播间
    void getUserLiveRoomStatus(ResultEntity entity);
}
