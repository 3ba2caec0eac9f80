/*
 * Header HorizontalScrollView that rows follow when scrolling horizontally. Rows register
 * listeners with setOnScrollListener, and each scroll change is sent to all of them together with
 * the maximum scroll distance. Rows also forward their touch events to onTouchEvent(v, position,
 * event), so dragging a row scrolls the header, and a press released without passing touch slop
 * reports a click on that row.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表头的横向滚动条，各行的横向滚动跟随它。行把触摸转给 onTouchEvent(v, position, event)，
 * 没有滑动的一次点按算作点击该行。
 */
public class SynScrollerLayout extends HorizontalScrollView {
    // 每个绑定过的行各登记一个，滚动时全部通知
    private final List<OnItemScrollView> mScrollListeners = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Movement in pixels beyond which a press is no longer a click.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Shared by every row; a new ACTION_DOWN resets it.
     */
    private boolean isMoved;

    public SynScrollerLayout(Context context) {
        this(context, null);
    }

    public SynScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SynScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Child width minus own width, never below 0; with no child it is 0.
        int maxX = getChildCount() > 0 ? Math.max(getChildAt(0).getWidth() - getWidth(), 0) : 0;
        // A copy is iterated so a listener that registers another during the callback does not
        // disturb the loop.
        for (OnItemScrollView listener : new ArrayList<>(mScrollListeners)) {
            listener.OnScroll(l, oldl, maxX, t);
        }
    }

    /**
     * 某一行的触摸：带动本控件滚动，按下后未滑动就抬起则回调该行点击。
     */
    public void onTouchEvent(View v, int position, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates, so the check does not depend on which row view the event
                // came from.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                isMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis past slop makes it a drag.
                if (Math.abs(event.getRawX() - mDownX) > mTouchSlop || Math.abs(event.getRawY() - mDownY) > mTouchSlop) {
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isMoved && mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
                break;
            default:
                break;
        }
        // Every event, clicks included, also drives this view's own scrolling.
        onTouchEvent(event);
    }

    public void setOnScrollListener(OnItemScrollView listener) {
        // A listener already registered is not added again.
        if (!mScrollListeners.contains(listener)) {
            mScrollListeners.add(listener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemScrollView {
        /** l 当前横向位置，oldl 上次位置，maxX 最大可滚距离，b 纵向位置 */
        void OnScroll(int l, int oldl, int maxX, int b);
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
