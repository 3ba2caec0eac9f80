/*
 * Callbacks for a live-room settings view: share short link, room info, image and info updates,
 * history data, like-and-follow, linked products and share images. Most results arrive as a
 * generic ResultEntity. Only the short link, room info, history data and product list have their
 * own entity types. Here the short link uses getShortUrlEntity rather than the ResultEntity used
 * by the my-live-room contracts.
 */
package com.syrarex.condial.mvp.ui.contract.liveradio;

import com.syrarex.condial.mvp.model.entity.LiveRoomInfoEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiverInfoEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.getShortUrlEntity;

import me.jessyan.art.mvp.IView;

public interface LiveRadioSettingContract extends IView {
    //获取分享短链
    void getShortUrlSuccess(getShortUrlEntity entity);
    //获取直播间信息
    void getLiveInfoSuccess(LiverInfoEntity entity);
    //修改上传直播间图片返回
    void updateImageSuccess(ResultEntity entity);
    //修改直播间信息返回
    void upDateLiveRoonSuccess(ResultEntity entity);
    //获取历史直播间数据
    void getLiveRoomInfoSuccess(LiveRoomInfoEntity entity);
    //点赞并加关注
    void getInsertHistoryLiveSuccess(ResultEntity entity);
    //获取直播间关联的全部产品
    void LiveRoomUnionProductListSuccess(LiveRoomUnionProductListEntity entity);
    //获取直播间分享图片成功回调
    void getShareImageSuccess(ResultEntity entity);
    //保存直播间分享图片成功回调
    void getSaveShareImageSuccess(ResultEntity entity);
    //创建预设直播间ID回调
    void getCreatePresetLiveIdSuccess(ResultEntity entity);
}
