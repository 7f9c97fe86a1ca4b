/*
 * Holds a class record much like CourseSeriesBean, but keeps status, playback and interface values
 * as strings and adds a student count and a class type string. Every member is a getter and setter
 * pair over one field with no logic between them. Only buy, class_status and lessonid are ints,
 * reading 0 until set; the rest are Strings that read null.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class CourselableBean implements Serializable{

    /**
     * studentnum is text, so a count must be parsed; Integer.parseInt throws NumberFormatException
     * on null or on text with non-digits.
     */
    private String studentnum;
    private int buy;
    private String bjyclasstype;
    private String playbackvideoid;
    private String picture;
    private String classid;
    private String class_title;
    private int class_status;
    /**
     * lessonid is an int, matching CourseSeriesBean, while the other ids in this class are
     * Strings.
     */
    private int lessonid;
    private String online_start;
    private String online_end;

    /**
     * live_status and playbacktag are Strings here; == compares references, so use equals, e.g.
     * "1".equals(getLive_status()), which stays false rather than throwing when the field is null.
     */
    private String live_status;
    private String playbacktag;
    private String online_interface;
    private String teachername;
    private String teacher_picture;
    private String school_date;
    private String school_time;

    public String getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(String studentnum) {
        this.studentnum = studentnum;
    }
    public String getBjyclasstype() {
        return bjyclasstype;
    }

    public void setBjyclasstype(String bjyclasstype) {
        this.bjyclasstype = bjyclasstype;
    }

    public String getPlaybackvideoid() {
        return playbackvideoid;
    }

    public void setPlaybackvideoid(String playbackvideoid) {
        this.playbackvideoid = playbackvideoid;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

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

    public int getClass_status() {
        return class_status;
    }

    public void setClass_status(int class_status) {
        this.class_status = class_status;
    }

    public int getLessonid() {
        return lessonid;
    }

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public String getOnline_start() {
        return online_start;
    }

    public void setOnline_start(String online_start) {
        this.online_start = online_start;
    }

    public String getOnline_end() {
        return online_end;
    }

    public void setOnline_end(String online_end) {
        this.online_end = online_end;
    }

    public String getPlaybacktag() {
        return playbacktag;
    }

    public void setPlaybacktag(String playbacktag) {
        this.playbacktag = playbacktag;
    }

    public String getOnline_interface() {
        return online_interface;
    }

    public void setOnline_interface(String online_interface) {
        this.online_interface = online_interface;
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

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public String getSchool_date() {
        return school_date;
    }

    public void setSchool_date(String school_date) {
        this.school_date = school_date;
    }

    public String getSchool_time() {
        return school_time;
    }

    public void setSchool_time(String school_time) {
        this.school_time = school_time;
    }
}
