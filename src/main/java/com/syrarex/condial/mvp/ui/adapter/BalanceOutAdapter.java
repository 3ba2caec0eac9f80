/*
 * Renders gold cash-out records, showing each record's status text and creation time. It then sets
 * the amount, the colors and the failure-reason line by matching the status against six fixed
 * strings. Records with an empty status are not bound at all.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.CornBillEntity;

public class BalanceOutAdapter extends BaseQuickAdapter<CornBillEntity.DataBean.UserGoldInfoListBean, BaseViewHolder> {
    public BalanceOutAdapter() {
        super(R.layout.item_balance_out);
    }

    @Override
    protected void convert(BaseViewHolder helper, CornBillEntity.DataBean.UserGoldInfoListBean item) {
        // With a null or empty status, none of the row's views is touched.
        if (!TextUtils.isEmpty(item.getCashOutState())) {
            ((TextView) helper.getView(R.id.textView_deal_state)).setText(item.getCashOutState());
            // The time is written only when a creation time exists; DateUtil.getStringToDate
            // parses it and getBalanceOuyTime formats the result.
            if (!IsEmpty.string(item.getCreateTime())) {
                ((TextView) helper.getView(R.id.textView_time)).setText(DateUtil.getBalanceOuyTime(DateUtil.getStringToDate(item.getCreateTime())));
            }
            TextView dealBold = ((TextView) helper.getView(R.id.textView_deal_bold));
            TextView dealGold = ((TextView) helper.getView(R.id.textView_deal_gold));
            (helper.getView(R.id.textView_failed_reasion)).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.textView_failed_reasion)).setText("");
            // Before this switch the reason line is hidden and cleared, so only the 提现失败 and 审核拒绝
            // cases make it visible again. A status that matches no case keeps that hidden state
            // and leaves the amount views as they were.
            switch (item.getCashOutState()) {
                // The three in-progress states only hide the amount views and color the status
                // text, each with its own fixed color.
                case "发起提现申请":
                    dealBold.setVisibility(View.GONE);
                    dealGold.setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#2EC4B6"));
                    break;

                case "审核中":
                    dealBold.setVisibility(View.GONE);
                    dealGold.setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#F4452E"));
                    break;

                case "审核通过":
                    dealBold.setVisibility(View.GONE);
                    dealGold.setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#5A88FB"));
                    break;

                case "提现成功":
                    // The amount is shown as negative by putting a minus sign in front of its
                    // text, so an amount of 50 appears as "-50". The status text is also replaced
                    // with " 提现成功", leading space included.
                    String cashOutAmount = "-" + item.getCashOutAmount();
                    dealBold.setVisibility(View.VISIBLE);
                    dealGold.setVisibility(View.VISIBLE);
                    dealBold.setText(cashOutAmount);
                    ((TextView) helper.getView(R.id.textView_deal_state)).setTextColor(mContext.getResources().getColor(R.color.text_black));
                    ((TextView) helper.getView(R.id.textView_deal_state)).setText(" 提现成功");
                    break;

                case "提现失败":
                    dealBold.setVisibility(View.GONE);
                    dealGold.setVisibility(View.GONE);
                    (helper.getView(R.id.textView_failed_reasion)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#F4452E"));
                    // The reason is wrapped in parentheses, so "timeout" shows as "(timeout)";
                    // with an empty reason the line stays visible but blank from the reset above.
                    if (!TextUtils.isEmpty(item.getFailedReason())) {
                        ((TextView) helper.getView(R.id.textView_failed_reasion)).setText("(" + item.getFailedReason() + ")");
                    }
                    break;

                case "审核拒绝":
                    dealBold.setVisibility(View.GONE);
                    dealGold.setVisibility(View.GONE);
                    (helper.getView(R.id.textView_failed_reasion)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#F4452E"));
                    if (!TextUtils.isEmpty(item.getFailedReason())) {
                        ((TextView) helper.getView(R.id.textView_failed_reasion)).setText("(" + item.getFailedReason() + ")");
                    }
                    break;

            }
        }

    }
}
