package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A course of a course set.
 */
public class CourseInfoBean implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
