/* Plain stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the members this project calls. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/** The plain charts are never zoomed or moved, so a new matrix only asks for a redraw. */
public class ViewPortHandler {
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        if (invalidate) {
            chart.invalidate();
        }
        return newMatrix;
    }
}
