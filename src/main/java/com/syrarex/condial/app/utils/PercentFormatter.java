/*
 * Formats MPAndroidChart entry values and axis labels as percentages by appending a percent sign
 * to mFormat's rendering of the float; one instance can serve both roles.
 */
package com.syrarex.condial.app.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 功能描述：图表的百分比格式化
 */
public class PercentFormatter implements IValueFormatter, IAxisValueFormatter {

    protected DecimalFormat mFormat;

    public PercentFormatter() {
        // The default pattern groups thousands and shows no decimals, so 12.6 becomes 13% and
        // 1234.4 becomes 1,234%.
        mFormat = new DecimalFormat("###,###,###");
    }

    public PercentFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + "%";
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + "%";
    }

    /**
     * Callback for setting the number of decimal digits.
     */
    public int getDecimalDigits() {
        return 1;
    }
}
