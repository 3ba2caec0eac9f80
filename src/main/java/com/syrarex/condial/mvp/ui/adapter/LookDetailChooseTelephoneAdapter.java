/*
 * Lists a person's phone numbers to choose from, showing each number and, when it has a remark,
 * that remark in parentheses.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LookPersonInfoEntity;

public class LookDetailChooseTelephoneAdapter extends BaseQuickAdapter<LookPersonInfoEntity.DataBean.PhoneListBean, BaseViewHolder> {
    public LookDetailChooseTelephoneAdapter() {
        super(R.layout.item_choose_telephone);
    }


    @Override
    protected void convert(BaseViewHolder Helper, LookPersonInfoEntity.DataBean.PhoneListBean item) {

        Helper.setText(R.id.tv_phone, item.getPhone());

        // Visibility is set in both branches, so a recycled row without a remark hides the
        // previous row's remark.
        if (IsEmpty.string(item.getRemark())) {
            Helper.getView(R.id.tv_phone_design).setVisibility(View.GONE);
        } else {
            Helper.getView(R.id.tv_phone_design).setVisibility(View.VISIBLE);
            Helper.setText(R.id.tv_phone_design, "(" + item.getRemark() + ")");
        }
    }
}
