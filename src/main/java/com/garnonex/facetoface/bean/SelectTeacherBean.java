package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A class that can be chosen.
 */
public class SelectTeacherBean implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
