/*
 * Holds one course set's listing data: ids, titles, teacher, media links, description text, prices
 * kept as strings, and a run of integer counts and flags. Each field is reached only through its
 * own getter and setter, with no validation or derived values, so whatever is stored is returned
 * unchanged. Integer fields read as 0 and object fields as null until they are set.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * Being Serializable, every non-transient field, including the two Object-typed descriptions, must
 * hold a serializable value at runtime, or writing the bean throws NotSerializableException.
 */
public class CourseListBean implements Serializable{

    private String price_title;
    private String brief;

    private String setid;
    private String set_title;
    private String teacher;
    private String picture;
    private String video;
    private String introduction;
    /**
     * target_description and enroll_description are typed Object, so readers must check the
     * runtime type before casting; casting to the wrong type throws ClassCastException.
     */
    private Object target_description;
    private Object enroll_description;
    private String course_tags;
    /**
     * Both prices are Strings, so comparing them needs parsing first; compared as text, "9.00"
     * sorts after "10.00" because '9' is greater than '1'.
     */
    private String course_price;
    private String actual_price;
    /**
     * validity and the counts below are ints; an unset one reads 0, which can't be told apart from
     * a stored zero.
     */
    private int validity;
    private int corenum;
    private int applynum;
    private int extendnum;
    private int settype;
    private int classify;
    private int buy;
    private int favorite;
    private int sale;
    private String lable;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }
    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getPrice_title() {
        return price_title;
    }

    public void setPrice_title(String price_title) {
        this.price_title = price_title;
    }
    public int getSale() {
        return sale;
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

    /**
     * setSale sits apart from getSale in the source, but the pair still reads and writes the same
     * sale field.
     */
    public void setSale(int sale) {
        this.sale = sale;
    }

    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public String getSet_title() {
        return set_title;
    }

    public void setSet_title(String set_title) {
        this.set_title = set_title;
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

    public Object getTarget_description() {
        return target_description;
    }

    public void setTarget_description(Object target_description) {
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

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public int getCorenum() {
        return corenum;
    }

    public void setCorenum(int corenum) {
        this.corenum = corenum;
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

    public int getSettype() {
        return settype;
    }

    public void setSettype(int settype) {
        this.settype = settype;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }
}
