/*
 * Binds deposit products into selectable cards showing name, rate, term and minimum deposit.
 * Selection state comes from a list of ids supplied through setId. Taps on the select icon are
 * registered as child clicks, so the owning screen handles them through BaseQuickAdapter's child
 * click listener and must call setId again, or change the same list, and then refresh.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;

import java.util.ArrayList;

public class NewFriendDefinShareAdapter extends BaseQuickAdapter<DepositInfoEntity.DepositInfoResult, BaseViewHolder> {
    private ArrayList<Integer> mList = new ArrayList<>();

    public NewFriendDefinShareAdapter() {
        super(R.layout.item_new_friend_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositInfoEntity.DepositInfoResult item) {
        // Registers the select icon for BaseQuickAdapter's child click callback, which reports the
        // tapped item's position.
        helper.addOnClickListener(R.id.iv_select);
        helper.getView(R.id.tv_code).setVisibility(View.GONE);
        ImageView mIvSelect = helper.getView(R.id.iv_select);
        helper.getView(R.id.tv_mark).setVisibility(View.GONE);
        //根据已选列表显示选中状态
        if (IsEmpty.list(mList)){
            mIvSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselect_user_group));
        }else {
            if (mList.contains(item.getId())){
                mIvSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.select_user_group));
            }else {
                mIvSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselect_user_group));
            }
        }
        // Values that IsEmpty.string reports empty show "--". A term of 30 becomes "30天", and the
        // minimum deposit goes through DateUtil.formatBigNum before 元起存 is appended.
        helper.setText(R.id.tv_title, item.getPrdName())
                .setText(R.id.tv_product_num, IsEmpty.string(item.getInterestRate() + "") ? "--" : item.getInterestRate() + "%")
                .setText(R.id.tv_num_design, "产品利率")
                .setText(R.id.tv_product_limit, IsEmpty.string(item.getDeadline() + "") ? "--" : item.getDeadline() + "天")
                .setText(R.id.tv_limit_text, "投资期限")
                .setText(R.id.tv_product, !IsEmpty.string(item.getStartMoney() + "") ? DateUtil.formatBigNum(item.getStartMoney() + "") + "元起存" : "--")
                .setText(R.id.tv_product_rank, "起存金额");

        TextView tv_product_num = helper.getView(R.id.tv_product_num);

    }

    /**
     * Keeps the caller's list reference; icons change only when rows are bound again.
     */
    public void setId(ArrayList<Integer> mList) {
        this.mList = mList;
    }
}
