/*
 * Single view callback delivering the product list a user chooses from, as a ProductManagerEntity.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ProductManagerEntity;

import me.jessyan.art.mvp.IView;

public interface ProductChooseContract extends IView{

    void getProductManagerListSuccess(ProductManagerEntity entity);

}
