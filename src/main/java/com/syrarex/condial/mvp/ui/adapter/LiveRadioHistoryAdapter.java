/*
 * Binds live-broadcast replay entries to rows: a Glide background image, the theme, the start
 * month, the length in minutes, a hidden-flag badge and a selection mark. The caller sets a mode
 * through setType and the selected ids through setList, then refreshes. In mode "1" the selection
 * mark is hidden. Otherwise it shows selected or unselected depending on whether the row's id is
 * in that list.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LiveRoomHistoryListEntity;

import java.util.List;

public class LiveRadioHistoryAdapter extends BaseQuickAdapter<LiveRoomHistoryListEntity.LiveRadioHistoryListResult, BaseViewHolder> {
    private List<Integer> mList;
    private String type;

    public LiveRadioHistoryAdapter() {
        super(R.layout.item_live_radio_history);
    }

    @Override
    protected void convert(BaseViewHolder Helper, LiveRoomHistoryListEntity.LiveRadioHistoryListResult item) {
        ImageView liveBg = Helper.getView(R.id.iv_picture);
        Helper.addOnClickListener(R.id.rl_item);
        // fallback covers a null URL and error covers a failed load, so both show the default live
        // background.
        RequestOptions options = new RequestOptions().fallback(R.drawable.live_radio_normal_bg).error(R.drawable.live_radio_normal_bg);


        Glide.with(mContext).load(item.getLiveBackgroundUrl()).apply(options).into(liveBg);
        Helper.setText(R.id.tv_name_home, item.getLiveTheme());
        Helper.setText(R.id.tv_history_disgin, DateUtil.getDateToMonthString(item.getLiveStartTime()) + " 直播回放");
        // Integer division truncates: 150 seconds gives 2, and anything under 60 seconds gives 0,
        // which the next branch shows as "1分钟".
        int num =item.getNewLiveVideo().getDuration()/60 ;
        if (num<=0){
            Helper.setText(R.id.tv_history_time, "1分钟");
        }else {
            Helper.setText(R.id.tv_history_time,  num+ "分钟");
        }
        // contains on the literal "0" is true for a flag of "0" and also for an empty flag, so
        // both hide the badge.
        if("0".contains(item.getLiveHiddenFlag())){
            Helper.getView(R.id.tv_sign_gone).setVisibility(View.GONE);
        }else{
            Helper.getView(R.id.tv_sign_gone).setVisibility(View.VISIBLE);
        }
        ImageView ivselect = Helper.getView(R.id.iv_unselect);
        if ("1".equals(type)) {
            Helper.getView(R.id.iv_unselect).setVisibility(View.GONE);
        } else {
            Helper.getView(R.id.iv_unselect).setVisibility(View.VISIBLE);
            // With no selection list, every row is drawn unselected.
            if (IsEmpty.list(mList)) {
                ivselect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.live_radio_history_unselect));
            } else {
                if (mList.contains(item.getId())) {
                    ivselect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.live_radio_history_select));
                } else {
                    ivselect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.live_radio_history_unselect));
                }
            }
        }
    }

    public void setType(String s) {
        type = s;
    }

    public void setList(List<Integer> list) {
        mList = list;
    }
}
