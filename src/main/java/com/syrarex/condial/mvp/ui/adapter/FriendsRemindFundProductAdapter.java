/*
 * Fills the item_remind_product row layout from each fund bean with the product name, a yield with
 * a percent sign, a formatted purchase amount and one of two fixed type labels.
 * FriendsRemindProductAdapter uses the same layout but maps the fields onto its views differently.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;

public class FriendsRemindFundProductAdapter extends BaseQuickAdapter<NewFundDetailInfo.NewFundDetailInfoBean, BaseViewHolder> {

    public FriendsRemindFundProductAdapter() {
        super(R.layout.item_remind_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFundDetailInfo.NewFundDetailInfoBean item) {
        // The yield and the amount each show "--" when IsEmpty.string finds them empty. The amount
        // is made into a string by concatenation before that check, then passed through
        // DateUtil.formatBigNum and given a suffix.
        helper.setText(R.id.tv_first_product_name, item.getProductName())
                .setText(R.id.tv_first_outstant, IsEmpty.string(item.getYieldOfSevendays())? "--" : item.getYieldOfSevendays()+ "%")
                .setText(R.id.tv_outstant_design, "七日年化收益率")
                .setText(R.id.tv_time_lint, !IsEmpty.string(""+item.getPchMinAmt())? DateUtil.formatBigNum(""+item.getPchMinAmt())+"元起投" :"--");
        // Product type "3" gets one fixed label and any other value gets the other. Calling equals
        // on the literal means a null type takes the else branch instead of throwing.
        if("3".equals(item.getProductType())){
            helper.setText(R.id.tv_start_money,"货币型");
        }else {
            helper.setText(R.id.tv_start_money,"混合型");
        }
    }
}
