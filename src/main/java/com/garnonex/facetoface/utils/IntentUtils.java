package com.garnonex.facetoface.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens. The int form puts its value into the Intent's flags; the target screens read it
 * back with getIntent().getFlags().
 */
public final class IntentUtils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, int flags) {
        context.startActivity(new Intent(context, cls).setFlags(flags));
    }

    /**
     * Called only by HomePageAdapter's bannerIntent, which nothing calls; the screen it was meant
     * to open is not known, so it opens none.
     */
    public static void intent(Context context) {
    }
}
