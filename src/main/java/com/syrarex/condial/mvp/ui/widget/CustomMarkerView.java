/*
 * A chart marker that writes the highlighted entry's y value into tv_content of the given layout.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.syrarex.condial.R;

import java.text.DecimalFormat;

/**
 * @desc: 折线图选中点的提示，显示该点的数值
 */
public class CustomMarkerView extends MarkerView {
    /**
     * Up to two decimals with trailing zeros dropped: 12.5 shows "12.5", 3.456 shows "3.46" and
     * 7.0 shows "7".
     */
    private final DecimalFormat format = new DecimalFormat("0.##");
    private final TextView tvContent;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(format.format(e.getY()));
        // Called after setting the text, so the superclass refresh works with the new value.
        super.refreshContent(e, highlight);
    }
}
