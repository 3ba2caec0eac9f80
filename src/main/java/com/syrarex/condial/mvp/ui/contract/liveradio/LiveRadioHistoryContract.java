/*
 * Callbacks for a past-broadcast view: room info, statistics, chat history, like-and-follow,
 * linked products and viewer count. The statistics, linked-product and viewer-count callbacks have
 * the same signatures as those in the other live-room contracts. Each result arrives in its own
 * entity type except the generic ResultEntity ones.
 */
package com.syrarex.condial.mvp.ui.contract.liveradio;

import com.syrarex.condial.mvp.model.entity.HistoryCommentListEntity;
import com.syrarex.condial.mvp.model.entity.LiveDataEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiverInfoEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface LiveRadioHistoryContract extends IView {
    //获取直播间信息
    void getLiveInfoSuccess(LiverInfoEntity entity);
    //获取直播间统计数据
    void getLiveDataSuccess(LiveDataEntity entity);
    //获取历史直播聊天
    void getHistoryCommentSuccess(HistoryCommentListEntity entity);
    //点赞并加关注
    void getInsertHistoryLiveSuccess(ResultEntity entity);
    //获取关联产品
    void LiveRoomUnionProductListSuccess(LiveRoomUnionProductListEntity entity);
    //更新直播间观看人次
    void getLookNumSuccess(ResultEntity entity);
}
