/*
 * Lists phone entries, each showing its number and a suffix marking its type.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;

public class ChooseTelephoneAdapter extends BaseQuickAdapter<MessageTypeListEntity.DataBean.MessageTypeModle.PhoneListResult, BaseViewHolder> {


    public ChooseTelephoneAdapter() {
        super(R.layout.item_choose_telephone);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeListEntity.DataBean.MessageTypeModle.PhoneListResult result) {
        // Prefixing "" turns the phone value into a string for setText.
        helper.setText(R.id.tv_phone, "" + result.getPhone());
            // Type "1" shows the 预约 suffix; any other value, null included, shows the 备注 suffix.
            if("1".equals(result.getType())){
                helper.setText(R.id.tv_phone_design,"(预约)");
            }else{
                helper.setText(R.id.tv_phone_design,"(备注)");
            }
    }
}
