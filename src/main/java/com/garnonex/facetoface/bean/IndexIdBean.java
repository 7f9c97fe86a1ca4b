/*
 * Carries four independent lists of Integer ids. Each list has a getter and setter, and toString
 * prints all four; no list is checked or combined with another.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class IndexIdBean implements Serializable{

    /**
     * The elements are boxed Integers, so a list may hold null. Unboxing such an element to int
     * throws NullPointerException.
     */
    private List<Integer> qing_data;
    private List<Integer> zhuo_data;
    private List<Integer> ao_data;
    private List<Integer> ts_data;

    public List<Integer> getQing_data() {
        return qing_data;
    }

    public void setQing_data(List<Integer> qing_data) {
        this.qing_data = qing_data;
    }

    public List<Integer> getZhuo_data() {
        return zhuo_data;
    }

    public void setZhuo_data(List<Integer> zhuo_data) {
        this.zhuo_data = zhuo_data;
    }

    public List<Integer> getAo_data() {
        return ao_data;
    }

    public void setAo_data(List<Integer> ao_data) {
        this.ao_data = ao_data;
    }

    public List<Integer> getTs_data() {
        return ts_data;
    }

    public void setTs_data(List<Integer> ts_data) {
        this.ts_data = ts_data;
    }

    @Override
    public String toString() {
        return "IndexIdBean{" +
                "qing_data=" + qing_data +
                ", zhuo_data=" + zhuo_data +
                ", ao_data=" + ao_data +
                ", ts_data=" + ts_data +
                '}';
    }
}
