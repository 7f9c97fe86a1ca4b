package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The search tags, parsed from the whole answer.
 */
public class SearchTypeBean implements Serializable {
    private ArrayList<SearchBean> info;

    public ArrayList<SearchBean> getInfo() {
        return info;
    }
}
