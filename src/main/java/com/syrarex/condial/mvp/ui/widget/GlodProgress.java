/*
 * A slider drawn on a canvas as a track, a gold segment up to the thumb and a round gold thumb.
 * Both touch and callers go through setProgress, which keeps progress within 0 to 100.
 * onTouchEvent maps the finger's x onto the track and reports the result to ProgressListener.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syrarex.condial.R;

/**
 * @desc: 金币滑动条，进度 0~100，用户拖动时回调当前进度
 */
public class GlodProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint goldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 9 dp. The track is inset by this at both ends, so the whole thumb stays inside the padding
     * at 0 and 100.
     */
    private final float thumbRadius;
    private float progress;
    private ProgressListener progressListener;

    public GlodProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 9 * density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.glod_progress_track));
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        goldPaint.setColor(ContextCompat.getColor(context, R.color.glod_progress_gold));
        goldPaint.setStrokeWidth(4 * density);
        goldPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 只改显示，不回调
     */
    public void setProgress(float progress) {
        // Clamps, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wraps the thumb, which is 36 px plus vertical padding at density 2, unless
        // the parent fixes it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = getPaddingLeft() + thumbRadius;
        float end = getWidth() - getPaddingRight() - thumbRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // On a 300 px wide view with no padding at density 1, start is 9 and end is 291, so
        // progress 50 puts the thumb at 150.
        float x = start + (end - start) * progress / 100;
        canvas.drawLine(start, y, end, y, trackPaint);
        canvas.drawLine(start, y, x, y, goldPaint);
        canvas.drawCircle(x, y, thumbRadius, goldPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // 按下也算一次拖动
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float start = getPaddingLeft() + thumbRadius;
                float length = getWidth() - getPaddingRight() - thumbRadius - start;
                // Uses the same geometry as onDraw, so x 150 on that view gives (150 - 9) / 282 *
                // 100 = 50. A track of zero or negative length gives 0 instead of dividing by it.
                setProgress(length <= 0 ? 0 : (event.getX() - start) / length * 100);
                if (progressListener != null) {
                    progressListener.getProgress(progress);
                }
                return true;
            default:
                // Other actions are consumed without changing progress.
                return true;
        }
    }

    public interface ProgressListener {
        void getProgress(float progress);
    }
}
