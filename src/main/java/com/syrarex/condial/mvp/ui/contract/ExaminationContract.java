package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.SelectItemByPaperIdEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with the items of a paper and with the result of submitting it.
 */
public interface ExaminationContract extends IView{

    void successItemPaper(SelectItemByPaperIdEntity entity);

    void successSubmit(ResultEntity entity);
}
