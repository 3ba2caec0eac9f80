/*
 * Binds each MiddleDataResult to a comparison row: the name and nearly number as text, then a
 * status word, an arrow icon and a magnitude derived from the sign of differenceNumber. The three
 * view fields are reassigned on every convert call and only point at the views of the last bound
 * row.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.MarketingMiddleOutEntity;

public class MarketingDataCompareAdapter extends BaseQuickAdapter<MarketingMiddleOutEntity.MiddleDataResult, BaseViewHolder> {

    private ImageView mIvCompare;
    private TextView mTvCompare;
    private TextView mTvCompareNum;

    public MarketingDataCompareAdapter() {
        super(R.layout.item_compare_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingMiddleOutEntity.MiddleDataResult item) {
        helper.setText(R.id.tv_name, item.getMiddleName()).
                setText(R.id.tv_num, item.getNearlyNumber() + "");

        mIvCompare = (ImageView) helper.getView(R.id.iv_compare_status);
        mTvCompare = (TextView) helper.getView(R.id.tv_compare);
        mTvCompareNum = (TextView) helper.getView(R.id.tv_compare_num);

        //有对比
        //持平
        if (item.getDifferenceNumber() == 0) {
            // A zero difference shows "持平" only and hides the icon and number. The other branches
            // set both visible again because row views are reused.
            mTvCompare.setText("持平");
            mIvCompare.setVisibility(View.GONE);
            mTvCompareNum.setVisibility(View.GONE);
        } else if (item.getDifferenceNumber() > 0) {
            // A positive difference shows "新增", with the number in R.color.marketing_data_newadd
            // and the marketing_add icon; for example, 7 shows "7".
            mTvCompare.setText("新增");
            mIvCompare.setVisibility(View.VISIBLE);
            mTvCompareNum.setVisibility(View.VISIBLE);

            mTvCompareNum.setText(item.getDifferenceNumber() + "");
            mTvCompareNum.setTextColor(mContext.getResources().getColor(R.color.marketing_data_newadd));
            mIvCompare.setImageDrawable(mContext.getResources().getDrawable(R.drawable.marketing_add));
        } else {
            // A negative difference shows "减少" with the marketing_drop colour and the drop-down
            // icon.
            mTvCompare.setText("减少");
            mIvCompare.setVisibility(View.VISIBLE);
            mTvCompareNum.setVisibility(View.VISIBLE);
            //去负号
            String str = item.getDifferenceNumber()+"";
            // Drops the first character, which is the minus sign of a negative value, so -12
            // becomes "-12" and then "12".
            String num = str.substring(1, str.length());
            mTvCompareNum.setText(num);
            mTvCompareNum.setTextColor(mContext.getResources().getColor(R.color.marketing_drop));
            mIvCompare.setImageDrawable(mContext.getResources().getDrawable(R.drawable.marketing_drop_down));
        }


    }
}
