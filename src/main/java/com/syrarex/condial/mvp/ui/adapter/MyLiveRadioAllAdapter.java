/*
 * Binds live-room entries into rows of item_my_live_radio_home. Every entry shows its content,
 * with no placeholder case. The start-time area has three states, chosen by the minutes left
 * before the live time: more than 30 shows the start time as text, 1 to 30 runs a CountDownView,
 * and 0 or less hides the time views. convert sets the state at bind time, onViewAttachedToWindow
 * recomputes it from the clock when a row returns to the screen, and onViewDetachedFromWindow
 * stops the timer. A finished countdown calls notifyItemChanged so the row is rebound. Touch
 * handlers call back into the hosting MyLiveRadioActivity.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.CountDownView;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LiveRoomInfoEntity;
import com.syrarex.condial.mvp.ui.activity.liveradio.LiveRadioSettingActivity;
import com.syrarex.condial.mvp.ui.activity.liveradio.MyLiveRadioActivity;

import me.jessyan.art.utils.LogUtils;

public class MyLiveRadioAllAdapter extends BaseQuickAdapter<LiveRoomInfoEntity.LiveRoomInfoResult, BaseViewHolder> {
    public MyLiveRadioAllAdapter() {
        super(R.layout.item_my_live_radio_home);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveRoomInfoEntity.LiveRoomInfoResult item) {
        // These ids feed the adapter's child-click listener; because the touch listeners below
        // return false, those clicks are not swallowed.
        holder.addOnClickListener(R.id.ll_share_home)
                .addOnClickListener(R.id.ll_item)
                .addOnClickListener(R.id.iv_setting)
                .addOnClickListener(R.id.tv_start_radio)
                .addOnClickListener(R.id.tv_add_home);
        final CountDownView countdownView = holder.getView(R.id.ll_time);
        countdownView.setTag(item.getId());
        // ll_no_data is hidden for every entry, since this adapter has no custom-type branch.
        holder.getView(R.id.ll_no_data).setVisibility(View.GONE);
        holder.getView(R.id.ll_item).setVisibility(View.VISIBLE);
        ImageView imageView =holder.getView(R.id.iv_picture);
        // One default background covers the loading, null-URL and failed-load cases.
        final RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.live_radio_normal_bg).fallback(R.drawable.live_radio_normal_bg).error(R.drawable.live_radio_normal_bg);
        Glide.with(mContext).load(item.getLiveBackgroundUrl()).apply(requestOptions).into(imageView);
        holder.setText(R.id.tv_theme,item.getLiveTheme());
        TextView textView=holder.getView(R.id.tv_bank_name);
        textView.setText(item.getRoomName());

        // When IsEmpty.string reports the stringified live time empty, all three time views are
        // hidden and the countdown is left untouched.
        if (IsEmpty.string(""+item.getLiveTime())){
            holder.getView(R.id.ll_time).setVisibility(View.GONE);
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
            holder.getView(R.id.tv_start).setVisibility(View.GONE);
        }else {
            String endTime= DateUtil.getDateToLiveRoom(item.getLiveTime());
            String startTime=DateUtil.timeToStringLive();

            // difference is used as the minutes until the live time; only positive values leave
            // any time view visible.
            int  difference=DateUtil.getGapMinutes(startTime,endTime);
            if (difference>0){
                // Over 30 minutes the row shows a label with the formatted start time, and the
                // countdown view stays hidden.
                if (difference>30){
                    holder.getView(R.id.ll_time).setVisibility(View.GONE);
                    holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_start).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_start,"下一场开播时间");
                    holder.setText(R.id.tv_time, DateUtil.liveRadioStartTime(item.getLiveTime()));
                }else {
                    holder.getView(R.id.ll_time).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_time).setVisibility(View.GONE);
                    holder.getView(R.id.tv_start).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_start,"距直播开始");
                    // Minutes to milliseconds: 5 minutes gives 5*60*1000 = 300,000. The int
                    // product peaks at 1,800,000 for the 30-minute limit of this branch.
                    long timer=difference*60*1000;
                    if (timer>0){
                        countdownView.setEndTime(timer);
                        countdownView.start();
                    }else {
                        countdownView.stop();
                    }
                    // Rebinding on finish lets convert pick the row's next state from the new gap.
                    countdownView.setOnCountDownEndListener(() -> {
                        notifyItemChanged( holder.getAdapterPosition());
                    });
                }

            }else {
                holder.getView(R.id.ll_time).setVisibility(View.GONE);
                holder.getView(R.id.tv_time).setVisibility(View.GONE);
                holder.getView(R.id.tv_start).setVisibility(View.GONE);
            }

        }

        // Each handler reacts only to ACTION_DOWN while the countdown view is visible, and returns
        // false so the event still reaches click handling.
        holder.getView(R.id.iv_setting).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    if (countdownView.getVisibility()==View.VISIBLE){
                        // The settings screen receives the room id and item id as strings, plus
                        // type "set".
                        Intent intent = new Intent(mContext, LiveRadioSettingActivity.class);
                        intent.putExtra("roomId",""+item.getRoomId());
                        intent.putExtra("historyId",""+item.getId());
                        intent.putExtra("type","set");
                        mContext.startActivity(intent);
                    }
                    LogUtils.debugInfo("Item: ACTION_DOWN");
                }
                return false;
            }
        });
        holder.getView(R.id.tv_start_radio).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    // The adapter's context must be a MyLiveRadioActivity; this cast throws
                    // ClassCastException otherwise.
                    if (countdownView.getVisibility()==View.VISIBLE){
                        ((MyLiveRadioActivity) mContext).popCancleOrOkWindow(""+item.getId(),item.getRoomId(),item);
                    }
                    LogUtils.debugInfo("Item: ACTION_DOWN");
                }
                return false;
            }
        });

        holder.getView(R.id.ll_share_home).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    // Opens the activity's picture menu for this entry. Unlike the other adapter,
                    // it sets no isUser value beforehand.
                    if (countdownView.getVisibility()==View.VISIBLE) {
                        ((MyLiveRadioActivity) mContext).popupPickPictureMenu("" + item.getId(), item.getRoomId(), item);
                    }
                    LogUtils.debugInfo("Item: ACTION_DOWN");
                }
                return false;
            }
        });

    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Recomputes the row's state when it reappears, because the gap shown at bind time may no
        // longer hold after the row has been off screen.
        super.onViewAttachedToWindow(holder);
        CountDownView countdownView = holder.getView(R.id.ll_time);
        int position = holder.getAdapterPosition();
        if (countdownView != null) {

            // This path does not check the entry type or an empty live time, and goes straight to
            // the gap calculation.
            String endTime= DateUtil.getDateToLiveRoom(getItem(position).getLiveTime());
            String startTime=DateUtil.timeToStringLive();

            LogUtils.debugInfo("endTime__"+endTime+"startTime__"+startTime);
            int difference=DateUtil.getGapMinutes(startTime,endTime);
            LogUtils.debugInfo("endTime__"+difference);
                if (difference>0){
                    // Above 30 minutes the timer is stopped before being hidden, so no countdown
                    // keeps running out of view.
                    if (difference>30){
                        countdownView.stop();
                        countdownView.setVisibility(View.GONE);
                        holder.getView(R.id.ll_time).setVisibility(View.GONE);
                        holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_start).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_start,"下一场开播时间");
                        holder.setText(R.id.tv_time, DateUtil.liveRadioStartTime(getItem(position).getLiveTime()));
                    }else {
                        holder.getView(R.id.ll_time).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_time).setVisibility(View.GONE);
                        holder.getView(R.id.tv_start).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_start,"距直播开始");
                        long nowTime=System.currentTimeMillis();
                        // The countdown length is the live time minus the current clock, e.g.
                        // 120,000 ahead gives a two-minute timer.
                        long timer=getItem(position).getLiveTime()-nowTime;
                        countdownView.setEndTime(timer);
                        countdownView.start();
                        countdownView.setOnCountDownEndListener(() -> {
                            notifyItemChanged( holder.getAdapterPosition());
                        });
                        countdownView.setVisibility(View.VISIBLE);
                    }
                }
            else {
                holder.getView(R.id.ll_time).setVisibility(View.GONE);
                holder.getView(R.id.tv_time).setVisibility(View.GONE);
                holder.getView(R.id.tv_start).setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stopping here pairs with the restart in onViewAttachedToWindow, so only on-screen rows
        // tick.
        CountDownView countdownView = holder.getView(R.id.ll_time);
        if (countdownView != null) {
            countdownView.stop();
        }
    }



}
