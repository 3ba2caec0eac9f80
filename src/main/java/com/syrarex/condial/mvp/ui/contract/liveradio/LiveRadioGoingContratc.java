/*
 * Callbacks for a view showing an ongoing broadcast: statistics, room updates, recording-address
 * submission, entry events and viewer-count updates. The updates and submissions return a generic
 * ResultEntity.
 */
package com.syrarex.condial.mvp.ui.contract.liveradio;

import com.syrarex.condial.mvp.model.entity.LiveActionEntity;
import com.syrarex.condial.mvp.model.entity.LiveDataEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface LiveRadioGoingContratc extends IView {
    //获取直播间统计数据
    void getLiveDataSuccess(LiveDataEntity entity);
    //直播间数据更新
    void getLiveUpdateSuccess(ResultEntity entity);
    //提交直播间录屏地址
    void createLiveStopRecordSuccess(ResultEntity entity);
    //获取直播间进入回调
    void getLiveActionSuccess(LiveActionEntity entity);
    //更新直播间观看人次
    void getLookNumSuccess(ResultEntity entity);
}
