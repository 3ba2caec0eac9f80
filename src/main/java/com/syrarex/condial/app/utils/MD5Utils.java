/*
 * Builds an uppercase hexadecimal MD5 digest of information, userid and a fixed suffix joined in
 * that order, and returns an empty string when no MD5 implementation is available.
 */
package com.syrarex.condial.app.utils;

import java.security.MessageDigest;

public class MD5Utils {

    public static String string2MD5(String information, String userid) {
        String inStr = information + userid + "MD5_SALT_PLACEHOLDER";

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Each char is narrowed to its low 8 bits, so the text is hashed as one byte per char.
        char[] charArray = inStr.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];

        byte[] md5Bytes = md5.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking turns a signed byte such as -1 into 255; a value below 16 gets a leading
            // zero, so every byte gives two digits and the result has 32 characters.
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString().toUpperCase();
    }
}
