/*
 * Binds selectable products into item_product_choose rows. The list given through setList holds
 * the products already chosen: a row whose productUnique matches one of them shows the remove
 * icon, and any other row shows the add icon. Product type "1", "2" or "3" sets the type image,
 * the code field shown in tv_product_num, and the labels and colors of the three value columns.
 * topStatus controls the pin icon.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ProductManagerBean;

import java.util.ArrayList;

public class ProductChooseAdapter extends BaseQuickAdapter<ProductManagerBean, BaseViewHolder> {

    /**
     * Products already chosen, compared with each row by productUnique and held by reference from
     * setList.
     */
    private ArrayList<ProductManagerBean> mDataList;

    public ProductChooseAdapter() {
        super(R.layout.item_product_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductManagerBean item) {

        ImageView mImageView = helper.getView(R.id.iv_product_collect);

        // The loop ends on the remove icon if any chosen product matches and on the add icon
        // otherwise. For example, with chosen [A, B], row B sets add at i=0, then remove at i=1
        // and breaks, while row C ends on add after the last pass.
        if (!IsEmpty.list(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getProductUnique().equals(item.getProductUnique())) {
                    mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_remove));
                    // already chosen: keep the remove icon
                    break;
                } else {
                    mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_add));
                }
            }
        } else {
            // A null or empty chosen list shows add for every row.
            mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_add));
        }

        ImageView mImageViewProduct = helper.getView(R.id.iv_product);
        String productType = item.getProductType();
        if ("1".equals(productType)) {
            mImageViewProduct.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_manage));
            // Type "1" shows productUnique2 as its code and hides the code line when that value is
            // empty; types "2" and "3" always show productUnique.
            if (IsEmpty.string(item.getProductUnique2())) {
                helper.getView(R.id.tv_product_num).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_product_num).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_product_num, "产品代码 "+item.getProductUnique2());
            }
            TextView first = helper.getView(R.id.tv_first);
            first.setTextColor(mContext.getResources().getColor(R.color.bg_share_color));
            // Empty values show "--"; only the term gets the "天" suffix, and the amount in
            // tv_third is shown as given.
            helper.setText(R.id.tv_first, IsEmpty.string(item.getFirstItem()) ? "--" : item.getFirstItem())
                    .setText(R.id.tv_first_design, "业绩比较基准")
                    .setText(R.id.tv_second, IsEmpty.string(item.getSecondItem()) ? "--" : item.getSecondItem()+"天")
                    .setText(R.id.tv_second_design, "投资期限")
                    .setText(R.id.tv_third, IsEmpty.string(item.getThirdItem()) ? "--" :
                            item.getThirdItem())
                    .setText(R.id.tv_third_design, "起投金额");
        } else if ("2".equals(productType)) {
            helper.getView(R.id.tv_product_num).setVisibility(View.VISIBLE);
            mImageViewProduct.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_fund));
            helper.setText(R.id.tv_product_num, "产品代码 "+item.getProductUnique());
            TextView second = helper.getView(R.id.tv_second);
            // For example, secondItem "-0.8" is below zero and shows "-0.8%" in product_bule,
            // "0.8" shows "0.8%" in bg_share_color, and an empty value shows "--" in
            // text_title_black.
            if (!IsEmpty.string(item.getSecondItem())) {
                if (Double.parseDouble(item.getSecondItem()) < 0) {
                    second.setTextColor(mContext.getResources().getColor(R.color.product_bule));
                } else {
                    second.setTextColor(mContext.getResources().getColor(R.color.bg_share_color));
                }
                second.setText(item.getSecondItem()+"%");
            } else {
                second.setText("--");
                second.setTextColor(mContext.getResources().getColor(R.color.text_title_black));
            }

            helper.setText(R.id.tv_first, IsEmpty.string(item.getFirstItem()) ? "--" : item.getFirstItem())
                    .setText(R.id.tv_first_design, "单位净值")
                    .setText(R.id.tv_second_design,"日涨跌幅")
                    .setText(R.id.tv_third, IsEmpty.string(item.getThirdItem()) ? "--" :
                            item.getThirdItem())
                    .setText(R.id.tv_third_design,"风险等级");
        } else if ("3".equals(productType)) {
            mImageViewProduct.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_fund));
            helper.getView(R.id.tv_product_num).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_product_num, "产品代码 "+item.getProductUnique());
            TextView second = helper.getView(R.id.tv_second);
            second.setTextColor(mContext.getResources().getColor(R.color.bg_share_color));
            // Type "3" appends "%" to firstItem, and tv_second gets no suffix.
            helper.setText(R.id.tv_first, IsEmpty.string(item.getFirstItem()) ? "--" : item.getFirstItem()+"%")
                    .setText(R.id.tv_first_design, "七日年化")
                    .setText(R.id.tv_second, IsEmpty.string(item.getSecondItem()) ? "--" : item.getSecondItem())
                    .setText(R.id.tv_second_design, "万份收益")
                    .setText(R.id.tv_third, IsEmpty.string(item.getThirdItem()) ? "--" :
                            item.getThirdItem())
                    .setText(R.id.tv_third_design,"风险等级");
        }
        // The title is set for every row, including types other than 1–3, whose value columns and
        // type image are not touched in this bind.
        helper.setText(R.id.tv_product_title, item.getProductName());

        ImageView mImageViewTop = helper.getView(R.id.iv_top);
        // Only topStatus "0" hides the pin icon; null, empty or any other value shows it.
        if("0".equals(item.getTopStatus())){
            mImageViewTop.setVisibility(View.GONE);
        }else {
            mImageViewTop.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stores the chosen list by reference, so each row's icon changes only when that row is bound
     * again.
     */
    public void setList(ArrayList<ProductManagerBean> list) {
        this.mDataList = list;
    }
}
