/*
 * View callbacks for a live room history screen: one receives the loaded history list, the other
 * the ResultEntity returned by a delete request.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.LiveRoomHistoryListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface MyLiveRadioHistoryContract extends IView{

    void getLiveRoomHistorySuccess(LiveRoomHistoryListEntity entity);

    void getDelectSuccess(ResultEntity entity);

}
