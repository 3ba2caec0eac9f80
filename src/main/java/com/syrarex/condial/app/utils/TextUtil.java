package com.syrarex.condial.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.List;

public class TextUtil {

    private static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Copies the text and tells the user.
     */
    public static void putTextIntoClip(Context context, String text) {
        copy(context, text);
        ToastUtils.toasts(context, "复制成功");
    }

    /**
     * Copies the title (when not empty) and then each line, one per row.
     */
    public static void putTextIntoClip1(Context context, List<String> lines, String title) {
        StringBuilder sb = new StringBuilder();
        if (!IsEmpty.string(title)) {
            sb.append(title);
        }
        for (int i = 0; lines != null && i < lines.size(); i++) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(lines.get(i));
        }
        copy(context, sb.toString());
    }

    public static void copyLiveRadioUrl(Context context, String url) {
        copy(context, url);
    }

    /**
     * Every character as a \\uXXXX escape, so "好" becomes "\\u597d".
     */
    public static String stringToUnicode(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(String.format("\\u%04x", (int) text.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * Full-width letters, digits, signs and spaces turned into their half-width forms.
     */
    public static String toDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }
}
