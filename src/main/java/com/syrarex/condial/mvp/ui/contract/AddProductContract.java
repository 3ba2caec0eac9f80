package com.syrarex.condial.mvp.ui.contract;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks with no arguments, fired after an add, search or delete request.
 */
public interface AddProductContract extends IView{

    void onAddPro();

    void onSearchPro();

    void onDelete();
}
