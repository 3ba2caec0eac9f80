/*
 * View callbacks for product management: a presenter reports remove, pin, cancel-collection,
 * remind and loan-delete outcomes as ResultEntity, and delivers product lists, unread reminders
 * and positions as their own entity types.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.PositionsManagerEntity;
import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface ProductManageContract extends IView{

    void getProductRemove(ResultEntity entity);

    void getProductPutTop(ResultEntity entity);

    void getProductCancelCollection(ResultEntity entity);

    void getProductManagerListSuccess(ProductManagerEntity entity);

    void getRemindSuccess(ResultEntity entity);

    void getRemindUnRead(ProductBankEntity entity);

    void getPositionsManagerSuccess(PositionsManagerEntity entity);

    /**
     * Carries no data; it only signals that the share record request succeeded.
     */
    void onAddShareRecord();

    void getDeleteLaonSuccess(ResultEntity entity);

}
