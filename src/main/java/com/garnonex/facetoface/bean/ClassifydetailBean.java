/*
 * Serializable container that pairs one category detail with a list of set entries; both nested
 * types are defined here. Java serialization walks every field, so each nested class must also be
 * Serializable, as must every runtime value stored in the list or in the Object field, or writing
 * the outer object fails with NotSerializableException. No serialVersionUID is declared, so the
 * JVM computes one from the class shape. Adding or removing a field then makes older serialized
 * copies fail with InvalidClassException.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifydetailBean implements Serializable{
    private ClassifyDetailBean classify_detail;
    /**
     * Serializes only if the List implementation itself is Serializable, as ArrayList is.
     */
    private List<SetsListBean> sets_list;

    public ClassifyDetailBean getClassify_detail() {
        return classify_detail;
    }

    public void setClassify_detail(ClassifyDetailBean classify_detail) {
        this.classify_detail = classify_detail;
    }

    public List<SetsListBean> getSets_list() {
        return sets_list;
    }

    public void setSets_list(List<SetsListBean> sets_list) {
        this.sets_list = sets_list;
    }

    /**
     * Static, so instances can be created and deserialized without an enclosing
     * ClassifydetailBean.
     */
    public static class ClassifyDetailBean implements Serializable {
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int typeid;
        private String type_title;
        private String picture;
        private String info_img1;
        private String info_img2;
        /**
         * A single String, kept apart from sets_list; nothing in this class relates the two.
         */
        private String sets_ids;

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getType_title() {
            return type_title;
        }

        public void setType_title(String type_title) {
            this.type_title = type_title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getInfo_img1() {
            return info_img1;
        }

        public void setInfo_img1(String info_img1) {
            this.info_img1 = info_img1;
        }

        public String getInfo_img2() {
            return info_img2;
        }

        public void setInfo_img2(String info_img2) {
            this.info_img2 = info_img2;
        }

        public String getSets_ids() {
            return sets_ids;
        }

        public void setSets_ids(String sets_ids) {
            this.sets_ids = sets_ids;
        }
    }

    /**
     * Static nested type with no constructor, so the implicit no-argument constructor creates it
     * with all references null and all numbers 0.
     */
    public static class SetsListBean implements Serializable {
        private String setid;
        private String set_title;
        private String teacher;
        private String picture;
        private String video;
        private String introduction;
        private String target_description;
        /**
         * Typed as Object. Callers must check or cast what getEnroll_description returns, and
         * whatever value is stored must be Serializable for the outer object to serialize.
         */
        private Object enroll_description;
        private String course_tags;
        private int sale;
        /**
         * Held as a double, so a price such as 19.9 is stored as the nearest binary fraction.
         * Format it before showing it.
         */
        private double actual_price;
        private int validity;
        /**
         * applynum, extendnum and corenum are Strings, unlike int counters such as sale. Using
         * them in arithmetic needs parsing, and parsing null or non-numeric text throws
         * NumberFormatException.
         */
        private String applynum;
        private String extendnum;
        /**
         * An int here, while ClassinfoBean keeps its settype as a String, so comparing the two
         * needs a conversion.
         */
        private int settype;
        private int classify;
        /**
         * buy and favorite are ints, so an absent value reads as 0.
         */
        private int buy;
        private int favorite;
        private String lable;
        private String corenum;

        public String getCorenum() {
            return corenum;
        }

        public void setCorenum(String corenum) {
            this.corenum = corenum;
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

        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public int getValidity() {
            return validity;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }

        public String getApplynum() {
            return applynum;
        }

        public void setApplynum(String applynum) {
            this.applynum = applynum;
        }

        public String getExtendnum() {
            return extendnum;
        }

        public void setExtendnum(String extendnum) {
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
