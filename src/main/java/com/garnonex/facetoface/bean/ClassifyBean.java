package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Placement-test papers of one classification, with the banner shown above them.
 */
public class ClassifyBean implements Serializable {
    private List<DataBean> data;
    private OpenadsBean ads;

    public List<DataBean> getData() {
        return data;
    }

    public OpenadsBean getAds() {
        return ads;
    }

    public static class DataBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
