/*
 * Keeps a static map from names to weakly held activities so that other code can finish an
 * activity by name, and checks whether a given service class is among the running services.
 * Registering prunes entries whose activity is collected or finishing. Finishing by name calls
 * finish on the live activity and then drops the entry.
 */
package com.syrarex.condial.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.art.utils.LogUtils;

public class DestroyActivityUtil {

    /**
     * Keys are caller-chosen names, so each name holds one activity at most.
     */
    private static Map<String,WeakReference<Activity>> destoryMap = new HashMap<>();
    /**
     * 添加到销毁队列
     * @param activity 要销毁的activity
     */

    public static void addDestoryActivityToMap(Activity activity,String activityName){
        // A second activity under the same name replaces the first. Activities are held weakly, so
        // a finished one is not kept alive; finishing or collected entries are dropped here, and
        // entries are removed when finished through destoryActivity.
        Iterator<Map.Entry<String,WeakReference<Activity>>> it = destoryMap.entrySet().iterator();
        while (it.hasNext()) {
            Activity old = it.next().getValue().get();
            if (old == null || old.isFinishing()) {
                it.remove();
            }
        }
        destoryMap.put( activityName,new WeakReference<>(activity));
    }

    public static void destoryActivity(String activityName){
        Set<String > set = destoryMap.keySet();
        LogUtils.debugInfo(""+set.size());
        if(set.size()>0) {
            // Only the entry whose key equals activityName is finished; an entry whose activity
            // was already collected is skipped.
            for (String key : set) {
                if (activityName.equals(key)) {
                    Activity activity = destoryMap.get(key).get();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
        // The entry is removed even when no activity was found, so a later call with the same name
        // does nothing.
        destoryMap.remove(activityName);
    }

    public static boolean existService(Context ctx,String serviceName){

        String activityName = "";
        ActivityManager activityManager = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running services are checked, matched by fully qualified class name. With
        // none running, the result is false.
        List<ActivityManager.RunningServiceInfo> runningAppProcessInfo = activityManager.getRunningServices(100);
        for (ActivityManager.RunningServiceInfo appInfo  : runningAppProcessInfo){
            activityName = appInfo.service.getClassName();
            if(activityName.equals(serviceName)){
                return true;
            }
        }
        if(activityName.equals(serviceName)){
            return true;
        }else {
            return false;
        }
    }



}
