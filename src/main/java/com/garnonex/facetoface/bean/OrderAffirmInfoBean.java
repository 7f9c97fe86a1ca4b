package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A new order: its number and the coupons that apply. Serializable, because it is passed in an
 * Intent.
 */
public class OrderAffirmInfoBean implements Serializable {
    private String ordersn;
    private List<CouponUseBean> card;

    public String getOrdersn() {
        return ordersn;
    }

    public List<CouponUseBean> getCard() {
        return card;
    }
}
