/*
 * Binds MyCardsDetail entries to key and value rows from item_my_cards_detail. It picks the row
 * icon from the item's own position field, and for position 5 also from its value.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.MyCardsDetail;

public class MyCardsDetailAdapter  extends BaseQuickAdapter<MyCardsDetail, BaseViewHolder> {
    public MyCardsDetailAdapter() {
        super(R.layout.item_my_cards_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCardsDetail item) {
        helper.setText(R.id.tv_type,item.getKeyName())
                .setText(R.id.tv_value,item.getValueName());
        ImageView typeImage = helper.getView(R.id.iv_type);

        // getPosition is read from the item, not the adapter; each value from 0 to 5 matches
        // exactly one check, and other values set no icon here.
        if (item.getPosition() == 0) {
            typeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.my_card_phone));
        }
        if (1 == item.getPosition()) {
            typeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.my_card_we_chat));
        }
        if (2 == item.getPosition()) {
            typeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.my_card_email));
        }
        if (3 == item.getPosition()) {
            typeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.my_card_qq));
        }
        if (4 == item.getPosition()) {
            typeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.my_card_age));
        }
        if (5 == item.getPosition()) {
            // Only a value exactly equal to "男" picks my_sex_man; any other value, including null,
            // picks my_sex_woman.
            if ("男".equals(item.getValueName())) {
                typeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.my_sex_man));
            } else {
                typeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.my_sex_woman));
            }
        }
    }
}
