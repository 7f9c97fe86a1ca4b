/*
 * Holds a points record as a list of entries, each giving a task title, the points credited for it
 * and the time it finished.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The points record.
 */
public class CreditslogBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry of the record; credits is a string here, not a number.
     */
    public static class DataBean implements Serializable {
        private String task_title;
        private String credits;
        private String finish_time;

        public String getTask_title() {
            return task_title;
        }

        public String getCredits() {
            return credits;
        }

        public String getFinish_time() {
            return finish_time;
        }
    }
}
