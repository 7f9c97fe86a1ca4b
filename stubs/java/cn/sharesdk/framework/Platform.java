// Stand-in for the ShareSDK Platform API (share to WeChat, QQ, Weibo; third-party login). No network and no client
// apps are involved. No real account exists here: showUser(...) authorizes at once and answers with a PlatformDb whose
// user id and name are derived from the platform name. share(...) answers as the real one does once the user has
// shared. Both call the PlatformActionListener's onComplete, posted on the main Looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    // There is no client app to sign in through, so single sign-on has nothing to switch.
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (!isAuthValid()) {
            db.authorize(name);
        }
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", db.getUserId());
        user.put("nickname", db.getUserName());
        complete(ACTION_USER_INFOR, user);
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void complete(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, action, result));
        }
    }

    // What to share. Nothing is sent anywhere here, so the settings are not kept.
    public static class ShareParams {
        public void setTitle(String title) { }
        public void setTitleUrl(String titleUrl) { }
        public void setText(String text) { }
        public void setUrl(String url) { }
        public void setImageUrl(String imageUrl) { }
        public void setShareType(int shareType) { }
    }
}
