/*
 * Binds the current-call list: each row loads the contact's image and shows a name and a send
 * time, putting "-" in place of any empty value. The phone icon and the row are registered as
 * child clicks for the host to tell apart by view id.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;

/**
 * title: 当前通话列表
 */
public class NowTelephoneAdapter extends BaseQuickAdapter<MessageTypeListEntity.DataBean.MessageTypeModle, BaseViewHolder> {
    public NowTelephoneAdapter() {
        super(R.layout.item_now_telephone);
    }
    @Override
    protected void convert(BaseViewHolder helper, MessageTypeListEntity.DataBean.MessageTypeModle item) {
        helper.addOnClickListener(R.id.iv_tel).addOnClickListener(R.id.ll_now_item);
        ImageView viewById = helper.getView(R.id.iv_person);
        // The image is passed to Glide as given, with no default drawable for an empty value.
        Glide.with(mContext).load(item.getFinallyImage()).into(viewById);
        if(!IsEmpty.string(item.getFinallyName())){
            TextView viewById2 = helper.getView(R.id.tv_name);
            viewById2.setText(item.getFinallyName());
        }else {
            TextView viewById2 = helper.getView(R.id.tv_name);
            viewById2.setText("-");
        }
        // The send time is already a string and is shown unformatted; only an empty value is
        // replaced with "-".
        if(!IsEmpty.string(item.getSendTime())){
            TextView viewById3 = helper.getView(R.id.tv_time);
            viewById3.setText(item.getSendTime());
        }else {
            TextView viewById3 = helper.getView(R.id.tv_time);
            viewById3.setText("-");
        }
    }
}
