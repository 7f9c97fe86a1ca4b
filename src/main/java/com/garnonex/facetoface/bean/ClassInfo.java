/*
 * Holds one chapter of a class: its numeric id, its title and the list of audio lessons in it,
 * each exposed through a getter with no setters.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of a class, with its lessons.
 */
public class ClassInfo implements Serializable {
    private int chapterid;
    private String title;
    private List<ClassAudioLesson> lesson;

    public int getChapterid() {
        return chapterid;
    }

    public String getTitle() {
        return title;
    }

    public List<ClassAudioLesson> getLesson() {
        return lesson;
    }
}
