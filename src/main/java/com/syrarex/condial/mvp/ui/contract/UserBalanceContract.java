/*
 * View callbacks for the balance screen: bill and withdrawal records, integral, task type and
 * daily sign data, gold info, and two dictionary query results.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.CornBillEntity;
import com.syrarex.condial.mvp.model.entity.GoldInfoEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;

import me.jessyan.art.mvp.IView;

public interface UserBalanceContract extends IView{
    void onGetSucess(CornBillEntity bean);

    void getIntegral(UserIntegralEntity data);

    /**
     * Shares CornBillEntity with onGetSucess, so the view tells bill and withdrawal data apart
     * only by which callback fires.
     */
    void selectUserGoldithdrawSuccess(CornBillEntity entity);

    void getGoldInfo(GoldInfoEntity entity);

    void onGetTaskType(UserIntegralEntity data);

    void onDailySign(UserIntegralEntity data);

    void successQueryDict(QueryDictEntity data);

    void successQueryDictStatus(QueryDictEntity data);
}
