/*
 * Holds one playback class together with its lesson data as a serializable value object, and each
 * field is copied in and out by a getter and setter with no validation. It parallels PlayBackBean
 * but stores orderid, courseid and course_type as ints and adds settype and lessonList. toString
 * prints every field and appends the lesson object's own toString, so nested lesson details appear
 * in the same line of output.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class PlayBackClassBean implements Serializable {

    /**
     * classid : 26
     * class_title :
     * class_type :
     * start_time : 2017-12-12
     * end_time : 2018-01-31
     * total_num : 0
     * seen_sum : 0
     * course_typelable : 测试课程
     * orderid : 94
     * courseid : 1
     * course_type : 2
     * teachername :
     * teacher_picture :
     * settype : 1
     * lessonList : []
     */

    private String classid;
    private String class_title;
    private String class_type;
    private String start_time;
    private String end_time;
    private int total_num;
    private int seen_sum;
    private String course_typelable;
    /**
     * Unlike the String ids in PlayBackBean, these three are ints, so an absent value reads as 0
     * rather than null.
     */
    private int orderid;
    private int courseid;
    private int course_type;
    private String teachername;
    private String teacher_picture;
    /**
     * settype stays a String even though the ids beside it are ints, so compare it with equals
     * rather than numerically.
     */
    private String settype;
    /**
     * This field holds a single LessonListBean, not a collection. It is serialized along with this
     * bean, so any non-null value's class must also be serializable or writing the bean fails.
     */
    private LessonListBean lessonList;

    public LessonListBean getLessonList() {
        return lessonList;
    }

    /**
     * Stores the reference as given, so later changes made to that object show through this bean.
     */
    public void setLessonList(LessonListBean lessonList) {
        this.lessonList = lessonList;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClass_title() {
        return class_title;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getSeen_sum() {
        return seen_sum;
    }

    public void setSeen_sum(int seen_sum) {
        this.seen_sum = seen_sum;
    }

    public String getCourse_typelable() {
        return course_typelable;
    }

    public void setCourse_typelable(String course_typelable) {
        this.course_typelable = course_typelable;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getCourseid() {
        return courseid;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTeacher_picture() {
        return teacher_picture;
    }

    public void setTeacher_picture(String teacher_picture) {
        this.teacher_picture = teacher_picture;
    }

    public String getSettype() {
        return settype;
    }

    public void setSettype(String settype) {
        this.settype = settype;
    }

    @Override
    public String toString() {
        // Concatenation turns a null lessonList into the text null and otherwise calls its
        // toString. Only String fields are quoted, so orderid 94 prints as orderid=94 while
        // classid "26" prints as classid='26'.
        return "PlayBackClassBean{" +
                "classid='" + classid + '\'' +
                ", class_title='" + class_title + '\'' +
                ", class_type='" + class_type + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", total_num=" + total_num +
                ", seen_sum=" + seen_sum +
                ", course_typelable='" + course_typelable + '\'' +
                ", orderid=" + orderid +
                ", courseid=" + courseid +
                ", course_type=" + course_type +
                ", teachername='" + teachername + '\'' +
                ", teacher_picture='" + teacher_picture + '\'' +
                ", settype='" + settype + '\'' +
                ", lessonList=" + lessonList +
                '}';
    }
}
