/*
 * Binds holding records into item_positions_manager_all rows and switches labels, visibility and
 * colors on PRODUCT_TYPE. Types "1" and "4" show a rate and a day term, "2" shows a net value with
 * a signed daily change, and "3" shows a yield with a percent sign and an earnings figure.
 * setDataId supplies the ids whose top bar is open, IS_REMIND picks the toggle text, and STATUS
 * "2" shows a badge. The productType field is scratch state passed from the chosen branch to the
 * tv_product_sign write after the branches.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.PositionsManagerEntity;

import java.util.List;

public class PositionsManagerAdapter extends BaseQuickAdapter<PositionsManagerEntity.PositionsManagerResult, BaseViewHolder> {
    /**
     * Type label for the row being bound. It is cleared at the start of each bind and written to
     * tv_product_sign at the end.
     */
    private String productType;
    /**
     * Ids of rows whose ll_product_top bar is shown, stored by reference from setDataId.
     */
    private List<Integer> id;

    public PositionsManagerAdapter() {
        super(R.layout.item_positions_manager_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, PositionsManagerEntity.PositionsManagerResult item) {
        // A null or empty list hides the bar for every row, the same as an id that is not in the
        // list.
        if (!IsEmpty.list(id)) {
            if (id.contains(item.getID())) {
                helper.getView(R.id.ll_product_top).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll_product_top).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.ll_product_top).setVisibility(View.GONE);
        }
        // Only IS_REMIND equal to "1" shows the cancel text; null or any other value shows the
        // enable text.
        if ("1".equals(item.getIS_REMIND())){
           helper.setText(R.id.tv_top, "取消" );
        }else {
            helper.setText(R.id.tv_top, "开启" );
        }

        String productType = item.getPRODUCT_TYPE();
        // It is cleared before the branches so that a type outside 1–4 does not reuse the label
        // left by the previous bind.
        this.productType = null;
        // Five child views report clicks; listeners are added on each bind so recycled holders
        // keep them.
        helper.addOnClickListener(R.id.ll_item).addOnClickListener(R.id.ll_top_one).addOnClickListener(R.id.tv_share)
        .addOnClickListener(R.id.ll_product_top).addOnClickListener(R.id.ll_top);
        if ("1".equals(productType)) {
            this.productType = "理财";
            // Types "1" and "4" hide the code view when PRODUCT_CODE is empty, while types "2" and
            // "3" always show it.
            if (IsEmpty.string(item.getPRODUCT_CODE())) {
                helper.getView(R.id.tv_design).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_design).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_design, item.getPRODUCT_CODE());
            }
            // INVISIBLE still takes its layout space, unlike GONE.
            helper.getView(R.id.tv_product).setVisibility(View.INVISIBLE);
            TextView textView = helper.getView(R.id.tv_product_limit);
            helper.getView(R.id.tv_product_rank).setVisibility(View.VISIBLE);
            // The limit color is set in every branch because branch "2" may have tinted this
            // holder's view on an earlier bind.
            textView.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getFIRST_ITEM()) ? "--" : item.getFIRST_ITEM())
                    .setText(R.id.tv_num_design,"业绩比较基准")
                    .setText(R.id.tv_product_limit, IsEmpty.string(item.getSECOND_ITEM()) ? "--" :
                            item.getSECOND_ITEM()+"天")
                    .setText(R.id.tv_limit_text,"期限")
                    .setText(R.id.tv_product_rank,"以银行利率为准");
        } else if ("4".equals(productType)) {
            this.productType = "存款";
            if (IsEmpty.string(item.getPRODUCT_CODE())) {
                helper.getView(R.id.tv_design).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_design).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_design, item.getPRODUCT_CODE());
            }
            helper.getView(R.id.tv_product).setVisibility(View.INVISIBLE);
            TextView textView = helper.getView(R.id.tv_product_limit);
            textView.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getFIRST_ITEM()) ? "--" : item.getFIRST_ITEM())
                    .setText(R.id.tv_num_design,"产品利率")
                    .setText(R.id.tv_product_limit, IsEmpty.string(item.getSECOND_ITEM()) ? "--" :
                            item.getSECOND_ITEM()+"天")
                    .setText(R.id.tv_limit_text,"期限");
            helper.getView(R.id.tv_product).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_product_rank).setVisibility(View.INVISIBLE);
        } else if ("2".equals(productType)) {
            this.productType = "基金";
            helper.getView(R.id.tv_design).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_design, item.getPRODUCT_CODE());
            helper.getView(R.id.tv_product).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_product_rank).setVisibility(View.VISIBLE);
            TextView textView = helper.getView(R.id.tv_product_limit);
            // For example, SECOND_ITEM "-1.25" parses below zero, so the text reads "-1.25%" in
            // product_bule, while "0" or "2.1" use all_book_page. An empty value shows "--" in
            // all_book_page.
            if (!IsEmpty.string(item.getSECOND_ITEM())) {
                if (Double.parseDouble(item.getSECOND_ITEM()) < 0) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.product_bule));
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                }
                textView.setText(item.getSECOND_ITEM()+"%");
            } else {
                textView.setText("--");
                textView.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
            }
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getFIRST_ITEM()) ? "--" : item.getFIRST_ITEM())
                    .setText(R.id.tv_num_design,"单位净值")
                    .setText(R.id.tv_limit_text,"日涨跌幅")
                    .setText(R.id.tv_product, IsEmpty.string(item.getTHIRD_ITEM()) ? "--" :
                            item.getTHIRD_ITEM())
                    .setText(R.id.tv_product_rank,"风险等级");
        } else if ("3".equals(productType)) {
            this.productType = "货币型基金";
            helper.getView(R.id.tv_design).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_design, item.getPRODUCT_CODE());
            helper.getView(R.id.tv_product).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_product_rank).setVisibility(View.VISIBLE);
            TextView textView = helper.getView(R.id.tv_product_limit);
            textView.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
            // Only type "3" appends "%" to FIRST_ITEM, and its SECOND_ITEM gets no suffix, unlike
            // the "天" of types 1 and 4 and the "%" of type 2.
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getFIRST_ITEM()) ? "--" : item.getFIRST_ITEM()+"%")
                    .setText(R.id.tv_num_design,"七日年化")
                    .setText(R.id.tv_product_limit, IsEmpty.string(item.getSECOND_ITEM()) ? "--" :
                            item.getSECOND_ITEM())
                    .setText(R.id.tv_limit_text,"万份收益")
                    .setText(R.id.tv_product, IsEmpty.string(item.getTHIRD_ITEM()) ? "--" :
                            item.getTHIRD_ITEM())
                    .setText(R.id.tv_product_rank,"风险等级");
        }
        // For a PRODUCT_TYPE outside 1–4, the field stays null and the row shows no type label.
        helper.setText(R.id.tv_title, item.getPRODUCT_NAME()).setText(R.id.tv_product_sign, this.productType);
        // The badge is read as a TextView, so both its background and its text can be set here.
        TextView textView = helper.getView(R.id.iv_status);
        // Only STATUS "2" shows the badge. For other statuses it is hidden.
        if ("2".equals(item.getSTATUS())) {
            textView.setVisibility(View.VISIBLE);
            // Background and text are set only in the visible case; a hidden badge keeps whatever
            // was set before.
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.product_stop_sales));
            textView.setText("停售");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the list by reference, so rows already on screen keep their bar state until they are
     * bound again.
     */
    public void setDataId(List<Integer> id) {
        this.id = id;
    }
}
