/*
 * Carries one playback class entry as a serializable value object whose fields match the keys of
 * the sample record above them, each exposed through a plain getter and setter. The ids and
 * course_type are held as Strings here, while total_num and seen_sum are ints that default to 0
 * when unset. toString renders every field as one line of text and is the only method that does
 * more than copy a single value.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class PlayBackBean implements Serializable {
    /**
     * classid : 13
     * class_title : 卓越班
     * class_type : 卓越班
     * start_time : 2017-12-30
     * end_time : 2018-04-27
     * total_num : 0
     * seen_sum : 0
     * course_typelable : 卓越班
     * orderid : 714
     * courseid : 2
     * course_type : 3
     * teachername :
     * teacher_picture :
     */

    private String classid;
    /**
     * The field names match the sample keys one for one, including the spelling course_typelable,
     * so keep both sides in step when renaming.
     */
    private String class_title;
    private String class_type;
    private String start_time;
    private String end_time;
    /**
     * A primitive int, so a missing value reads as 0 and cannot be told apart from a real count of
     * 0.
     */
    private int total_num;
    private int seen_sum;
    private String course_typelable;
    /**
     * orderid and courseid are Strings here but ints in PlayBackClassBean, so code moving values
     * between the two beans must convert them.
     */
    private String orderid;
    private String courseid;
    private String course_type;
    private String teachername;
    private String teacher_picture;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClass_title() {
        return class_title;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getSeen_sum() {
        return seen_sum;
    }

    public void setSeen_sum(int seen_sum) {
        this.seen_sum = seen_sum;
    }

    public String getCourse_typelable() {
        return course_typelable;
    }

    public void setCourse_typelable(String course_typelable) {
        this.course_typelable = course_typelable;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTeacher_picture() {
        return teacher_picture;
    }

    public void setTeacher_picture(String teacher_picture) {
        this.teacher_picture = teacher_picture;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation: String fields are wrapped in single quotes and ints
        // are not, and a null String prints as 'null'. For example, classid "13" and total_num 0
        // appear as classid='13' and total_num=0.
        return "PlayBackBean{" +
                "classid='" + classid + '\'' +
                ", class_title='" + class_title + '\'' +
                ", class_type='" + class_type + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", total_num=" + total_num +
                ", seen_sum=" + seen_sum +
                ", course_typelable='" + course_typelable + '\'' +
                ", orderid='" + orderid + '\'' +
                ", courseid='" + courseid + '\'' +
                ", course_type='" + course_type + '\'' +
                ", teachername='" + teachername + '\'' +
                ", teacher_picture='" + teacher_picture + '\'' +
                '}';
    }
}
