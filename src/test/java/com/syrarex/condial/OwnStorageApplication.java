package com.syrarex.condial;

import me.jessyan.art.base.BaseApplication;

/**
 * The app's own Application (robolectric.properties names it), with the folders that the app keeps
 * (settings in its own folder; call database, logs, records under /sdcard) put under this
 * checkout's target/: the host's folders are shared by every run on the machine, where each phone
 * has its own.
 */
public class OwnStorageApplication extends BaseApplication {

    @Override
    public void onCreate() {
        CallKit.folders(CallKit.FOLDERS);
        super.onCreate();
    }
}
