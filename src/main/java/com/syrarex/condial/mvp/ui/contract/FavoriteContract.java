package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.CollectProEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with collected items and weather, and with three results that
 * carry no argument.
 */
public interface FavoriteContract extends IView{

    void onGetCollecteSucess(CollectProEntity entity);

    void onWeatherSucess(WeatherEntity entity);

    void onSucess();

    void onDeletePro();

    void onAddShareRecord();
}
