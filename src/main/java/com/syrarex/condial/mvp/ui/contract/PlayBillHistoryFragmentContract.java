/*
 * View callbacks for a poster history list: one delivers the loaded history entity, the other the
 * ResultEntity of a delete.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.PlayBillHistoryEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;

import me.jessyan.art.mvp.IView;

public interface PlayBillHistoryFragmentContract extends IView{

    void successPlayBillHistory(PlayBillHistoryEntity entity);

    void successDelete(ResultEntity entity);
}
