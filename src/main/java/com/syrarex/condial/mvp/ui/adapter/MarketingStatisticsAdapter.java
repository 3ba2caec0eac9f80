/*
 * Shows MarketingDataTimeResult entries as name and count rows from item_marketing_statistics, and
 * hides the divider view on the row bound at position 2.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.MarketingDataTimeResult;

public class MarketingStatisticsAdapter extends BaseQuickAdapter<MarketingDataTimeResult, BaseViewHolder> {
    public MarketingStatisticsAdapter() {
        super(R.layout.item_marketing_statistics);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
        // Compares the raw position passed to onBindViewHolder, not an index into the data list.
        if (positions == 2) {
            holder.getView(R.id.view_data_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_data_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingDataTimeResult item) {
        // Appending "" turns the count into a String, so the text overload of setText is used.
        helper.setText(R.id.tv_type, item.getName())
                .setText(R.id.tv_number, item.getNum() + "");

    }
}
