/* Plain stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the members this project calls. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its range (set, or taken from the data), labels, grid and line. */
public abstract class AxisBase extends ComponentBase {
    private float min;
    private float max;
    private boolean customMin;
    private float granularity = 1f;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int axisLineColor = 0xFF888888;
    private float axisLineWidth = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        customMin = true;
        this.min = min;
    }

    /** The set minimum, or the data's once the chart has data. */
    public float getAxisMinimum() {
        return min;
    }

    public float getAxisMaximum() {
        return max;
    }

    /** Takes the data's range, keeping a minimum set by hand. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMin) {
            min = dataMin;
        }
        max = dataMax;
        if (max <= min) {
            max = min + 1f;
        }
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /** force: exactly count labels, evenly spread from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The label of a value: the formatter's text, else the value with up to two decimals. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return new java.text.DecimalFormat("0.##").format(value);
    }
}
