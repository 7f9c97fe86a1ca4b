/*
 * Holds one teacher in the list: an id, a picture and nikename, all strings.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A teacher in the teacher list.
 */
public class TeacherListBean implements Serializable {
    private String id;
    private String picture;
    private String nikename;

    public String getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getNikename() {
        return nikename;
    }
}
