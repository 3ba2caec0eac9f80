/*
 * View callbacks for search: results arrive as a DailyNewEntity and hot tags as a SelectTagEntity,
 * each through its own success method.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.SelectTagEntity;

import me.jessyan.art.mvp.IView;

public interface NewSearchContract extends IView{
    void getSearchListSuccess(DailyNewEntity entity);

    void getHotTagSuccess(SelectTagEntity entity);
}
