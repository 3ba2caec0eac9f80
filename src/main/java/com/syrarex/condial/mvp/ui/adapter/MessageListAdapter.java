/*
 * Lists message names from item_message_pop and draws a row in the selected style when its id is
 * in the list passed to setDataId. That list is read only at bind time, so rows change only when
 * the adapter rebinds them after it is replaced.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListEntity.MessageListBean, BaseViewHolder> {

    /**
     * Ids of selected entries; when IsEmpty.list reports it empty, every row is drawn in the
     * normal style.
     */
    private List<Integer> id;

    public MessageListAdapter() {
        super(R.layout.item_message_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListEntity.MessageListBean item) {
        helper.setText(R.id.tv_message_title, item.getName());
        TextView title = helper.getView(R.id.tv_message_title);
        // Every path sets both background and text colour, so a reused row never keeps the other
        // style.
        if (IsEmpty.list(id)) {
            title.setBackground(ContextCompat.getDrawable(mContext, R.drawable.message_normal_bg));
            title.setTextColor(mContext.getResources().getColor(R.color.text_title_black1));
        } else {
            // Matching uses List.contains, which compares element values with equals.
            if (id.contains(item.getId())) {
                title.setBackground(ContextCompat.getDrawable(mContext, R.drawable.message_select_bg));
                title.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                title.setBackground(ContextCompat.getDrawable(mContext, R.drawable.message_normal_bg));
                title.setTextColor(mContext.getResources().getColor(R.color.text_title_black1));
            }

        }
    }
    
    /**
     * Keeps the caller's list itself, so later changes to that list appear on the next bind.
     */
    public void setDataId(List<Integer> list) {
        this.id = list;
    }
    
    
}
