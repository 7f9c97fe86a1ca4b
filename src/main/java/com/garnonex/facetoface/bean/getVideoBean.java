/*
 * Holds one kana video as a single string, video.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A kana video.
 */
public class getVideoBean implements Serializable {
    private String video;

    public String getVideo() {
        return video;
    }
}
