package com.syrarex.condial.app.utils;

import java.util.ArrayList;
import java.util.List;

public class PinyinUtil {

    /**
     * The keys a fuzzy search matches the text by: its full pinyin and its initials, both lower
     * case ("张三" gives "zhangsan" and "zs").
     */
    public static List<String> getPinYinList(String text) {
        List<String> list = new ArrayList<>();
        list.add(PinyinUtils.getPingYin(text));
        list.add(PinyinUtils.getFirstSpell(text));
        return list;
    }
}
