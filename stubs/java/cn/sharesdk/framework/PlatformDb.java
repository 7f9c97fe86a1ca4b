// Stand-in for the ShareSDK PlatformDb (the signed-in account of a Platform). No real account exists here: authorize
// gives a fresh token and a user id/name derived from the platform name.
package cn.sharesdk.framework;

import java.util.UUID;

public class PlatformDb {

    private String token;
    private String userId;
    private String userName;

    void authorize(String platformName) {
        token = UUID.randomUUID().toString();
        userId = platformName.toLowerCase() + "_user";
        userName = platformName + " user";
    }

    void clear() {
        token = null;
        userId = null;
        userName = null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    // The derived account has no picture and no stated gender.
    public String getUserIcon() {
        return "";
    }

    public String getUserGender() {
        return "";
    }
}
