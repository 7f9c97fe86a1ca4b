/*
 * Holds one lesson entry with class, lesson, teacher, schedule and playback fields behind plain
 * accessors. Unlike LessonListBean, it keeps classid, lessonid, picture, playbacktag and
 * live_status as ints, which read 0 when unset. Code that moves values between these beans must
 * therefore convert between text and numbers. Its toString prints the fields from classid through
 * school_time plus classtype, and leaves out studentnum, bjyclasstype, teacherid and
 * playbackvideoid.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class MypublessonBean implements Serializable {


    /**
     * A string, so callers that need a count must parse it and handle null.
     */
    private String studentnum;

    public String getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(String studentnum) {
        this.studentnum = studentnum;
    }

    /**
     * 课程性质
     */
    private String bjyclasstype;

    public String getBjyclasstype() {
        return bjyclasstype;
    }

    public void setBjyclasstype(String bjyclasstype) {
        this.bjyclasstype = bjyclasstype;
    }

    private String teacherid;

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    private String playbackvideoid;

    public String getPlaybackvideoid() {
        return playbackvideoid;
    }

    public void setPlaybackvideoid(String playbackvideoid) {
        this.playbackvideoid = playbackvideoid;
    }

    /**
     * Separate from bjyclasstype. No code here links the two.
     */
    private String classtype;

    public String getClasstype() {
        return classtype;
    }

    public void setClasstype(String classtype) {
        this.classtype = classtype;
    }


    /**
     * An int, so comparing it with the String classid of MyCourseBean needs a conversion. Unset,
     * it reads as 0.
     */
    private int classid;
    private String class_title;
    /**
     * An int, while teacher_picture is a string; the two fields are unrelated.
     */
    private int picture;
    private int lessonid;
    private String online_start;
    private String online_end;
    /**
     * An int here but a string in LessonListBean and MyCourseBean. An unset value reads as 0,
     * which cannot be told apart from an explicit 0.
     */
    private int playbacktag;
    private String online_interface;
    private String teacher_picture;
    private String teachername;
    /**
     * An int, unlike the string live_status elsewhere, so a value copied from those beans must be
     * parsed first.
     */
    private int live_status;
    /**
     * school_date and school_time are separate strings. Nothing here combines them into one moment
     * or checks their format.
     */
    private String school_date;
    private String school_time;

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getClass_title() {
        return class_title;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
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

    public String getOnline_interface() {
        return online_interface;
    }

    public void setOnline_interface(String online_interface) {
        this.online_interface = online_interface;
    }

    public String getTeacher_picture() {
        return teacher_picture;
    }

    public void setTeacher_picture(String teacher_picture) {
        this.teacher_picture = teacher_picture;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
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

    @Override
    public String toString() {
        // Built by string concatenation, so null strings print as null inside the quotes, for
        // example teachername='null', and ints print as numbers.
        return "MypublessonBean{" +
                "classid=" + classid +
                ", class_title='" + class_title + '\'' +
                ", picture=" + picture +
                ", lessonid=" + lessonid +
                ", online_start='" + online_start + '\'' +
                ", online_end='" + online_end + '\'' +
                ", playbacktag=" + playbacktag +
                ", online_interface='" + online_interface + '\'' +
                ", teacher_picture='" + teacher_picture + '\'' +
                ", teachername='" + teachername + '\'' +
                ", live_status=" + live_status +
                ", school_date='" + school_date + '\'' +
                ", school_time='" + school_time + '\'' +
                ", classtype='" + classtype + '\'' +
                '}';
    }
}
