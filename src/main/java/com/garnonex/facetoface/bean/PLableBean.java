/*
 * Simple data object pairing an int id with a label title string, each with a getter and setter;
 * it does not implement Serializable.
 */
package com.garnonex.facetoface.bean;

public class PLableBean {

    private int id;
    private String lable_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLable_title() {
        return lable_title;
    }

    public void setLable_title(String lable_title) {
        this.lable_title = lable_title;
    }
}
