/*
 * Holds an int set_id, which defaults to 0 when unset, and a String title, which defaults to null,
 * as a plain serializable pair.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class GroupBean implements Serializable {

    private int set_id;
    private String title;

    public int getSet_id() {
        return set_id;
    }

    public void setSet_id(int set_id) {
        this.set_id = set_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
