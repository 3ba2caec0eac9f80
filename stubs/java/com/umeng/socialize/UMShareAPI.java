/* Plain stand-in for the Umeng share SDK (com.umeng.socialize), not the library: only the members this project calls. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Nothing comes back from another app here, so results handed on are dropped. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
