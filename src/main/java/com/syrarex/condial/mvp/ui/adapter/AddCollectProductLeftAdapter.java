/*
 * Binds product rows for a product picker, showing each product's name and a checked or unchecked
 * mark taken from its collection flag. A "new" badge is handled only after setProductTyte has
 * supplied the type "理财". With that type, the badge shows for products whose start time falls
 * today.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ProductEntity;

/*
 * 左侧ListView-产品列表
 */
public class AddCollectProductLeftAdapter extends BaseQuickAdapter<ProductEntity.ProductBean, BaseViewHolder> {
    /**
     * Views of the row bound last; both are reassigned on every convert call.
     */
    private ImageView mIvLeft;
    private ImageView mIvNew;

    private String productType;

    public AddCollectProductLeftAdapter() {
        super(R.layout.item_add_collect_product_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductEntity.ProductBean item) {
        helper.setText(R.id.tv_product_name, item.getProductName());

        mIvLeft = helper.getView(R.id.iv_check);
        mIvNew = helper.getView(R.id.iv_product_new);


        // Only the exact string "1" counts as collected; null or any other value shows the
        // unchecked image.
        if ("1".equals(item.getIsCollection())) {
            mIvLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_check));
        } else {
            mIvLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_uncheck));
        }

        // With no type set, or any type other than "理财", the badge's visibility is not touched
        // here.
        if (!IsEmpty.string(productType)) {
            if ("理财".equals(productType)) {
                if (DateUtil.isToday(item.getStartTimes())) {
                    mIvNew.setVisibility(View.VISIBLE);
                } else {
                    mIvNew.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setProductTyte(String productTyte) {
        this.productType = productTyte;
    }
}
