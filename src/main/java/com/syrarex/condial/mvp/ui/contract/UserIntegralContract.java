/*
 * Callbacks for a points and check-in view. All three receive the same UserIntegralEntity type,
 * each for a different request.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;

import me.jessyan.art.mvp.IView;

public interface UserIntegralContract extends IView {
    //返回用户签到数据
    void getIntegral(UserIntegralEntity entity);
    //每日签到
    void onDailySign(UserIntegralEntity entity);
    //获取任务类型
    void onGetTaskType(UserIntegralEntity entity);
}
