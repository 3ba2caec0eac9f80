/*
 * Shows each function name as a row label in R.layout.item_marketing_function and picks its icon
 * by exact text match against five fixed names.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;

public class MarketingFunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private ImageView mIvType;

    public MarketingFunctionAdapter() {
        super(R.layout.item_marketing_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type_name, item);
        mIvType = (ImageView) helper.getView(R.id.iv_type);
        // Matching uses equals on the whole label. A name outside the five leaves the icon
        // unchanged, so a reused row may keep an earlier icon.
        if ("产品管理".equals(item)) {
            mIvType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.marketing_product_icon));
        } else if ("积分商城".equals(item)) {
            mIvType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.marketing_shop_icon));
        } else if ("我的活动".equals(item)) {
            mIvType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.marketing_action_icon));
        } else if ("分享记录".equals(item)) {
            mIvType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.marketing_share_history));
        } else if ("营销线索".equals(item)) {
            mIvType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.marketing_clue));
        }
    }
}
