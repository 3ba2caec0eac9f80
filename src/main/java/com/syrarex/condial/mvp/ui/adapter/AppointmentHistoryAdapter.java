/*
 * Binds appointment message rows showing a contact name, message text, avatar, send time, phone
 * number and appointment time. Most fields fall back to "-" when empty. The phone icon, the
 * message icon and the whole row are registered for the adapter's child-click callback.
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

public class AppointmentHistoryAdapter extends BaseQuickAdapter<MessageTypeListEntity.DataBean.MessageTypeModle, BaseViewHolder> {
    public AppointmentHistoryAdapter() {
        super(R.layout.item_today_appointment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeListEntity.DataBean.MessageTypeModle item) {
        helper.addOnClickListener(R.id.iv_phone).addOnClickListener(R.id.iv_message).addOnClickListener(R.id.ll_item);
        // Empty fields are written as "-" rather than skipped, so a recycled row never shows
        // another message's text.
        if (!IsEmpty.string(item.getFinallyName())) {
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getFinallyName());
        } else {
            ((TextView) helper.getView(R.id.tv_name)).setText("-");
        }

        TextView temp = helper.getView(R.id.tv_leave_message_content);
        if (IsEmpty.string(item.getMessage())) {
            helper.setText(R.id.tv_leave_message_content, "-");
        } else {
            temp.setText(item.getMessage());
        }

        Glide.with(mContext).load(item.getFinallyImage()).into((ImageView) helper.getView(R.id.iv_person));
        if (!IsEmpty.string(item.getSendTime())) {
            TextView temp1 = helper.getView(R.id.tv_time);
            // DateUtil.bindText receives both the view and the raw send time, and the text it
            // returns is then set on that same view.
            helper.setText(R.id.tv_time, DateUtil.bindText(temp1, item.getSendTime()));
        } else {
            ((TextView) helper.getView(R.id.tv_time)).setText("-");
        }
        // The phone is wrapped in parentheses, so "123" appears as "(123)"; the appointment time
        // falls back to "-".
        helper.setText(R.id.tv_phoneNum, "(" + item.getPhone() + ")")
                .setText(R.id.tv_appointment_time, !IsEmpty.string(item.getAppointmentTime()) ? item.getAppointmentTime() : "-");


    }
}
