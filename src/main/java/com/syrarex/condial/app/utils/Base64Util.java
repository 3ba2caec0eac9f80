package com.syrarex.condial.app.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Base64 without line breaks, as the upload calls send it inside JSON.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * The whole file encoded, or null when it cannot be read.
     */
    public static String imageToBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return encode(out.toByteArray());
        } catch (Exception e) {
            MyLog.i("Base64Util", "imageToBase64 error:" + e.getMessage());
            return null;
        }
    }

    /**
     * The UTF-8 text in the URL-safe alphabet, since the result is put into a link.
     */
    public static String getBase64(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
