/*
 * Holds one order row: an int order id, a string order number, a title, a picture and the actual
 * price as text. Each field has a plain getter and setter; order_id reads 0 until set.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class CourseorderBean implements Serializable{

    private String actual_price;
    /**
     * order_id and number are separate fields, an int and a String set independently, and nothing
     * here keeps them in step.
     */
    private int order_id;
    private String number;
    private String order_title;
    private String picture;

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrder_title() {
        return order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
