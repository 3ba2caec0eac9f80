/*
 * Renders one gold-coin bill entry per row: its title, a state line and, when present, its
 * creation time. Entries with a non-empty cash-out state show that state, coloured by a fixed
 * mapping. For the two rejection states a second line with the failure reason is revealed. Entries
 * without a state show a signed amount instead: negative for the two titles matched in the else
 * branch, positive otherwise. Each branch first resets the reason line's visibility and the state
 * colour, so a reused row does not carry over the look of the entry it showed before.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.CornBillEntity;

public class DealDetialAdapter extends BaseQuickAdapter<CornBillEntity.DataBean.UserGoldInfoListBean, BaseViewHolder> {
    public DealDetialAdapter() {
        super(R.layout.item_deal_detial);
    }

    @Override
    protected void convert(BaseViewHolder helper, CornBillEntity.DataBean.UserGoldInfoListBean item) {
        ((TextView)helper.getView(R.id.textView_title)).setText(item.getTitle());
        // A non-empty cash-out state is shown as text, coloured by its value. Unlisted states are
        // shown in black.
        if (!TextUtils.isEmpty(item.getCashOutState())){
            ((TextView)helper.getView(R.id.textView_deal_state)).setText(item.getCashOutState());
            ((TextView)helper.getView(R.id.textView_failed_reasion)).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#000000"));
            switch (item.getCashOutState()){
                case "发起提现申请" :
                    ((TextView)helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#2EC4B6"));
                    break;

                case "审核中"  :
                    ((TextView)helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#E72E33"));
                    break;

                case "审核通过"  :
                    ((TextView)helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#5A88FB"));
                    break;

                case "提现成功" :
                    // This case replaces the state text with "-amount金币 提现成功" and keeps the
                    // black base text colour.
                    String content = "-"+item.getCashOutAmount()+"金币 提现成功";
                    SpannableString text2Span = new SpannableString(content);
                    // Seven characters are left uncoloured: the two-character unit, the space and
                    // the four-character suffix. With an amount of 100 the text "-100金币 提现成功" has
                    // 11 characters, so the span runs from 0 to 4 and covers only "-100".
                    text2Span.setSpan(new ForegroundColorSpan(Color.parseColor("#E72E33")), 0, content.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView)helper.getView(R.id.textView_deal_state)).setText(text2Span);
                    break;

                case "提现失败" :
                    ((TextView)helper.getView(R.id.textView_failed_reasion)).setVisibility(View.VISIBLE);
                    ((TextView)helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#E72E33"));
                    // An empty reason leaves whatever text the reason view already held, now made
                    // visible.
                    if (!TextUtils.isEmpty(item.getFailedReason())){
                        ((TextView)helper.getView(R.id.textView_failed_reasion)).setText(item.getFailedReason());
                    }

                    break;

                case "审核拒绝" :
                    ((TextView)helper.getView(R.id.textView_failed_reasion)).setVisibility(View.VISIBLE);
                    ((TextView)helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#E72E33"));
                    if (!TextUtils.isEmpty(item.getFailedReason())){
                        ((TextView)helper.getView(R.id.textView_failed_reasion)).setText(item.getFailedReason());
                    }
                    break;
                default:break;
            }

        }else {
            ((TextView)helper.getView(R.id.textView_failed_reasion)).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.textView_deal_state)).setTextColor(Color.parseColor("#000000"));
            // Titles are compared exactly, and a null title also fails both tests, so every entry
            // other than these two titles gets a plus sign.
            if ("发红包".equals(item.getTitle())){
                String content = "-"+item.getCashOutAmount()+"金币";
                SpannableString text2Span = new SpannableString(content);
                // Only the last two characters, the unit, stay uncoloured; an amount of 25 gives
                // "-25金币" with the span over "-25".
                text2Span.setSpan(new ForegroundColorSpan(Color.parseColor("#E72E33")), 0, content.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView)helper.getView(R.id.textView_deal_state)).setText(text2Span);
            }else if ("兑换扣除".equals(item.getTitle())) {
                String content = "-"+item.getCashOutAmount()+"金币";
                SpannableString text2Span = new SpannableString(content);
                text2Span.setSpan(new ForegroundColorSpan(Color.parseColor("#E72E33")), 0, content.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView)helper.getView(R.id.textView_deal_state)).setText(text2Span);
            }else {
                String content = "+"+item.getCashOutAmount()+"金币";
                SpannableString text2Span = new SpannableString(content);
                text2Span.setSpan(new ForegroundColorSpan(Color.parseColor("#E72E33")), 0, content.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView)helper.getView(R.id.textView_deal_state)).setText(text2Span);

            }
        }



        // The time view is written only for a non-empty creation time, so an entry without one
        // keeps the text its reused row view showed before.
        if (!IsEmpty.string(item.getCreateTime())){
            ((TextView)helper.getView(R.id.textView_time)).setText(DateUtil.getBalanceOuyTime(DateUtil.getStringToDate(item.getCreateTime())));
        }

    }
}
