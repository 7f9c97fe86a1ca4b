// Stand-in for the player overlay widgets' PolyvScreenUtils: screen-size helpers for the player.
package com.sxl.video.player.util;

import android.app.Activity;

public class PolyvScreenUtils {

    /** Height of a 16:9 player as wide as the screen's shorter side (the portrait width). */
    public static int generateHeight16_9(Activity activity) {
        int width = Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        return width * 9 / 16;
    }
}
