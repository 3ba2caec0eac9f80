/* Plain stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the members this project calls. */
package com.github.mikephil.charting.components;

/** What a chart shows at a chosen point; the plain charts keep it and do not draw it. */
public interface IMarker {
}
