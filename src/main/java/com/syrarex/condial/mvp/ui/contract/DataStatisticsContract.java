package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.MarketingBottomOutEntity;
import com.syrarex.condial.mvp.model.entity.MarketingDataEntity;
import com.syrarex.condial.mvp.model.entity.MarketingMiddleOutEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with the top, middle and bottom sections of marketing data,
 * each delivered separately.
 */
public interface DataStatisticsContract extends IView{

    void getTopDataByTimeTypesSuccess(MarketingDataEntity entity);

    /**
     * Its name starts with a capital letter, unlike the other methods, and must be implemented
     * exactly as spelled.
     */
    void MiddleDataByTimeTypesSuccess(MarketingMiddleOutEntity entity);

    void getBottomDataImageSuccess(MarketingBottomOutEntity entity);
}
