/*
 * Holds a status code, a message and one CouponUseBean; only getters are declared, so these
 * methods never change the values.
 */
package com.garnonex.facetoface.bean;

public class DikouCardBean {
    private int status;
    private String msg;
    private CouponUseBean info;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CouponUseBean getInfo() {
        return info;
    }
}
