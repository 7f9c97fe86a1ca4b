package com.garnonex.facetoface.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar text colour.
 */
public final class BarTextColorUtils {

    /**
     * dark true gives dark status bar text (for a light bar), false light text. type named the
     * vendor-specific way of older ROMs; the standard flag serves them all since Android 6.
     */
    public static void StatusBarLightMode(Activity activity, boolean dark, int type) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
