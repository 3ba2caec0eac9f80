/*
 * View callbacks for a shared article's detail; getCity has an empty default, so overriding it is
 * optional.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.DetialSharedEntity;

import me.jessyan.art.mvp.IView;

public interface SharedArticleContract extends IView{
    void onSucess(DetialSharedEntity bean);

    default void getCity(String city) {}
}
