/*
 * Single no-data callback telling the card sharing view that a request succeeded.
 */
package com.syrarex.condial.mvp.ui.contract;

import me.jessyan.art.mvp.IView;

public interface SharedCardContract extends IView{
    void onSucess();
}
