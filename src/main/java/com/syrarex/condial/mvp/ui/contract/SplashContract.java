/*
 * Splash view callbacks: app version info on success, or a no-data error signal.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.AppVersionEntity;

import me.jessyan.art.mvp.IView;

public interface SplashContract extends IView{
    void onSucess(AppVersionEntity bean);

    void onError();
}
