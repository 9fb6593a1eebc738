/*
 * Input checks for the bind forms: a mainland mobile number (11 digits starting with 1) and an
 * e-mail address.
 */
package com.weldeza.habit.utils;

public class VerifyUtils {

    public static boolean isPhoneNum(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
