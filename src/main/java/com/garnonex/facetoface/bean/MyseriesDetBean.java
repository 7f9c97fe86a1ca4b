/*
 * Holds the detail of one series: its id and title, the class it belongs to, a date, a picture,
 * teacher details, a lesson count and a list of lessons, with no logic beyond getters and setters.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class MyseriesDetBean implements Serializable {

    private int set_id;
    private String set_title;
    /**
     * classid is a String here, whereas MypublessonDetBean and MyseriesBean store it as an int, so
     * moving ids between these beans needs a conversion.
     */
    private String classid;
    private String class_title;
    private String online_date;
    private String picture;
    private String teacher_id;
    private String teacher_name;
    /**
     * lesson_num is stored on its own and is never derived from the list size.
     */
    private int lesson_num;
    /**
     * Kept by reference: setLesson_list stores the caller's list and getLesson_list returns that
     * same list, null until set.
     */
    private List<LessonListBean> lesson_list;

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

    public String getOnline_date() {
        return online_date;
    }

    public void setOnline_date(String online_date) {
        this.online_date = online_date;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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
}
