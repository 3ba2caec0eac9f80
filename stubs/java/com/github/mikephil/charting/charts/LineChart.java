/* Plain stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the members this project calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as straight segments through its entries (filled down to the fill
 * formatter's value when asked), the left axis's grid and labels, and the x labels from the x
 * axis's formatter. The axes take the data's range for ends not set by hand.
 */
public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis gets its range but is never drawn, unlike MPAndroidChart, which draws it by
     * default.
     */
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    private float scaleMinX = 1f;
    private float scaleMinY = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    public LineData getLineData() {
        return getData();
    }

    @Override
    public void setData(LineData data) {
        super.setData(data);
        calcMinMax();
    }

    /**
     * These setters only store their flag, which drawing never reads, and this chart has no touch
     * handling; in MPAndroidChart they switch the grid background, the borders, dragging, zooming
     * and auto-scaling.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        scaleMinX = scaleX;
        scaleMinY = scaleY;
    }

    private void calcMinMax() {
        LineData data = getData();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = yMin = 0f;
            xMax = yMax = 1f;
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        calcMinMax();
        final float left = dp(40), top = dp(10), right = getWidth() - dp(10), bottom = getHeight() - dp(24);
        final float x0 = xAxis.getAxisMinimum(), xSpan = xAxis.getAxisMaximum() - x0;
        final float y0 = axisLeft.getAxisMinimum(), ySpan = axisLeft.getAxisMaximum() - y0;

        paint.setStrokeWidth(dp(axisLeft.getAxisLineWidth()));
        if (axisLeft.isEnabled()) {
            int n = Math.max(axisLeft.getLabelCount(), 2);
            paint.setTextSize(dp(axisLeft.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < n; i++) {
                float v = y0 + ySpan * i / (n - 1);
                float y = bottom - (v - y0) / ySpan * (bottom - top);
                // Grid lines take the axis line colour here; MPAndroidChart uses the axis's grid
                // colour.
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(axisLeft.getAxisLineColor());
                    canvas.drawLine(left, y, right, y, paint);
                }
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(v), left - dp(4), y, paint);
            }
        }
        // No vertical grid lines are drawn, unlike MPAndroidChart, where the x axis draws them by
        // default.
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v : xLabelValues(x0, xSpan)) {
                canvas.drawText(xAxis.getFormattedLabel(v), left + (v - x0) / xSpan * (right - left), bottom + dp(14), paint);
            }
        }

        // Entry values are never written beside the points, unlike MPAndroidChart, which draws
        // them by default.
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            // Points are always joined by straight segments, so the data set's line mode (such as
            // cubic) is ignored.
            Path line = new Path();
            float firstX = 0, lastX = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - x0) / xSpan * (right - left);
                float y = bottom - (e.getY() - y0) / ySpan * (bottom - top);
                if (i == 0) {
                    line.moveTo(x, y);
                    firstX = x;
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
            }
            if (set.isDrawFilledEnabled()) {
                float fillValue = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : y0;
                float fillY = bottom - (fillValue - y0) / ySpan * (bottom - top);
                Path fill = new Path(line);
                fill.lineTo(lastX, fillY);
                fill.lineTo(firstX, fillY);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getFillColor());
                    // The alpha is fixed at 85, so the data set's own fill alpha is ignored.
                    paint.setAlpha(85);
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            // Only the set's first colour is used for the whole line.
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(left + (e.getX() - x0) / xSpan * (right - left),
                            bottom - (e.getY() - y0) / ySpan * (bottom - top), dp(set.getCircleRadius()), paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /** Forced: labelCount values evenly from min to max; else every granularity step. */
    private float[] xLabelValues(float x0, float xSpan) {
        AxisBase axis = xAxis;
        if (axis.isForceLabelsEnabled() && axis.getLabelCount() > 1) {
            float[] values = new float[axis.getLabelCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = x0 + xSpan * i / (values.length - 1);
            }
            return values;
        }
        float step = Math.max(axis.getGranularity(), xSpan / 50f);
        int n = (int) Math.floor(xSpan / step) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = x0 + step * i;
        }
        return values;
    }
}
