package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A course of a course package.
 */
public class CourseBaoBean implements Serializable {
    private String courseid;

    public String getCourseid() {
        return courseid;
    }
}
