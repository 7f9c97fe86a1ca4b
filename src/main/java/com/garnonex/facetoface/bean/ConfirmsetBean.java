/*
 * Holds a set's id, type, title, picture, actual price and contract text as strings, plus two
 * separate lists of CouponUseBean. Every member is a plain getter and setter over its own field
 * with no logic linking them, so callers decide which list to fill and which to read. The nested
 * CardListBean is a separate static type with its own card fields and no reference back to the
 * outer bean.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM computes one from the class
 * shape; adding, removing or retyping a member changes that value, and copies serialized earlier
 * will no longer read back.
 */
public class ConfirmsetBean implements Serializable{

    private String actual_price;
    private String picture;
    private String set_title;
    private String setid;
    /**
     * settype is a String here, while CourseListBean stores its settype as an int, so a value
     * moved between the two beans needs Integer.parseInt or String.valueOf.
     */
    private String settype;
    /**
     * card_list2 is independent of card_list: setting one list leaves the other untouched, and
     * either may be null while the other is filled.
     */
    private List<CouponUseBean> card_list2;

    public String getSettype() {
        return settype;
    }

    public void setSettype(String settype) {
        this.settype = settype;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to or removes from it
     * changes this bean's contents.
     */
    public List<CouponUseBean> getCard_list2() {
        return card_list2;
    }

    public void setCard_list2(List<CouponUseBean> card_list2) {
        this.card_list2 = card_list2;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    /**
     * contract is declared after its accessors; field order in the source has no effect on how the
     * getter and setter behave.
     */
    private String contract;
    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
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

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }


    private List<CouponUseBean> card_list;

    public List<CouponUseBean> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<CouponUseBean> card_list) {
        this.card_list = card_list;
    }


    /**
     * Static nested, so it can be created without a ConfirmsetBean instance; unlike the outer
     * class it does not implement Serializable, so Java serialization can't write it on its own.
     */
    public static class CardListBean {

        private int catypeid;

        public int getCatypeid() {
            return catypeid;
        }

        public void setCatypeid(int catypeid) {
            this.catypeid = catypeid;
        }

        private String title;
        private int type;
        private String rules_start;
        private int cardid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRules_start() {
            return rules_start;
        }

        public void setRules_start(String rules_start) {
            this.rules_start = rules_start;
        }

        public int getCardid() {
            return cardid;
        }

        public void setCardid(int cardid) {
            this.cardid = cardid;
        }

        private String card_number;
        /**
         * face_value is a double while the outer bean keeps actual_price as a String, so comparing
         * a card's value with a price needs a Double.parseDouble step first.
         */
        private double face_value;
        private String start_time;
        private String end_time;

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public double getFace_value() {
            return face_value;
        }

        public void setFace_value(double face_value) {
            this.face_value = face_value;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
