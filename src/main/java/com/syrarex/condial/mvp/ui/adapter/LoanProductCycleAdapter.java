/*
 * Shows loan cycle options as chips labelled by their dict name and highlights those whose dict
 * value is in the list given to setList. Selected chips get the selected background and white
 * text. Other chips, or every chip when the list is empty, get the unselected background and black
 * text.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoanProductCycleEntity;

import java.util.ArrayList;
import java.util.List;

public class LoanProductCycleAdapter extends BaseQuickAdapter<LoanProductCycleEntity.LoanProductCycle, BaseViewHolder> {
    /**
     * Starts empty, so every chip is drawn unselected until setList is called.
     */
    private List<String> mList=new ArrayList<>();

    public LoanProductCycleAdapter() {
        super(R.layout.item_loan_product_cycle);
    }


    @Override
    protected void convert(BaseViewHolder Helper, LoanProductCycleEntity.LoanProductCycle item) {

        Helper.setText(R.id.tv_loan_cycle, item.getDictName());
        LinearLayout layout=Helper.getView(R.id.ll_cycle);
        TextView textView=Helper.getView(R.id.tv_loan_cycle);
        if (IsEmpty.list(mList)){
            // Background and text colour are both set in every branch, because a recycled chip
            // would otherwise keep its previous look.
            layout.setBackground(mContext.getResources().getDrawable(R.drawable.unselect_loan_cycle));
            textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }else {
            if (mList.contains(item.getDictValue())){
                layout.setBackground(mContext.getResources().getDrawable(R.drawable.select_loan_cycle));
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                layout.setBackground(mContext.getResources().getDrawable(R.drawable.unselect_loan_cycle));
                textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
            }
        }
    }

    public void setList(List<String> list) {
        // The reference is stored, not a copy, so changes to the caller's list appear after the
        // next notify.
        mList=list;

    }
}
