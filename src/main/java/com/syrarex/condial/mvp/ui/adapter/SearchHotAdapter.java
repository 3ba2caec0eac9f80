/*
 * Shows each hot-search tag as a one-line text row holding its getTallWord value. No child click
 * listeners are registered here.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.SelectTagEntity;

public class SearchHotAdapter extends BaseQuickAdapter<SelectTagEntity.SelectTagBody, BaseViewHolder> {
    public SearchHotAdapter() {
        super(R.layout.item_search_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTagEntity.SelectTagBody item) {
        helper.setText(R.id.tv_content,item.getTallWord());
    }
}
