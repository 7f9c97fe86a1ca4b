/*
 * Holds one course's listing data: prices, titles, pictures, teacher, live-session and schedule
 * fields, plus nested lists of special descriptions, services and course entries. Values go in
 * through a 14-argument constructor and the setters, and come out through the getters. Nothing
 * here derives one field from another, and no checks are made. Because the class is Serializable
 * and declares no serialVersionUID, the JVM computes one from the class shape. Adding, removing or
 * retyping a field therefore stops earlier serialized instances from being read back.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field's runtime value must itself be serializable, the contents of the lists included. If
 * one is not, writing an instance with ObjectOutputStream throws NotSerializableException.
 */
public class HomeCourseInfo implements Serializable {

    /**
     * course_price, price, actual_price and price_title are all kept as Strings. Nothing in this
     * class parses or compares them, so any arithmetic must convert them first and handle a null
     * or non-numeric value.
     */
    private String course_price;
    private String enroll_description;
    /**
     * favorite, free, sale_num, teaching_type, total_lesson, buy and course_type are primitive
     * ints. An instance where one was never set reads 0 rather than null, so 0 cannot be told
     * apart from "not supplied".
     */
    private int favorite;
    private int free;
    private String introduction;
    private String picture;
    private String price;
    private int sale_num;
    private String setid;
    private int teaching_type;
    private String title;
    private int total_lesson;
    private String validity;
    /**
     * is_exist is a String, not a boolean, so callers compare its text. It stays null unless
     * setIs_exist is called, since the constructor does not take it.
     */
    private String is_exist;

    /**
     * None of the fields from here down is a constructor parameter except buy. After construction
     * they hold null, or 0 for ints, until a setter runs.
     */
    private String price_title;
    private String playbacktag;
    private String school_date;
    private String school_time;
    private String live_sign;
    private String class_title;
    /**
     * buy is declared among the later fields but is the first constructor argument. It is the only
     * field in this group that the constructor sets.
     */
    private int buy;
    private String classid;
    private String typeid;
    private String set_title;
    private String type_title;
    private String target;
    private String target_description;
    private String lable;
    private String actual_price;
    private String teacher_picture;
    private String video_url;       //网络链接
    private String online_interface;//获取在线直播链接的接口
    private String lesson_id;//在线直播id
    private String live_status;
    private String online_end;//在线直播结束时间
    private String online_start;//在线直播开始时间
    private String teacher_str;
    private String teachername;
    /**
     * Holds nested SpecialTitle objects. The list is stored and returned as the same reference, so
     * edits made through the getter change this object's data.
     */
    private List<SpecialTitle> special_description;
    private List<String> special_service;
    /**
     * special_center has a getter but no setter, and the constructor does not take it. Nothing in
     * this class assigns it, so it reads null unless filled by some other means.
     */
    private List<String> special_center;
    /**
     * The CourseInfoBean elements are carried along when this object is serialized. Whatever type
     * they are, they must be serializable for that to succeed.
     */
    private List<CourseInfoBean> course_info;
    private int course_type;
    private String guide;


    /**
     * SpecialTitle exposes only getters and has no constructor arguments, so its description and
     * type cannot be set through this class. An instance built with new reads null and 0.
     */
    public static class SpecialTitle implements Serializable {
        private String description;
        private int type;

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }



    }

    public String getPrice_title() {
        return price_title;
    }

    public void setPrice_title(String price_title) {
        this.price_title = price_title;
    }

    public String getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(String is_exist) {
        this.is_exist = is_exist;
    }

    public String getPlaybacktag() {
        return playbacktag;
    }

    public void setPlaybacktag(String playbacktag) {
        this.playbacktag = playbacktag;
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

    public String getLive_sign() {
        return live_sign;
    }

    public void setLive_sign(String live_sign) {
        this.live_sign = live_sign;
    }

    public String getClass_title() {
        return class_title;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getSet_title() {
        return set_title;
    }

    public void setSet_title(String set_title) {
        this.set_title = set_title;
    }

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }



    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }



    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }


    public String getTeacher_picture() {
        return teacher_picture;
    }

    public void setTeacher_picture(String teacher_picture) {
        this.teacher_picture = teacher_picture;
    }


    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }




    public String getOnline_interface() {
        return online_interface;
    }

    public void setOnline_interface(String online_interface) {
        this.online_interface = online_interface;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getOnline_end() {
        return online_end;
    }

    public void setOnline_end(String online_end) {
        this.online_end = online_end;
    }

    public String getOnline_start() {
        return online_start;
    }

    public void setOnline_start(String online_start) {
        this.online_start = online_start;
    }

    public String getTeacher_str() {
        return teacher_str;
    }

    public void setTeacher_str(String teacher_str) {
        this.teacher_str = teacher_str;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }


    /**
     * target_description has no matching setter here. The constructor does not take it either, so
     * it stays null unless assigned by some means outside these methods.
     */
    public String getTarget_description() {
        return target_description;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds to it changes this object,
     * and a null field comes back as null.
     */
    public List<String> getSpecial_center() {
        return special_center;
    }

    public List<CourseInfoBean> getCourse_info() {
        return course_info;
    }

    public void setCourse_info(List<CourseInfoBean> course_info) {
        this.course_info = course_info;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }


    public List<SpecialTitle> getSpecial_description() {
        return special_description;
    }

    /**
     * Stores the caller's list reference as given. Later changes to that list are therefore
     * visible through getSpecial_description, and so are changes to it made through the getter.
     */
    public void setSpecial_description(List<SpecialTitle> special_description) {
        this.special_description = special_description;
    }

    public List<String> getSpecial_service() {
        return special_service;
    }

    public void setSpecial_service(List<String> special_service) {
        this.special_service = special_service;
    }


    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public String getEnroll_description() {
        return enroll_description;
    }

    public void setEnroll_description(String enroll_description) {
        this.enroll_description = enroll_description;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSale_num() {
        return sale_num;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public int getTeaching_type() {
        return teaching_type;
    }

    public void setTeaching_type(int teaching_type) {
        this.teaching_type = teaching_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal_lesson() {
        return total_lesson;
    }

    public void setTotal_lesson(int total_lesson) {
        this.total_lesson = total_lesson;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * The only constructor, so every instance must supply all 14 values in this order, with buy
     * first. Fields outside the list keep defaults. For example, after new HomeCourseInfo(1, "99",
     * ...), getBuy() is 1 and getCourse_price() is "99", but getCourse_type() is 0 and getGuide()
     * is null until their setters are called.
     */
    public HomeCourseInfo(int buy, String course_price, String enroll_description, int favorite, int free, String introduction, String picture, String price, int sale_num, String setid, int teaching_type, String title, int total_lesson, String validity) {
        this.buy = buy;
        this.course_price = course_price;
        this.enroll_description = enroll_description;
        this.favorite = favorite;
        this.free = free;
        this.introduction = introduction;
        this.picture = picture;
        this.price = price;
        this.sale_num = sale_num;
        this.setid = setid;
        this.teaching_type = teaching_type;
        this.title = title;
        this.total_lesson = total_lesson;
        this.validity = validity;
    }
}
