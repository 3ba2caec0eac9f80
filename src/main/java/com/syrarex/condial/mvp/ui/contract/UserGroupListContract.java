/*
 * Result callbacks for a group-list view. Every method has an empty default body, so an
 * implementer overrides only the events it handles.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.UserGroupEntity;

import me.jessyan.art.mvp.IView;

public interface UserGroupListContract extends IView {
    //获取群组数据成功
    default void onGetGroup(UserGroupEntity entity){};
    //创建群成功
    default void onAddGroup(){};
    //解散群成功
    default void onDeleteGroup(){};
    //设置成功
    default void onSetSucess(ResultEntity entity){};

    default void onError(){};
}
