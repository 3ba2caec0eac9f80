/*
 * Shows each string item as an image loaded by Glide into the row's ImageView, centre-cropped to
 * fill it.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;

/**
 * 名片上横排的图片(生活照、证书)，每项一张图。
 */
public class RvImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RvImageAdapter() {
        super(R.layout.rv_image_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // Glide cancels any earlier load into the same recycled ImageView before it starts this
        // one.
        Glide.with(mContext).load(item).centerCrop().into(imageView);
    }
}
