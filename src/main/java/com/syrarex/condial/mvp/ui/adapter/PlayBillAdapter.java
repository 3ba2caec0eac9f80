/*
 * Binds live-program poster rows, loading each item's image into the row's image view through
 * Glide. The image is center-cropped, requested at high priority and kept out of the disk cache.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.PlayBillEntity;

/**
 * title: 直播节目列表适配器
 */
public class PlayBillAdapter extends BaseQuickAdapter<PlayBillEntity.PlayBillBean,BaseViewHolder> {
    public PlayBillAdapter() {
        super(R.layout.item_play_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayBillEntity.PlayBillBean item) {
        ImageView view1 = helper.getView(R.id.iv_choose);
        // DiskCacheStrategy.NONE means posters are neither written to nor read from Glide's disk
        // cache; a new options object is built on every bind.
        RequestOptions mOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
        // The options apply to this request only, so other loads through the request manager for
        // mContext keep their own defaults.
        Glide.with(mContext)
                .load(item.getImage())
                .apply(mOptions)
                .into(view1);
    }
}
