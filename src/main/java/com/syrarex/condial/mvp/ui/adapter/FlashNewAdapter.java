/*
 * Binds each flash-news item to an expandable text view, together with its layout position, and to
 * a time line formatted from its publish time.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.FlashNewsEntity;
import com.syrarex.condial.mvp.ui.widget.ExpandableTextView;

import java.text.SimpleDateFormat;

public class FlashNewAdapter extends BaseQuickAdapter<FlashNewsEntity.DataBean.NewsFlashListBean, BaseViewHolder> {
    public FlashNewAdapter() {
        super(R.layout.item_flash_new_layout);
    }


    /**
     * One instance serves every row; the pattern gives minute precision on a 24-hour clock and
     * uses the device's default locale and time zone.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @Override
    protected void convert(BaseViewHolder helper, FlashNewsEntity.DataBean.NewsFlashListBean item) {
        ((ExpandableTextView)helper.getView(R.id.tv)).setText(item.getArticle(),helper.getLayoutPosition());
        ((TextView)helper.getView(R.id.tv_flash_time)).setText(TimeUtils.millis2String(item.getPubTime(),DEFAULT_FORMAT));
        helper.setIsRecyclable(false);

    }
}
