/*
 * View callbacks, extending the library's IView, that hand a FriendsListEntity or a ResultEntity
 * to whatever class implements this interface.
 */
package com.syrarex.condial.mvp.model.entity;

import com.syrarex.condial.mvp.model.entity.friendslistbean.FriendsListEntity;

import me.jessyan.art.mvp.IView;

public interface NewFriendsListContract extends IView{
    void getFriendsListSuccess(FriendsListEntity friendsListEntity);
    void  getVideoServiceSuccess(ResultEntity serviceEntity);
    void selectUserLastVoiceLength(ResultEntity resultEntity);

}
