/*
 * Callbacks for a view managing a live room's linked products: the product list, and a
 * ResultEntity after a linked product is removed.
 */
package com.syrarex.condial.mvp.ui.contract.liveradio;

import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface LiveRadioRelevanceProductContract extends IView {
    //获取直播间关联的全部产品
    void LiveRoomUnionProductListSuccess(LiveRoomUnionProductListEntity entity);
    //删除关联其他的产品
    void getDeleteProductSuccess(ResultEntity entity);
}
