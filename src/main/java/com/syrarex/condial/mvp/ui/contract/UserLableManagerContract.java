/*
 * Callbacks for a user-label management view. They carry the selected labels, the result of a
 * deletion and the result of adding a tag, each in its own response entity.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.TagSuccessEntity;

import me.jessyan.art.mvp.IView;

public interface UserLableManagerContract extends IView {
    //获取已选择的用户标签
    void getLabelSelfSuccess(LableSelfEntity entity);
    //删除用户标签
    void getDeleteLableSuccess(ResultEntity entity);
    //添加用户标签
    void getTagSuuccess(TagSuccessEntity entity);
}
