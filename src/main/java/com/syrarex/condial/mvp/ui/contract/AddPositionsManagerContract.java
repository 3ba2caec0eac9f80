package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.UpdatePositionsEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with the results of inserting, loading and updating a position,
 * and of two fund queries.
 */
public interface AddPositionsManagerContract extends IView{

    void getInsertPositionsSuccess(ResultEntity entity);

    void getSelectPositionProductByIdSuccess(UpdatePositionsEntity entity);

    void updatePositionsSuccess(ResultEntity entity);

    /**
     * Like selectFundSubValueSuccess, it receives a plain ResultEntity, so the implementer reads
     * the payload itself.
     */
    void selectFundDate(ResultEntity entity);

    void selectFundSubValueSuccess(ResultEntity entity);
}
