package com.syrarex.condial.app.utils;

import android.os.CountDownTimer;

/**
 * A count-down that ticks every interval ms on the main thread until millisInFuture has passed;
 * stop() ends it without calling onFinish.
 */
public abstract class CustomCountDownTimer extends CountDownTimer {

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void stop() {
        cancel();
    }
}
