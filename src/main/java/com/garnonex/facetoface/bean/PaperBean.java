/*
 * Models one exam paper as a three-level tree. The paper holds an id, a countdown value and a list
 * of questions; each question holds its texts, a sequence number and a list of options; each
 * option holds its text, a correctness marker, an id and two state flags. Every level is
 * Serializable, so the whole tree, flags included, goes through Java serialization together, and
 * toString calls chain downward from the paper to each question to each option.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class PaperBean implements Serializable {

    private String paper_id;
    /**
     * countdown is an int with no unit or range set in this class, and it defaults to 0.
     */
    private int countdown;
    private List<ExamBean> exam;

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public List<ExamBean> getExam() {
        return exam;
    }

    public void setExam(List<ExamBean> exam) {
        this.exam = exam;
    }

    @Override
    public String toString() {
        return "ExamBean{" +
                "paper_id=" + paper_id +
                ", countdown=" + countdown +
                ", exam=" + exam +
                '}';
    }

    /**
     * answer is a public field with no accessors, read and written directly; toString leaves out
     * both answer and question_stem.
     */
    public static class ExamBean implements Serializable {
        private String question_id;
        private int seq;
        private String question_names;
        private List<DetitemBean> detitem;
        private String question_stem;
        public String answer;

        public String getQuestion_stem() {
            return question_stem;
        }

        public void setQuestion_stem(String question_stem) {
            this.question_stem = question_stem;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getQuestion_names() {
            return question_names;
        }

        public void setQuestion_names(String question_names) {
            this.question_names = question_names;
        }

        public List<DetitemBean> getDetitem() {
            return detitem;
        }

        public void setDetitem(List<DetitemBean> detitem) {
            this.detitem = detitem;
        }

        @Override
        public String toString() {
            return "ExamBean{" +
                    "question_id=" + question_id +
                    ", seq=" + seq +
                    ", question_names='" + question_names + '\'' +
                    ", detitem=" + detitem +
                    '}';
        }

        /**
         * Static nested inside ExamBean, so outside code refers to it as
         * PaperBean.ExamBean.DetitemBean; isright is kept as a String rather than a boolean, so
         * callers compare its text.
         */
        public static class DetitemBean implements Serializable {

            private String title;
            private String isright;
            private String item_id;

            private boolean isSelect; // 是否选中
            private boolean isClick; // 是否能点击
            /**
             * Public with no accessors, and like isSelect and isClick it is not printed by
             * toString.
             */
            public String answer;

            /**
             * The boolean accessors follow the is-getter convention, so the setters are named
             * setClick and setSelect without the is prefix.
             */
            public boolean isClick() {
                return isClick;
            }

            public void setClick(boolean click) {
                isClick = click;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIsright() {
                return isright;
            }

            public void setIsright(String isright) {
                this.isright = isright;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            /**
             * Prints only title, isright and item_id, so the printed output shows no selection
             * state and no answer.
             */
            @Override
            public String toString() {
                return "DetitemBean{" +
                        "title='" + title + '\'' +
                        ", isright='" + isright + '\'' +
                        ", item_id=" + item_id +
                        '}';
            }
        }
    }
}
