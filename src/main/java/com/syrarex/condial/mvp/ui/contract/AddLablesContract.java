/*
 * View callbacks a presenter calls with label search results, the result of inserting a label, and
 * the user's own labels.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SearchLableEntity;

import me.jessyan.art.mvp.IView;

public interface AddLablesContract extends IView{

    void getSearchSuccess(SearchLableEntity entity);

    void getInsertLableSuccess(ResultEntity entity);

    void getLabelSelfSuccess(LableSelfEntity entity);
}
