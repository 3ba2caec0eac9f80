/*
 * Binds live-room product statistics to rows: product name, product code, view count and a type
 * label. The label is looked up from the product's numeric type code.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.LiveDataEntity;

public class LiveRadioDataProductAdapter extends BaseQuickAdapter<LiveDataEntity.LiveDataResult, BaseViewHolder> {
    /**
     * This is a field, reset for each row, so a type code outside "1" to "4" leaves it null
     * and the row shows no type label.
     */
    private String productType;

    public LiveRadioDataProductAdapter() {
        super(R.layout.item_live_radio_data_product);
    }

    @Override
    protected void convert(BaseViewHolder Helper, LiveDataEntity.LiveDataResult item) {
        productType = null;
        // Each test calls equals on the literal, so a null type code fails every test instead of
        // throwing.
        if ("1".equals(item.getProductType())) {
            productType = "理财";
        } else if ("2".equals(item.getProductType())) {
            productType = "基金";
        } else if ("3".equals(item.getProductType())) {
            productType = "货币性基金";
        } else if ("4".equals(item.getProductType())) {
            productType = "存款";
        }

        Helper
                .setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_product_code, item.getProductUnique())
                .setText(R.id.tv_product_num, item.getLookNum()+"")
                .setText(R.id.tv_product_type, productType);
    }
}
