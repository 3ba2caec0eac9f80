package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.CityNewsEntity;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.FlashNewsEntity;

import me.jessyan.art.mvp.IView;

/**
 * All callbacks are empty defaults: each news screen handles only the list it shows.
 */
public interface DailyNewContract extends IView{

    default void onSucess(DailyNewEntity entity){}

    default void onGetCityNews(CityNewsEntity entity){}

    default void onFlashSucess(FlashNewsEntity entity){}

    default void noCityDate(){}

    default void onError(){}
}
