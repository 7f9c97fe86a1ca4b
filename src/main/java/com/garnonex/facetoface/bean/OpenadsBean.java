package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * An advert: its image, and where a tap leads (type, web address or set id).
 */
public class OpenadsBean implements Serializable {
    private String banner_img;
    private String banner_url;
    private int type;
    private int setid;

    public String getBanner_img() {
        return banner_img;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public int getType() {
        return type;
    }

    public int getSetid() {
        return setid;
    }
}
