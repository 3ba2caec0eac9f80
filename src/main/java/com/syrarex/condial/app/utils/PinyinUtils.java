/*
 * Converts Chinese text to pinyin with pinyin4j. getPingYin spells each character out in full, in
 * lowercase and without tones, while getFirstSpell keeps only the first letter of each character's
 * first reading and strips non-word characters.
 */
package com.syrarex.condial.app.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    // 获取汉字的全拼（小写，不带声调），非汉字字符不变
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // The input is trimmed first, so leading and trailing spaces are dropped; a null string
        // throws NullPointerException here.
        char[] input = inputString.trim().toCharArray();
        String output = "";
        try {
            for (char curchar : input) {
                // Only characters from U+4E00 to U+9FA5 are converted, and all others, such as
                // Latin letters and digits, are appended unchanged. So 中国A gives zhongguoA and,
                // because of WITH_V, 绿 gives lv.
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    // For a character with several readings, only the first reading pinyin4j
                    // returns is used.
                    output += temp[0];
                } else output += java.lang.Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output;
    }


    // 获取汉字串拼音首字母，英文字符不变，不带声调
    public static String getFirstSpell(String chinese) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char curchar : arr) {
            // Any char above 128 is looked up; when pinyin4j has no reading it returns null and
            // the character is skipped, while ASCII passes straight through.
            if (curchar > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, defaultFormat);
                    if (temp != null) {
                        // 取得汉字第一个读音的首字母
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(curchar);
            }
        }
        // Removing \W drops every character other than letters, digits and underscore, so 中国 A-1
        // becomes zgA1.
        return pybf.toString().replaceAll("\\W", "").trim();
    }
}
