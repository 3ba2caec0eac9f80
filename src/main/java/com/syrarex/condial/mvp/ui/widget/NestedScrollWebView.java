/*
 * WebView that takes part in nested scrolling on the vertical axis. Each move's drag distance is
 * offered to the parent first; the WebView then handles the event, and the part of the drag it did
 * not scroll is passed back to the parent. Nested scrolling starts on down and stops on up or
 * cancel.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * @desc: 能参与嵌套滑动的WebView：竖向拖动先交给外层（如折叠标题栏）消耗，剩下的自己滚，
 * 自己滚到头后再交回外层
 */
public class NestedScrollWebView extends WebView {
    /**
     * consumed[1] receives the parent's share of the last pre-scroll; both arrays are reused on
     * every move.
     */
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private float lastRawY;

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                // 屏幕坐标不受外层移动本控件的影响
                int dy = (int) (lastRawY - event.getRawY());
                lastRawY = event.getRawY();
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                }
                int oldScrollY = getScrollY();
                boolean handled = super.onTouchEvent(event);
                int scrolled = getScrollY() - oldScrollY;
                // dy 30 with 20 taken by the parent leaves 10; if the WebView scrolls 4, the
                // remaining 6 goes to the parent as unconsumed.
                dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset);
                return handled;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }
}
