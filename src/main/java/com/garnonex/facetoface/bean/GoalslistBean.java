/*
 * Holds the two option lists of the learning-goal survey: whos_data items, each giving a levels
 * string, and objs_data items, each giving a title.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The options of the learning-goal survey. Serializable, because it is passed in an Intent.
 */
public class GoalslistBean implements Serializable {
    private List<WhosDataBean> whos_data;
    private List<ObjsDataBean> objs_data;

    public List<WhosDataBean> getWhos_data() {
        return whos_data;
    }

    public List<ObjsDataBean> getObjs_data() {
        return objs_data;
    }

    /**
     * The nested types implement Serializable as well, because serializing the outer bean also
     * writes every element of its lists.
     */
    public static class WhosDataBean implements Serializable {
        private String levels;

        public String getLevels() {
            return levels;
        }
    }

    public static class ObjsDataBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
