package com.garnonex.facetoface.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Links in the app's web pages that are not web pages: they go to the app that handles their
 * scheme (WeChat, Alipay ...). Web and tel: links are left to the caller.
 */
public final class SchemeRouter {

    /**
     * Returns true when url was handled here.
     */
    public static boolean handle(Activity activity, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("tel")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app for this link: the page stays as it is.
        }
        return true;
    }
}
