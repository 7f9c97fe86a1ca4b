/*
 * Models a chapter tree. Each node carries a chapter id and title, child chapters in zi, and that
 * chapter's lessons in lesson_list. The lesson element type is the nested static LessonListBean
 * declared here. Inside this file it shadows the package-level class of the same name, so code
 * elsewhere reaches this type as LessonvideoListBean.LessonListBean or through an import of it.
 * Both lists stay null until their setters run, so code walking the tree needs null checks before
 * recursing.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class LessonvideoListBean implements Serializable {

    private String class_id;
    /**
     * An int, so a node whose chapter id was never set reads as 0 rather than null.
     */
    private int  chapterid;
    private String chapter_title;
    /**
     * Children of the same type, so chapters can nest to any depth. A leaf may hold null or an
     * empty list, and a walker must handle both.
     */
    private List<LessonvideoListBean> zi;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public List<LessonvideoListBean> getZi() {
        return zi;
    }

    public void setZi(List<LessonvideoListBean> zi) {
        this.zi = zi;
    }

    public int getChapterid() {
        return chapterid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public List<LessonListBean> getLesson_list() {
        return lesson_list;
    }

    public void setLesson_list(List<LessonListBean> lesson_list) {
        this.lesson_list = lesson_list;
    }

    private List<LessonListBean> lesson_list;



    /**
     * Static, so it holds no reference to an enclosing chapter and serializes on its own. It
     * repeats part of the package-level LessonListBean and adds study_status, lesson_free,
     * Chapter_title and lesson_type. Every field is a string except play_source.
     */
    public static class LessonListBean implements Serializable{

        private String lessonid;
        private String lesson_title;
        private String teachername;
        private String media_id;
        private String media_new;
        private int play_source;
        //学习状态
        private String study_status;
        //是否试听课
        private String lesson_free;
        /**
         * The field name starts with a capital C, while the accessors are getChapter_title and
         * setChapter_title. The setter assigns without this because its parameter name differs in
         * case.
         */
        private String Chapter_title;
        //课程性质
        private String lesson_type;
        public String getLesson_type() {
            return lesson_type;
        }

        public void setLesson_type(String lesson_type) {
            this.lesson_type = lesson_type;
        }
        public String getStudy_status() {
            return study_status;
        }

        public void setStudy_status(String study_status) {
            this.study_status = study_status;
        }

        public String getLesson_free() {
            return lesson_free;
        }

        public void setLesson_free(String lesson_free) {
            this.lesson_free = lesson_free;
        }

        public String getChapter_title() {
            return Chapter_title;
        }

        public void setChapter_title(String chapter_title) {
            Chapter_title = chapter_title;
        }
        /**
         * Same default of 2 as the package-level bean, so isAliSource returns false until
         * setPlay_source supplies 0 or 1.
         */
        public LessonListBean() {
            play_source = 2;//默认
        }

        public String getLessonid() {
            return lessonid;
        }

        public void setLessonid(String lessonid) {
            this.lessonid = lessonid;
        }

        public String getLesson_title() {
            return lesson_title;
        }

        public void setLesson_title(String lesson_title) {
            this.lesson_title = lesson_title;
        }

        public String getMedia_id() {
            return media_id;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public String getMedia_new() {
            return media_new;
        }

        public void setMedia_new(String media_new) {
            this.media_new = media_new;
        }

        public int getPlay_source() {
            return play_source;
        }

        public void setPlay_source(int play_source) {
            this.play_source = play_source;
        }

        /**
         * Same rule as the package-level bean: media_new must be non-blank and play_source must be
         * 0 or 1. For example, media_new "x" with play_source 0 gives true, and with 2 gives
         * false.
         */
        public boolean isAliSource() {
            return media_new != null && media_new.trim().length() > 0 &&
                    (play_source == 1 || play_source == 0);
        }

        public String getTeachername() {
            return teachername;
        }

        public void setTeachername(String teachername) {
            this.teachername = teachername;
        }
    }

}
