/* Plain stand-in for JPush (cn.jpush.android.api), not the library: push is inert; only the members this project calls. */
package cn.jpush.android.api;

import android.content.Context;

/** Keeps the alias it is given; no push service is reached. */
public class JPushInterface {
    /** The alias last set, null after deleteAlias. */
    public static volatile String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
