/*
 * View callbacks for reminder settings: one receives the ResultEntity from saving a setting, the
 * other a ProductCollectEntity.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ProductCollectEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface ProductRemindSettingContratc extends IView{

    void productRemindSetSuccess(ResultEntity data);

    void getSetReturnSuccess(ProductCollectEntity entity);
}
