/*
 * Pill-shaped switch drawn on a canvas; each click flips isChecked and redraws. The track uses the
 * on or off color, and a white knob sits at the right end when on, the left end when off. The
 * default size is 50dp by 30dp.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syrarex.condial.R;

/**
 * 开关：点击切换，开时轨道为主题色、圆钮在右。
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean isChecked;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Clicks go through setCheck, so nothing else is notified of the change.
        setOnClickListener(v -> setCheck(!isChecked));
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCheck(boolean checked) {
        isChecked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize lets an exact or smaller parent size override the 50dp by 30dp default.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        // A corner radius of half the height makes the track ends fully round.
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(getResources().getColor(isChecked ? R.color.switch_button_on : R.color.switch_button_off));
        canvas.drawRoundRect(track, radius, radius, paint);
        // With height 90, radius 45 and padding 6 give a knob of radius 39, centered 45px from the
        // chosen end.
        float padding = height / 15;
        float cx = isChecked ? getWidth() - radius : radius;
        paint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(cx, radius, radius - padding, paint);
    }
}
