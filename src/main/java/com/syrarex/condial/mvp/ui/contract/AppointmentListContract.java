package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with message lists, send results, appointment times,
 * mark-all-read, video service and voice length.
 */
public interface AppointmentListContract extends IView{

    void getMessageSuccess(MessageListEntity entity);

    void getSendMessageSuccess(ResultEntity entity);

    /**
     * The only callback here that takes no argument.
     */
    void getSendMessageFali();

    void getAppointmentTimeListSuccess(MessageTypeListEntity entity);

    void getAllReadSuccess(ResultEntity entity);

    void getVideoServiceSuccess(ResultEntity entity);

    /**
     * Unlike the other callbacks here, its name does not end in Success, but it still receives a
     * ResultEntity.
     */
    void selectUserLastVoiceLength(ResultEntity entity);
}
