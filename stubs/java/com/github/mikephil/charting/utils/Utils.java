/* Plain stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the members this project calls. */
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
