/*
 * Binds each product bean into one item_play_bill_first row, showing its name, a purchase
 * threshold formatted from thirdItem, firstItem as given, and secondItem as a day count.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ProductManagerBean;
import com.syrarex.condial.app.utils.NumberUtils;

public class PlayBillFirstAdapter extends BaseQuickAdapter<ProductManagerBean, BaseViewHolder> {

    /**
     * The layout is fixed here, so every row of this adapter uses item_play_bill_first.
     */
    public PlayBillFirstAdapter() {
        super(R.layout.item_play_bill_first);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductManagerBean item) {
        // Empty fields, and a thirdItem that is not a number, show "--". The units are appended
        // only when the value is present.
        String money;
        try {
            // Double.valueOf throws NumberFormatException on text such as "abc", and the catch
            // below turns that into "--" instead of failing the bind.
            money = IsEmpty.string(item.getThirdItem()) ? "--" : NumberUtils.amountConversion(Double.valueOf(item.getThirdItem()).doubleValue()) + "元起购";
        } catch (NumberFormatException e) {
            money = "--";
        }
        helper.setText(R.id.tv_product_play_name, item.getProductName())
                .setText(R.id.tv_product_money, money)
                .setText(R.id.tv_datum_money, IsEmpty.string(item.getFirstItem()) ? "--" :
                        item.getFirstItem())
                .setText(R.id.tv_time, IsEmpty.string(item.getSecondItem()) ? "--" :
                        item.getSecondItem() + "天");
    }
}
