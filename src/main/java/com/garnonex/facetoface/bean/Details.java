/*
 * Holds a course detail record: title, picture, media links, prices and price title as strings,
 * several int flags and counts, string lists of services and tags, lists of CourseInfoBean and
 * GroupBean, and one ZtInfo. All members are plain getters and setters over single fields, except
 * course_tag_str and zt_info, which have only getters. Nothing is computed; each value is returned
 * exactly as stored.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class Details implements Serializable{

    private int teaching_type;
    private String picture;
    /**
     * lesson_id is a String here, while DetailStudyBean and CourseSeriesBean hold lesson ids as
     * ints, so passing one to another needs Integer.parseInt or String.valueOf.
     */
    private String lesson_id;

    /**
     * is_gkk is a String, not a boolean, so testing it means comparing text with equals.
     */
    private String  is_gkk ;

    public String getIs_gkk() {
        return is_gkk;
    }

    public void setIs_gkk(String is_gkk) {
        this.is_gkk = is_gkk;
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

    /**
     * live_status is a String here, matching CourselableBean but not CourseSeriesBean, where it is
     * an int.
     */
    private String live_status;
    private String title;
    /**
     * special_service and the other lists are stored and returned by reference, so edits through a
     * getter's result change this bean.
     */
    private List<String> special_service;
    private List<CourseInfoBean> course_info;
    /**
     * price, actual_price and course_price are three independent Strings; nothing here derives one
     * from another or keeps them consistent.
     */
    private String price;
    private String special_title;
    private String special_endtime;
    private List<String> course_tag_str;
    private ZtInfo zt_info;
    private List<GroupBean> group;
    private int free_study;
    private String actual_price;
    private String course_price;
    private int buy;

    public String getOnline_interface() {
        return online_interface;
    }

    public void setOnline_interface(String online_interface) {
        this.online_interface = online_interface;
    }

    private String online_interface;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    private String video_url;

    private int favorite;
    private String guide;
    private int total_lesson;
    /**
     * validity is a String here but an int in CourseListBean, so sharing the value between them
     * needs a conversion.
     */
    private String validity;

    public String getPrice_title() {
        return price_title;
    }

    public void setPrice_title(String price_title) {
        this.price_title = price_title;
    }

    private String price_title;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    private String video;
    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getTeaching_type() {
        return teaching_type;
    }

    public void setTeaching_type(int teaching_type) {
        this.teaching_type = teaching_type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getSpecial_service() {
        return special_service;
    }

    public void setSpecial_service(List<String> special_service) {
        this.special_service = special_service;
    }

    public List<CourseInfoBean> getCourse_info() {
        return course_info;
    }

    public void setCourse_info(List<CourseInfoBean> course_info) {
        this.course_info = course_info;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecial_title() {
        return special_title;
    }

    public void setSpecial_title(String special_title) {
        this.special_title = special_title;
    }

    public String getSpecial_endtime() {
        return special_endtime;
    }

    public void setSpecial_endtime(String special_endtime) {
        this.special_endtime = special_endtime;
    }

    public List<String> getCourse_tag_str() {
        return course_tag_str;
    }

    /**
     * Returns zt_info under a camel-case name, unlike the other accessors; no setter exists in
     * this class, so these methods never change it.
     */
    public ZtInfo getZtInfo(){
        return zt_info;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    public int getFree_study() {
        return free_study;
    }

    public void setFree_study(int free_study) {
        this.free_study = free_study;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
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

}
