/*
 * Holds one course or class entry as plain fields with getters and setters and no other logic.
 * Most values are strings, including flags and timestamps. total_num, seen_sum, cmid, course_grade
 * and setid are ints and read 0 when never set. Several time ranges sit side by side:
 * time_start/time_end, online_start/online_end, start_time/end_time and order_end_time; the bean
 * neither relates nor parses them. No toString, equals or hashCode is declared, so two beans with
 * equal fields are still unequal under equals.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class MyCourseBean implements Serializable {
    /**试课直播人数*/
    private  String studentnum;
    /**
     * A string, so callers compare text. An unset value is null rather than false.
     */
    private  String is_audio;
    /**课程性质*/
    private  String bjyclasstype;
    /**录播id*/
    private  String  playbackvideoid;
    /**
     * teacherid and teachername are set separately; one never fills in the other.
     */
    private  String  teacherid;
    /**
     * A string here, while MyLevelBean stores userlevel as an int, so values passed between the
     * two need converting.
     */
    private  String  userlevel;
    /**
     * enabled and enabled_msg are independent strings. Changing one does not change the other.
     */
    private  String enabled;
    private  String enabled_msg;
    private String order_end_time;
    private String goods_status;
    private String class_status;

    /**
     * A string flag that is null when never set, so a null check must come before any text
     * comparison.
     */
    private String is_remove;
    private String class_title;
    private String classzone;
    private String roomname;
    private String class_type;
    /**
     * Stored as raw text. No ordering between start and end is checked here, and the same holds
     * for the other start and end pairs.
     */
    private String time_start;
    private String time_end;
    private String online_start;
    private String online_end;
    private String teachername;
    private String live_sign;
    /**累计学习次数*/
    private int total_num;

    /**
     * An int defaulting to 0. No relation to total_num is enforced.
     */
    private int seen_sum;

    private String playbacktag;
    private String orderid;
    /**
     * An int, while orderid, classid and courseid are strings. The id types are not uniform, so
     * comparisons must match each field's type.
     */
    private int cmid;
    private String classid;
    private String courseid;
    private String course_title;
    /**
     * An int that reads 0 when never set, so 0 cannot tell a missing grade from a grade of zero.
     */
    private int course_grade;
    private String course_type;
    private String teaching_type;
    /**
     * settype and settypelable are separate fields; the label is never derived from the type. The
     * same holds for course_type and course_typelable.
     */
    private String settype;
    /**
     * An int defaulting to 0, unlike the string ids around it.
     */
    private int setid;
    private String settypelable;
    private String course_typelable;
    /**
     * A text level, separate from the userlevel string. Nothing here keeps the two in step.
     */
    private String level;
    private String start_time;
    private String end_time;
    public String getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(String studentnum) {
        this.studentnum = studentnum;
    }

    public String getIs_audio() {
        return is_audio;
    }

    public void setIs_audio(String is_audio) {
        this.is_audio = is_audio;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getEnabled_msg() {
        return enabled_msg;
    }

    public void setEnabled_msg(String enabled_msg) {
        this.enabled_msg = enabled_msg;
    }
    public String getBjyclasstype() {
        return bjyclasstype;
    }

    public void setBjyclasstype(String bjyclasstype) {
        this.bjyclasstype = bjyclasstype;
    }
    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }
    public String getPlaybackvideoid() {
        return playbackvideoid;
    }

    public void setPlaybackvideoid(String playbackvideoid) {
        this.playbackvideoid = playbackvideoid;
    }

    public String getOrder_end_time() {
        return order_end_time;
    }

    public void setOrder_end_time(String order_end_time) {
        this.order_end_time = order_end_time;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getClass_status() {
        return class_status;
    }

    public void setClass_status(String class_status) {
        this.class_status = class_status;
    }

    public String getIs_remove() {
        return is_remove;
    }

    public void setIs_remove(String is_remove) {
        this.is_remove = is_remove;
    }

    public String getClass_title() {
        return class_title;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public String getClasszone() {
        return classzone;
    }

    public void setClasszone(String classzone) {
        this.classzone = classzone;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getOnline_start() {
        return online_start;
    }

    public void setOnline_start(String online_start) {
        this.online_start = online_start;
    }

    public String getOnline_end() {
        return online_end;
    }

    public void setOnline_end(String online_end) {
        this.online_end = online_end;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getLive_sign() {
        return live_sign;
    }

    public void setLive_sign(String live_sign) {
        this.live_sign = live_sign;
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

    public String getOnline_interface() {
        return online_interface;
    }

    public void setOnline_interface(String online_interface) {
        this.online_interface = online_interface;
    }

    /**
     * Declared among the accessors, like live_status and teacher_picture below. Where a field is
     * declared does not change behavior.
     */
    private String online_interface;

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    private String live_status;

    public String getPlaybacktag() {
        return playbacktag;
    }

    public void setPlaybacktag(String playbacktag) {
        this.playbacktag = playbacktag;
    }

    public String getTeacher_picture() {
        return teacher_picture;
    }

    public void setTeacher_picture(String teacher_picture) {
        this.teacher_picture = teacher_picture;
    }

    private String teacher_picture;

    public int getCmid() {
        return cmid;
    }

    public void setCmid(int cmid) {
        this.cmid = cmid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public int getCourse_grade() {
        return course_grade;
    }

    public void setCourse_grade(int course_grade) {
        this.course_grade = course_grade;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getTeaching_type() {
        return teaching_type;
    }

    public void setTeaching_type(String teaching_type) {
        this.teaching_type = teaching_type;
    }

    public String getSettype() {
        return settype;
    }

    public void setSettype(String settype) {
        this.settype = settype;
    }

    public int getSetid() {
        return setid;
    }

    public void setSetid(int setid) {
        this.setid = setid;
    }

    public String getSettypelable() {
        return settypelable;
    }

    public void setSettypelable(String settypelable) {
        this.settypelable = settypelable;
    }

    public String getCourse_typelable() {
        return course_typelable;
    }

    public void setCourse_typelable(String course_typelable) {
        this.course_typelable = course_typelable;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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
}
