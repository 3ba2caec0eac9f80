/*
 * View callbacks for user activities, all empty defaults, so each implementer overrides only the
 * events its screen handles: deletes, added activities, settings, shares, activity lists and
 * weather.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.UserActivityEntity;
import com.syrarex.condial.mvp.model.entity.UserActivityListEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;

import me.jessyan.art.mvp.IView;

public interface UserActivityContract extends IView{

    default void onDeleteAct(){

    }
    default void onDeleteImage(){

    }
    default void onAddCustomActivity(UserActivityEntity bean){

    }

    default void onSetSucess(){

    }

    default void onShareSucess(){

    }

    default void onAddShareRecord(){

    }

    default void onGetActivity(UserActivityListEntity bean){

    }
    default void onSucess(WeatherEntity bean){

    }
}
