/*
 * Numbers the answers of a quiz sheet and styles each number by its result. Right and wrong
 * answers each get their own background and text color, and every other value gets plain styling.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.AnSwerInfo;

public class AnswerAdapter extends BaseQuickAdapter<AnSwerInfo, BaseViewHolder> {
    public AnswerAdapter() {
        super(R.layout.answer_item);
    }

    /**
     * Every branch sets both the background and the text color, so a reused row never keeps
     * another answer's style.
     */
    @Override
    protected void convert(BaseViewHolder helper, AnSwerInfo item) {
        // The shown number is one-based; the addition happens before the string join, so position
        // 4 shows "5", not "41".
        helper.setText(R.id.tv_item, item.getPosotion() + 1 + "");
        // 1 marks a right answer and 2 a wrong one; any other value restores the layout's plain
        // look: no background and black text.
        if (item.getIsSuccess() == 1) {
            ((TextView) helper.getView(R.id.tv_item)).setBackground(mContext.getResources().getDrawable(R.drawable.answer_right));
            ((TextView) helper.getView(R.id.tv_item)).setTextColor(mContext.getResources().getColor(R.color.pic_green));
        } else if (item.getIsSuccess() == 2) {
            ((TextView) helper.getView(R.id.tv_item)).setBackground(mContext.getResources().getDrawable(R.drawable.answer_error));
            ((TextView) helper.getView(R.id.tv_item)).setTextColor(mContext.getResources().getColor(R.color.bg_share_color));
        } else {
            ((TextView) helper.getView(R.id.tv_item)).setBackground(null);
            ((TextView) helper.getView(R.id.tv_item)).setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }
}
