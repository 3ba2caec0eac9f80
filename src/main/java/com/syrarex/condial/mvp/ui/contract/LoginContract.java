package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.LoginEntity;

import me.jessyan.art.mvp.IView;

/**
 * Single view callback that receives the login result.
 */
public interface LoginContract extends IView{

    void onLoginSucess(LoginEntity entity);
}
