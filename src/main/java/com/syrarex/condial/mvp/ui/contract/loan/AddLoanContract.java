/*
 * View callbacks that deliver to the screen the results of loading a loan's details and product
 * cycles, and of adding or updating a loan product.
 */
package com.syrarex.condial.mvp.ui.contract.loan;

import com.syrarex.condial.mvp.model.entity.LoanDetailInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoanProductCycleEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface AddLoanContract extends IView {

    void getLoanDetailSuccess(LoanDetailInfoEntity res);

    void getLoanProductCycle(LoanProductCycleEntity res);

    void addLoanProductSuccess(ResultEntity res);

    void updateLoanProductSuccess(ResultEntity res);
}
