/*
 * Lists a book's catalog entries, each with a chapter label, a title and a read marker. An entry
 * counts as read whenever its readId is non-null, which switches the marker's background and text.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.BookInfoEntity;

public class BookSectionAdapter extends BaseQuickAdapter<BookInfoEntity.DataBean.CatalogListBean, BaseViewHolder> {
    public BookSectionAdapter() {
        super(R.layout.item_abstract_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfoEntity.DataBean.CatalogListBean item) {
        ((TextView) helper.getView(R.id.tv_baook_section)).setText(item.getChap());
        ((TextView) helper.getView(R.id.tv_baook_section_title)).setText(item.getTitle());
        // Both branches set the background and the text, so a recycled row always reflects the
        // current entry's read state.
        if (item.getReadId() !=null){
            ((TextView) helper.getView(R.id.tv_read)).setBackgroundResource(R.drawable.bg_read_gray_shape);
            ((TextView) helper.getView(R.id.tv_read)).setText("已阅读");
        }else {
            ((TextView) helper.getView(R.id.tv_read)).setBackgroundResource(R.drawable.bg_red_shape);
            ((TextView) helper.getView(R.id.tv_read)).setText("未阅读");
        }
    }
}
