/*
 * Plain data object for a course's sale details: titles, teacher, media, description texts, price
 * strings, counters, a share link, a list of course entries and an options menu object. It does no
 * computation; every member is a field with a getter and a setter, and prices stay as text.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the default serial form changes whenever
 * fields change; the course_info elements and the options_menu value must also be serializable for
 * an instance holding them to serialize.
 */
public class NewCourseBean implements Serializable {

    /**
     * course_price, actual_price and price_title are Strings, so no numeric comparison or
     * formatting happens here and callers parse them if they need numbers.
     */
    private String course_price;
    private String setid;
    private String title;
    private String teacher;
    private String picture;
    private String video;
    private String introduction;
    private String course_tags;
    /**
     * sale, applynum, extendnum, favorite and buy are ints defaulting to 0 when unset, so 0 also
     * stands for a missing value.
     */
    private int sale;
    private String actual_price;
    private String validity;
    private String target_description;
    /**
     * Declared as Object, so the setter accepts any value and readers must check its runtime type
     * before casting it.
     */
    private Object enroll_description;
    private String share_url;
    private int applynum;
    private int extendnum;
    private int favorite;
    /**
     * settype is a String here, while MyseriesBean keeps a field of the same name as an int.
     */
    private String settype;
    private int buy;
    /**
     * Stored by reference: the setter keeps the caller's list and the getter returns it, null
     * until set.
     */
    private List<CourseBaoBean> course_info;
    private String price_title;
    private OptionsMenuBean options_menu;

    public OptionsMenuBean getOptions_menu() {
        return options_menu;
    }

    public void setOptions_menu(OptionsMenuBean options_menu) {
        this.options_menu = options_menu;
    }

    public String getPrice_title() {
        return price_title;
    }

    public void setPrice_title(String price_title) {
        this.price_title = price_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public List<CourseBaoBean> getCourse_info() {
        return course_info;
    }

    public void setCourse_info(List<CourseBaoBean> course_info) {
        this.course_info = course_info;
    }

    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTarget_description() {
        return target_description;
    }

    public void setTarget_description(String target_description) {
        this.target_description = target_description;
    }

    public Object getEnroll_description() {
        return enroll_description;
    }

    public void setEnroll_description(Object enroll_description) {
        this.enroll_description = enroll_description;
    }

    public String getCourse_tags() {
        return course_tags;
    }

    public void setCourse_tags(String course_tags) {
        this.course_tags = course_tags;
    }

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public int getApplynum() {
        return applynum;
    }

    public void setApplynum(int applynum) {
        this.applynum = applynum;
    }

    public int getExtendnum() {
        return extendnum;
    }

    public void setExtendnum(int extendnum) {
        this.extendnum = extendnum;
    }

    public String getSettype() {
        return settype;
    }

    public void setSettype(String settype) {
        this.settype = settype;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
