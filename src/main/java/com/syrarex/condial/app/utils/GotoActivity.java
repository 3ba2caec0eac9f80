package com.syrarex.condial.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syrarex.condial.mvp.ui.activity.FragmentHostActivity;

import me.jessyan.art.utils.LogUtils;

/**
 * Starts screens. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK; finish only
 * closes the caller when it is an Activity.
 */
public class GotoActivity {

    public static void gotoActiviy(Context context, Class<?> cls) {
        gotoActiviy(context, cls, null, false);
    }

    public static void gotoActiviy(Context context, Class<?> cls, Bundle bundle) {
        gotoActiviy(context, cls, bundle, false);
    }

    public static void gotoActiviy(Context context, Class<?> cls, boolean finish) {
        gotoActiviy(context, cls, null, finish);
    }

    public static void gotoActiviy(Context context, Class<?> cls, Bundle bundle, boolean finish) {
        // a screen written as a fragment (TelphoneActivity) opens in FragmentHostActivity
        Intent intent = Fragment.class.isAssignableFrom(cls)
                ? new Intent(context, FragmentHostActivity.class).putExtra(FragmentHostActivity.FRAGMENT, cls.getName())
                : new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void gotoActivityForResults(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * For a web page that has the app's script bridge: a link to another scheme or host than the
     * page the app opened (startUrl) goes to another app, where one takes it, and true is returned;
     * a link with that scheme and host (ignoring case) gives false and stays in the page with the
     * bridge. If startUrl has no scheme or host, every link goes out.
     */
    public static boolean openOutside(Context context, String startUrl, Uri link) {
        Uri start = Uri.parse(startUrl);
        if (start.getScheme() != null && start.getScheme().equalsIgnoreCase(link.getScheme())
                && start.getHost() != null && start.getHost().equalsIgnoreCase(link.getHost())) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, link));
        } catch (ActivityNotFoundException e) {
            LogUtils.debugInfo("url" + link);
        }
        return true;
    }
}
