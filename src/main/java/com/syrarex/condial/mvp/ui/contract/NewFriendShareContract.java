/*
 * View callbacks for friend sharing: one receives recommended products, the other signals without
 * data that a share record was added.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.NewFriendProductEntity;

import me.jessyan.art.mvp.IView;

public interface NewFriendShareContract extends IView{

    void recommendProductFridendSuccess(NewFriendProductEntity entity);

    void onAddShareRecord();

}
