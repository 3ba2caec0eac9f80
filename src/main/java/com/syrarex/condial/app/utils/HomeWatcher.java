package com.syrarex.condial.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the listener when the user presses Home (or long-presses it for recent apps), seen
 * through the close-system-dialogs broadcast. stopWatch may be called more than once.
 */
public class HomeWatcher {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private boolean mWatching;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (mListener == null || reason == null) {
                return;
            }
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                mListener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                mListener.onHomeLongPressed();
            }
        }
    };

    public HomeWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        if (!mWatching) {
            mContext.registerReceiver(mReceiver, mFilter);
            mWatching = true;
        }
    }

    public void stopWatch() {
        if (mWatching) {
            mContext.unregisterReceiver(mReceiver);
            mWatching = false;
        }
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
