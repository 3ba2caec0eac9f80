/*
 * View callbacks for editing photos; both are empty defaults, so an implementer overrides only the
 * events it handles.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.PersonPicEntity;

import me.jessyan.art.mvp.IView;

public interface UpdatePhotoContract extends IView{
    default void onDeleteSucess(){

    }
    default void commitSucess(PersonPicEntity.DataBean bean){

    }
}
