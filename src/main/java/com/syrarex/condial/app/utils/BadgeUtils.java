package com.syrarex.condial.app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the number on the app's launcher icon through the badge broadcast that launchers listen
 * to. Launchers without badge support ignore it.
 */
public class BadgeUtils {

    public static void setCount(int count, Context context) {
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
