/*
 * Holds serializable fields that mix int codes and counters with String ids, titles, pictures and
 * times. The accessors only store and return values, so every int reads 0 and every String reads
 * null until it is set. Because no serialVersionUID is declared, editing the fields changes the
 * derived one, and objects serialized earlier can no longer be read back.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class GongkaikeBean implements Serializable {

    private String classid;
    private String class_title;
    /**
     * A plain int that defaults to 0. No set of valid values is defined or enforced here, and the
     * same holds for live_status and playbacktag.
     */
    private int class_status;
    private int basenum;
    private String picture;
    /**
     * An int, while classid above is a String, so the two ids need different handling when they
     * are compared or built into text.
     */
    private int lessonid;
    /**
     * Kept as a String, like online_end. Nothing parses it into a time or checks it against
     * online_end.
     */
    private String online_start;
    private String online_end;
    private int playbacktag;
    /**
     * Stored as an opaque String. No format is checked.
     */
    private String online_interface;
    private String teachername;
    private String teacher_picture;
    private int live_status;
    /**
     * An int, so an unset value cannot be told apart from one explicitly set to 0.
     */
    private int buy;

    /**
     * Held as text separately from online_start and online_end, and nothing keeps school_date and
     * school_time consistent with those fields.
     */
    private String school_date;
    private String school_time;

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
