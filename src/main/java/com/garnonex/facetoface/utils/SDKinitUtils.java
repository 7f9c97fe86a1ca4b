package com.garnonex.facetoface.utils;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * Initialises the third-party SDKs that collect device data. StartActivity calls it only after
 * the user has agreed to the privacy policy.
 */
public final class SDKinitUtils {

    public static void initSdk(Application application) {
        JVerificationInterface.init(application);
    }
}
