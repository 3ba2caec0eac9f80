/*
 * Renders a row of time-range labels and highlights the one equal to type, which starts as "昨日"
 * and is replaced by setType. Each convert call restyles the background, text colour, size,
 * weight, choose marker and divider line according to whether the item matches type. setType only
 * stores the value, so rows already on screen keep their style until the adapter rebinds them.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;

public class MarketingDataTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private TextView mTvTime;
    private LinearLayout mLlBg;
    private View line;
    private View viewChoose;
    /**
     * Default selection, so the first render highlights "昨日" before any setType call.
     */
    private String type = "昨日";

    public MarketingDataTimeAdapter() {
        super(R.layout.item_marketing_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_time, item);

        mTvTime = (TextView) helper.getView(R.id.tv_time);
        mLlBg = (LinearLayout) helper.getView(R.id.ll_bg);

        viewChoose = helper.getView(R.id.view_choose);
        line = helper.getView(R.id.view_line);

        // When IsEmpty.string reports type as empty, every row gets the unselected style with the
        // divider visible.
        if (IsEmpty.string(type)) {
            mLlBg.setBackgroundColor(mContext.getResources().getColor(R.color.marketing_time_bg));
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.text_title_black1));
            mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTvTime.setTypeface(Typeface.DEFAULT);
            viewChoose.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        } else {
            //有点击
            if (type.equals(item)) {
                // The selected background depends on the label: "昨日" uses marketing_time_one and
                // hides its divider, "近一年" uses marketing_time_three, and any other label uses
                // marketing_time_two.
                if ("昨日".equals(item)) {
                    mLlBg.setBackground(mContext.getResources().getDrawable(R.drawable.marketing_time_one));
                    line.setVisibility(View.GONE);
                } else if ("近一年".equals(item)) {
                    mLlBg.setBackground(mContext.getResources().getDrawable(R.drawable.marketing_time_three));
                } else {
                    mLlBg.setBackground(mContext.getResources().getDrawable(R.drawable.marketing_time_two));
                }
                // A selected row gets larger bold text in R.color.marketing_product and shows the
                // choose marker.
                mTvTime.setTextColor(mContext.getResources().getColor(R.color.marketing_product));
                mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mTvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewChoose.setVisibility(View.VISIBLE);
            } else {
                mLlBg.setBackgroundColor(mContext.getResources().getColor(R.color.marketing_time_bg));
                mTvTime.setTextColor(mContext.getResources().getColor(R.color.text_title_black1));
                mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mTvTime.setTypeface(Typeface.DEFAULT);
                viewChoose.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
            }
        }
        // Runs after both branches, so "近一年" never shows a divider whether selected or not. For
        // example, an unselected "近一年" first sets the line visible and then hides it here.
        if ("近一年".equals(item)) {
            line.setVisibility(View.GONE);
        }
    }

    public void setType(String type) {
        this.type = type;
    }
}
