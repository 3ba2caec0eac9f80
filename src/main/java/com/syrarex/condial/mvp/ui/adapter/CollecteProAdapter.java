/*
 * Binds collected product entries into cards with image, name, code, risk grade, up to three named
 * index values and a product link row. A product whose isUsed is 1 gets the selected icon and the
 * highlighted set-button color. Seven child views are registered for clicks, so the hosting screen
 * handles update, set, select, delete, image, share and link taps through the base adapter's
 * child-click callback.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.CollectProEntity;

public class CollecteProAdapter extends BaseQuickAdapter<CollectProEntity.DataBean.ProductListBean, BaseViewHolder> {


    public CollecteProAdapter() {
        super(R.layout.item_collecte_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectProEntity.DataBean.ProductListBean dataBean) {
        // These registrations repeat on every bind; the hosting screen tells the taps apart by
        // view id.
        helper.addOnClickListener(R.id.tv_update);
        helper.addOnClickListener(R.id.tv_set);
        helper.addOnClickListener(R.id.iv_pro_to_select);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_pro);
        helper.addOnClickListener(R.id.tv_product_share);
        helper.addOnClickListener(R.id.ll_product_url);
        // A missing image hides the image view instead of loading a placeholder.
        if (!TextUtils.isEmpty(dataBean.getImage())) {
            Glide.with(mContext).load(dataBean.getImage()).into((ImageView) helper.getView(R.id.iv_pro));
        } else {
            helper.getView(R.id.iv_pro).setVisibility(View.GONE);
        }
        // Only the value 1 counts as used; any other value shows the unselected icon.
        if (dataBean.getIsUsed() == 1) {
            Glide.with(mContext).load(R.drawable.icon_selecr).into((ImageView) helper.getView(R.id.iv_pro_to_select));
            ((TextView) helper.getView(R.id.tv_set)).setTextColor(mContext.getResources().getColor(R.color.tab_text_select));
        } else {
            Glide.with(mContext).load(R.drawable.icon_no_select).into((ImageView) helper.getView(R.id.iv_pro_to_select));
        }
        ((TextView) helper.getView(R.id.tv_pro_name)).setText(dataBean.getName());

        if (!TextUtils.isEmpty(dataBean.getCode())) {
            ((TextView) helper.getView(R.id.tv_pro_code)).setText("" + dataBean.getCode());
        } else {
            ((TextView) helper.getView(R.id.tv_pro_code)).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_pro_risk_level)).setText(dataBean.getRiskGrade());

        // Each index slot shows "name：value" only when its name is set; with an empty name the
        // label, the value and, for slots 1 and 2, the row container are hidden.
        if (!TextUtils.isEmpty(dataBean.getIndexName1())) {
            ((TextView) helper.getView(R.id.tv_pro1)).setText(dataBean.getIndexName1() + "：");
            if (!TextUtils.isEmpty(dataBean.getIndexName1())) {
                ((TextView) helper.getView(R.id.tv_pro_value1)).setText(dataBean.getIndex1());
            }
        } else {
            ((TextView) helper.getView(R.id.tv_pro1)).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_pro_value1)).setVisibility(View.GONE);
            helper.getView(R.id.ll_1).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dataBean.getIndexName2())) {
            ((TextView) helper.getView(R.id.tv_pro2)).setText(dataBean.getIndexName2() + "：");
            if (!TextUtils.isEmpty(dataBean.getIndexName2())) {
                ((TextView) helper.getView(R.id.tv_pro_value2)).setText(dataBean.getIndex2());
            }
        } else {
            ((TextView) helper.getView(R.id.tv_pro2)).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_pro_value2)).setVisibility(View.GONE);
            helper.getView(R.id.ll_2).setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(dataBean.getIndexName3())) {
            ((TextView) helper.getView(R.id.tv_pro3)).setText(dataBean.getIndexName3() + "：");
            if (!TextUtils.isEmpty(dataBean.getIndexName3())) {
                ((TextView) helper.getView(R.id.tv_pro_value3)).setText(dataBean.getIndex3());
            }
        } else {
            ((TextView) helper.getView(R.id.tv_pro3)).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_pro_value3)).setVisibility(View.GONE);
        }
        // Branches above set views GONE without setting them VISIBLE again, so a reused holder
        // could keep them hidden for the next product; marking the holder not recyclable keeps
        // each holder bound to one item.
        helper.setIsRecyclable(false);
        // Unlike the other optional parts, the link row is set both ways, VISIBLE or GONE.
        if(!TextUtils.isEmpty(dataBean.getProductUrl())){
            ((LinearLayout)helper.getView(R.id.ll_product_url)).setVisibility(View.VISIBLE);
        }else {
            ((LinearLayout)helper.getView(R.id.ll_product_url)).setVisibility(View.GONE);
        }

    }
}
