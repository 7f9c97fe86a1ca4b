/*
 * Holds one lesson's data and the state of its media source. The fields are set through setters. A
 * single method derives from media_new and play_source whether the lesson counts as the source
 * named in that method. toString lists only the identifying fields.
 */
package com.garnonex.facetoface.bean;

import java.util.List;

public class ClassAudioLesson {

    private List<String> document;
    private int learn_num;
    private String video;
    private int learn_status;
    private int free;
    private int childPosition;
    private int lesson_id;
    private String media_id;
    private String title;

    private String media_new;
    /**
     * Defaults to 2. A new instance therefore fails the source check until play_source is set to 0
     * or 1, even when media_new is filled.
     */
    private int play_source = 2;


    public List<String> getDocument() {
        return document;
    }

    public void setDocument(List<String> document) {
        this.document = document;
    }

    public int getLearn_num() {
        return learn_num;
    }

    public void setLearn_num(int learn_num) {
        this.learn_num = learn_num;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getLearn_status() {
        return learn_status;
    }

    public void setLearn_status(int learn_status) {
        this.learn_status = learn_status;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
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

    // a non-blank media_new with play_source 0 or 1 marks an Ali source
    public boolean isAliSource(){
       // Trace: media_new of three spaces trims to length 0, giving false. media_new "x" with
       // play_source 2 gives false. media_new "x" with play_source 0 gives true. A null media_new
       // returns false before trim is ever called.
       return  (media_new != null && media_new.trim().length() > 0)&&(play_source==1||play_source==0);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves out the media, progress and source fields, so two lessons that print the same can
     * still differ.
     */
    @Override
    public String toString() {
        return "ClassAudioLesson{" +
                "childPosition=" + childPosition +
                ", lesson_id=" + lesson_id +
                ", media_id='" + media_id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
