/*
 * Holds the detail of one class together with its list of lessons, as plain getter and setter data
 * objects with no logic. The outer object keeps class-level values (id, title, date, teacher,
 * lesson count) and a list of nested lesson entries, and nothing here checks that lesson_num
 * matches the list size. Both levels implement Serializable, so the whole object, lessons
 * included, can go through Java serialization, which needs every non-transient field to be
 * serializable too.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming fields changes it and breaks reading data serialized before the change.
 */
public class MypublessonDetBean implements Serializable {

    /**
     * Primitive int fields default to 0 when never set, so a zero id or lesson count cannot be
     * told apart from a missing value.
     */
    private int classid;
    private String class_title;
    private String online_date;
    private String teacher_id;
    private String teacher_name;
    private int lesson_num;
    /**
     * The setter keeps the caller's list reference and the getter hands that same reference back,
     * so changes made through either side show in both; it is null until set.
     */
    private List<LessonListBean> lesson_list;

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

    public String getOnline_date() {
        return online_date;
    }

    public void setOnline_date(String online_date) {
        this.online_date = online_date;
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

    public int getLesson_num() {
        return lesson_num;
    }

    public void setLesson_num(int lesson_num) {
        this.lesson_num = lesson_num;
    }

    public List<LessonListBean> getLesson_list() {
        return lesson_list;
    }

    public void setLesson_list(List<LessonListBean> lesson_list) {
        this.lesson_list = lesson_list;
    }

    /**
     * Static nested, so it needs no outer instance, and Serializable so that the outer lesson_list
     * can be serialized with it.
     */
    public static class LessonListBean implements Serializable {

        private int lessonid;
        private String title;
        /**
         * playbacktag and live_status are plain ints with no range checks; what their values mean
         * is decided by the code that reads them.
         */
        private int playbacktag;
        private String online_interface;
        private String playbackvideoid;
        private String teacher;
        private int live_status;
        private String teacher_id;
        private String teacher_name;
        private String bjyclasstype;
        /**
         * studentnum is held as a String, so callers must parse it before doing arithmetic.
         */
        private String studentnum;
        /**
         * online_date2 and online_date are separate fields, and neither setter updates the other.
         */
        private String online_date2;
        private String online_date;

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

        public int getLessonid() {
            return lessonid;
        }

        public void setLessonid(int lessonid) {
            this.lessonid = lessonid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getPlaybackvideoid() {
            return playbackvideoid;
        }

        public void setPlaybackvideoid(String playbackvideoid) {
            this.playbackvideoid = playbackvideoid;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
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
    }
}
