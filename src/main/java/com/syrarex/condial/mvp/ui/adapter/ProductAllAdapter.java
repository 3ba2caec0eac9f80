/*
 * Binds ProductAllEntity items into item_product_all_adapter rows, each a title with an optional
 * icon on the right.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.ProductAllEntity;

public class ProductAllAdapter extends BaseQuickAdapter<ProductAllEntity, BaseViewHolder> {

    public ProductAllAdapter(){
        super(R.layout.item_product_all_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductAllEntity item) {

        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_right);

        // An allId of exactly 999 gets all_book_page text with the icon shown; any other id gets
        // black text and no icon. Both branches set color and visibility because a recycled holder
        // would otherwise keep the previous row's state.
        if (999 ==item.getAllId()){
            textView.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
            imageView.setVisibility(View.VISIBLE);
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            imageView.setVisibility(View.GONE);
        }
    }
}
