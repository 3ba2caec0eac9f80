/*
 * Declares five row kinds for the browsing history, mapping item types 1 to 5 to the news, wealth,
 * product, activity and card layouts.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.LookHistoryMultipleEntity;

import java.util.List;

public class UserBrowseRecordAdapter extends BaseMultiItemQuickAdapter<LookHistoryMultipleEntity, BaseViewHolder> {


    /**
     * BaseMultiItemQuickAdapter picks each row's layout from the entity's item type, so a type
     * outside 1 to 5 has no registered layout; the list is passed untyped to the base class.
     */
    public UserBrowseRecordAdapter(Context context, List data) {
        super(data);
        addItemType(1, R.layout.item_history_news);
        addItemType(2, R.layout.item_history_wealth);
        addItemType(3, R.layout.item_history_product);
        addItemType(4, R.layout.item_history_activity);
        addItemType(5, R.layout.item_history_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookHistoryMultipleEntity item) {

        switch (helper.getItemViewType()){
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
        }
    }
}
