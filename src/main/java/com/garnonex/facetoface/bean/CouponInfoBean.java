/*
 * Groups CouponUseBean entries into three separate lists, guo, wei and yi, each a plain field
 * whose getter and setter hand back and store the same list reference without copying.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class CouponInfoBean implements Serializable{

    private List<CouponUseBean> guo;
    private List<CouponUseBean> wei;
    private List<CouponUseBean> yi;

    public List<CouponUseBean> getGuo() {
        return guo;
    }

    public void setGuo(List<CouponUseBean> guo) {
        this.guo = guo;
    }

    public List<CouponUseBean> getWei() {
        return wei;
    }

    public void setWei(List<CouponUseBean> wei) {
        this.wei = wei;
    }

    public List<CouponUseBean> getYi() {
        return yi;
    }

    public void setYi(List<CouponUseBean> yi) {
        this.yi = yi;
    }

}
