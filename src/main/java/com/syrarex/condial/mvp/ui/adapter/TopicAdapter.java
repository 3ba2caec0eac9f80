/*
 * Binds one paper per row with its name, its exam count and its question count, the last followed
 * by a question suffix.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.SelectPaperByTypeEntity;

public class TopicAdapter extends BaseQuickAdapter<SelectPaperByTypeEntity.SelectPaperByType, BaseViewHolder> {

    public TopicAdapter() {
        super(R.layout.item_topic_layout);
    }

    /**
     * Both counts are joined with strings first so that setText receives text; the question count
     * gets its suffix this way.
     */
    @Override
    protected void convert(BaseViewHolder helper, SelectPaperByTypeEntity.SelectPaperByType item) {
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getPaperName());
        ((TextView) helper.getView(R.id.tv_num)).setText(item.getExamNumber()+"");
        ((TextView) helper.getView(R.id.tv_topic_num)).setText(item.getItemNumber()+"题");

    }
}
