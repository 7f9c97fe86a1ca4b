/*
 * Serializable holder for four string values, with getters and setters and no logic of its own.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class AddBean implements Serializable {
    private String current_acc;


    private String share_url;

    private String current_level;
    private String current_remark;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCurrent_acc() {
        return current_acc;
    }

    public void setCurrent_acc(String current_acc) {
        this.current_acc = current_acc;
    }

    public String getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(String current_level) {
        this.current_level = current_level;
    }

    public String getCurrent_remark() {
        return current_remark;
    }

    public void setCurrent_remark(String current_remark) {
        this.current_remark = current_remark;
    }

    /**
     * Prints only current_level and current_remark; current_acc and share_url never appear in this
     * string.
     */
    @Override
    public String toString() {
        return "AddBean{" +
                "current_level='" + current_level + '\'' +
                ", current_remark='" + current_remark + '\'' +
                '}';
    }
}
