package com.syrarex.condial.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws text onto a copy of a background, used for share thumbnails.
 */
public class ImageUtil {

    /**
     * One line of text, size in dp, centred on the bitmap.
     */
    public static Bitmap drawTextToCenter(Context context, Bitmap bitmap, String text, int size, int color) {
        return drawLines(context, bitmap, size, color, text);
    }

    /**
     * Two lines of text, size in dp, centred one above the other.
     */
    public static Bitmap drawTextToCenter1(Context context, Bitmap bitmap, String text1, String text2, int size, int color) {
        return drawLines(context, bitmap, size, color, text1, text2);
    }

    private static Bitmap drawLines(Context context, Bitmap bitmap, int size, int color, String... lines) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(DensityUtil.dip2px(context, size));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // Baseline of the first line so that the block of lines sits in the middle.
        float y = (result.getHeight() - lineHeight * lines.length) / 2f - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line == null ? "" : line, result.getWidth() / 2f, y, paint);
            y += lineHeight;
        }
        return result;
    }
}
