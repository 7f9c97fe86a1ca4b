package com.garnonex.facetoface.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public final class DpUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
