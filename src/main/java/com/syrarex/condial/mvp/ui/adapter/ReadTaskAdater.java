/*
 * Supplies item_book_task rows for a list of strings; convert writes nothing, so every row shows
 * the inflated layout unchanged.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;

public class ReadTaskAdater extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReadTaskAdater() {
        super(R.layout.item_book_task, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
