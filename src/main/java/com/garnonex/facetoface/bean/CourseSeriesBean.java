/*
 * Holds a course record with set and class ids and titles, teacher details, dates and times as
 * strings, and status and count values as ints. Each field has a plain getter and setter with no
 * checks, so stored values come back unchanged and unset ints read 0. online_interface and
 * playbackvideoid are kept as Object, so their runtime type is whatever was stored.
 * CourselableBean carries many of the same names with different types.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class CourseSeriesBean implements Serializable{
    private String set_id;
    private String set_title;
    private String teacher_tags;
    /**
     * sale_num is a String, so it must be parsed before any arithmetic; in Java "12" + 1 yields
     * "121" rather than 13.
     */
    private String sale_num;
    private String online_date;
    private String school_date;
    private String school_time;

    private int buy;
    private String teacherid;
    private String classid;
    private String class_title;
    /**
     * class_status is an int here and in CourselableBean, so it reads 0 until set.
     */
    private int class_status;
    private int basenum;

    private String picture;
    /**
     * lessonid is an int here, while Details keeps its lesson_id as a String, so moving the value
     * across needs a conversion.
     */
    private int lessonid;
    private String online_start;
    private String online_end;
    private int playbacktag;
    /**
     * online_interface and playbackvideoid are Object here but String in CourselableBean; copying
     * them across needs a toString or a cast, and casting a non-String throws ClassCastException.
     */
    private Object online_interface;
    private Object playbackvideoid;
    private String teachername;
    private String teacher_picture;

    /**
     * live_status is an int here but a String in CourselableBean and Details, so a check written
     * as 1 here must become "1" with equals there.
     */
    private int live_status;

    public String getSet_id() {
        return set_id;
    }

    public void setSet_id(String set_id) {
        this.set_id = set_id;
    }

    public String getSet_title() {
        return set_title;
    }

    public void setSet_title(String set_title) {
        this.set_title = set_title;
    }

    public String getTeacher_tags() {
        return teacher_tags;
    }

    public void setTeacher_tags(String teacher_tags) {
        this.teacher_tags = teacher_tags;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public String getOnline_date() {
        return online_date;
    }

    public void setOnline_date(String online_date) {
        this.online_date = online_date;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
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

    public int getBasenum() {
        return basenum;
    }

    public void setBasenum(int basenum) {
        this.basenum = basenum;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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

    public int getPlaybacktag() {
        return playbacktag;
    }

    public void setPlaybacktag(int playbacktag) {
        this.playbacktag = playbacktag;
    }

    public Object getOnline_interface() {
        return online_interface;
    }

    public void setOnline_interface(Object online_interface) {
        this.online_interface = online_interface;
    }

    public Object getPlaybackvideoid() {
        return playbackvideoid;
    }

    public void setPlaybackvideoid(Object playbackvideoid) {
        this.playbackvideoid = playbackvideoid;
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

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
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
