/*
 * View callbacks for the poster editor: a presenter delivers template lists and template details,
 * the uploaded picture result, fund details and the user's card.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.model.entity.PlayBillEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillInfoEntity;
import com.syrarex.condial.mvp.model.entity.PlayBillPictrueEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;

import me.jessyan.art.mvp.IView;

public interface PlayBillContract extends IView{

    void getSelectMarketingTemplates(PlayBillEntity entity);
    void onUploadPictureSuccess(PlayBillPictrueEntity bean);
    void getSelectMarketingTemplateInfo(PlayBillInfoEntity entity);
    void getFundDetail(NewFundDetailInfo entity);
    /**
     * Takes a UserCardEntity, the same type that UpdateUserInfoContract and UserCardContract
     * receive through a method of the same name.
     */
    void onGetSucess(UserCardEntity bean);

}
