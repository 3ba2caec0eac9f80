package com.syrarex.condial.app.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class TabUtil {

    /**
     * Shortens the selected-tab indicator by giving every tab view leftDip/rightDip margins; the
     * indicator follows the tab view's width. Applied after the tabs are laid out.
     */
    public static void setIndicator(final Context context, final TabLayout tabs, final int leftDip, final int rightDip) {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                // The first child of a TabLayout is the strip that holds the tab views.
                ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
                int left = DensityUtil.dip2px(context, leftDip);
                int right = DensityUtil.dip2px(context, rightDip);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View child = strip.getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    params.leftMargin = left;
                    params.rightMargin = right;
                    child.setLayoutParams(params);
                }
            }
        });
    }
}
