package com.garnonex.facetoface.utils;

/**
 * Input checks.
 */
public final class RegularUtils {

    public static boolean isEmail(String text) {
        return text.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileSimple(String text) {
        return text.matches("^1\\d{10}$");
    }

    /**
     * 6 to 20 letters or digits, no special characters.
     */
    public static boolean isPassword(String text) {
        return text.matches("^[a-zA-Z0-9]{6,20}$");
    }
}
