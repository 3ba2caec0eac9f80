/*
 * Lists pictures a live room can push, each in a numbered row with an image, a name and a push
 * button. Ids given to setList mark pictures that have just been pushed. For such a row the button
 * becomes a 10-second withdraw countdown kept on the row's ClockViewHolder. When the countdown
 * ends, the button resets and a Message carrying the picture id is posted on EventBus under
 * "finish_picture_success". Rows whose id is absent, or all rows when the list is empty, get the
 * push button back, and any running countdown is cancelled.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LiveRoomUnionSourceEntity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class LiveRadioPictureAdapter extends BaseQuickAdapter<LiveRoomUnionSourceEntity.LiveRoomUnionSource, LiveRadioPictureAdapter.ClockViewHolder> {

    /**
     * Starts empty, so rows bound before setList take the not-pushed branch.
     */
    private List<Integer> mList = new ArrayList<>();

    public LiveRadioPictureAdapter() {
        super(R.layout.item_live_radio_picture);
    }

    @Override
    protected void convert(ClockViewHolder Helper, LiveRoomUnionSourceEntity.LiveRoomUnionSource item) {
        Glide.with(mContext).load(item.getSourceUrl()).into((ImageView) Helper.getView(R.id.iv_picture));
        Helper.addOnClickListener(R.id.tv_go_pay);
        Helper.setText(R.id.tv_name, item.getSourceName());
        TextView mTvSend = Helper.getView(R.id.tv_go_pay);
        if (IsEmpty.list(mList)) {
            if (Helper.countDownTimer != null) {
                Helper.countDownTimer.cancel();
                Helper.countDownTimer = null;
            }
            mTvSend.setBackground(mContext.getResources().getDrawable(R.drawable.db_live_radio_product_go));
            mTvSend.setText("立即推送");
        } else {
            if (mList.contains(item.getId())) {
                // A row rebound while its countdown runs keeps that timer, so refreshes do not
                // restart the 10 seconds.
                if (Helper.countDownTimer == null) {
                    Helper.countDownTimer = new CountDownTimer(1000 * 10, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mTvSend.setBackground(mContext.getResources().getDrawable(R.drawable.db_radio_picture_back));
                            // millisUntilFinished / 1000 truncates: 4800 ms shows "4s".
                            mTvSend.setText("撤回图片 (" + millisUntilFinished / 1000 + "s)");
                        }

                        @Override
                        public void onFinish() {
                            // Clearing the field lets a later bind of this holder start a fresh
                            // countdown.
                            Helper.countDownTimer = null;
                            mTvSend.setBackground(mContext.getResources().getDrawable(R.drawable.db_live_radio_product_go));
                            mTvSend.setText("立即推送");
                            Message mgs = new Message();
                            // The id lets the receiver tell which picture's countdown finished.
                            mgs.what = item.getId();
                            EventBus.getDefault().post(mgs, "finish_picture_success");
                        }
                    }.start();
                }
            } else {
                if (Helper.countDownTimer != null) {
                    Helper.countDownTimer.cancel();
                    Helper.countDownTimer = null;
                }
                mTvSend.setBackground(mContext.getResources().getDrawable(R.drawable.db_live_radio_product_go));
                mTvSend.setText("立即推送");
            }
        }
    }

    @Override
    public void onBindViewHolder(ClockViewHolder holder, int position) {
        // super binds the row through convert first; the number is written afterwards.
        super.onBindViewHolder(holder, position);
        TextView mtextNum = holder.getView(R.id.tv_product_num);
        int index = position + 1;
        // Zero-pads to two digits: position 0 shows "01", position 9 shows "10".
        if (index < 10) {
            mtextNum.setText("0" + index);
        } else {
            mtextNum.setText(index + "");
        }
    }

    /**
     * Keeps the countdown with the row view, so a rebind cancels or keeps the timer that belongs
     * to this view.
     */
    class ClockViewHolder extends BaseViewHolder {
        CountDownTimer countDownTimer;

        public ClockViewHolder(View view) {
            super(view);

        }

    }

    public void setList(List<Integer> stringList) {
        mList = stringList;
    }
}
