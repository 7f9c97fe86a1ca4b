/*
 * Wraps a class-selection result: one UinfoBean with summary fields and a list of SelClassBean
 * entries, matching the two keys of the sample above. Both getters return the stored references
 * directly, so a caller changing the returned list changes this bean's contents.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class SelclassDataBean implements Serializable {


    /**
     * uinfo : {"surplus_num":"0","level":"A","course_suggest":"根据您的年级和学习水平，为您推荐以下课程"}
     * course_list : [{"class_type":"在线直播课","class_start":"2015-09-15","class_end":"2015-09-15","courseid":"1","course_title":"教师资格","rank":"C","course_type":"1","teaching_type":"1","classid":"1","class_title":"3月备考类","expected_enroll":"180","nownums":"150","time_start":"0","time_end":"1569507441","roomname":"0","lesson_num":"68","over_num":"1","online_start":"1547802400","orderid":"56","teacherid":"1","teachername":"","teacher_picture":"","settype":"2","classzone":"0","is_join":"1","is_join_msg":"同一专业或者同一领域不可重复报读"}]
     */

    private UinfoBean uinfo;
    /**
     * Null until set, so iterating it without a null check throws NullPointerException. For
     * serialization, the List implementation stored here must itself be serializable, as ArrayList
     * is.
     */
    private List<SelClassBean> course_list;

    public UinfoBean getUinfo() {
        return uinfo;
    }

    public void setUinfo(UinfoBean uinfo) {
        this.uinfo = uinfo;
    }

    public List<SelClassBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<SelClassBean> course_list) {
        this.course_list = course_list;
    }

    /**
     * Like the outer class, this one implements Serializable, so a SelclassDataBean can be
     * serialized whether or not uinfo is set.
     */
    public static class UinfoBean implements Serializable {
        /**
         * surplus_num : 0
         * level : A
         * course_suggest : 根据您的年级和学习水平，为您推荐以下课程
         */

        private String surplus_num;
        /**
         * level and surplus_num are kept as Strings exactly as received, with no parsing or range
         * check.
         */
        private String level;
        private String course_suggest;

        public String getSurplus_num() {
            return surplus_num;
        }

        public void setSurplus_num(String surplus_num) {
            this.surplus_num = surplus_num;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCourse_suggest() {
            return course_suggest;
        }

        public void setCourse_suggest(String course_suggest) {
            this.course_suggest = course_suggest;
        }
    }
}
