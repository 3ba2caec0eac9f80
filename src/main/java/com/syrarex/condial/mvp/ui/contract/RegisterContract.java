/*
 * Registration view callbacks: code requests yield a ResultEntity, register and login yield a
 * LoginEntity, and the two verification events carry no data.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface RegisterContract extends IView{
    void onGetCode(ResultEntity bean);
    void onRegisterSucess(LoginEntity bean);
    void onLoginSucess(LoginEntity bean);

    void onVerifyCode();
    void onGetVerify();
}
