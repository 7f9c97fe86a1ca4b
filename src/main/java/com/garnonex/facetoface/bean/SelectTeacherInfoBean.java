package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A class offered for choice. Serializable, because a list of it is passed in an Intent.
 */
public class SelectTeacherInfoBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
