/*
 * Single callback telling a live-room application view that a preset room was created.
 */
package com.syrarex.condial.mvp.ui.contract.liveradio;

import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface LiveRadioApplyContract extends IView {
    //创建预设直播间
    void creatLiveRoomSuccess(ResultEntity entity);
}
