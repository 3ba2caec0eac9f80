/*
 * View callbacks for the message center: a presenter delivers the message type list and a
 * dictionary status query result, each as its own response entity.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;

import me.jessyan.art.mvp.IView;

public interface MessageCenterContract extends IView{

    void getMessageTypeListSuccess(MessageTypeListEntity entity);
    void successQueryDictStatus(QueryDictEntity data);
}
