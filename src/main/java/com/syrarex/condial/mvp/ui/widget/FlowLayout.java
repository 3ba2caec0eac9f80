/*
 * A subclass of the tag library's FlowLayout adding no behaviour; it defines only the layout
 * constructor.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @desc: 流式布局，子控件从左到右排列，放不下时换行；排列沿用标签库的 FlowLayout
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
