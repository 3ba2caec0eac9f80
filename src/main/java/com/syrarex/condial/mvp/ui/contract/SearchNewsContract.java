/*
 * View callbacks for news search: daily news results and flash news results arrive through
 * separate success methods.
 */
package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.FlashNewsEntity;

import me.jessyan.art.mvp.IView;

public interface SearchNewsContract extends IView{
    void onSucess(DailyNewEntity bean);

    void onFlashSucess(FlashNewsEntity bean);
}
