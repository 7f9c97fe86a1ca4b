/*
 * Holds one user's level record: id, username, mobile, a numeric userlevel with its text level, a
 * description, a course suggestion and study tips. All of these are set and read through plain
 * accessors.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class MyLevelBean implements Serializable {

    private int id;
    private String username;
    private String mobile;
    /**
     * An int, unlike the string userlevel in MyCourseBean. An unset value reads as 0.
     */
    private int userlevel;
    private String level;
    private String level_describe;
    private String course_suggest;
    /**
     * Has its accessors first in the class, ahead of id. Its getter and setter names match the
     * field, unlike the study tips accessors in LevelinfoBean.
     */
    private String study_tips;

    public String getStudy_tips() {
        return study_tips;
    }

    public void setStudy_tips(String study_tips) {
        this.study_tips = study_tips;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_describe() {
        return level_describe;
    }

    public void setLevel_describe(String level_describe) {
        this.level_describe = level_describe;
    }

    public String getCourse_suggest() {
        return course_suggest;
    }

    public void setCourse_suggest(String course_suggest) {
        this.course_suggest = course_suggest;
    }

    /**
     * Prints every field except study_tips, so a logged bean gives no sign of whether tips were
     * set. Null strings appear as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "MyLevelBean{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", mobile='" + mobile + '\'' +
                ", userlevel=" + userlevel +
                ", level='" + level + '\'' +
                ", level_describe='" + level_describe + '\'' +
                ", course_suggest='" + course_suggest + '\'' +
                '}';
    }
}
