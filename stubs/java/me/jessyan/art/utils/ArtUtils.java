/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.di.component.AppComponent;

public final class ArtUtils {
    private ArtUtils() {
    }

    /** Shows text in a short Snackbar on the current activity (a Toast when there is none), on the main thread. */
    public static void snackbarText(final String text) {
        Runnable show = () -> {
            Activity activity = BaseApplication.getCurrentActivity();
            if (activity != null) {
                Snackbar.make(activity.findViewById(android.R.id.content), String.valueOf(text), Snackbar.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** The AppComponent of the BaseApplication that context belongs to. */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getAppComponent();
    }

    /** Starts intent from the current activity, or as a new task when no activity is shown. */
    public static void startActivity(Intent intent) {
        Activity activity = BaseApplication.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            BaseApplication.getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Finishes every open activity. */
    public static void exitApp() {
        for (Activity activity : BaseApplication.getActivities()) {
            activity.finish();
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Null, or a text of length 0. */
    public static boolean isEmpty(Object obj) {
        return obj == null || obj instanceof CharSequence && ((CharSequence) obj).length() == 0;
    }

    /** Length of text in Chinese characters: each ASCII character counts one half. */
    public static double getLength(String text) {
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 0.5 : 1;
        }
        return length;
    }
}
