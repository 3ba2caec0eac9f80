/*
 * Formats chart values and axis labels as whole numbers with thousands separators and a trailing
 * 万, using either the default pattern or a DecimalFormat passed in by the caller.
 */
package com.syrarex.condial.app.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Custom formatter used to append "万" (ten thousand) to values.
 */
public class MyPercentFormatter implements IValueFormatter, IAxisValueFormatter
{
    protected DecimalFormat mFormat;
    
    public MyPercentFormatter()
    {
        // The pattern keeps no decimal places, so 12345.6 becomes 12,346 under DecimalFormat's
        // default half-even rounding and is shown as 12,346万.
        mFormat = new DecimalFormat("###,###,##0");
    }

    /**
     * Allow a custom decimalformat
     */
    public MyPercentFormatter(DecimalFormat format)
    {
        // The given format is stored as it is passed and is used by both getFormattedValue
        // methods.
        this.mFormat = format;
    }
    
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
            ViewPortHandler viewPortHandler)
    {
		return mFormat.format(value) + "万";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis)
    {
		return mFormat.format(value) + "万";
    }

	/**
	 * Returns 1 regardless of the pattern held in mFormat.
	 */
	public int getDecimalDigits() {
		return 1;
	}
}
