/*
 * Sectioned list of tools whose header and item layouts are supplied by the caller. Item rows read
 * the ToolEntity in the section's t field and show its name and image resource. Header rows show
 * the section's header text.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.ToolEntity;
import com.syrarex.condial.mvp.model.entity.ToolsSection;

import java.util.List;

public class CertificateAdapter extends BaseSectionQuickAdapter<ToolsSection, BaseViewHolder> {
    public CertificateAdapter(int layoutResId, int sectionHeadResId, List<ToolsSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ToolsSection item) {
        final ToolEntity toolEntity = item.t;
        ((TextView) helper.getView(R.id.tv_content)).setText(toolEntity.getName());
        helper.setImageResource(R.id.iv_type, toolEntity.getImg());
        // Taps on the item container are reported through the adapter's child-click callback.
        helper.addOnClickListener(R.id.ll_item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ToolsSection item) {
        helper.setText(R.id.tv_user_type, item.header);
    }
}
