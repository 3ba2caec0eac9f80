/*
 * Binds search history entries to rows that show the search string. Taps on the close icon and on
 * the row itself are registered as separate child clicks, so the host can tell the two apart.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.HistorySearchEntity;

public class SearchHistoryAdapter extends BaseQuickAdapter<HistorySearchEntity, BaseViewHolder>{

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistorySearchEntity item) {
        helper.addOnClickListener(R.id.iv_close)
                .addOnClickListener(R.id.rl_history_item);
        helper.setText(R.id.tv_history_content,item.getSearchString());
    }

}
