/*
 * Fills a telephone-choice list with strings, writing each one as the row's phone text.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;

public class AllChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AllChooseAdapter() {
        super(R.layout.item_choose_telephone);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_phone, item);
    }
}
