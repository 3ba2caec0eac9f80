/* Plain stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the members this project calls. */
package com.github.mikephil.charting.components;

/** A line across a chart at a value; the project only declares one. */
public class LimitLine extends ComponentBase {
}
