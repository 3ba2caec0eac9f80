package com.syrarex.condial.app.utils;

import java.util.List;

public class IsEmpty {

    public static boolean string(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static boolean list(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static String listToString(List<?> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list != null && i < list.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
