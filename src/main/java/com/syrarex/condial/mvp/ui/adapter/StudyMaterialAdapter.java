/*
 * Binds one study-material row with the book's name, its creation time, a fixed free-for-now price
 * label and the cover image loaded through Glide.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.BookListEntity;

public class StudyMaterialAdapter extends BaseQuickAdapter<BookListEntity.DataBean.BookListBean, BaseViewHolder> {

    public StudyMaterialAdapter() {
        super(R.layout.item_study_material);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListEntity.DataBean.BookListBean item) {
        // The describe line shows the creation time in TimeUtils' default format, and the price
        // text is the same for every book.
        helper.setText(R.id.tv_aticle_title,item.getName()).setText(R.id.tv_aticle_describe,
                TimeUtils.millis2String(item.getCreateTime())).setText(R.id.tv_aticle_price,"限时免费");
        Glide.with(mContext).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.iv_article));


    }
}
