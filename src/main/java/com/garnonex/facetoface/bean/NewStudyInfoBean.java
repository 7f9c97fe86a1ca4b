/*
 * Holds one study record with order, course, flag, time, postponement and progress fields plus a
 * nested info object. Every member is a plain accessor with no checks and no derived values.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID; zt_info must also be serializable for an
 * instance with a non-null zt_info to serialize.
 */
public class NewStudyInfoBean implements Serializable {

    private String number;
    private String pay_time;
    private int order_id;
    private String title;
    private int target_id;
    private String course_pic;
    private String course_desc;
    private String class_end;
    /**
     * is_vip, is_contract and is_new are ints rather than booleans, so callers compare them to
     * numbers, and they default to 0 when never set.
     */
    private int is_vip;
    private int sid;
    private int teaching_type;
    /**
     * course_poneprice and learn_ration are floats and end_time is an int, each holding the raw
     * value given to its setter with no scaling or rounding.
     */
    private float course_poneprice;
    private int course_ponetime;
    private float learn_ration;
    private int is_contract;
    private int end_time;
    private int course_postpone;
    private int is_new;
    /**
     * No method in this class assigns zt_info, so through this class's own methods it stays null,
     * and getZtInfo returns whatever the field holds.
     */
    private ZtInfo zt_info;

    /**
     * Unlike the other getters, this name drops the field's underscore, so a property name derived
     * from the getter is ztInfo while the field is zt_info.
     */
    public ZtInfo getZtInfo(){
        return zt_info;
    }
    public void setSid(int sid){
        this.sid = sid;
    }

    public void setTeaching_type(int teaching_type){
        this.teaching_type = teaching_type;
    }


    public void setIs_contract(int is_contract){
        this.is_contract = is_contract;
    }

    public void setEnd_time(int end_time){
        this.end_time = end_time;
    }

    public void setCourse_postpone(int course_postpone){
        this.course_postpone = course_postpone;
    }

    public int getCourse_postpone(){
        return this.course_postpone;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getEnd_time(){
        return this.end_time;
    }

    public int getSid(){
        return this.sid;
    }

    public int getIs_contract(){
        return this.is_contract;
    }

    public int getTeaching_type(){
        return this.teaching_type;
    }

    public float getCourse_poneprice() {
        return course_poneprice;
    }

    public void setCourse_poneprice(float course_poneprice) {
        this.course_poneprice = course_poneprice;
    }

    public int getCourse_ponetime() {
        return course_ponetime;
    }

    public void setCourse_ponetime(int course_ponetime) {
        this.course_ponetime = course_ponetime;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCourse_pic() {
        return course_pic;
    }

    public void setCourse_pic(String course_pic) {
        this.course_pic = course_pic;
    }

    public String getCourse_desc() {
        return course_desc;
    }

    public void setCourse_desc(String course_desc) {
        this.course_desc = course_desc;
    }

    public String getClass_end() {
        return class_end;
    }

    public void setClass_end(String class_end) {
        this.class_end = class_end;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public float getLearn_ration() {
        return learn_ration;
    }

    public void setLearn_ration(float learn_ration) {
        this.learn_ration = learn_ration;
    }
}
