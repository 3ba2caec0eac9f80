/*
 * View callbacks for a positions detail screen: the loaded detail entity, and the ResultEntity
 * returned by the remind request.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.PositionsDetailEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface PositionsDetailContract extends IView{

    void getPositionsDetailSuccess(PositionsDetailEntity entity);

    void getRemindSuccess(ResultEntity entity);

}
