/*
 * Holds one order's payment details as a mutable, serializable value object. Each private field is
 * read and written only through its matching getter and setter, with no checks or conversion in
 * between. Nothing is computed here, so unset fields stay null, or 0 for create_time and setid.
 * Because the class implements Serializable, every stored value must itself be serializable when
 * an instance is written out, which matters most for card_quota since it accepts any Object.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class PayBean implements Serializable {
    private String  actual_price;//实付金额
    /**
     * Typed as Object, so this field keeps whatever value the setter receives. Readers must check
     * its runtime type before using it, and a non-serializable value here makes Java serialization
     * of the whole bean fail with NotSerializableException.
     */
    private Object card_quota;//抵用现金
    /**
     * An int, unlike end_time and the other time fields, which are Strings, so callers converting
     * between them must handle both forms.
     */
    private int  create_time;//下单时间
    private String  end_time;//订单截至时间（活动结束时间）
    private int  setid;//套装ID
    private String  set_title;//套装名称
    private String  picture;//封面图
    private String order_id;

    /**
     * These counters and the fields below are Strings, not numbers. Parse them before doing
     * arithmetic, since compared as text "9" sorts after "10".
     */
    private String yi_corenum;
    private String yi_extendnum;
    private String yi_applynum;
    private String corenum;
    private String extendnum;
    private String applynum;
    private String number;
    private String validity;
    private String setup_time;
    private String pay_time;

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getSetup_time() {
        return setup_time;
    }

    public void setSetup_time(String setup_time) {
        this.setup_time = setup_time;
    }

    public String getYi_corenum() {
        return yi_corenum;
    }

    public void setYi_corenum(String yi_corenum) {
        this.yi_corenum = yi_corenum;
    }

    public String getYi_applynum() {
        return yi_applynum;
    }

    public void setYi_applynum(String yi_applynum) {
        this.yi_applynum = yi_applynum;
    }

    public String getYi_extendnum() {
        return yi_extendnum;
    }

    public void setYi_extendnum(String yi_extendnum) {
        this.yi_extendnum = yi_extendnum;
    }

    public String getCorenum() {
        return corenum;
    }

    public void setCorenum(String corenum) {
        this.corenum = corenum;
    }

    public String getApplynum() {
        return applynum;
    }

    public void setApplynum(String applynum) {
        this.applynum = applynum;
    }

    public String getExtendnum() {
        return extendnum;
    }

    public void setExtendnum(String extendnum) {
        this.extendnum = extendnum;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public Object getCard_quota() {
        return card_quota;
    }

    /**
     * No type check is made, so any object, including null, is stored as given.
     */
    public void setCard_quota(Object card_quota) {
        this.card_quota = card_quota;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getSetid() {
        return setid;
    }

    public void setSetid(int setid) {
        this.setid = setid;
    }

    public String getSet_title() {
        return set_title;
    }

    public void setSet_title(String set_title) {
        this.set_title = set_title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
