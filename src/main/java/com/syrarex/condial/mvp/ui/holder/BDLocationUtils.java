/*
 * Turns the device's newest known position into a city and province. doLocation only builds a
 * LocationClient, so the caller must then call start. start reads the freshest fix on the calling
 * thread and geocodes it on a new thread. The result is posted back to the main thread, which
 * writes Const.CITY and Const.PROVINCE and posts a "reash_info" EventBus message, unless stop ran
 * first.
 */
package com.syrarex.condial.mvp.ui.holder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syrarex.condial.app.utils.MyLog;

import org.simple.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * 定位：取系统最后一次已知位置，反查出省市写入 Const，再以 "reash_info" 通知 MainActivity。
 */
public class BDLocationUtils {
    private static final String TAG = "BDLocationUtils";
    private final Context mContext;
    /**
     * Null until doLocation runs; each call replaces it with a new client whose started flag is
     * false.
     */
    public LocationClient mLocationClient;

    public BDLocationUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public void doLocation() {
        mLocationClient = new LocationClient();
    }

    public class LocationClient {
        /**
         * Written by start and stop, and read in the main-thread callback. A stop that lands
         * before the geocoder returns leaves Const untouched and sends no event.
         */
        private volatile boolean isStarted;

        public void start() {
            isStarted = true;
            final Location location = getLastKnownLocation();
            if (location == null) {
                MyLog.i(TAG, "no last known location");
                return;
            }
            // 反查地址可能走网络，放到子线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Address address = null;
                    try {
                        // Asks for at most one address. Any exception, or an empty result, leaves
                        // address null, so nothing is published.
                        List<Address> list = new Geocoder(mContext, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (list != null && !list.isEmpty()) {
                            address = list.get(0);
                        }
                    } catch (Exception e) {
                        MyLog.i(TAG, "geocoder error:" + e.getMessage());
                    }
                    final Address result = address;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isStarted || result == null || TextUtils.isEmpty(result.getLocality())) {
                                return;
                            }
                            Const.CITY = result.getLocality();
                            // A missing admin area falls back to the locality, so PROVINCE is
                            // never left empty by this line.
                            Const.PROVINCE = TextUtils.isEmpty(result.getAdminArea()) ? result.getLocality() : result.getAdminArea();
                            Message message = new Message();
                            message.what = 1;
                            EventBus.getDefault().post(message, "reash_info");
                        }
                    });
                }
            }).start();
        }

        public void stop() {
            isStarted = false;
        }

        /**
         * Returns the fix with the largest getTime across enabled providers; for example, a gps
         * fix at time 1000 and a network fix at 2000 yield the network one. Without location
         * permission, the SecurityException keeps whatever was found before it was thrown.
         */
        private Location getLastKnownLocation() {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return null;
            }
            Location best = null;
            try {
                for (String provider : lm.getProviders(true)) {
                    Location location = lm.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                MyLog.i(TAG, "no location permission:" + e.getMessage());
            }
            return best;
        }
    }
}
