package com.syrarex.condial.mvp.ui.contract;

import com.syrarex.condial.mvp.model.entity.BookInfoEntity;
import com.syrarex.condial.mvp.model.entity.BookSectionEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;

import me.jessyan.art.mvp.IView;

/**
 * View callbacks a presenter calls with book sections, section content, WeChat pay data and
 * purchase results.
 */
public interface BookContract extends IView{

    void getBookSection(BookInfoEntity entity);

    void getSectionInfo(BookSectionEntity entity);

    void getWeChatSuccess(WeChatPaySuccessEntity entity);

    void goodsPurchasedSuccess(ResultEntity entity);

    /**
     * Takes no argument, so it reports only that the call happened.
     */
    void addReadTag();
}
