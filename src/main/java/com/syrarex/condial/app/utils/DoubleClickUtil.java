/*
 * Filters repeated clicks using one static timestamp shared by both methods, so a call to either
 * one changes what the other sees.
 */
package com.syrarex.condial.app.utils;

public class DoubleClickUtil {
    private static long lastClickTime ;
    private static final int MIN_DELAY_TIME= 1000;  // 两次点击间隔不能少于1000ms
    private static final  int DOUBLE_DELAY_TIME = 300;

    /**
     * Returns false and records the time only when more than 1000 ms have passed. The first call
     * returns false, since lastClickTime starts at 0.
     */
    public static  boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > MIN_DELAY_TIME)
        {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    /**
     * 判断是否双击
     * @return
     */
    public static  boolean isDoubleClick(){
        long currentTime = System.currentTimeMillis();
        System.out.println("isDoubleClick:"+currentTime+"lastClickTime:"+lastClickTime);
        // True when under 300 ms has passed, for example 1000 then 1250; the timestamp is not
        // updated on a detected double click.
        if(currentTime - lastClickTime < DOUBLE_DELAY_TIME)
        {
            return  true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
