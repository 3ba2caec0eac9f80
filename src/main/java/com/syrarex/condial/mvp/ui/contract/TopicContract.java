/*
 * Single view callback delivering the papers loaded for a type, as a SelectPaperByTypeEntity.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.SelectPaperByTypeEntity;

import me.jessyan.art.mvp.IView;

public interface TopicContract extends IView{

    void successPaperByType(SelectPaperByTypeEntity entity);

}
