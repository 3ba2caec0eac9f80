/*
 * Static helpers for the soft keyboard and the bottom navigation bar.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘与底部虚拟导航栏。
 */
public class SoftInputUtil {

    /**
     * 收起 view 弹出的软键盘
     */
    public static void close(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view should be attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 底部虚拟导航栏高度(px)，没有时为 0
     */
    public static int getVirtualBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        // Real metrics cover the whole display; the plain metrics leave out system decorations
        // such as the navigation bar.
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // E.g. 2340 real minus 2208 usable gives 132px; never negative.
        return Math.max(real.heightPixels - usable.heightPixels, 0);
    }

    /**
     * 同 getVirtualBarHeight
     */
    public static int getBottomStatusHeight(Context context) {
        return getVirtualBarHeight(context);
    }
}
