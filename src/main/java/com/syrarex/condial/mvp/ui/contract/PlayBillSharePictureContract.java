/*
 * View callbacks reporting, as ResultEntity, the outcome of recording a template use and of
 * updating a template's history.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface PlayBillSharePictureContract extends IView{

    void insertMarketingTemplateUsedRecord(ResultEntity data);

    void updateHistoryMarketingTemplate(ResultEntity data);

}
