package com.syrarex.condial.app.record;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Which vendor system (ROM) the phone runs, told by the system property each vendor sets.
 */
public class RomUtils {

    public static final String ROM_HUAWEI = "huawei";
    public static final String ROM_XIAOMI = "xiaomi";
    public static final String ROM_OPPO = "oppo";
    public static final String ROM_VIVO = "vivo";

    private static final String[][] ROM_PROPERTIES = {
            {ROM_HUAWEI, "ro.build.version.emui"},
            {ROM_XIAOMI, "ro.miui.ui.version.name"},
            {ROM_OPPO, "ro.build.version.opporom"},
            {ROM_VIVO, "ro.vivo.os.version"},
    };

    private static RomInfo sRomInfo;

    /**
     * The ROM's name and version, such as "xiaomi" / "V12". A phone with none of the known ROMs
     * gives its maker and Android version.
     */
    public static synchronized RomInfo getRomInfo() {
        if (sRomInfo == null) {
            for (String[] rom : ROM_PROPERTIES) {
                String version = getSystemProperty(rom[1]);
                if (!TextUtils.isEmpty(version)) {
                    sRomInfo = new RomInfo(rom[0], version);
                    return sRomInfo;
                }
            }
            sRomInfo = new RomInfo(Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT),
                    Build.VERSION.RELEASE);
        }
        return sRomInfo;
    }

    /** android.os.SystemProperties is hidden from apps, so it is reached by reflection. */
    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    public static class RomInfo {
        private final String name;
        private final String version;

        public RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }
}
