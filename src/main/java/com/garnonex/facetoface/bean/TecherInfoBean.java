/*
 * Holds one teacher's page. Its picture, name, tags, feature, introduction, send_world, video and
 * evaluation counts are all strings. It also holds a list of evaluations, each giving the
 * student's picture, nickname, creation time and content.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher's page, with the students' evaluations.
 */
public class TecherInfoBean implements Serializable {
    private String teacher_picture;
    private String teachername;
    /**
     * teacher_tags is a single string rather than a list, so splitting it into separate tags is
     * left to the reader.
     */
    private String teacher_tags;
    private String feature;
    private String introduction;
    private String send_world;
    private String video;
    /**
     * Both evaluation counts are strings, so a ratio such as good over total needs them parsed
     * first, and a total of zero or empty must be handled before dividing.
     */
    private String evaluate_total;
    private String evaluate_good;
    private List<EvaluateListBean> evaluate_list;

    public String getTeacher_picture() {
        return teacher_picture;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getTeacher_tags() {
        return teacher_tags;
    }

    public String getFeature() {
        return feature;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSend_world() {
        return send_world;
    }

    public String getVideo() {
        return video;
    }

    public String getEvaluate_total() {
        return evaluate_total;
    }

    public String getEvaluate_good() {
        return evaluate_good;
    }

    public List<EvaluateListBean> getEvaluate_list() {
        return evaluate_list;
    }

    public static class EvaluateListBean implements Serializable {
        private String picture;
        private String nickname;
        private String create_time;
        private String cont;

        public String getPicture() {
            return picture;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCont() {
            return cont;
        }
    }
}
