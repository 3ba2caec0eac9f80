/*
 * Callbacks for a label-picking view. The full label list arrives as a plain list of dictionary
 * entries rather than a wrapper entity. The selected-label and tag callbacks have the same
 * signatures as in UserLableManagerContract.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.AppNoticeEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.TagSuccessEntity;

import java.util.List;

import me.jessyan.art.mvp.IView;

public interface UserSetLableContract extends IView {
    //获取所有标签数据
    void getLable(List<CertificateTypeEntity.DataBean.SysDictListBean> list);
    //获取已选择的用户标签
    void getLabelSelfSuccess(LableSelfEntity entity);
    //保存成功
    void onSaveSucess(AppNoticeEntity entity);
    //添加用户标签
    void getTagSuuccess(TagSuccessEntity entity);
}
