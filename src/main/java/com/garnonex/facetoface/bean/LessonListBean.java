/*
 * Holds one lesson's data as plain fields with getters and setters. The fields are mostly strings.
 * The only logic is a check on the video source. The constructor sets play_source to 2, and
 * isAliSource reads that value together with media_new, so its result depends on both setters
 * having been called with the intended values. The class implements Serializable and no field is
 * transient or static, so Java serialization writes every field.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class LessonListBean implements Serializable {

    /**
     * teacher, teacher_name and the later teachername are three separate fields, each with its own
     * accessor pair. Setting one never changes the others.
     */
    private String teacher;
    private String title;
    private String teacher_id;
    private String teacher_name;
    /**
     * online_date2 and online_date are independent strings. Nothing here derives one from the
     * other or parses either.
     */
    private String online_date2;
    private String online_date;
    private String playbackvideoid;
    private String class_status;
    private String live_sign;
    private String online_interface;
    private String online_start;
    private String online_end;
    private String playbacktag;
    private String live_status;
    private String class_date;
    private String lessonid;
    private String lesson_title;
    private String media_id;
    //阿里云视频id
    private String media_new;
    //是否阿里云视频
    private int play_source;
    private String teacher_picture;

    public String getMock_video_id() {
        return mock_video_id;
    }

    public void setMock_video_id(String mock_video_id) {
        this.mock_video_id = mock_video_id;
    }

    /**
     * Declared below its accessors. In Java, where a field is declared has no effect on access or
     * serialization.
     */
    private String mock_video_id;
    /**
     * 试课直播人数
     */
    private String studentnum;

    public String getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(String studentnum) {
        this.studentnum = studentnum;
    }

    //课程性质
    private String bjyclasstype;
    public String getBjyclasstype() {
        return bjyclasstype;
    }
    public void setBjyclasstype(String bjyclasstype) {
        this.bjyclasstype = bjyclasstype;
    }
    private String teachername;

    /**
     * Sets play_source to 2. A bean built through this constructor, with no later setPlay_source
     * call, therefore gets false from isAliSource even when media_new holds an id.
     */
    public LessonListBean() {
        play_source = 2;//默认
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getOnline_date2() {
        return online_date2;
    }

    public void setOnline_date2(String online_date2) {
        this.online_date2 = online_date2;
    }

    public String getOnline_date() {
        return online_date;
    }

    public void setOnline_date(String online_date) {
        this.online_date = online_date;
    }

    public String getPlaybackvideoid() {
        return playbackvideoid;
    }

    public void setPlaybackvideoid(String playbackvideoid) {
        this.playbackvideoid = playbackvideoid;
    }

    public String getClass_status() {
        return class_status;
    }

    public void setClass_status(String class_status) {
        this.class_status = class_status;
    }

    public String getLive_sign() {
        return live_sign;
    }

    public void setLive_sign(String live_sign) {
        this.live_sign = live_sign;
    }

    public String getOnline_interface() {
        return online_interface;
    }

    public void setOnline_interface(String online_interface) {
        this.online_interface = online_interface;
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

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getClass_date() {
        return class_date;
    }

    public void setClass_date(String class_date) {
        this.class_date = class_date;
    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public String getLesson_title() {
        return lesson_title;
    }

    public void setLesson_title(String lesson_title) {
        this.lesson_title = lesson_title;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getMedia_new() {
        return media_new;
    }

    public void setMedia_new(String media_new) {
        this.media_new = media_new;
    }

    public int getPlay_source() {
        return play_source;
    }

    public void setPlay_source(int play_source) {
        this.play_source = play_source;
    }

    /**
     * True only when media_new has at least one character above a space after trim and play_source
     * is 0 or 1. Example: media_new "v1" with play_source 1 gives true, while the same id with the
     * default 2 gives false. "   " trims to length 0 and gives false whatever play_source is. A
     * null media_new short-circuits before trim, so no exception is thrown.
     */
    public boolean isAliSource() {
        return media_new != null && media_new.trim().length() > 0 &&
                (play_source == 1 || play_source == 0);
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
}
