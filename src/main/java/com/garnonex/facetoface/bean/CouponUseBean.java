/*
 * Carries one coupon's data as strings with getters only: its card id and number, type, face
 * value, title and validity window.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A coupon. Serializable, because lists of it travel in Bundles.
 */
public class CouponUseBean implements Serializable {
    private String cardid;
    private String card_number;
    private String type;
    /**
     * Face value is a string, so any arithmetic on it needs parsing first.
     */
    private String face_value;
    private String title;
    /**
     * Start and end times are plain strings too, and no format is enforced here.
     */
    private String start_time;
    private String end_time;

    public String getCardid() {
        return cardid;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getType() {
        return type;
    }

    public String getFace_value() {
        return face_value;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
