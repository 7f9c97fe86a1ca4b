/*
 * Groups a user's task data: one standalone task, a list of weekly tasks, a list of daily tasks
 * and a rules text. The single task and both lists use the WeekstaskBean shape, so each entry
 * carries a title, credits, a current count with a separate text form, a target and a status.
 * DaytaskBean declares the same six fields but is not the type of any field here.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class MytaskBean implements Serializable {

    private WeekstaskBean othertask;
    private List<WeekstaskBean> weekstask;
    private String rules;
    /**
     * daytask is declared with WeekstaskBean elements, so daily and weekly entries share one type
     * and one set of accessors.
     */
    private List<WeekstaskBean> daytask;

    public WeekstaskBean getOthertask() {
        return othertask;
    }

    public void setOthertask(WeekstaskBean othertask) {
        this.othertask = othertask;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public List<WeekstaskBean> getDaytask() {
        return daytask;
    }

    public void setDaytask(List<WeekstaskBean> daytask) {
        this.daytask = daytask;
    }

    public List<WeekstaskBean> getWeekstask() {
        return weekstask;
    }

    public void setWeekstask(List<WeekstaskBean> weekstask) {
        this.weekstask = weekstask;
    }

    /**
     * Serializable, which the outer object needs because its othertask and list fields hold this
     * type.
     */
    public static class WeekstaskBean implements Serializable {

        private String title;
        private String credits;
        /**
         * current and target are ints defaulting to 0; current_info is a separate text value and
         * no code here keeps it in step with current.
         */
        private int current;
        private String current_info;
        private int target;
        private int status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public String getCurrent_info() {
            return current_info;
        }

        public void setCurrent_info(String current_info) {
            this.current_info = current_info;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Same fields and accessors as WeekstaskBean, but it does not implement Serializable, so it
     * cannot go through Java serialization, and since the two types are unrelated it cannot be put
     * into the outer lists without conversion.
     */
    public static class DaytaskBean {

        private String title;
        private String credits;
        private int current;
        private String current_info;
        private int target;
        private int status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public String getCurrent_info() {
            return current_info;
        }

        public void setCurrent_info(String current_info) {
            this.current_info = current_info;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
