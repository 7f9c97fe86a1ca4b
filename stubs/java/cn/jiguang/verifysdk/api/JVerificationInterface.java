// Stand-in for the JIGUANG JVerification (one-click login with the phone's own number) API: a sign-in stand-in.
// One-click login is not available here: checkVerifyEnable answers false, and preLogin/loginAuth call back with a
// failure code on the main Looper, so the app takes its own fallback to LoginActivity.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    private static final int PRE_LOGIN_FAILED = 7001;
    private static final int LOGIN_AUTH_FAILED = 6001;
    private static final String NOT_AVAILABLE = "one-click login is not available";

    public static void init(Context context) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(PRE_LOGIN_FAILED, NOT_AVAILABLE, null));
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(LOGIN_AUTH_FAILED, NOT_AVAILABLE, null, null));
    }

    // No login page is ever shown, so there is nothing to dismiss.
    public static void dismissLoginAuthActivity() {
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
    }
}
