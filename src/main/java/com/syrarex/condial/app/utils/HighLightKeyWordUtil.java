package com.syrarex.condial.app.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class HighLightKeyWordUtil {

    /**
     * The text with every occurrence of each keyword in the given colour. Empty keywords are
     * skipped.
     */
    public static SpannableString getHighLightKeyWord(int color, String text, String[] keywords) {
        SpannableString span = new SpannableString(text);
        for (String keyword : keywords) {
            if (IsEmpty.string(keyword)) {
                continue;
            }
            int start = text.indexOf(keyword);
            while (start >= 0) {
                int end = start + keyword.length();
                span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(keyword, end);
            }
        }
        return span;
    }
}
