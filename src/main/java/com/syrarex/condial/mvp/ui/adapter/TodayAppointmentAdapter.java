/*
 * Binds one appointment message per row: sender name, message, avatar, send time, phone and
 * appointment time. Each text falls back to a dash placeholder when empty, except the phone, which
 * is always wrapped in parentheses.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;

public class TodayAppointmentAdapter extends BaseQuickAdapter<MessageTypeListEntity.DataBean.MessageTypeModle, BaseViewHolder> {

    public TodayAppointmentAdapter() {
        super(R.layout.item_today_appointment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeListEntity.DataBean.MessageTypeModle item) {
        // Registering these ids lets the owner's child-click listener tell taps on the phone icon,
        // the message icon and the whole row apart.
        helper.addOnClickListener(R.id.iv_phone).addOnClickListener(R.id.iv_message).addOnClickListener(R.id.ll_item);

        if (!IsEmpty.string(item.getFinallyName())) {
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getFinallyName());
        }else {
            ((TextView) helper.getView(R.id.tv_name)).setText("-");
        }

        TextView textView = ((TextView) helper.getView(R.id.tv_leave_message_content));
        if (!IsEmpty.string(item.getMessage())) {
            textView.setText(item.getMessage());
        }else {
            textView.setText("-");
        }

        Glide.with(mContext).load(item.getFinallyImage()).into((ImageView) helper.getView(R.id.iv_person));

        if (!IsEmpty.string(item.getSendTime())) {
            // DateUtil.bindText receives both the view and the raw send time, and whatever text it
            // returns is then set on that same view.
            helper.setText(R.id.tv_time, DateUtil.bindText(((TextView) helper.getView(R.id.tv_time)), item.getSendTime()));
        }else {
            ((TextView) helper.getView(R.id.tv_time)).setText("--");
        }

        helper.setText(R.id.tv_phoneNum, "(" + item.getPhone() + ")");

        // An empty appointment time shows a single dash.
        helper.setText(R.id.tv_appointment_time,
                !IsEmpty.string(item.getAppointmentTime()) ? item.getAppointmentTime() : "-");


    }
}
