package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.AppNoticeEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonEntity;
import com.syrarex.condial.mvp.model.entity.SelectTagEntity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.model.entity.UserTabEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with user tab data, notices, hot tags, integral and sign-in
 * results, the list of people who looked, and update results.
 */
public interface DayNewsContract extends IView{

    void onGetDateSucess(UserTabEntity entity);

    void onGetNoticeSucess(AppNoticeEntity entity);

    void onGetActSucess(AppNoticeEntity entity);

    void getHotTagSuccess(SelectTagEntity entity);

    /**
     * This callback, onDailySign and onGetTaskType all receive a UserIntegralEntity, so only the
     * method called tells which request answered.
     */
    void getIntegral(UserIntegralEntity entity);

    void onDailySign(UserIntegralEntity entity);

    void onGetTaskType(UserIntegralEntity entity);

    void onGetLookerList(LookPersonEntity entity);

    /**
     * Overloaded with the LoginEntity form below; they are separate methods, and every implementer
     * has to provide both.
     */
    void onUpdateSucess();

    void onUpdateSucess(LoginEntity entity);
}
