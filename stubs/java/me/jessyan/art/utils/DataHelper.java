/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Small values and objects kept in the app's SharedPreferences file "config". An object is
 * stored under its key as "S" + Base64 of its Java serialization when it is Serializable, else
 * as "G" + class name + "\n" + its Gson JSON; removeSF drops either kind.
 */
public final class DataHelper {
    private static final String SP_NAME = "config";
    private static final Gson GSON = new Gson();

    private DataHelper() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** null when nothing is stored. */
    public static String getStringSF(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /** -1 when nothing is stored. */
    public static int getIntergerSF(Context context, String key) {
        return sp(context).getInt(key, -1);
    }

    public static void removeSF(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void saveDeviceData(Context context, String key, Object data) {
        String text;
        if (data == null) {
            removeSF(context, key);
            return;
        } else if (data instanceof Serializable) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(data);
                out.close();
                text = "S" + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot store " + key, e);
            }
        } else {
            text = "G" + data.getClass().getName() + "\n" + GSON.toJson(data);
        }
        setStringSF(context, key, text);
    }

    /** The object stored under key, or null when there is none or it cannot be read back. */
    @SuppressWarnings("unchecked")
    public static <T> T getDeviceData(Context context, String key) {
        String text = getStringSF(context, key);
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            if (text.charAt(0) == 'S') {
                byte[] bytes = Base64.decode(text.substring(1), Base64.NO_WRAP);
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                    return (T) in.readObject();
                }
            }
            int newline = text.indexOf('\n');
            Class<?> type = Class.forName(text.substring(1, newline));
            return (T) GSON.fromJson(text.substring(newline + 1), type);
        } catch (Exception e) {
            LogUtils.debugInfo("DataHelper", "cannot read " + key + ": " + e);
            return null;
        }
    }

    /** The app's cache directory: external when storage is mounted, else internal. */
    public static File getCacheFile(Context context) {
        File dir = DeviceUtils.isExitsSdcard() ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    /** The directory name inside the cache directory, made if missing. */
    public static File getNameFile(Context context, String name) {
        File dir = new File(getCacheFile(context), name);
        dir.mkdirs();
        return dir;
    }
}
