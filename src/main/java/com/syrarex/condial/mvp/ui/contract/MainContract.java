/*
 * Callbacks a presenter uses to hand results back to the main screen's view; each one receives
 * either the parsed response entity or no argument, for events that carry no data.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.GoldInfoEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.TodayWealthEntity;
import com.syrarex.condial.mvp.model.entity.UnReadEntity;

import me.jessyan.art.mvp.IView;

public interface MainContract extends IView{

    void onSucess(TodayWealthEntity bean);

    void getAllUnreadSuccess(UnReadEntity data);

    void getInsertUserLoginRecord(ResultEntity entity);

    void onUpdateSucess();

    void onLoginOff();

    void getSelectBlackList();

    void getAllMessageSuccess(ResultEntity entity);

    /**
     * Empty default, so implementers that ignore gold info need not override it.
     */
    default void getGoldInfo(GoldInfoEntity entity){}
}
