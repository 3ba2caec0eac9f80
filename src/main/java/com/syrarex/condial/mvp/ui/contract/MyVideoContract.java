/*
 * Single view callback that receives the ResultEntity produced when an upload succeeds.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface MyVideoContract extends IView{

    void uploadSuccess(ResultEntity entity);

}
