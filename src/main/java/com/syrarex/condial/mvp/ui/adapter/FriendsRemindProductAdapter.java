/*
 * Fills item_remind_product rows from financial product beans with the earn rate, product name,
 * term and starting amount, writing "--" for each value that is empty.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;

public class FriendsRemindProductAdapter extends BaseQuickAdapter<NewFinancialDetailInfo.NewFinancialDetailInfoBean, BaseViewHolder> {

    public FriendsRemindProductAdapter() {
        super(R.layout.item_remind_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFinancialDetailInfo.NewFinancialDetailInfoBean item) {
        // The earn rate is concatenated into a string before the check and shown as is, with no
        // percent sign, unlike the yield in FriendsRemindFundProductAdapter.
        if (!IsEmpty.string(""+item.getEarnRate())) {
            helper.setText(R.id.tv_first_outstant, ""+item.getEarnRate());
        }else {
            helper.setText(R.id.tv_first_outstant, "--");
        }
                // Here tv_time_lint holds the term with a day suffix and tv_start_money holds the
                // formatted amount. The fund adapter instead puts the amount in tv_time_lint and a
                // type label in tv_start_money.
                helper.setText(R.id.tv_first_product_name,  item.getProductName())
                .setText(R.id.tv_time_lint, IsEmpty.string(item.getTerm())? "--" : item.getTerm() + "天")
                .setText(R.id.tv_start_money, !IsEmpty.string(item.getStartMoney())? DateUtil.formatBigNum(item.getStartMoney())+"元起投" :"--");
    }
}
