/*
 * Renders a live room's linked products as numbered rows. Each row has a type badge, the label for
 * the income figure, the name and the income, with clicks exposed for the row and the buy button.
 * The value passed to getType controls the buy button: "2" hides it, and anything else, including
 * no value, shows it.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionProductListEntity;

public class LiveRadioProductAdapter extends BaseQuickAdapter<LiveRoomUnionProductListEntity.LiveRoomUnionProductList, BaseViewHolder> {

    private String type;

    public LiveRadioProductAdapter() {
        super(R.layout.item_live_radio_product);

    }

    @Override
    protected void convert(BaseViewHolder Helper, LiveRoomUnionProductListEntity.LiveRoomUnionProductList item) {
        TextView mTvSend = Helper.getView(R.id.tv_product_type);

        // Codes "4" and "1" get their own badge and label. Every other code, null included, falls
        // through to the fund style.
        if ("4".equals(item.getProductType())) {
            mTvSend.setBackground(mContext.getResources().getDrawable(R.drawable.db_live_radio_product_type));
            mTvSend.setText("存款");
            Helper.setText(R.id.tv_content_key, "产品利率");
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

        // These ids reach the adapter's child-click listener, which separates a row tap from a tap
        // on the buy button.
        Helper.addOnClickListener(R.id.rl_item).addOnClickListener(R.id.tv_go_pay);
        // Visibility is set in both branches, so a recycled row never keeps the previous mode's
        // button state.
        if ("2".equals(type)) {
            Helper.getView(R.id.tv_go_pay).setVisibility(View.GONE);

        } else {
            Helper.getView(R.id.tv_go_pay).setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView mtextNum = holder.getView(R.id.tv_product_num);
        // position 0 shows "01", position 11 shows "12".
        int index = position + 1;
        if (index < 10) {
            mtextNum.setText("0" + index);
        } else {
            mtextNum.setText(index + "");
        }
    }

    public void getType(String type) {
        this.type = type;
    }
}
