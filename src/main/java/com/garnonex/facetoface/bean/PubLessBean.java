/*
 * Holds one lesson's descriptive fields: title, pictures, introductions, teacher details, live and
 * playback identifiers, a share link and a purchase flag. It is a serializable value object whose
 * fields pass unchanged through getters and setters. Every field is a String except buy, so
 * numeric-looking values such as studentnum must be parsed by callers.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class PubLessBean implements Serializable {

    private String classid;
    private String class_title;
    private String online_interface;
    /**
     * playbacktag is a String here but an int in SeriesDetBean.LessonListBean, so copying between
     * the two requires conversion.
     */
    private String playbacktag;
    private String picture;
    private String introduction;
    private String teacherintroduction;
    private String teachername;
    private String teacher_picture;
    /**
     * live_status is text here, whereas SeriesDetBean.LessonListBean holds it as an int, so
     * compare it with equals on the text, not with ==.
     */
    private String live_status;
    // 分享详情的url
    private String share_url;
    private String playbackvideoid;
    private String teacherid;
    private String bjyclasstype;
    /**
     * studentnum is text, so parse it before using it as a count.
     */
    private String studentnum;
    private String mock_video_id;
    /**
     * Because buy is an int, an unset value defaults to 0, which by the rule in its comment reads
     * as not bought.
     */
    private int buy;//buy1代表购买； 0 代表没有购买

    public String getMock_video_id() {
        return mock_video_id;
    }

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

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getPlaybackvideoid() {
        return playbackvideoid;
    }

    public void setPlaybackvideoid(String playbackvideoid) {
        this.playbackvideoid = playbackvideoid;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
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

    public String getOnline_interface() {
        return online_interface;
    }

    public void setOnline_interface(String online_interface) {
        this.online_interface = online_interface;
    }

    public String getPlaybacktag() {
        return playbacktag;
    }

    public void setPlaybacktag(String playbacktag) {
        this.playbacktag = playbacktag;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public String getTeacherintroduction() {
        return teacherintroduction;
    }

    public void setTeacherintroduction(String teacherintroduction) {
        this.teacherintroduction = teacherintroduction;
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
}
