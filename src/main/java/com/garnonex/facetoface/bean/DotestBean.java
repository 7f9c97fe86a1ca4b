/*
 * Holds three text values, tips, now_level and next, each behind a plain getter and setter; all
 * three read null until set and are returned exactly as stored.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class DotestBean implements Serializable{

    private String tips;
    private String now_level;
    private String next;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getNow_level() {
        return now_level;
    }

    public void setNow_level(String now_level) {
        this.now_level = now_level;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
