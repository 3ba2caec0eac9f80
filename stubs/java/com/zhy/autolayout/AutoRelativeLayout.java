/* Replacement for AutoLayout (com.zhy.autolayout): only the members this project calls. */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout; the layouts give their sizes in dp, so nothing is rescaled. */
public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
