package com.syrarex.condial.app.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view down out of its place and back, by its own height.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    public static TranslateAnimation moveToViewBottom() {
        return move(0f, 1f);
    }

    public static TranslateAnimation moveToViewLocation() {
        return move(1f, 0f);
    }

    private static TranslateAnimation move(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
