/*
 * View callbacks a presenter calls with app version data, after log-off, and on failure.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.AppVersionEntity;

import me.jessyan.art.mvp.IView;

public interface AccountManageContract extends IView{

    void onSucess(AppVersionEntity entity);

    void onLoginOff();

    void onError();
}
