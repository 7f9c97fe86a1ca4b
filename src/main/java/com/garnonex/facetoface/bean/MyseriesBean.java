/*
 * Plain data object for one series or class entry, carrying several numeric ids, titles, a type, a
 * date string and teacher details, read and written only through getters and setters.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so any change to the field set alters the
 * default serialized form and data written before the change no longer reads back.
 */
public class MyseriesBean implements Serializable {

    /**
     * The five ids are primitive ints defaulting to 0, so zero also stands for an unset id;
     * settype is an int here while NewCourseBean holds a field of the same name as a String, so
     * values need converting between them.
     */
    private int cmid;
    private int classid;
    private int courseid;
    private int settype;
    private int set_id;
    private String set_title;
    private String class_title;
    private String class_type;
    /**
     * class_date is stored as text and never parsed here, so its format is whatever the setter was
     * given.
     */
    private String class_date;
    private String teacher_id;
    private String teacher_name;
    private String teacher_picture;

    public int getCmid() {
        return cmid;
    }

    public void setCmid(int cmid) {
        this.cmid = cmid;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getCourseid() {
        return courseid;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public int getSettype() {
        return settype;
    }

    public void setSettype(int settype) {
        this.settype = settype;
    }

    public int getSet_id() {
        return set_id;
    }

    public void setSet_id(int set_id) {
        this.set_id = set_id;
    }

    public String getSet_title() {
        return set_title;
    }

    public void setSet_title(String set_title) {
        this.set_title = set_title;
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

    public String getClass_date() {
        return class_date;
    }

    public void setClass_date(String class_date) {
        this.class_date = class_date;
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

    public String getTeacher_picture() {
        return teacher_picture;
    }

    public void setTeacher_picture(String teacher_picture) {
        this.teacher_picture = teacher_picture;
    }
}
