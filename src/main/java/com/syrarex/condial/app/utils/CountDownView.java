/*
 * Shows a countdown as two-digit minutes and seconds and drives it from a timer. setEndTime stores
 * the remaining milliseconds and redraws both text views. start builds a timer from that stored
 * value; each tick passes the new remaining time back into setEndTime, and the finish calls the
 * listener. setEndTime must therefore run before start.
 */
package com.syrarex.condial.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syrarex.condial.R;

/**
 * @desc: 倒计时控件
 */
public class CountDownView extends LinearLayout {
    private TextView tvMinutes;
    private TextView tvSeconds;
    private CustomCountDownTimer mCustomCountDownTimer;
    /**剩余毫秒数*/
    private long countDownTime;
    /**
     * Called from the timer's onFinish; when null, the countdown ends without notice.
     */
    public OnCountDownEndListener listener;
    public CountDownView(Context context) {
        this(context,null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's children here, so the text
        // views are found through the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.count_down_view, this);
        tvMinutes = view.findViewById(R.id.tv_minute);
        tvSeconds = view.findViewById(R.id.tv_second);
    }

    /**
     * 设置分秒view的背景
     * @param resouce 背景资源id
     */
    public void setItemBackGround(int resouce){
        tvMinutes.setBackground(getResources().getDrawable(resouce));
        tvSeconds.setBackground(getResources().getDrawable(resouce));

    }

    /**
     * 设置剩余时间并刷新分秒显示
     */
    public void setEndTime(long time) {

        this.countDownTime = time;

        //按照毫秒来换算成时分秒单位
        long day = time / (1000 * 60 * 60 * 24);
        // Minutes and seconds keep only the remainder within the hour, so 3,725,000 ms leaves
        // 125,000 ms after this step and shows 02:05.
        time = time % (1000 * 60 * 60 * 24);
        long hour = time / (1000 * 60 * 60);
        time = time % (1000 * 60 * 60);
        int minute = (int) (time / (1000 * 60));
        time = time % (1000 * 60);
        int second = (int) (time / 1000);

        /**添加展示分钟时间*/
        if (minute > 0) {
            tvMinutes.setText(minute < 10 ? "0" + minute : "" + minute);
        } else {
            tvMinutes.setText("00");
        }

        /**展示秒*/
        if (second > 0) {
            tvSeconds.setText(second == 0 ? "00" : (second < 10 ? "0" + second : "" + second));
        } else {
            tvSeconds.setText("00");
        }


    }

    /**
     * 开始倒计时，如果之前有倒计时在走，先要关闭，再开启倒计时
     */
    public void start() {
        // With no time stored, no timer is created and the listener is never called.
        if(countDownTime <= 0){
            return;
        }
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
            mCustomCountDownTimer = null;
        }

        // Ticks come every 1000 ms and each one overwrites countDownTime, so calling start after
        // stop resumes from the last shown time.
        mCustomCountDownTimer = new CustomCountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setEndTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if(listener!=null){
                    listener.onEnd();
                }
            }
        };
        mCustomCountDownTimer.start();
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
        }
    }

    public void setOnCountDownEndListener(OnCountDownEndListener listener){
        this.listener = listener;
    }

    public interface OnCountDownEndListener{
        void onEnd();
    }
}
