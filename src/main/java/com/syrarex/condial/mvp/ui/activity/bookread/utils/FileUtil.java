/*
 * Tells whether a char lies in the CJK Unified Ideographs block, its Extension A, or the CJK
 * Compatibility Ideographs block.
 */
package com.syrarex.condial.mvp.ui.activity.bookread.utils;

/**
 * 文字判断工具。
 */
public class FileUtil {

    /**
     * 是否汉字
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }
}
