/*
 * Holds one bought course as flat fields: order, course and target ids, teaching type and class,
 * pay and end times, class name and picture, and the postpone settings.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A course the user has bought, as the class screen receives it in an Intent.
 */
public class StudyMsgBean implements Serializable {
    private int teaching_type;
    private String number;
    private String pay_time;
    private int course;
    private int order_id;
    private int target_id;
    private int cmid;
    /**
     * postpone_time, postpone_price, postpone and max_postpone hold the postpone data;
     * postpone_price is the only float field.
     */
    private int postpone_time;
    private float postpone_price;
    private int postpone;
    private int max_postpone;
    private int course_class;
    private String course_pic;
    private String classname;
    /**
     * end_time is an int while pay_time is a string, so comparing the two times needs one of them
     * converted first.
     */
    private int end_time;

    public int getTeaching_type() {
        return teaching_type;
    }

    public String getNumber() {
        return number;
    }

    public String getPay_time() {
        return pay_time;
    }

    public int getCourse() {
        return course;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getTarget_id() {
        return target_id;
    }

    public int getCmid() {
        return cmid;
    }

    public int getPostpone_time() {
        return postpone_time;
    }

    public float getPostpone_price() {
        return postpone_price;
    }

    public int getPostpone() {
        return postpone;
    }

    public int getMax_postpone() {
        return max_postpone;
    }

    public int getCourse_class() {
        return course_class;
    }

    public String getCourse_pic() {
        return course_pic;
    }

    public String getClassname() {
        return classname;
    }

    public int getEnd_time() {
        return end_time;
    }
}
