/*
 * Single view callback delivering one paper loaded by id, as a SelectPaperByIdEntry.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.SelectPaperByIdEntry;

import me.jessyan.art.mvp.IView;

public interface TopicDetailContract extends IView{

    void successPaperById(SelectPaperByIdEntry entity);

}
