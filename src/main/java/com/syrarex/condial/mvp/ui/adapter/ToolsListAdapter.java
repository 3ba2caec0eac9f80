/*
 * Shows tools grouped under section headers: header rows get the section title, and other rows
 * show the tool's icon and name.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.ToolEntity;
import com.syrarex.condial.mvp.model.entity.ToolsSection;

import java.util.List;

public class ToolsListAdapter extends BaseSectionQuickAdapter<ToolsSection, BaseViewHolder> {
    public ToolsListAdapter(int layoutResId, int sectionHeadResId, List<ToolsSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, ToolsSection item) {
        helper.setText(R.id.tv_head_title,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolsSection item) {
        // Non-header sections carry the tool in t; getImg is passed to setImageResource, so it has
        // to be a drawable resource id.
        ToolEntity toolEntity = item.t;
        helper.setImageResource(R.id.iv_tool_icon,toolEntity.getImg());
        helper.setText(R.id.tv_tool_name,toolEntity.getName());
        // The whole row is registered for child clicks.
        helper.addOnClickListener(R.id.ll_item);
    }
}
