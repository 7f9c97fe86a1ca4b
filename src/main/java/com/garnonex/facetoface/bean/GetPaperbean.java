/*
 * Holds a test paper: its id and its questions, each with an id, its text and a list of answer
 * items that each carry an id, a title and a string flag for being right. Each question also
 * carries one client-side flag, isclick, the only value in this file with a setter, used to mark
 * the question answered.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A test paper: its id and its questions with their answer items.
 */
public class GetPaperbean implements Serializable {
    private String paper_id;
    private List<ExamBean> exam;

    public String getPaper_id() {
        return paper_id;
    }

    public List<ExamBean> getExam() {
        return exam;
    }

    public static class ExamBean implements Serializable {
        private String question_id;
        private String question_names;
        private List<DetitemBean> detitem;
        // Client state: whether the question has been answered.
        private boolean isclick;

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion_names() {
            return question_names;
        }

        public List<DetitemBean> getDetitem() {
            return detitem;
        }

        /**
         * A boolean field starts as false, so a question reads as unanswered until
         * setIsclick(true) is called on it.
         */
        public boolean getIsclick() {
            return isclick;
        }

        public void setIsclick(boolean isclick) {
            this.isclick = isclick;
        }

        public static class DetitemBean implements Serializable {
            private String item_id;
            private String title;
            /**
             * isright is kept as a string, and its values are not checked here.
             */
            private String isright;

            public String getItem_id() {
                return item_id;
            }

            public String getTitle() {
                return title;
            }

            public String getIsright() {
                return isright;
            }
        }
    }
}
