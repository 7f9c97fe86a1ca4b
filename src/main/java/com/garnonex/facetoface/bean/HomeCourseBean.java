/*
 * Holds fields that closely match FreeListBean in FreestudyBean, but several types differ. Here
 * target_description and validity are Strings, setid is a String, and price_title is an extra
 * field. Getters and setters pass values through unchanged, with no checks. toString builds a
 * one-line text form from most fields. Unset references read as null and unset ints as 0, and no
 * serialVersionUID is declared, so changing the fields breaks reading back instances serialized
 * earlier.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class HomeCourseBean implements Serializable {

    private String setid;
    private String set_title;
    private String teacher;
    private String picture;
    private String video;
    private String introduction;
    /**
     * A String here, unlike the Object-typed field with the same name in FreeListBean, so values
     * move between the two classes only when they really are Strings.
     */
    private String target_description;
    /**
     * Typed as Object, so callers must check the runtime type before casting. In toString it is
     * printed through its own toString, without quotes.
     */
    private Object enroll_description;
    private String course_tags;
    private int sale;
    /**
     * The price is held as text. Arithmetic on it needs parsing, which fails on empty or
     * non-numeric input.
     */
    private String actual_price;
    /**
     * validity is a String in this class, but an int in FreeListBean. price_title is declared on
     * the same line and is not printed by toString.
     */
    private String validity,price_title;
    private int corenum;
    private int applynum;
    private int extendnum;
    private int settype;
    private int classify;

    /**
     * brief is stored like the other Strings but is not printed by toString.
     */
    private String brief;
    /**
     * buy and favorite are ints that default to 0 and are stored without range checks.
     */
    private int buy,favorite;

    private String lable;

    public String getPrice_title() {
        return price_title;
    }

    public void setPrice_title(String price_title) {
        this.price_title = price_title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    /**
     * Prints twenty of the twenty-two fields, leaving out brief and price_title. String fields
     * appear inside single quotes, and the int fields and enroll_description appear without
     * quotes.
     */
    @Override
    public String toString() {
        // For setid "3", sale 5 and every other field unset, the output contains setid='3', then
        // set_title='null' and so on, then sale=5, then corenum=0. Null references print as the
        // text null and unset ints as 0.
        return "HomeCourseBean{" +
                "setid='" + setid + '\'' +
                ", set_title='" + set_title + '\'' +
                ", teacher='" + teacher + '\'' +
                ", picture='" + picture + '\'' +
                ", video='" + video + '\'' +
                ", introduction='" + introduction + '\'' +
                ", target_description='" + target_description + '\'' +
                ", enroll_description=" + enroll_description +
                ", course_tags='" + course_tags + '\'' +
                ", sale=" + sale +
                ", actual_price='" + actual_price + '\'' +
                ", validity='" + validity + '\'' +
                ", corenum=" + corenum +
                ", applynum=" + applynum +
                ", extendnum=" + extendnum +
                ", settype=" + settype +
                ", classify=" + classify +
                ", buy=" + buy +
                ", favorite=" + favorite +
                ", lable='" + lable + '\'' +
                '}';
    }
}
