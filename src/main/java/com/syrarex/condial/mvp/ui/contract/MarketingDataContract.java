/*
 * View callbacks through which a presenter delivers marketing data as a MarketingDataEntity and
 * the selected collection products as a ProductManagerEntity.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.MarketingDataEntity;
import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;

import me.jessyan.art.mvp.IView;

public interface MarketingDataContract extends IView{

    void getTopDataByTimeTypesSuccess(MarketingDataEntity entity);

    void getSelectCollectionPrdSuccess(ProductManagerEntity entity);

}
