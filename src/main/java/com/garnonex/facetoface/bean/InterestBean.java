/*
 * Describes one course item: id, title, price, picture, video, brief text and a sale count.
 * Setters store the values, getters return them, and toString renders all seven for logging.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class InterestBean implements Serializable {

    private String setid;
    private String set_title;
    private String actual_price;
    private String picture;
    private String video;
    private String brief;
    /**
     * sale is the only numeric field, and it defaults to 0 when unset. setid and actual_price are
     * Strings, so numeric use needs parsing.
     */
    private int sale;

    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public String getSet_title() {
        return set_title;
    }

    public void setSet_title(String set_title) {
        this.set_title = set_title;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    @Override
    public String toString() {
        // setid is printed without quotes, unlike the other String fields. A null setid and the
        // text "null" therefore look the same in the output.
        return "InterestBean{" +
                "setid=" + setid +
                ", set_title='" + set_title + '\'' +
                ", actual_price='" + actual_price + '\'' +
                ", picture='" + picture + '\'' +
                ", video='" + video + '\'' +
                ", brief='" + brief + '\'' +
                ", sale=" + sale +
                '}';
    }
}
