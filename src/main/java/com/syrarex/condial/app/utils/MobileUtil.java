package com.syrarex.condial.app.utils;

public class MobileUtil {

    /** Whether the text is a mobile phone number. */
    public static boolean checkPhone(String phone) {
        return Verify.verifyPhoneNumber(phone);
    }
}
