package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.LoanApplicationListEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonInfoEntity;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.PositionsProductEntity;
import com.syrarex.condial.mvp.model.entity.RecommendInfo;
import com.syrarex.condial.mvp.model.entity.RemarkHistoryEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.TagSuccessEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls for one person's detail: profile, recommend and tag data,
 * remarks, voice records, positions, loans, messages, video service and voice length. Several of
 * them receive only a generic ResultEntity, so the method called identifies the request.
 */
public interface LookPersonDetailContract extends IView{

    void onSucess(LookPersonInfoEntity entity);

    void onRecommendSucess(RecommendInfo entity);

    /**
     * Takes no argument, so it reports only that the share completed.
     */
    void onShareSucess();

    void getTagSuuccess(TagSuccessEntity entity);

    void getLabelSelfSuccess(LableSelfEntity entity);

    /**
     * This callback and the update, delete, send and video callbacks below all receive a plain
     * ResultEntity.
     */
    void getInsertRemarket(ResultEntity entity);

    void getUpdateCustomer(ResultEntity entity);

    void getVoiceRecordSuccess(RemarkHistoryEntity entity);

    void getPositionsProductListSuccess(PositionsProductEntity entity);

    void getDeletePositionsSuccess(ResultEntity entity);

    /**
     * Delivers the same entity whose record list LookDeatilLoanAdapter shows.
     */
    void getLoanListSuccess(LoanApplicationListEntity entity);

    void getDeleteLaonSuccess(ResultEntity entity);

    void getMessageSuccess(MessageListEntity entity);

    void getSendMessageSuccess(ResultEntity entity);

    /**
     * One of only two callbacks here that take no argument.
     */
    void getSendMessageFaile();

    void getVideoServiceSuccess(ResultEntity entity);

    void selectUserLastVoiceLength(ResultEntity entity);
}
