// Stand-in for the BaijiaYun player's VideoPlayerConfig: the viewer's name and id handed to the
// player. Serializable: the app puts it into an Intent.
package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

public class VideoPlayerConfig implements Serializable {
    private String userName;
    private String userIdentity;

    public VideoPlayerConfig() {
    }

    public VideoPlayerConfig(String userName, String userIdentity) {
        this.userName = userName;
        this.userIdentity = userIdentity;
    }

    @Override
    public String toString() {
        return "user " + userName + ", id " + userIdentity;
    }
}
