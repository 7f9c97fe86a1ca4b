/*
 * Wraps the "me" page banner, whose image and link strings sit in a nested ads_info object.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * The "me" page data: its banner.
 */
public class MeIndexBean implements Serializable {
    /**
     * ads_info is null until it is filled, so check it before reading the banner.
     */
    private AdsInfoBean ads_info;

    public AdsInfoBean getAds_info() {
        return ads_info;
    }

    public static class AdsInfoBean implements Serializable {
        private String banner_img;
        private String banner_url;

        public String getBanner_img() {
            return banner_img;
        }

        public String getBanner_url() {
            return banner_url;
        }
    }
}
