/*
 * A ViewPager subclass adding no behaviour of its own; the single constructor takes the layout
 * attributes.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * @desc: 考试答题页的ViewPager；翻页由界面通过 setCurrentItem 控制，也可左右滑动
 */
public class ControlViewpger extends ViewPager {

    public ControlViewpger(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
