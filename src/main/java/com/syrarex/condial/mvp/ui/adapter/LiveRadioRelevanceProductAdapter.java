/*
 * Lists products linked to a live room, numbered from 01. Rows use the same badge scheme as the
 * other product lists and register clicks on iv_removw, ll_product_top and tv_remove. setDataId
 * supplies ids. Rows whose id is in that list show the ll_product_top panel and other rows hide
 * it. An empty or unset list hides it on every row.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;

import java.util.List;

public class LiveRadioRelevanceProductAdapter extends BaseQuickAdapter<LiveRoomUnionProductListEntity.LiveRoomUnionProductList, BaseViewHolder> {
    /**
     * Ids of rows that show the ll_product_top panel; null until setDataId is called.
     */
    private List<Integer> id;

    public LiveRadioRelevanceProductAdapter() {
        super(R.layout.item_live_radio_relevance_product);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView mtextNum = holder.getView(R.id.tv_product_num);
        int index = position + 1;
        // Zero-pads to two digits: position 3 shows "04".
        if (index < 10) {
            mtextNum.setText("0" + index);
        } else {
            mtextNum.setText(index + "");
        }
    }

    @Override
    protected void convert(BaseViewHolder Helper, LiveRoomUnionProductListEntity.LiveRoomUnionProductList item) {
        Helper.addOnClickListener(R.id.iv_removw).addOnClickListener(R.id.ll_product_top).addOnClickListener(R.id.tv_remove);
        // Every branch sets the panel's visibility, so a recycled view never keeps another row's
        // panel.
        if (IsEmpty.list(id)) {
            Helper.getView(R.id.ll_product_top).setVisibility(View.GONE);
        } else {
            if (id.contains(item.getId())) {
                Helper.getView(R.id.ll_product_top).setVisibility(View.VISIBLE);
            } else {
                Helper.getView(R.id.ll_product_top).setVisibility(View.GONE);
            }
        }


        TextView mTvSend = Helper.getView(R.id.tv_product_type);

        // Any code other than "4" or "1", null included, gets the fund badge and its label.
        if ("4".equals(item.getProductType())) {
            mTvSend.setBackground(mContext.getResources().getDrawable(R.drawable.db_live_radio_product_type));
            mTvSend.setText("存款");
            Helper.setText(R.id.tv_content_key, "年利率");
        } else if ("1".equals(item.getProductType())) {
            mTvSend.setText("理财");
            Helper.setText(R.id.tv_content_key, "业绩比较基准");
            mTvSend.setBackground(mContext.getResources().getDrawable(R.drawable.db_live_radio_product_manager));
        } else {
            mTvSend.setText("基金");
            Helper.setText(R.id.tv_content_key, "近一年涨跌幅");
            mTvSend.setBackground(mContext.getResources().getDrawable(R.drawable.db_live_radio_product_fund));
        }
        Helper
                .setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_product_income, item.getIncome());
    }

    public void setDataId(List<Integer> s) {
        // The caller's list is stored by reference, so later edits to it take effect at the next
        // rebind.
        id = s;
    }
}
