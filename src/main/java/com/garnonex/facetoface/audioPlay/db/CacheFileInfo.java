package com.garnonex.facetoface.audioPlay.db;

/**
 * One audio lesson row of the play list or of the download cache. In the cache learn_num holds the
 * uid of the user who downloaded it; in the play list it holds the lesson id.
 */
public class CacheFileInfo {
    private final String fileName;
    private final String audioUrl;
    private final String lessonTitle;
    private final int learn_num;

    public CacheFileInfo(String fileName, String audioUrl, String lessonTitle, int learn_num) {
        this.fileName = fileName;
        this.audioUrl = audioUrl;
        this.lessonTitle = lessonTitle;
        this.learn_num = learn_num;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public int getLearn_num() {
        return learn_num;
    }
}
