/*
 * View callbacks for the user card: the loaded card, a no-data success signal, and the LoginEntity
 * returned by an update.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;

import me.jessyan.art.mvp.IView;

public interface UserCardContract extends IView{
    void onGetSucess(UserCardEntity bean);
    void onSucess();
    void onUpdateSucess(LoginEntity bean);
}
