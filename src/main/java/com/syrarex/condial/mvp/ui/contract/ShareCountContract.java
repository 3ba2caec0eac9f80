/*
 * View callbacks for share counts: a share ranking on success, or a no-data error signal.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.FriendShareRankEntity;

import me.jessyan.art.mvp.IView;

public interface ShareCountContract extends IView{
    void onError();
    void onSucess(FriendShareRankEntity bean);
}
