/*
 * Holds a single AdsBean and two lists, with a third nested type, GiftListBean, declared
 * alongside. The lists' declared element type is FreeListBean, and free_list and gift_list share
 * that element type. Every accessor stores or returns its field unchanged, with no copying or
 * validation. Unset fields keep Java's defaults: null for references and 0 for ints. A caller that
 * changes a list it got from a getter is therefore changing the list held here.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's structure. Adding, removing or retyping a field makes instances serialized before the
 * change fail to deserialize.
 */
public class FreestudyBean implements Serializable{

    /**
     * Stays null until setAds is called, so readers must check it before reading any ad field.
     */
    private AdsBean ads;
    /**
     * A null list and an empty list are distinct states here, and nothing converts one into the
     * other.
     */
    private List<FreeListBean> free_list;
    /**
     * The declared element type is FreeListBean, not GiftListBean. Code reading this list sees
     * FreeListBean's fields, including its String setid and the brief and coursetype fields that
     * GiftListBean does not have.
     */
    private List<FreeListBean> gift_list;

    public AdsBean getAds() {
        return ads;
    }

    public void setAds(AdsBean ads) {
        this.ads = ads;
    }

    /**
     * Returns the stored reference itself, so adding or removing items through it changes this
     * object's list.
     */
    public List<FreeListBean> getFree_list() {
        return free_list;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show up here.
     */
    public void setFree_list(List<FreeListBean> free_list) {
        this.free_list = free_list;
    }

    public List<FreeListBean> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<FreeListBean> gift_list) {
        this.gift_list = gift_list;
    }

    /**
     * A flat holder of ad fields that serializes along with the outer object because it implements
     * Serializable. Its accessors apply no checks or conversions.
     */
    public static class AdsBean implements Serializable {

        private String adsid;
        /**
         * Declared as int here but as String in FreeListBean. Comparing the two needs an explicit
         * conversion, for example Integer.parseInt on the String side, which throws
         * NumberFormatException for non-numeric text.
         */
        private int setid;
        /**
         * An int that defaults to 0, so an object whose setType was never called cannot be told
         * apart from one set to 0. No allowed values are defined or checked here.
         */
        private int type;
        /**
         * Kept as a String even though the neighbouring type field is an int, so it is compared as
         * text, not as a number.
         */
        private String showtype;
        private String content;
        private String banner_img;
        private String banner_url;
        private String video;

        public String getAdsid() {
            return adsid;
        }

        public void setAdsid(String adsid) {
            this.adsid = adsid;
        }

        public int getSetid() {
            return setid;
        }

        public void setSetid(int setid) {
            this.setid = setid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getShowtype() {
            return showtype;
        }

        public void setShowtype(String showtype) {
            this.showtype = showtype;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }

    /**
     * The element type of both outer lists. Like AdsBean, it holds its values as given and does no
     * validation.
     */
    public static class FreeListBean implements Serializable {

        /**
         * A String here, unlike the int setid in AdsBean and GiftListBean, so matching ids across
         * these types needs a conversion.
         */
        private String setid;
        private String set_title;
        private String teacher;
        private String picture;
        private String video;
        private String introduction;
        /**
         * Typed as Object, like enroll_description below, so any value can be stored. Callers must
         * check the runtime type with instanceof before casting, or a wrong guess throws
         * ClassCastException.
         */
        private Object target_description;
        private Object enroll_description;
        /**
         * Prices are kept as text. Any arithmetic on them first needs parsing, and that parsing
         * fails on empty or non-numeric strings.
         */
        private String actual_price;
        private int applynum;
        private int settype;
        private int classify;
        private int extendnum;
        /**
         * Declares three String fields on one line. brief and the coursetype field below exist in
         * FreeListBean but not in GiftListBean.
         */
        private String brief,course_tags,course_price;
        /**
         * Five int fields declared together. Each reads 0 until it is set, so 0 cannot be told
         * apart from "not provided".
         */
        private int sale,buy,favorite,corenum,validity;
        /**
         * The field name lable is used exactly as spelled by its getter and setter, so renaming it
         * means renaming getLable and setLable as well.
         */
        private String lable,coursetype;

        public String getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(String coursetype) {
            this.coursetype = coursetype;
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

        /**
         * Returns whatever object was stored, uncast, so the caller is responsible for any type
         * check.
         */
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

        public int getSale() {
            return sale;
        }

        public void setSale(int sale) {
            this.sale = sale;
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

        /**
         * An int in this class, whereas HomeCourseBean stores validity as a String, so values do
         * not carry over between the two without conversion.
         */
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
    }

    /**
     * Unlike the outer class and the other nested types, this one does not implement Serializable.
     * Java serialization of any object graph that contains an instance throws
     * NotSerializableException.
     */
    public static class GiftListBean {

        /**
         * An int here, while FreeListBean keeps setid as a String, even though most of the other
         * fields share names and types between the two classes.
         */
        private int setid;
        private String set_title;
        private String teacher;
        private String picture;
        private String video;
        private String introduction;
        private Object target_description;
        private Object enroll_description;
        private String actual_price;
        private int settype;
        private int classify;
        private int extendnum;

        private String course_tags,course_price;
        private int sale,buy,favorite,corenum,validity;
        /**
         * Declared separately from the other int counters, but it behaves the same way: it
         * defaults to 0 and is stored unchecked.
         */
        private int applynum;
        private String lable;


        /**
         * Returns the primitive int, so an unset id reads as 0, not null.
         */
        public int getSetid() {
            return setid;
        }

        public void setSetid(int setid) {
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

        public int getSale() {
            return sale;
        }

        public void setSale(int sale) {
            this.sale = sale;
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
    }
}
