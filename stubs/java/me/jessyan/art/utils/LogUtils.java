/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "Art";

    private LogUtils() {
    }

    public static void debugInfo(String msg) {
        debugInfo(TAG, msg);
    }

    public static void debugInfo(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
