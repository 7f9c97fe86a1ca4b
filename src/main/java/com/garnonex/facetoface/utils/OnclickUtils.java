package com.garnonex.facetoface.utils;

/**
 * Click debouncing.
 */
public final class OnclickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the click may go on; false for a click within MIN_INTERVAL ms of the last one that
     * went on.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
