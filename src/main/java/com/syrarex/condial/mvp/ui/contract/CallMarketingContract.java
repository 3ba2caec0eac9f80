package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.CallMarketingEntity;
import com.syrarex.condial.mvp.model.entity.RecordManagerEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with call statistics for a time type and with records from the
 * local database.
 */
public interface CallMarketingContract extends IView{

    void getCallDataByTimeTypesSuccess(CallMarketingEntity entity);

    void getLocalRecordDbSuccess(RecordManagerEntity entity);
}
