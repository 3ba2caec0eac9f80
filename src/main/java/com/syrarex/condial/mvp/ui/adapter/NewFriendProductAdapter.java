/*
 * Binds wealth-product rows for the new-friend product picker with the same row layout as the fund
 * list. Selection is matched on the item id turned into a string rather than on the product code.
 * Each bind registers a child click on the select icon, writes the code, name, benchmark rate and
 * term, and always hides the mark. setId only replaces the list reference and does not trigger a
 * redraw.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;

import java.util.ArrayList;

/**
 * title: 新的好友--财富适配器
 */
public class NewFriendProductAdapter extends BaseQuickAdapter<NewFinancialDetailInfo.NewFinancialDetailInfoBean, BaseViewHolder> {
    /**
     * Item ids, as strings, counted as selected; empty by default, which leaves every icon
     * unselected.
     */
    private ArrayList<String> mList=new ArrayList<>();

    public NewFriendProductAdapter() {
        super(R.layout.item_new_friend_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFinancialDetailInfo.NewFinancialDetailInfoBean item) {
        helper.addOnClickListener(R.id.iv_select);
        if(!IsEmpty.string(item.getProductCode())){
            helper.setText(R.id.tv_code, "("+item.getProductCode()+")");
        }else {
            helper.setText(R.id.tv_code, "");
        }
        ImageView view = (ImageView) helper.getView(R.id.iv_select);
        if(IsEmpty.list(mList)){
            view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselect_user_group));
        }else {
            // The id is concatenated with "" so it compares against the string entries; an id of 7
            // matches the entry "7".
            if(mList.contains(item.getId()+"")){
                view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.select_user_group));
            }else {
                view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselect_user_group));
            }
        }
        // The term gets a "天" suffix, so a term of "90" shows as "90天"; the risk cell is cleared
        // and its label replaced with a fixed note.
        helper.setText(R.id.tv_title, item.getProductName())
                .setText(R.id.tv_product_num, IsEmpty.string(item.getEarnRate()+"")?"--":item.getEarnRate()+"")
                .setText(R.id.tv_num_design,"业绩比较基准")
                .setText(R.id.tv_product_limit, IsEmpty.string(item.getTerm())? "--": item.getTerm()+"天")//期限
                .setText(R.id.tv_product, "")
                .setText(R.id.tv_product_rank,"以银行利率为准");
        // Unlike the fund list, this row never shows the mark.
        helper.getView(R.id.tv_mark).setVisibility(View.GONE);
    }

    public void setId(ArrayList<String> list) {
        this.mList=list;
    }
}
