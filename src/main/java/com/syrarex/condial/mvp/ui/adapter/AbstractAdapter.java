/*
 * Shows a list of plain strings, one per row, each written into the row's tv_content text view.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;

/**
 * 摘要列表适配器
 */
public class AbstractAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AbstractAdapter() {
        super(R.layout.item_abstract_list_layout1);
    }

    /**
     * The text view is looked up before writing, so a row layout without tv_content is left
     * untouched instead of failing.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null or empty string leaves the row blank.
        if ((TextView) helper.getView(R.id.tv_content)!=null)
            ((TextView) helper.getView(R.id.tv_content)).setText(TextUtils.isEmpty(item) ? "" : item);
    }
}
