/*
 * Maps a chart axis position to a label from the given list and wraps around by the list size.
 */
package com.syrarex.condial.app.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class MonthXFormatter implements IAxisValueFormatter {

    List<String> mValues;

    public MonthXFormatter(List<String> values) {
        // The caller's list itself is kept, so later changes to that list change the labels shown.
        mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
    	// The float is truncated before the modulo, so 14.7 with 12 labels gives 14 % 12 = 2, the
    	// third label; the list must not be empty.
    	int index = (int)value % mValues.size();
        return mValues.get(index);
    }
}
