/*
 * ViewPager that still pages normally but also reports taps by horizontal position. A press and
 * release within touch slop on both axes counts as a tap, and its x picks the left, center or
 * right third.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * @desc: 阅读器的ViewPager，点按（不是滑动）时按位置报告左、中、右三分之一
 */
public class MyViewPager extends ViewPager {
    /**
     * Distance in pixels that a finger may move and still count as a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private OnMyTouchListener myOnTouchListener;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMyOnTouchListener(OnMyTouchListener listener) {
        myOnTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Called first so that swiping and child touches behave as in a plain ViewPager.
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && myOnTouchListener != null
                && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
            // With width 900, x below 300 is left, above 600 is right, and 300 to 600 is center.
            float third = getWidth() / 3f;
            if (ev.getX() < third) {
                myOnTouchListener.onTouchLeft();
            } else if (ev.getX() > third * 2) {
                myOnTouchListener.onTouchRight();
            } else {
                myOnTouchListener.onTouchCenter();
            }
        }
        return handled;
    }

    public interface OnMyTouchListener {
        void onTouchLeft();

        void onTouchCenter();

        void onTouchRight();
    }
}
