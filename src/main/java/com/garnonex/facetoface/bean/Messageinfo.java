/*
 * Holds one message: a numeric id, plus title, time and picture, all three kept as strings.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A message.
 */
public class Messageinfo implements Serializable {
    private int id;
    private String title;
    private String time;
    private String picture;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getPicture() {
        return picture;
    }
}
