/*
 * Holds one home carousel banner: picture, link address, title and channel_sign strings, plus the
 * ints type, setid and param that decide where a tap leads.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A banner of the home carousel, and where a tap leads.
 */
public class ViewPageInfo implements Serializable {
    private String picture;
    private String link_url;
    private String title;
    private String channel_sign;
    /**
     * The three int fields default to 0 when they are not filled.
     */
    private int type;
    private int setid;
    private int param;

    public String getPicture() {
        return picture;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getTitle() {
        return title;
    }

    public String getChannel_sign() {
        return channel_sign;
    }

    public int getType() {
        return type;
    }

    public int getSetid() {
        return setid;
    }

    public int getParam() {
        return param;
    }
}
