/*
 * View callbacks for a report screen: broadcast items arrive as a list already unwrapped from
 * NightReportEntity, weather as a WeatherEntity, and share success without data.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.NightReportEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;

import java.util.List;

import me.jessyan.art.mvp.IView;

public interface ReportContract extends IView{

    void getReport(List<NightReportEntity.DataBean.NewBroadCastListBean> data);

    void onWeatherSucess(WeatherEntity bean);

    void onAddShareSucess();
}
