/*
 * Single no-argument success callback for the set password view.
 */
package com.syrarex.condial.mvp.ui.contract;

import me.jessyan.art.mvp.IView;

public interface SetPassWordContract extends IView{
    void onRegisterSucess();
}
