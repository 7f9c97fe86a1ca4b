/*
 * Wraps a list of live-lesson records, each a LiveInfoBean. A record holds class and lesson
 * identity, start and end times, status strings, teacher details and playback ids. Values are set
 * and read only through accessors, with no validation or derived values. The outer bean and the
 * nested bean both lack toString, so printing either gives the default class-name-and-hash form.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class LearningCenterinfoBean implements Serializable {

    /**
     * Returned and stored by reference without copying. A null value means no list was set, which
     * differs from an empty list.
     */
    private List<LiveInfoBean> live_info;

    public List<LiveInfoBean> getLive_info() {
        return live_info;
    }

    public void setLive_info(List<LiveInfoBean> live_info) {
        this.live_info = live_info;
    }

    /**
     * LiveInfoBean declares no constructor, so Java supplies a no-argument one. Every String or
     * Object field starts null and both ints start at 0.
     */
    public static class LiveInfoBean implements Serializable {

        private String class_title;
        private String classtype;
        /**
         * lessonid is an int here, but HomeCourseInfo stores lesson_id as a String. Code moving a
         * lesson id between the two types must convert it.
         */
        private int lessonid;
        private String lesson_title;
        private String online_start;
        private String online_end;
        private String online_interface;
        private String playbacktag;
        /**
         * courseid is typed Object, so any value type can be stored. Callers must check its
         * runtime type before casting, or a ClassCastException results. For serialization to
         * succeed, that value must itself be serializable.
         */
        private Object courseid;
        /**
         * classid is an int here, while HomeCourseInfo keeps classid as a String. A missing value
         * reads 0, so 0 cannot mean "no class" without a separate check.
         */
        private int classid;
        private String teachername;
        private String teacher_picture;
        private String live_status;
        private String live_sign;
        private String level;
        private String course_typelable;
        /**
         * time_start and time_end, like online_start and online_end, are plain Strings. Nothing
         * here parses or orders them, so comparing times needs an explicit parse.
         */
        private String time_start;
        private String time_end;

        public String getStudentnum() {
            return studentnum;
        }

        public void setStudentnum(String studentnum) {
            this.studentnum = studentnum;
        }

        /**
         * Field declarations placed between accessor pairs behave exactly like those at the top of
         * the class. Java does not care where in the body a field is declared.
         */
        private String studentnum;

        public String getBjyclasstype() {
            return bjyclasstype;
        }

        public void setBjyclasstype(String bjyclasstype) {
            this.bjyclasstype = bjyclasstype;
        }

        private String bjyclasstype;



        public String getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(String teacherid) {
            this.teacherid = teacherid;
        }

        private String teacherid;

        public String getPlaybackvideoid() {
            return playbackvideoid;
        }

        public void setPlaybackvideoid(String playbackvideoid) {
            this.playbackvideoid = playbackvideoid;
        }

        private String playbackvideoid;

        public String getClass_title() {
            return class_title;
        }

        public void setClass_title(String class_title) {
            this.class_title = class_title;
        }

        public String getClasstype() {
            return classtype;
        }

        public void setClasstype(String classtype) {
            this.classtype = classtype;
        }

        public int getLessonid() {
            return lessonid;
        }

        public void setLessonid(int lessonid) {
            this.lessonid = lessonid;
        }

        public String getLesson_title() {
            return lesson_title;
        }

        public void setLesson_title(String lesson_title) {
            this.lesson_title = lesson_title;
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

        public Object getCourseid() {
            return courseid;
        }

        public void setCourseid(Object courseid) {
            this.courseid = courseid;
        }

        public int getClassid() {
            return classid;
        }

        public void setClassid(int classid) {
            this.classid = classid;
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

        public String getLive_sign() {
            return live_sign;
        }

        public void setLive_sign(String live_sign) {
            this.live_sign = live_sign;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCourse_typelable() {
            return course_typelable;
        }

        public void setCourse_typelable(String course_typelable) {
            this.course_typelable = course_typelable;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }


    }
}
