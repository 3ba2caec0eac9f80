package com.syrarex.condial.app.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileSizeUtil {
    private static final double MB = 1024 * 1024;

    /**
     * Size of the file, or of everything under the folder, in MB with two decimals and an "M",
     * such as "12.50M". Rounded up, so a non-empty file never shows 0. A missing path gives "".
     */
    public static String getFileOrFilesSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        return BigDecimal.valueOf(sizeOf(file) / MB).setScale(2, RoundingMode.UP).toPlainString() + "M";
    }

    /**
     * Size of the file in whole MB, rounded up ("6" for 5.2 MB); "-1" when there is no such file.
     */
    public static String getFileSize(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "-1";
        }
        return String.valueOf((long) Math.ceil(file.length() / MB));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += sizeOf(children[i]);
        }
        return size;
    }
}
