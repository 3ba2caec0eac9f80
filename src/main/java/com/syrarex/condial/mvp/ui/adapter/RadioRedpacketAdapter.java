/*
 * Lists red-packet entries in item_red_packet rows, each with a push button whose clicks reach the
 * child-click callback. The button shows 已推送 and is disabled when sendState is not "0" or when the
 * id is in the list from setSendStatus. Otherwise it shows 立即推送 and is enabled.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LiveActionEntity;

import java.util.ArrayList;
import java.util.List;

public class RadioRedpacketAdapter extends BaseQuickAdapter<LiveActionEntity.RedPacketResult, BaseViewHolder> {

    /**
     * Starts as an empty list, so rows depend on sendState alone until setSendStatus supplies ids.
     */
    private List<Integer> mRedList;

    public RadioRedpacketAdapter() {
        super(R.layout.item_red_packet, null);
        mRedList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActionEntity.RedPacketResult item) {
        TextView tv = helper.getView(R.id.tv_redpacket_send);
        helper.addOnClickListener(R.id.tv_redpacket_send);

        // A money of 10 and num of 5 show as "10金币 、 5个".
        helper.setText(R.id.tv_type_name, item.getTypeName())
                .setText(R.id.tv_content, item.getName())
                .setText(R.id.tv_detail, item.getMoney() + "金币 、 " + item.getNum() + "个");

        // A non-empty list adds the session's pushes to sendState. An id that is not in the list
        // still shows 已推送 when sendState is not "0".
        if (!IsEmpty.list(mRedList)) {
            if (mRedList.contains(item.getId()) || !"0".equals(item.getSendState())) {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.live_radio_sending));
                tv.setTextColor(mContext.getResources().getColor(R.color.text_title_black1));
                tv.setText("已推送");
                // A disabled view does not fire its click listener, so an already pushed packet
                // cannot be pushed again from this row.
                tv.setEnabled(false);
            } else {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.radio_redpacket_send));
                tv.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                tv.setText("立即推送");
                tv.setEnabled(true);
            }
        } else {
            if ("0".equals(item.getSendState())) {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.radio_redpacket_send));
                tv.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                tv.setText("立即推送");
                tv.setEnabled(true);
            } else {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.live_radio_sending));
                tv.setTextColor(mContext.getResources().getColor(R.color.text_title_black1));
                tv.setText("已推送");
                tv.setEnabled(false);
            }
        }
    }

    /**
     * Replaces the list reference; rows on screen keep their button state until they are bound
     * again.
     */
    public void setSendStatus(List<Integer> mRedList) {
        this.mRedList = mRedList;
    }
}
