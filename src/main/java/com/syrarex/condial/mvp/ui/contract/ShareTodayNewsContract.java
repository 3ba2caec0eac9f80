/*
 * View callbacks for sharing today's news: a share success tagged by an int type, the inserted red
 * package result, and gold info.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.GoldInfoEntity;
import com.syrarex.condial.mvp.model.entity.InsertRedPackageEntity;

import me.jessyan.art.mvp.IView;

public interface ShareTodayNewsContract extends IView{

    void onShareSucess(int type);

    void getInsertRedPackageSuccess(InsertRedPackageEntity entity);

    void getGoldInfo(GoldInfoEntity entity);

}
