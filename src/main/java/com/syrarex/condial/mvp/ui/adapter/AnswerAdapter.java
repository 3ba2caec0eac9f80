package com.syrarex.condial.mvp.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.AnSwerInfo;

public class AnswerAdapter extends BaseQuickAdapter<AnSwerInfo, BaseViewHolder> {
    public AnswerAdapter() {
        super(R.layout.answer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnSwerInfo item) {
        // The position is zero-based and is added to 1 before the string concatenation, so
        // position 0 shows "1", not "01".
        helper.setText(R.id.tv_item, item.getPosotion() + 1 + "");
        // 1 marks a right answer and 2 a wrong one; any other value restores the view's initial
        // background and text color.
        TextView tv = (TextView) helper.getView(R.id.tv_item);
        Object[] initial = (Object[]) tv.getTag(R.id.tv_item);
        if (initial == null) {
            initial = new Object[]{tv.getBackground(), tv.getTextColors()};
            tv.setTag(R.id.tv_item, initial);
        }
        if (item.getIsSuccess() == 1) {
            ((TextView) helper.getView(R.id.tv_item)).setBackground(mContext.getResources().getDrawable(R.drawable.answer_right));
            ((TextView) helper.getView(R.id.tv_item)).setTextColor(mContext.getResources().getColor(R.color.pic_green));
        } else if (item.getIsSuccess() == 2) {
            ((TextView) helper.getView(R.id.tv_item)).setBackground(mContext.getResources().getDrawable(R.drawable.answer_error));
            ((TextView) helper.getView(R.id.tv_item)).setTextColor(mContext.getResources().getColor(R.color.bg_share_color));
        } else {
            tv.setBackground((Drawable) initial[0]);
            tv.setTextColor((ColorStateList) initial[1]);
        }
    }
}
