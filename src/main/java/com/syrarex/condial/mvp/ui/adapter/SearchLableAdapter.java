/*
 * Shows a plain list of label strings, one per row, writing each string as it is into
 * tv_lable_name with no formatting or empty check.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;

public class SearchLableAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public SearchLableAdapter() {
        super(R.layout.item_search_lable);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_lable_name,item);
    }
}
