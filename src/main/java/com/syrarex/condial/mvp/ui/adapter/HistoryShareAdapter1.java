/*
 * Binds share history items as cards in item_card_history_share: share time, viewer count, a
 * channel icon and up to three viewer avatars, all loaded through Glide. Every field comes from
 * the current item, and the avatar slots are reset on each bind.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.SharedHistiryEntity;

import java.text.SimpleDateFormat;

public class HistoryShareAdapter1 extends BaseQuickAdapter<SharedHistiryEntity.DataBean.ShareHistoryListBean, BaseViewHolder> {

    /**
     * An instance formatter that shows times to the minute. It is only used from convert.
     */
    private SimpleDateFormat DEFAULT_FORMAT  = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public HistoryShareAdapter1(){
        super(R.layout.item_card_history_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, SharedHistiryEntity.DataBean.ShareHistoryListBean item) {
        ((TextView) helper.getView(R.id.tv_share_time)).setText(TimeUtils.millis2String(item.getPubTime(), DEFAULT_FORMAT));
        ((TextView) helper.getView(R.id.tv_person_count)).setText(""+item.getLookPerson());
        // getShareWay must be non-null. The value "1" picks one channel icon and any other value
        // picks the other.
        if (item.getShareWay().equals("1")) {
            Glide.with(mContext).load(R.drawable.icon_channel_wei).into((ImageView) helper.getView(R.id.iv_share_channel));
        } else {
            Glide.with(mContext).load(R.drawable.icon_channel_quan).into((ImageView) helper.getView(R.id.iv_share_channel));
        }
        // getHeadImage must be non-null. Avatars fill iv_person3, then iv_person2, then
        // iv_person1, with at most three shown. The slots are cleared first, also of a load still
        // pending for the item bound before, so slots not filled for this item stay empty.
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_person1));
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_person2));
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_person3));
        // The three checks cover sizes of 1, 2 and more than 2, so an empty list leaves every slot
        // cleared. For example, 5 avatars load only the first three, into iv_person3, iv_person2
        // and iv_person1 in that order.
        if (item.getHeadImage().size() == 1) {
            Glide.with(mContext).load(item.getHeadImage().get(0)).into((ImageView) helper.getView(R.id.iv_person3));
        }
        if (item.getHeadImage().size() == 2) {
            Glide.with(mContext).load(item.getHeadImage().get(0)).into((ImageView) helper.getView(R.id.iv_person3));
            Glide.with(mContext).load(item.getHeadImage().get(1)).into((ImageView) helper.getView(R.id.iv_person2));
        }

        if (item.getHeadImage().size() > 2 ) {
            Glide.with(mContext).load(item.getHeadImage().get(0)).into((ImageView) helper.getView(R.id.iv_person3));
            Glide.with(mContext).load(item.getHeadImage().get(1)).into((ImageView) helper.getView(R.id.iv_person2));
            Glide.with(mContext).load(item.getHeadImage().get(2)).into((ImageView) helper.getView(R.id.iv_person1));
        }

    }
}
