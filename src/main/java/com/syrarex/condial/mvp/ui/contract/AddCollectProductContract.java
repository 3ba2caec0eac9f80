/*
 * View callbacks a presenter calls with product, bank and collect results, and with the outcome of
 * adding a collect.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ProductBankEntity;
import com.syrarex.condial.mvp.model.entity.ProductCollectEntity;
import com.syrarex.condial.mvp.model.entity.ProductEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface AddCollectProductContract extends IView{

    void getProductDBListSuccess(ProductEntity entity);

    void getProductBankSuccess(ProductBankEntity entity);

    void getProductCollectSuccess(ProductCollectEntity entity);

    void addProductCollectSuccess(ResultEntity entity);

    /**
     * Takes the same ProductEntity as getProductDBListSuccess, so the method called, not the
     * argument type, tells the two results apart.
     */
    void getProductLoanSuccess(ProductEntity entity);
}
