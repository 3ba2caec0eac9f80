/*
 * Runs a shake game that multiplies a base gold count. Shakes detected by SensorManagerHelper
 * raise a counter and pick a random multiplier. The round ends at the 20th shake or when a
 * 3-second timer, started on the first shake, fires. Ending stops the sensor and opens a popup
 * showing the multiplier and the amount in yuan, whose button asks the presenter to add gold;
 * onAddSucess then closes the screen. actionOver lets only the first of the two endings open the
 * popup.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.mvp.presenter.GoldPlayPresenter;
import com.syrarex.condial.mvp.ui.contract.GoldPlayContract;
import com.syrarex.condial.mvp.ui.holder.SensorManagerHelper;

import java.math.BigDecimal;
import java.util.Random;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.widget.CustomPopupWindow;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * @description 内容描述: 金币游戏
 */

public class GoldPlayActivity extends BaseActivity<GoldPlayPresenter> implements RxTimerUtil.IRxNext, GoldPlayContract {

    @BindView(R.id.progress_bar_healthy)
    SeekBar progressBar;
    @BindView(R.id.imageView_shake)
    ImageView imageView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private SensorManagerHelper sensorHelper;
    /**
     * Shake count; the first shake starts the animation and the timer.
     */
    private int currentSchedule = 0;
    /**
     * Latest random multiplier; the value in place when the round ends is the one shown and sent.
     */
    private int goldMultiple = 0;
    private int baseGoldCount = 0;
    private CustomPopupWindow customPopupWindow;
    private int userId = -1;
    /**
     * Set by whichever ending comes first, so the timer callback does not open a second popup.
     */
    private boolean actionOver = false;
    private String time;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_test_sensor;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 'userid' and 'data' are unboxed from the extras, so missing values throw; 'time' is
        // passed through unchanged to addGold.
        userId = (int) getIntent().getExtras().get("userid");
        baseGoldCount = (int) getIntent().getExtras().get("data");
        time = (String) getIntent().getExtras().get("time");
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        sensorHelper = new SensorManagerHelper(GoldPlayActivity.this);
        sensorHelper.setOnShakeListener(() -> {
            currentSchedule++;
            if (currentSchedule == 1) {
                startAnimation();
                RxTimerUtil.timer(3000, this);
            }
            vibrator.vibrate(500);
            // 根据摇动次数设置随机倍率
            if (currentSchedule <= 5) {
                goldMultiple = getNum(1, 10);
            } else if (currentSchedule <= 10) {
                goldMultiple = getNum(8, 15);
            } else if (currentSchedule <= 20) {
                goldMultiple = getNum(10, 16);
            } else {
                goldMultiple = getNum(12, 20);
            }
            // 摇动20次后自动停止
            if (currentSchedule == 20) {
                actionOver = true;
                sensorHelper.stop();
                showPop();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void startAnimation() {
        TranslateAnimation myAnimation = new TranslateAnimation(0.0f, 40.0f, 0.0f, 0.0f);
        myAnimation.setDuration(300);
        myAnimation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(myAnimation);
    }

    @Nullable
    @Override
    public GoldPlayPresenter obtainPresenter() {
        return new GoldPlayPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    protected void onDestroy() {
        // Stops shake detection and cancels the timer, so doNext does not run after the screen is
        // gone.
        super.onDestroy();
        sensorHelper.stop();
        RxTimerUtil.cancel();
    }

    @Override
    public void doNext(long number) {
        if (!actionOver) {
            actionOver = true;
            sensorHelper.stop();
            showPop();
        }
    }

    private void showPop() {
        progressBar.setProgress(goldMultiple);
        imageView.clearAnimation();
        View popupView = getLayoutInflater().inflate(R.layout.layout_gold_change_pop, null);
        TextView tvMultiple = popupView.findViewById(R.id.tv_multiple);
        TextView tvMoney = popupView.findViewById(R.id.tv_money);
        // Amount in yuan is the multiplier times the base, divided by 100 and rounded to two
        // places: 7 × 150 = 1050 gives 10.5.
        double getGold = div(goldMultiple * baseGoldCount, 100, 2);
        tvMultiple.setText("本次获得金币 " + goldMultiple + " 倍翻倍");
        tvMoney.setText("共获得" + getGold + "元");
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(popupView)
                .isWrap(false)
                .animationStyle(100)
                .customListener(contentView -> {
                    contentView.findViewById(R.id.tv_change_gold).setOnClickListener(v -> {
                        // Sends (multiplier - 1) × base, so the example above sends 6 × 150 = 900.
                        mPresenter.addGold(userId, (goldMultiple - 1) * baseGoldCount, time);
                        customPopupWindow.dismiss();
                    });
                })
                .isOutsideTouch(true)
                .build();
        customPopupWindow.show();
    }

    /**
     * @param min 最小数
     * @param max 最大数
     * @return int 不小于min 且小于max 的数字，max不大于min时返回0
     */
    public static int getNum(int min, int max) {
        if (max > min) {
            Random random = new Random();
            // nextInt(max - min) yields 0 to max-min-1, so the result runs from min to max-1;
            // getNum(8, 15) gives 8 to 14.
            return random.nextInt(max - min) + min;
        }
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Divides v1 by v2, rounded to scale decimal places.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Double.toString gives the short decimal text, so the BigDecimal does not carry the
        // double's full binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounding mode 4 is ROUND_HALF_UP, so 1.005 at scale 2 becomes 1.01; a zero divisor
        // throws ArithmeticException.
        return b1.divide(b2, scale, 4).doubleValue();

    }

    @Override
    public void onAddSucess() {
        UniversalToast.makeText(this, "领取金币成功", Toast.LENGTH_SHORT, 1).show();
        finish();
    }
}
