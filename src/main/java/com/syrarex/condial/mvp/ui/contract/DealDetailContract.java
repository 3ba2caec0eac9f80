package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.CornBillEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with a bill result and with two dictionary queries.
 */
public interface DealDetailContract extends IView{

    void onGetSucess(CornBillEntity entity);

    void successQueryDict(QueryDictEntity entity);

    /**
     * Receives the same QueryDictEntity type as successQueryDict, so only the method called tells
     * which query answered.
     */
    void successQueryDictStatus(QueryDictEntity entity);
}
