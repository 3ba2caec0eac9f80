/*
 * Binds fund rows for the new-friend product picker and marks each row selected or not by matching
 * its product code against a list handed in through setId. Each bind registers a child click on
 * the select icon and writes the bracketed code and the name. It then fills three value/label
 * pairs that depend on the product type. setId only swaps the list reference and triggers no
 * redraw, so rows pick up a new selection the next time they are bound.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;

import java.util.ArrayList;

/**
 * title: 新的好友--基金适配器
 */
public class NewFriendFundAdapter extends BaseQuickAdapter<NewFundDetailInfo.NewFundDetailInfoBean, BaseViewHolder> {
    /**
     * Product codes counted as selected; it starts empty, so every row shows the unselected icon
     * until setId is called.
     */
    private ArrayList<String> mList=new ArrayList<>();

    public NewFriendFundAdapter() {
        super(R.layout.item_new_friend_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFundDetailInfo.NewFundDetailInfoBean item) {
        // Registering the icon as a child click lets the host's item-child listener toggle
        // selection for this row.
        helper.addOnClickListener(R.id.iv_select);
        if(!IsEmpty.string(item.getProductCode())){
            helper.setText(R.id.tv_code, "("+item.getProductCode()+")");
        }else {
            helper.setText(R.id.tv_code, "");
        }
        ImageView view = (ImageView) helper.getView(R.id.iv_select);
        // An empty list and a missing code take the same path: the unselected drawable is applied
        // explicitly each time, so a recycled row never keeps an earlier selected icon.
        if(IsEmpty.list(mList)){
            view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselect_user_group));
        }else {
            if(mList.contains(item.getProductCode())){
                view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.select_user_group));
            }else {
                view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselect_user_group));
            }
        }
        // The mark is hidden first on every bind; only the non-type-"2" branch below may show it
        // again.
        helper.getView(R.id.tv_mark).setVisibility(View.GONE);
        helper.setText(R.id.tv_title, item.getProductName());
        // Type "2" shows net value, daily change and risk level; any other type, including null,
        // shows seven-day yield, per-ten-thousand income and risk level.
        if("2".equals(item.getProductType())){
            // The unit total is turned into a string before the emptiness check, so the check sees
            // its text form.
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getUnitTotal()+"")?"--":item.getUnitTotal()+"")
                    .setText(R.id.tv_num_design,"单位净值")
                    .setText(R.id.tv_product_limit, IsEmpty.string(item.getPctChange())?"--": item.getPctChange())//日涨跌幅
                    .setText(R.id.tv_limit_text,"日涨跌幅")
                    .setText(R.id.tv_product, IsEmpty.string(item.getRiskLevel())?"--": item.getRiskLevel())//风险等级
                    .setText(R.id.tv_product_rank,"风险等级");
        }else {
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getYieldOfSevendays()+"")?"--":item.getYieldOfSevendays()+"")
                    .setText(R.id.tv_num_design,"七日年化")
                    .setText(R.id.tv_product_limit, IsEmpty.string(item.getKunitYield())?"--": item.getKunitYield())//万份收益
                    .setText(R.id.tv_limit_text,"万份收益")
                    .setText(R.id.tv_product, IsEmpty.string(item.getRiskLevel())?"--": item.getRiskLevel())//风险等级
                    .setText(R.id.tv_product_rank,"风险等级");
            // The mark follows what was actually displayed: it stays hidden when the yield cell
            // holds the "--" placeholder and is shown otherwise.
            if(((TextView) helper.getView(R.id.tv_product_num)).getText().toString().contains("--")){
                helper.getView(R.id.tv_mark).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tv_mark).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it are seen on the next
     * bind.
     */
    public void setId(ArrayList<String> list) {
        this.mList=list;
    }
}
