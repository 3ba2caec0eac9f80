package com.syrarex.condial.mvp.ui.contract;

import me.jessyan.art.mvp.IView;

/**
 * onGetVerify is abstract; the other callbacks are empty defaults, since each screen of this
 * presenter handles only the steps it shows.
 */
public interface AuthCoderContract extends IView{

    void onGetVerify();

    default void onGetCode(){}

    default void onVerifyCode(){}

    default void onUpdateSucess(){}

    default void onUpdatePws(){}
}
