/*
 * Holds five strings with getters and no setters, so the values are filled in by deserialization;
 * a field missing from the input reads as null.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * One instalment plan of an order.
 */
public class AmountBean implements Serializable {
    private String total;
    private String plan;
    private String firstPay;
    private String planFee;
    private String rate;

    public String getTotal() {
        return total;
    }

    public String getPlan() {
        return plan;
    }

    public String getFirstPay() {
        return firstPay;
    }

    public String getPlanFee() {
        return planFee;
    }

    public String getRate() {
        return rate;
    }
}
