package com.syrarex.condial.app.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as "yyyy-MM-dd HH:mm:ss" text or epoch milliseconds, in the device's time zone.
 */
public class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(getNowMills());
    }

    public static String getNowString2(DateFormat format) {
        return millis2String(getNowMills(), format);
    }

    public static String millis2String(long millis) {
        return DateUtil.getDateToFriendString(millis);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Text that does not parse gives the current time.
     */
    public static long string2Millis(String time) {
        return DateUtil.getStringToDateFriend(time);
    }

    /**
     * -1 when date1 is before date2, 1 when after, 0 when equal. Text that does not parse gives 0.
     */
    public static int compareDate(String date1, String date2) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return Integer.signum(format.parse(date1).compareTo(format.parse(date2)));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whether the "yyyy-MM-dd HH:mm:ss" time falls on today; null or unparseable text gives false.
     */
    public static boolean IsToday(String time) {
        return DateUtil.isToday(time);
    }

    /**
     * How long ago the date was: "刚刚", "5分钟前", "3小时前", "昨天", "4天前", then the date itself.
     */
    public static String format(Date date) {
        long delta = getNowMills() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        if (delta < minute) {
            return "刚刚";
        }
        if (delta < hour) {
            return delta / minute + "分钟前";
        }
        if (delta < 24 * hour) {
            return delta / hour + "小时前";
        }
        if (delta < 48 * hour) {
            return "昨天";
        }
        if (delta < 30 * 24 * hour) {
            return delta / (24 * hour) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static boolean isPhoneNumberValid(String phoneNumber) {
        return Verify.verifyPhoneNumber(phoneNumber);
    }
}
