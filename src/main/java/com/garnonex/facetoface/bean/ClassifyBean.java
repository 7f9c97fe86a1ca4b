package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Placement-test papers of one classification, with the banner shown above them.
 */
public class ClassifyBean implements Serializable {
    private List<DataBean> data;
    private AdsBean ads;

    public List<DataBean> getData() {
        return data;
    }

    public AdsBean getAds() {
        return ads;
    }

    public static class DataBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class AdsBean implements Serializable {
        private String banner_img;
        private String banner_url;
        private int type;
        private int setid;

        public String getBanner_img() {
            return banner_img;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public int getType() {
            return type;
        }

        public int getSetid() {
            return setid;
        }
    }
}
