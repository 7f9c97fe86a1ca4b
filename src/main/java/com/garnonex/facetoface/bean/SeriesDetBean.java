/*
 * Holds the detail of one series or class: set and class identity, teacher and class-adviser
 * contact fields, price and purchase flags, and an ordered list of lessons. The nested
 * LessonListBean describes each lesson with its live and playback identifiers, and the outer bean
 * owns the list that contains them. All fields pass through plain getters and setters. The
 * toString methods of both classes print the data, with the outer one embedding each lesson's text
 * through the list's own toString.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class SeriesDetBean implements Serializable {

    /**
     * set_id : 多个系列：1,系列名称：【冬】小升初,多个系列
     */

    private String set_id;
    private String set_title;
    /**
     * classid is an int here, whereas PlayBackBean and SelClassBean keep their classid as a
     * String.
     */
    private int classid;
    private String class_title;
    private String online_date;
    private String picture;
    private String teacher_id;
    private String teacher_name;
    private String teacher_picture;
    private String class_adviser_id;
    private String class_adviser_name;
    private String class_adviser_picture;
    private String class_adviser_wechat;
    private String introduction;
    /**
     * actual_price is text, so parse it, for example with BigDecimal, before any sums or
     * comparisons.
     */
    private String actual_price;
    private String share_url;//分享链接url
    /**
     * is_free, buy and lesson_num are ints that default to 0 when unset. Nothing in this class
     * ties lesson_num to the size of lesson_list.
     */
    private int is_free;
    private int buy;
    private int lesson_num;

    /**
     * Null until set. The getter returns this same list, so edits made through it change the bean.
     * Serializing the bean also serializes every element, so each element's class must be
     * serializable, as LessonListBean is.
     */
    private List<LessonListBean> lesson_list;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSet_id() {
        return set_id;
    }

    public void setSet_id(String set_id) {
        this.set_id = set_id;
    }

    public String getSet_title() {
        return set_title;
    }

    public void setSet_title(String set_title) {
        this.set_title = set_title;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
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

    public String getTeacher_picture() {
        return teacher_picture;
    }

    public void setTeacher_picture(String teacher_picture) {
        this.teacher_picture = teacher_picture;
    }

    public String getClass_adviser_id() {
        return class_adviser_id;
    }

    public void setClass_adviser_id(String class_adviser_id) {
        this.class_adviser_id = class_adviser_id;
    }

    public String getClass_adviser_name() {
        return class_adviser_name;
    }

    public void setClass_adviser_name(String class_adviser_name) {
        this.class_adviser_name = class_adviser_name;
    }

    public String getClass_adviser_picture() {
        return class_adviser_picture;
    }

    public void setClass_adviser_picture(String class_adviser_picture) {
        this.class_adviser_picture = class_adviser_picture;
    }

    public String getClass_adviser_wechat() {
        return class_adviser_wechat;
    }

    public void setClass_adviser_wechat(String class_adviser_wechat) {
        this.class_adviser_wechat = class_adviser_wechat;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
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

    @Override
    public String toString() {
        // set_id is printed without quotes although it is a String, so it appears as set_id=1
        // rather than set_id='1'. lesson_list prints through List.toString as a bracketed,
        // comma-separated run of each LessonListBean's text, or as null when unset.
        return "SeriesDetBean{" +
                "set_id=" + set_id +
                ", set_title='" + set_title + '\'' +
                ", classid=" + classid +
                ", class_title='" + class_title + '\'' +
                ", online_date='" + online_date + '\'' +
                ", picture='" + picture + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", teacher_picture='" + teacher_picture + '\'' +
                ", class_adviser_id='" + class_adviser_id + '\'' +
                ", class_adviser_name='" + class_adviser_name + '\'' +
                ", class_adviser_picture='" + class_adviser_picture + '\'' +
                ", class_adviser_wechat='" + class_adviser_wechat + '\'' +
                ", introduction='" + introduction + '\'' +
                ", actual_price='" + actual_price + '\'' +
                ", is_free=" + is_free +
                ", buy=" + buy +
                ", lesson_num=" + lesson_num +
                ", lesson_list=" + lesson_list +
                '}';
    }

    /**
     * Describes one lesson within lesson_list. Unlike PubLessBean, it holds playbacktag and
     * live_status as ints, so a missing value reads 0 and code copying between the two must
     * convert.
     */
    public static class LessonListBean implements Serializable {
        /**
         * lessonid : 29523
         * title : 货币的作用B
         * playbacktag : 0
         * online_interface :
         * playbackvideoid :
         * live_status : 1
         * online_date : 2017年12月29日 08:10-20:00
         */

        private int lessonid;
        private String title;
        /**
         * Primitive ints here mean 0 is either a real 0 or an absent value, with no way to tell
         * which.
         */
        private int playbacktag;
        private String online_interface;
        private String playbackvideoid;
        private int live_status;
        /**
         * bjyclasstype and studentnum are carried here but left out of this class's toString
         * output.
         */
        private String bjyclasstype;
        private String studentnum;
        /**
         * online_date is free text, as in the sample above, not a parsed date, and it is separate
         * from the outer bean's own online_date.
         */
        private String online_date;

        public String getStudentnum() {
            return studentnum;
        }

        public void setStudentnum(String studentnum) {
            this.studentnum = studentnum;
        }

        public String getBjyclasstype() {
            return bjyclasstype;
        }

        public void setBjyclasstype(String bjyclasstype) {
            this.bjyclasstype = bjyclasstype;
        }

        public int getLessonid() {
            return lessonid;
        }

        public void setLessonid(int lessonid) {
            this.lessonid = lessonid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPlaybacktag() {
            return playbacktag;
        }

        public void setPlaybacktag(int playbacktag) {
            this.playbacktag = playbacktag;
        }

        public String getOnline_interface() {
            return online_interface;
        }

        public void setOnline_interface(String online_interface) {
            this.online_interface = online_interface;
        }

        public String getPlaybackvideoid() {
            return playbackvideoid;
        }

        public void setPlaybackvideoid(String playbackvideoid) {
            this.playbackvideoid = playbackvideoid;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public String getOnline_date() {
            return online_date;
        }

        public void setOnline_date(String online_date) {
            this.online_date = online_date;
        }

        @Override
        public String toString() {
            // Quotes title, online_interface and online_date but not playbackvideoid, so an empty
            // playbackvideoid shows as playbackvideoid= with nothing after it. Ints print bare, so
            // lessonid 29523 appears as lessonid=29523.
            return "LessonListBean{" +
                    "lessonid=" + lessonid +
                    ", title='" + title + '\'' +
                    ", playbacktag=" + playbacktag +
                    ", online_interface='" + online_interface + '\'' +
                    ", playbackvideoid=" + playbackvideoid +
                    ", live_status=" + live_status +
                    ", online_date='" + online_date + '\'' +
                    '}';
        }
    }
}
