/*
 * Binds one deposit product card in the nested list of expiring-product rows, filling its name,
 * interest rate, term and minimum deposit.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;

public class FriendsRemindDesiontProductAdapter extends BaseQuickAdapter<DepositInfoEntity.DepositInfoResult, BaseViewHolder> {
    public FriendsRemindDesiontProductAdapter() {
        super(R.layout.item_remind_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositInfoEntity.DepositInfoResult item) {
        // Each value is concatenated with an empty string before the IsEmpty check. When empty,
        // "--" is shown; otherwise the rate gets "%", the term gets "天", and the start amount is
        // formatted by DateUtil.formatBigNum before "元起存" is appended.
        helper.setText(R.id.tv_first_product_name, item.getPrdName()).setText(R.id.tv_first_outstant, IsEmpty.string("" + item.getInterestRate()) ? "--" : item.getInterestRate() + "%").setText(R.id.tv_outstant_design, "产品利率")
                .setText(R.id.tv_time_lint, IsEmpty.string("" + item.getDeadline()) ? "--" : item.getDeadline() + "天")
                .setText(R.id.tv_start_money, !IsEmpty.string("" + item.getStartMoney()) ? DateUtil.formatBigNum("" + item.getStartMoney()) + "元起存" : "--");
    }
}
