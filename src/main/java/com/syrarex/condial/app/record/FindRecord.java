package com.syrarex.condial.app.record;

import android.os.Environment;

import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.LocalConfig;

import java.io.File;

/**
 * Finds where the phone's own call recorder keeps its files, and the file of a call.
 */
public class FindRecord {

    /** Call-recording folders under external storage, by vendor. */
    private static final String[] SYSTEM_RECORD_DIRS = {
            "MIUI/sound_recorder/call_rec",
            "Sounds/CallRecord",
            "Music/Recordings/Call Recordings",
            "Recordings/Call",
            "Record/Call",
            "CallRecordings",
    };

    /**
     * The first of the known call-recording folders that exists on this phone, ending with "/".
     * With none found, the path already set (LocalConfig.deviceinfo_recordpath) is kept.
     */
    public static String getSystemRecord() {
        File root = Environment.getExternalStorageDirectory();
        for (String dir : SYSTEM_RECORD_DIRS) {
            File folder = new File(root, dir);
            if (folder.isDirectory()) {
                return folder.getAbsolutePath() + "/";
            }
        }
        return LocalConfig.deviceinfo_recordpath;
    }

    /**
     * The newest file in dir last written at or after since (epoch ms), or null. A call's file is
     * finished when the call ends, so this finds the recording of a call that started at since.
     */
    public static File findRecordFile(String dir, long since) {
        if (IsEmpty.string(dir)) {
            return null;
        }
        File[] files = new File(dir).listFiles();
        File newest = null;
        for (int i = 0; files != null && i < files.length; i++) {
            File f = files[i];
            if (f.isFile() && f.length() > 0 && f.lastModified() >= since
                    && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest;
    }
}
