/*
 * Notice ticker that shows its child views one at a time, flipping every 3 seconds. Each flip
 * slides the new view in from one full own size away, right or below, while the old one slides out
 * left or up. setViews replaces the children and starts flipping only when there is more than one.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * @desc: 公告滚动条，轮流显示给定的每一条，默认从右滑入，setVertical(true) 后从下滑入
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Milliseconds between flips.
     */
    private static final int INTERVAL = 3000;
    /**
     * Milliseconds each slide lasts.
     */
    private static final int DURATION = 500;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setVertical(false);
    }

    public void setViews(List<View> views) {
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            // A view can have only one parent, so it is detached from any earlier one before being
            // added.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        // With one or zero views nothing moves.
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public void setVertical(boolean vertical) {
        // Enters from 1 (a full width or height away) to 0, and leaves from 0 to -1.
        setInAnimation(slide(vertical, 1f, 0f));
        setOutAnimation(slide(vertical, 0f, -1f));
    }

    private Animation slide(boolean vertical, float from, float to) {
        Animation animation = vertical
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        return animation;
    }
}
