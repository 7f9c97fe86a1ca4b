/*
 * Holds one catalog entry of ten values, including a document list and a video string. The one
 * constructor sets every field, and the setters can change them afterwards.
 */
package com.garnonex.facetoface.bean;

import java.util.List;

public class CatalogBean {
    private int chapterid;
    private List<String> document;
    private int free;
    /**
     * Starts with a capital letter, unlike the other fields; the setter keeps that spelling in its
     * parameter.
     */
    private String GroupTitle;
    private int learn_num;
    private int learn_status;
    private int lesson_id;
    private String media_id;
    private String title;
    private String video;


    /**
     * Because this is the only constructor, Java provides no no-argument constructor, so every
     * instance must be given all ten values in this order.
     */
    public CatalogBean(int chapterid, List<String> document, int free, String groupTitle, int learn_num, int learn_status, int lesson_id, String media_id, String title, String video) {
        this.chapterid = chapterid;
        // Stores the caller's list reference as is; getDocument returns that same list, so changes
        // made through either side show in both.
        this.document = document;
        this.free = free;
        // No this prefix is needed because the parameter groupTitle differs in case from the field
        // GroupTitle.
        GroupTitle = groupTitle;
        this.learn_num = learn_num;
        this.learn_status = learn_status;
        this.lesson_id = lesson_id;
        this.media_id = media_id;
        this.title = title;
        this.video = video;
    }

    public int getChapterid() {
        return chapterid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }

    public List<String> getDocument() {
        return document;
    }

    public void setDocument(List<String> document) {
        this.document = document;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public String getGroupTitle() {
        return GroupTitle;
    }

    public void setGroupTitle(String GroupTitle) {
        this.GroupTitle = GroupTitle;
    }

    public int getLearn_num() {
        return learn_num;
    }

    public void setLearn_num(int learn_num) {
        this.learn_num = learn_num;
    }

    public int getLearn_status() {
        return learn_status;
    }

    public void setLearn_status(int learn_status) {
        this.learn_status = learn_status;
    }

    public int getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }


}
