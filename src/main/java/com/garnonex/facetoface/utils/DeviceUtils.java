package com.garnonex.facetoface.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public final class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return DpUtil.dp2px(context, dp);
    }
}
