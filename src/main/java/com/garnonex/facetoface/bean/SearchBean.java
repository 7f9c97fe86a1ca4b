/*
 * Holds one search tag: a numeric tag id and the title for it.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A search tag.
 */
public class SearchBean implements Serializable {
    private int tagid;
    private String title;

    public int getTagid() {
        return tagid;
    }

    public String getTitle() {
        return title;
    }
}
