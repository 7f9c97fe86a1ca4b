/*
 * Holds one selectable class offering as a serializable value object, with course, schedule,
 * enrolment and teacher fields close to the keys of the sample record. Almost every field is a
 * String, including counts such as nownums and lesson_num, so callers parse them before comparing
 * or adding; course_grade is the one int. Each getter returns its field and each setter overwrites
 * it without checks. Instances are collected in SelclassDataBean.course_list alongside a
 * UinfoBean.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class SelClassBean implements Serializable {


    /**
     * class_type : 在线直播课
     * class_start : 2015-09-15
     * class_end : 2015-09-15
     * courseid : 1
     * course_title : 教师资格
     * rank : C
     * course_type : 1
     * teaching_type : 1
     * classid : 1
     * class_title : 3月备考类
     * expected_enroll : 180
     * nownums : 150
     * time_start : 0
     * time_end : 1569507441
     * roomname : 0
     * lesson_num : 68
     * over_num : 1
     * online_start : 1547802400
     * orderid : 56
     * teacherid : 1
     * teachername :
     * teacher_picture :
     * settype : 2
     * classzone : 0
     * is_join : 1
     * is_join_msg : 同一专业或者同一领域不可重复报读
     */

    private String class_type;
    /**
     * class_start and class_end stay as raw text, and no date parsing happens in this class.
     */
    private String class_start;
    private String class_end;
    private String courseid;
    private String course_title;
    /**
     * The only int field, so when unset it reads 0 rather than null, unlike its String neighbours.
     */
    private int course_grade;
    private String course_type;
    private String teaching_type;
    private String classid;
    private String class_title;
    /**
     * expected_enroll, nownums and surplus_num are text, so capacity checks must parse them first:
     * as text "90" sorts after "180", though 90 is the smaller number.
     */
    private String expected_enroll;//最大可选课人数
    private String nownums;//当前选课人数
    /**
     * time_start, time_end and online_start are stored exactly as received, with no format check
     * or conversion to a date or number type.
     */
    private String time_start;
    private String time_end;
    private String roomname;
    private String lesson_num;//本班课程总节数
    private String over_num;//总选课人数（含退推）
    private String online_start;
    private String orderid;
    private String teachername;
    private String teacher_picture;
    /**
     * orderid below is a String here, although PlayBackClassBean stores its orderid as an int.
     */
    private String settype;
    private String classzone;
    /**
     * is_join and is_join_msg are independent fields, and setting one leaves the other unchanged,
     * so nothing here keeps the message consistent with the flag.
     */
    private String is_join;
    private String is_join_msg;
    /**
     * surplus_num is also carried by SelclassDataBean.UinfoBean. The two are separate fields, and
     * setting one does not update the other.
     */
    private String surplus_num;//当前可报读人数
    private String teacherid;

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getIs_join_msg() {
        return is_join_msg;
    }

    public void setIs_join_msg(String is_join_msg) {
        this.is_join_msg = is_join_msg;
    }

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public String getNownums() {
        return nownums;
    }

    public void setNownums(String nownums) {
        this.nownums = nownums;
    }

    public String getSurplus_num() {
        return surplus_num;
    }

    public void setSurplus_num(String surplus_num) {
        this.surplus_num = surplus_num;
    }

    public String getSettype() {
        return settype;
    }

    public void setSettype(String settype) {
        this.settype = settype;
    }

    public String getClasszone() {
        return classzone;
    }

    public void setClasszone(String classzone) {
        this.classzone = classzone;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getExpected_enroll() {
        return expected_enroll;
    }

    public void setExpected_enroll(String expected_enroll) {
        this.expected_enroll = expected_enroll;
    }

    public String getLesson_num() {
        return lesson_num;
    }

    public void setLesson_num(String lesson_num) {
        this.lesson_num = lesson_num;
    }

    public String getOver_num() {
        return over_num;
    }

    public void setOver_num(String over_num) {
        this.over_num = over_num;
    }

    public String getOnline_start() {
        return online_start;
    }

    public void setOnline_start(String online_start) {
        this.online_start = online_start;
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

    public int getCourse_grade() {
        return course_grade;
    }

    /**
     * Sets the primitive field; because it is an int, a missing value cannot be recorded as null
     * here.
     */
    public void setCourse_grade(int course_grade) {
        this.course_grade = course_grade;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }


    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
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
