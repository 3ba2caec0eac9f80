/*
 * Clips the image to the circle inscribed in the view. onSizeChanged rebuilds a path covering
 * everything outside that circle, and onDraw erases that region over the drawn image.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @desc: 圆形图片，图片按控件内切圆裁剪
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outside = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The inverse fill makes the path's filled area the region outside the circle, which
        // DST_OUT then clears.
        outside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        outside.reset();
        // For example, a 200x100 view gets a circle centred at (100, 50) with radius 50.
        outside.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 先画图片，再把圆外的部分擦掉
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Drawing into a separate layer makes DST_OUT act only on what this view draws there.
        super.onDraw(canvas);
        canvas.drawPath(outside, maskPaint);
        canvas.restoreToCount(layer);
    }
}
