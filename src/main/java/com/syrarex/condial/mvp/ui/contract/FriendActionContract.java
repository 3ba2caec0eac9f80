package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.RecommendInfo;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with recommend info and after a share.
 */
public interface FriendActionContract extends IView{

    void onSucess(RecommendInfo entity);

    void onShareSucess();
}
