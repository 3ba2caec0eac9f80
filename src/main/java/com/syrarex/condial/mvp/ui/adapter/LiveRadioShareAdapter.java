package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LiveRoomInfoEntity;

public class LiveRadioShareAdapter extends BaseQuickAdapter<LiveRoomInfoEntity.LiveRoomInfoResult, BaseViewHolder> {

    public LiveRadioShareAdapter() {
        super(R.layout.item_live_radio_share);
    }

    @Override
    protected void convert(BaseViewHolder Helper, LiveRoomInfoEntity.LiveRoomInfoResult item) {
        Helper.setText(R.id.tv_bank_name, item.getRoomName());
        Helper.setText(R.id.tv_theme, item.getLiveTheme());
        Helper.setText(R.id.tv_look_num, "(已有" + item.getLookCount() + "人查看)");
        // The null check must come first: ""+null would be the non-empty text "null". When no time
        // is present, tv_time is cleared so a recycled view does not show another room's time.
        if (item.getLiveTime() != null && !IsEmpty.string(""+item.getLiveTime())){
            Helper.setText(R.id.tv_time, DateUtil.liveRadioStartTime(item.getLiveTime()));
        } else {
            Helper.setText(R.id.tv_time, "");
        }
        Helper.addOnClickListener(R.id.iv_share);
    }
}
