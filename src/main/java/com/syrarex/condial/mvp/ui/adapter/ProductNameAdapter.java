/*
 * Supplies item_product_name rows for a list of strings; convert writes nothing, so every row
 * shows the layout as inflated.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;

public class ProductNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductNameAdapter() {
        super(R.layout.item_product_name, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
