/*
 * Single view callback delivering the loaded share history entity.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.SharedHistiryEntity;

import me.jessyan.art.mvp.IView;

public interface ShareHistoryContract extends IView{
    void onGetSucess(SharedHistiryEntity bean);
}
