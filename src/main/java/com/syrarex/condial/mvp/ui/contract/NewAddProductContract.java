/*
 * View callbacks for adding a product: a presenter reports the add result as a ResultEntity and
 * delivers deposit, fund and financial product details, each typed by its own entity class.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface NewAddProductContract extends IView{

    void successAddProduct(ResultEntity entity);

    void getDepositInfoSuccess(DepositInfoEntity entity);

    void getFundDetail(NewFundDetailInfo entity);

    void getFinancialDetail(NewFinancialDetailInfo entity);

}
