/*
 * Groups course entries into two lists, recommend and norecommend. Both are passed to the
 * constructor, swapped through setters and printed by toString.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.ArrayList;

//课程列表bean
public class HomeListInfo implements Serializable{
    private ArrayList<HomeCourseInfo> norecommend;
    private ArrayList<HomeCourseInfo> recommend;

    public HomeListInfo(ArrayList<HomeCourseInfo> norecommend, ArrayList<HomeCourseInfo> recommend) {
        this.norecommend = norecommend;
        this.recommend = recommend;
    }

    public ArrayList<HomeCourseInfo> getNorecommend() {
        return norecommend;
    }

    public void setNorecommend(ArrayList<HomeCourseInfo> norecommend) {
        this.norecommend = norecommend;
    }

    public ArrayList<HomeCourseInfo> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<HomeCourseInfo> recommend) {
        this.recommend = recommend;
    }

    @Override
    public String toString() {
        // ArrayList.toString calls each element's toString. HomeCourseInfo declares none, so each
        // element prints as class name and hash, and a null list prints as "null".
        return "HomeListInfo{" +
                "norecommend=" + norecommend +
                ", recommend=" + recommend +
                '}';
    }
}
