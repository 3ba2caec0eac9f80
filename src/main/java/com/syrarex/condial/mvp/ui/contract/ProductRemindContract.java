/*
 * View callbacks for product reminders: one delivers the reminder list, the other the ResultEntity
 * returned after marking all as read.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ProductRemindEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface ProductRemindContract extends IView{

    void getProductRemindListSuccess(ProductRemindEntity entity);
    void getAllReadSuccess(ResultEntity entity);
}
