/*
 * Letter index bar that draws A to Z and # top to bottom in 27 equal-height cells. Each label is
 * centered horizontally, in gray 12sp text.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.syrarex.condial.R;

/**
 * 好友列表右侧的字母索引条：A-Z 和 #，自上而下均分高度。
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.text_gray));
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels for the current display.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With height 540, each cell is 20px tall.
        float itemHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        // 文字基线居中于每格
        float offset = (itemHeight - paint.descent() - paint.ascent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], x, itemHeight * i + offset, paint);
        }
    }
}
