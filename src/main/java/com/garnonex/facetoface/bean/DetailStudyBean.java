/*
 * Holds one chapter: its int id, its title and a list of LessonBean entries, each carrying ids,
 * media references, flags, timing values and an untyped document list. Both levels are
 * Serializable and override toString so a chapter prints with all its lessons inline. Accessors
 * are plain getters and setters, and the lesson list is stored and returned by reference.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class DetailStudyBean implements Serializable {

    private int chapterid;
    private String title;
    private List<LessonBean> lesson;

    /**
     * Builds a one-line summary in which the title is wrapped in single quotes and the lesson list
     * prints through List.toString, calling LessonBean.toString for each element; chapterid 3,
     * title Intro and a null list give DetailStudyBean{chapterid=3, title='Intro', lesson=null}.
     */
    @Override
    public String toString() {
        return "DetailStudyBean{" +
                "chapterid=" + chapterid +
                ", title='" + title + '\'' +
                ", lesson=" + lesson +
                '}';
    }

    public int getChapterid() {
        return chapterid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LessonBean> getLesson() {
        return lesson;
    }

    public void setLesson(List<LessonBean> lesson) {
        this.lesson = lesson;
    }

    /**
     * Static nested, so lessons can be built without a chapter; it implements Serializable itself,
     * which serializing a chapter requires for each element of its lesson list.
     */
    public static class LessonBean implements Serializable {
        /**
         * String fields print inside single quotes and numbers bare; live_status and
         * online_interface are not included, so a new field shows up in the output only if it is
         * added here by hand.
         */
        @Override
        public String toString() {
            return "LessonBean{" +
                    "lesson_id=" + lesson_id +
                    ", title='" + title + '\'' +
                    ", lesson_type=" + lesson_type +
                    ", media_video='" + media_video + '\'' +
                    ", media_id='" + media_id + '\'' +
                    ", free=" + free +
                    ", learn_num=" + learn_num +
                    ", iscdn=" + iscdn +
                    ", online_start=" + online_start +
                    ", online_end=" + online_end +
                    ", video_url='" + video_url + '\'' +
                    ", learn_status=" + learn_status +
                    ", video='" + video + '\'' +
                    ", document=" + document +
                    '}';
        }

        private int lesson_id;
        private int lesson_type;
        private int live_status;

        public String getMedia_video() {
            return media_video;
        }

        public void setMedia_video(String media_video) {
            this.media_video = media_video;
        }

        private String media_video;

        public int getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(int lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLesson_type() {
            return lesson_type;
        }

        public void setLesson_type(int lesson_type) {
            this.lesson_type = lesson_type;
        }

        private String title;
        private String media_id;

        public String getMedia_id() {
            return media_id;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public int getLearn_num() {
            return learn_num;
        }

        public void setLearn_num(int learn_num) {
            this.learn_num = learn_num;
        }

        public int getIscdn() {
            return iscdn;
        }

        public void setIscdn(int iscdn) {
            this.iscdn = iscdn;
        }

        /**
         * online_start and online_end are ints here, whereas CourseSeriesBean and CourselableBean
         * store them as Strings.
         */
        public int getOnline_start() {
            return online_start;
        }

        public void setOnline_start(int online_start) {
            this.online_start = online_start;
        }

        public int getOnline_end() {
            return online_end;
        }

        public void setOnline_end(int online_end) {
            this.online_end = online_end;
        }

        public String getOnline_interface() {
            return online_interface;
        }

        public void setOnline_interface(String online_interface) {
            this.online_interface = online_interface;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        private int free;
        private int learn_num;
        private int iscdn;
        private int online_start;
        private int online_end;
        private String online_interface;
        private String video_url;
        /**
         * learn_status and the other int flags read 0 until set, which looks the same as a stored
         * zero.
         */
        private int learn_status;

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getLearn_status() {
            return learn_status;
        }

        public void setLearn_status(int learn_status) {
            this.learn_status = learn_status;
        }


        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        private String video;
        /**
         * document is a List<?>, so its elements can only be read as Object; serializing the
         * lesson also requires those elements to be serializable.
         */
        private List<?> document;


        public List<?> getDocument() {
            return document;
        }

        public void setDocument(List<?> document) {
            this.document = document;
        }
    }
}
