package com.syrarex.condial.app.utils;

import java.util.regex.Pattern;

/**
 * Format checks for form input. A null value fails every check.
 */
public class Verify {

    private static boolean matches(String regex, String value) {
        return value != null && Pattern.matches(regex, value);
    }

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean verifyPhoneNumber(String phone) {
        return matches("^1[3-9]\\d{9}$", phone);
    }

    /** Fixed-line number with an area code, such as 010-12345678 or 075512345678. */
    public static boolean verifyphoneRegexp(String phone) {
        return matches("^0\\d{2,3}-?\\d{7,8}$", phone);
    }

    public static boolean verifyEmail(String email) {
        return matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /** 1 to 8 letters, digits or Chinese characters; callers check the weighted length apart. */
    public static boolean verifyName(String name) {
        return matches("^[a-zA-Z0-9\\u4e00-\\u9fa5]{1,8}$", name);
    }

    /** 6 to 12 letters or digits. */
    public static boolean verifyPassword1(String password) {
        return matches("^[a-zA-Z0-9]{6,12}$", password);
    }

    /** Bank card number: 16 to 19 digits. */
    public static boolean verifyBankNumber(String number) {
        return matches("^\\d{16,19}$", number);
    }

    /** An http or https link. */
    public static boolean verifyUrl(String url) {
        return matches("^(?i)https?://[^\\s/$.?#][^\\s]*$", url);
    }
}
