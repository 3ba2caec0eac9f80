/*
 * Fills each loan application row from its record and shows "--" when the name, amount or time is
 * missing. The row's ll_loan_top bar is shown or hidden according to an id list supplied by the
 * owner, and clicks on three child views go to the adapter's item-child click listener.
 */
package com.syrarex.condial.mvp.ui.activity.loan;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.NumberUtils;
import com.syrarex.condial.mvp.model.entity.LoanApplicationListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情里的贷款申请记录：产品名、申请金额、申请时间。id 在 setIdList 列表中的行显示删除栏 ll_loan_top。
 */
public class LookDeatilLoanAdapter extends BaseQuickAdapter<LoanApplicationListEntity.LoanProductAppliRecordList, BaseViewHolder> {
    /**
     * Ids whose rows show ll_loan_top; starts empty, so no bar shows until setIdList is called.
     */
    private List<Integer> mIdList = new ArrayList<>();

    public LookDeatilLoanAdapter() {
        super(R.layout.look_deatil_loan_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanApplicationListEntity.LoanProductAppliRecordList item) {
        helper.addOnClickListener(R.id.ll_loan_item)
                .addOnClickListener(R.id.ll_loan)
                .addOnClickListener(R.id.ll_loan_remove);
        helper.setText(R.id.tv_title, IsEmpty.string(item.getProdName()) ? "--" : item.getProdName())
                .setText(R.id.tv_loan_amount, IsEmpty.string(item.getApplyAmount()) ? "--" : NumberUtils.bigAmountFormat(item.getApplyAmount(), 2))
                .setText(R.id.tv_apply_time, item.getCreateTime() == 0 ? "--" : DateUtil.getDateToString(item.getCreateTime()));
        // Visibility is set both ways on every bind, because a recycled row view keeps the state
        // of the row it showed before.
        helper.getView(R.id.ll_loan_top).setVisibility(mIdList.contains(item.getId()) ? View.VISIBLE : View.GONE);
    }

    public void setIdList(List<Integer> idList) {
        // Keeps the caller's list itself rather than a copy; rows change only when the adapter is
        // notified.
        this.mIdList = idList;
    }
}
