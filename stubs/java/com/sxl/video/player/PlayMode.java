// Stand-in for the player overlay widgets' PlayMode: the screen mode a video screen opens in (the "playMode" extra).
package com.sxl.video.player;

public enum PlayMode {
    landScape(3),
    portrait(4);

    private final int code;

    PlayMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The mode with this code, or null when no mode has it. */
    public static PlayMode getPlayMode(int code) {
        for (PlayMode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return null;
    }
}
