/*
 * Holds a list of learner entries, each with id, nickname, picture, label, a value and total
 * learning time, plus one MyDataBean with a picture and a ranking. Accessors move data in and out.
 * toString prints the pair, which in turn prints each list entry through LearnListBean.toString.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class LearnlistBean implements Serializable {

    /**
     * MyDataBean has no toString, so this field prints as class name and hash in
     * LearnlistBean.toString. Only learn_list entries print their contents.
     */
    private MyDataBean my_data;
    private List<LearnListBean> learn_list;

    public MyDataBean getMy_data() {
        return my_data;
    }

    public void setMy_data(MyDataBean my_data) {
        this.my_data = my_data;
    }

    public List<LearnListBean> getLearn_list() {
        return learn_list;
    }

    public void setLearn_list(List<LearnListBean> learn_list) {
        this.learn_list = learn_list;
    }

    @Override
    public String toString() {
        return "LearnlistBean{" +
                "my_data=" + my_data +
                ", learn_list=" + learn_list +
                '}';
    }

    /**
     * ranking is a String, so ordering by it needs parsing. An unset MyDataBean field stays null.
     */
    public static class MyDataBean implements Serializable {

        private String picture;
        private String ranking;

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }

    /**
     * The nested LearnListBean differs from the outer LearnlistBean only by a capital L. It is the
     * element type of learn_list, not another copy of the outer bean.
     */
    public static class LearnListBean implements Serializable {

        private String configid;
        private String uid;
        private String value;
        private String nickname;
        private String picture;
        private String lable;
        /**
         * learn_total_time and value are Strings. Summing or comparing them requires parsing, and
         * a missing entry is null rather than 0.
         */
        private String learn_total_time;

        public String getConfigid() {
            return configid;
        }

        public void setConfigid(String configid) {
            this.configid = configid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public String getLearn_total_time() {
            return learn_total_time;
        }

        public void setLearn_total_time(String learn_total_time) {
            this.learn_total_time = learn_total_time;
        }

        @Override
        public String toString() {
            return "LearnListBean{" +
                    "configid='" + configid + '\'' +
                    ", uid='" + uid + '\'' +
                    ", value='" + value + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", picture='" + picture + '\'' +
                    ", lable='" + lable + '\'' +
                    ", learn_total_time='" + learn_total_time + '\'' +
                    '}';
        }
    }
}
