/*
 * View callbacks for editing user info: the loaded user card, then the LoginEntity returned by the
 * update.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;

import me.jessyan.art.mvp.IView;

public interface UpdateUserInfoContract extends IView{
    void onGetSucess(UserCardEntity bean);
    void onUpdateSucess(LoginEntity bean);
}
