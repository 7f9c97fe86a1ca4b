/*
 * Holds a set of String fields with plain getters and setters, plus a toString for display or
 * logging. Every field is a String, including ids and settype, so no value is parsed or checked,
 * and unset fields read as null. The class implements Serializable without a serialVersionUID, so
 * changing its fields breaks reading back instances serialized earlier.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class GetrecentBean implements Serializable{

    private String classid;
    private String class_title;
    /**
     * Declares three String fields on one line. teaching_typelable and settype are not included in
     * toString.
     */
    private String teaching_type,settype,teaching_typelable;
    /**
     * Start and end are stored as raw text. Nothing parses them or checks that start comes before
     * end.
     */
    private String class_start;
    private String class_end;
    private String class_type;
    private String courseid;
    private String course_title;
    private String level;
    private String lable;
    /**
     * teacherid and teachername are declared here and are also left out of toString.
     */
    private String teacherid,teachername,teacher_picture;

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getSettype() {
        return settype;
    }

    public void setSettype(String settype) {
        this.settype = settype;
    }

    public String getTeaching_typelable() {
        return teaching_typelable;
    }

    public void setTeaching_typelable(String teaching_typelable) {
        this.teaching_typelable = teaching_typelable;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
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

    public String getTeaching_type() {
        return teaching_type;
    }

    public void setTeaching_type(String teaching_type) {
        this.teaching_type = teaching_type;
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

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getTeacher_picture() {
        return teacher_picture;
    }

    public void setTeacher_picture(String teacher_picture) {
        this.teacher_picture = teacher_picture;
    }

    /**
     * Prints eleven of the fifteen fields. settype, teaching_typelable, teacherid and teachername
     * are omitted. classid, class_start, class_end, class_type and courseid print without quotes,
     * and the others print inside single quotes.
     */
    @Override
    public String toString() {
        // With classid "7", class_title "Intro" and every other field null, the result begins
        // GetrecentBean{classid=7, class_title='Intro', teaching_type='null', class_start=null and
        // continues the same way. Null fields print as the literal text null.
        return "GetrecentBean{" +
                "classid=" + classid +
                ", class_title='" + class_title + '\'' +
                ", teaching_type='" + teaching_type + '\'' +
                ", class_start=" + class_start +
                ", class_end=" + class_end +
                ", class_type=" + class_type +
                ", courseid=" + courseid +
                ", course_title='" + course_title + '\'' +
                ", level='" + level + '\'' +
                ", lable='" + lable + '\'' +
                ", teacher_picture='" + teacher_picture + '\'' +
                '}';
    }
}
