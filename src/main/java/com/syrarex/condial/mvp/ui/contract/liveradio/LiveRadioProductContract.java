/*
 * Callbacks for a view listing products tied to a live room: fund, financial and deposit details,
 * the full linked-product list and share records.
 */
package com.syrarex.condial.mvp.ui.contract.liveradio;

import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionSourceEntity;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;

import me.jessyan.art.mvp.IView;

public interface LiveRadioProductContract extends IView {
    /**
     * Delivers fund product detail. The next two callbacks do the same for financial and deposit
     * products, each with its own entity type.
     */
    void getFundDetail(NewFundDetailInfo entity);
    void getFinancialDetail(NewFinancialDetailInfo entity);
    void getDepositInfoSuccess(DepositInfoEntity entity);

    //获取直播间关联的全部产品
    void LiveRoomUnionProductListSuccess(LiveRoomUnionProductListEntity entity);
    //直播间分享记录
    void LiveRoomUnionSourceSuccess(LiveRoomUnionSourceEntity entity);
}
