package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with two message-type lists and a mark-all-read result.
 */
public interface LookHistoryContract extends IView{

    void getLookHistoryListSuccess(MessageTypeListEntity entity);

    /**
     * Receives the same MessageTypeListEntity type as getLookHistoryListSuccess.
     */
    void getOtherMessageList(MessageTypeListEntity entity);

    void getAllReadSuccess(ResultEntity entity);
}
