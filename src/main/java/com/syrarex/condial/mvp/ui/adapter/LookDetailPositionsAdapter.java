/*
 * Binds one holding per row of a positions list, choosing labels and values by product type and
 * showing a top badge for IDs held in a list supplied from outside. convert() registers six child
 * click targets, fills the type label, first and second value pairs and a date or income field,
 * then sets the reminder toggle text. The ID list is read at bind time, so the caller sets it
 * through getList() and rows pick it up when they are next bound.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.NumberUtils;
import com.syrarex.condial.mvp.model.entity.PositionsProductEntity;

import java.util.ArrayList;
import java.util.List;

public class LookDetailPositionsAdapter extends BaseQuickAdapter<PositionsProductEntity.PositionsProductBean
        , BaseViewHolder> {

    /**
     * IDs of items whose ll_positions_top view is shown; starts empty, so no row shows it until
     * getList() supplies a list.
     */
    private List<Integer> mList=new ArrayList();

    public LookDetailPositionsAdapter() {
        super(R.layout.item_positions_manager);
    }
    @Override
    protected void convert(BaseViewHolder helper, PositionsProductEntity.PositionsProductBean item) {

        // Registers child click IDs on every bind so that clicks on these six views go to the
        // adapter's child click listener rather than only to the whole row.
        helper.addOnClickListener(R.id.ll_item)
                .addOnClickListener(R.id.ll_remove)
                .addOnClickListener(R.id.ll_update)
                .addOnClickListener(R.id.ll_remind)
                .addOnClickListener(R.id.ll_top)
                .addOnClickListener(R.id.ll_positions_top);

        helper.setText(R.id.tv_title, item.getPRO_NAME());
        // PRO_TYPE 2 shows "基金" with unit value, reference market value and accumulated income; 4
        // shows "存款" and any other value "理财", both with earn rate, purchase amount and an expiry
        // date.
        if(2 == item.getPRO_TYPE()){
            // Each numeric value is turned into a string with + "" before the empty check, and
            // amounts go through NumberUtils.bigAmountFormat with 2 as the second argument.
            helper.setText(R.id.iv_status, "基金").setText(R.id.tv_num_design, "单位净值")
                 .setText(R.id.tv_product_num, (IsEmpty.string(item.getUNITTOTAL() + "")) ? "--" : item.getUNITTOTAL() + "")
                    .setText(R.id.tv_limit_text, "参考市值(元)")
                    .setText(R.id.tv_product_limit, (IsEmpty.string(item.getREF_PRICE()+"")) == true ?"--"
                            :NumberUtils.bigAmountFormat(item.getREF_PRICE()+"",2))
                 .setText(R.id.tv_product_rank, "累计收益")
                 .setText(R.id.tv_product,(IsEmpty.string(item.getACCU_INCOME()+""))==false
                    ?NumberUtils.bigAmountFormat(item.getACCU_INCOME()+"",2):"--");
        }
        else if(4 == item.getPRO_TYPE()){
            helper.setText(R.id.iv_status, "存款").setText(R.id.tv_num_design, "产品利率")
                    .setText(R.id.tv_product_num, (IsEmpty.string(item.getEARN_RATE() + "")) ? "--" : item.getEARN_RATE() + "")
                    .setText(R.id.tv_limit_text, "购买金额")
                    .setText(R.id.tv_product_limit, (IsEmpty.string(item.getTRAN_MONEY()+"")) == true ?"--"
                            :NumberUtils.bigAmountFormat(item.getTRAN_MONEY(),2))
                    .setText(R.id.tv_product_rank, "到期日");
            // An EXPIRE_TIME of 0 shows "--" instead of a formatted date.
            if(item.getEXPIRE_TIME()!=0){
                helper.setText(R.id.tv_product,DateUtil.getDateToMonthString(item.getEXPIRE_TIME()));
            }else{
                helper.setText(R.id.tv_product,"--");
            }
        }
        else{
            helper.setText(R.id.iv_status, "理财").setText(R.id.tv_num_design, "业绩比较基准")
                    .setText(R.id.tv_product_num, (IsEmpty.string(item.getEARN_RATE() + "")) ? "--" : item.getEARN_RATE() + "")
                    .setText(R.id.tv_limit_text, "购买金额(元)")
                    .setText(R.id.tv_product_limit, (IsEmpty.string(item.getTRAN_MONEY()+"")) == true ?"--"
                            :NumberUtils.bigAmountFormat(item.getTRAN_MONEY(),2))
                    .setText(R.id.tv_product_rank, "到期日");
            // Same expiry rule as the deposit branch: 0 shows "--", any other value is formatted
            // by DateUtil.getDateToMonthString.
            if(item.getEXPIRE_TIME()!=0){
                helper.setText(R.id.tv_product,DateUtil.getDateToMonthString(item.getEXPIRE_TIME()));
            }else{
                helper.setText(R.id.tv_product,"--");
            }
        }

        // IS_REMIND equal to "1" labels the toggle "取消"; any other value, null included, labels it
        // "开启".
        if("1".equals(item.getIS_REMIND())){
            helper.setText(R.id.tv_cancle_remind,"取消");
        }else{
            helper.setText(R.id.tv_cancle_remind,"开启");
        }
        // Visibility is set on every path, so a recycled row never keeps the badge from an earlier
        // item; an empty list hides the badge for every row.
        if (!IsEmpty.list(mList)) {
            if (mList.contains(item.getID())) {
                helper.getView(R.id.ll_positions_top).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll_positions_top).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_positions_top).setVisibility(View.GONE);
        }
    }

    /**
     * Stores the caller's list itself, so later changes to it show up in any row bound after the
     * change.
     */
    public void getList(List<Integer> mList) {
        this.mList = mList;
    }
}
