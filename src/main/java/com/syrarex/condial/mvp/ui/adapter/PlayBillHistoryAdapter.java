/*
 * Binds poster history entries into item_play_bill_history rows: each row loads its template image
 * with Glide and shows the template name, product name and update time. The id list passed through
 * setDataId decides which rows show the share/remove bar. Click listeners on four child views
 * report taps on the row, share, remove and bar back through the adapter's child-click callback.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.PlayBillHistoryEntity;

import java.util.List;

public class PlayBillHistoryAdapter extends BaseQuickAdapter<PlayBillHistoryEntity.PlayBillHistoryBean, BaseViewHolder> {
    /**
     * Holds the list given to setDataId by reference and reads it on every bind, so a change only
     * reaches a row when that row is bound again.
     */
    private List<Integer> id;

    public PlayBillHistoryAdapter() {
        super(R.layout.item_play_bill_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayBillHistoryEntity.PlayBillHistoryBean item) {
        // The bar is shown only when the id list is non-empty and holds this row's id. With a
        // null or empty list, the bar is hidden.
        if (!IsEmpty.list(id) && id.contains(item.getId())) {
            helper.getView(R.id.ll_share_remove).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_share_remove).setVisibility(View.GONE);
        }
        // Listeners are registered on each bind so that recycled holders keep reporting child
        // clicks.
        helper.addOnClickListener(R.id.ll_item).addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.tv_remove).addOnClickListener(R.id.ll_share_remove);
        ImageView mImageView = helper.getView(R.id.iv_play_bill);
        // The image comes from the template source of the entry, loaded into the row's ImageView
        // with the adapter's context.
        Glide.with(mContext).load(item.getTemplateSource()).into(mImageView);
        TextView mTextViewName = helper.getView(R.id.tv_name);
        TextView mTextViewProduct = helper.getView(R.id.tv_play_product_name);
        TextView mTextViewTime = helper.getView(R.id.tv_bill_time);

        mTextViewName.setText(item.getTemplateName());
        mTextViewProduct.setText(item.getPrdName());
        mTextViewTime.setText(item.getUpdateTime());
    }

    public void setDataId(List<Integer> id) {
        this.id = id;
    }
}
