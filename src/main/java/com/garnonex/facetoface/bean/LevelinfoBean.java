/*
 * Carries an introduction text and a list of level entries, each with an id, level name,
 * description, course suggestion and study tips. The @SerializedName annotation binds the JSON key
 * "study tips", which contains a space, to the study_tips field when Gson maps the data. Gson
 * reads and writes fields directly, so the accessor names play no part in that mapping.
 */
package com.garnonex.facetoface.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LevelinfoBean implements Serializable {

    private String introduction;
    private List<LevelListBean> level_list;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<LevelListBean> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<LevelListBean> level_list) {
        this.level_list = level_list;
    }

    /**
     * Appends level_list through List.toString, which calls each LevelListBean.toString in turn. A
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "LevelinfoBean{" +
                "introduction='" + introduction + '\'' +
                ", level_list=" + level_list +
                '}';
    }

    public static class LevelListBean implements Serializable {

        private int id;
        private String level;
        private String level_describe;
        private String course_suggest;
        @SerializedName("study tips")
        private String study_tips;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
         * Reads study_tips under a name that differs from the field, so a search for getStudy_tips
         * will not find it.
         */
        public String get_$StudyTips275() {
            return study_tips;
        }

        public void set_$StudyTips275(String study_tips) {
            this.study_tips = study_tips;
        }

        @Override
        public String toString() {
            // Labels the study_tips value as _$StudyTips275, matching the accessor name rather
            // than the field name or the JSON key.
            return "LevelListBean{" +
                    "id=" + id +
                    ", level='" + level + '\'' +
                    ", level_describe='" + level_describe + '\'' +
                    ", course_suggest='" + course_suggest + '\'' +
                    ", _$StudyTips275='" + study_tips + '\'' +
                    '}';
        }
    }
}
