/*
 * Holds four String fields as a plain serializable bean. Each getter returns its field unchanged,
 * or null if the matching setter was never called.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class GetclassadviserBean implements Serializable{

    /**
     * All four fields, the id included, are Strings, so ids are compared with equals, not ==.
     */
    private String class_adviser_id;
    private String class_adviser_name;
    private String class_adviser_picture;
    private String class_adviser_wechat;

    public String getClass_adviser_id() {
        return class_adviser_id;
    }

    public void setClass_adviser_id(String class_adviser_id) {
        this.class_adviser_id = class_adviser_id;
    }

    public String getClass_adviser_name() {
        return class_adviser_name;
    }

    public void setClass_adviser_name(String class_adviser_name) {
        this.class_adviser_name = class_adviser_name;
    }

    public String getClass_adviser_picture() {
        return class_adviser_picture;
    }

    public void setClass_adviser_picture(String class_adviser_picture) {
        this.class_adviser_picture = class_adviser_picture;
    }

    public String getClass_adviser_wechat() {
        return class_adviser_wechat;
    }

    public void setClass_adviser_wechat(String class_adviser_wechat) {
        this.class_adviser_wechat = class_adviser_wechat;
    }
}
