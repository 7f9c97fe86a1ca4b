/*
 * Serializable holder for twenty-five class values, each kept as a String with a matching getter
 * and setter. All fields start as null until a setter is called. Because every field is a String,
 * flag-like and count-like values such as is_join and lesson_num need equals for comparison and
 * parsing for arithmetic. No serialVersionUID is declared, so changing the field set makes older
 * serialized copies unreadable with InvalidClassException.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only way to create an
 * instance. No toString is declared either, so logging an instance prints the default class name
 * and hash.
 */
public class ClassinfoBean implements Serializable {
    private String classid;
    private String class_title;
    private String teaching_type;
    /**
     * teaching_type and teaching_typelable are separate Strings that are set independently;
     * nothing keeps them consistent, and the same holds for settype and settypelable.
     */
    private String teaching_typelable;
    private String teacher_picture;
    private String teachername;
    private String orderid;
    private String course_title;
    private String introduction;
    private String teacher_introduction;
    private String teacher_tags;
    /**
     * A String, so test it with equals; a == comparison checks identity, not content, and an unset
     * value is null.
     */
    private String is_join;
    private String is_join_msg;
    private String classzone;
    private String course_type;
    private String classadviser_img;
    /**
     * class_start and class_end are plain text; any date comparison requires parsing them first.
     */
    private String class_start;
    private String class_end;
    /**
     * Parsing this with Integer.parseInt throws NumberFormatException when the value is null or
     * not numeric.
     */
    private String lesson_num;
    /**
     * A String here but an int in ClassifydetailBean.SetsListBean, so values moved between the two
     * must be converted.
     */
    private String settype;
    private String settypelable;
    /**
     * Compared as text like the other fields; an unset value is null, not an empty string.
     */
    private String progress_status;
    private String class_type;
    private String courseid;
    private String teacherid;

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getTeacher_tags() {
        return teacher_tags;
    }

    public void setTeacher_tags(String teacher_tags) {
        this.teacher_tags = teacher_tags;
    }

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public String getIs_join_msg() {
        return is_join_msg;
    }

    public void setIs_join_msg(String is_join_msg) {
        this.is_join_msg = is_join_msg;
    }

    public String getClassadviser_img() {
        return classadviser_img;
    }

    public void setClassadviser_img(String classadviser_img) {
        this.classadviser_img = classadviser_img;
    }

    public String getLesson_num() {
        return lesson_num;
    }

    public void setLesson_num(String lesson_num) {
        this.lesson_num = lesson_num;
    }

    public String getSettype() {
        return settype;
    }

    public void setSettype(String settype) {
        this.settype = settype;
    }

    public String getSettypelable() {
        return settypelable;
    }

    public void setSettypelable(String settypelable) {
        this.settypelable = settypelable;
    }

    public String getClasszone() {
        return classzone;
    }

    public void setClasszone(String classzone) {
        this.classzone = classzone;
    }

    public String getTeaching_type() {
        return teaching_type;
    }

    public void setTeaching_type(String teaching_type) {
        this.teaching_type = teaching_type;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getTeacher_introduction() {
        return teacher_introduction;
    }

    public void setTeacher_introduction(String teacher_introduction) {
        this.teacher_introduction = teacher_introduction;
    }

    public String getClass_start() {
        return class_start;
    }

    public void setClass_start(String class_start) {
        this.class_start = class_start;
    }

    public String getClass_end() {
        return class_end;
    }

    public void setClass_end(String class_end) {
        this.class_end = class_end;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getProgress_status() {
        return progress_status;
    }

    public void setProgress_status(String progress_status) {
        this.progress_status = progress_status;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public String getTeaching_typelable() {
        return teaching_typelable;
    }

    public void setTeaching_typelable(String teaching_typelable) {
        this.teaching_typelable = teaching_typelable;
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
}
