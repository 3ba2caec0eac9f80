package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with a goods purchase result, WeChat pay data, and a share
 * record that carries no argument.
 */
public interface IntegralMallContract extends IView{

    void getBuyGoods(ResultEntity entity);

    void getWeChatSuccess(WeChatPaySuccessEntity entity);

    void onAddShareRecord();
}
