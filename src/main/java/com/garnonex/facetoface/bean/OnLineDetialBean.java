/*
 * Carries the values for one online session entry: start and end texts, a title, ids, flags and a
 * room id. They are set all at once through the constructor and can be read or changed through the
 * accessors. It does not implement Serializable.
 */
package com.garnonex.facetoface.bean;

public class OnLineDetialBean {

    private String end;
    private String md;
    private int online;
    private String online_id;
    private String online_psd;
    private String roomid;
    private String start;
    private String title;
    private int type;

    /**
     * Prints all nine fields in an order different from the declarations, with string values
     * wrapped in single quotes and null fields shown as 'null'.
     */
    @Override
    public String toString() {
        return "OnLineDetialBean{" +
                "end='" + end + '\'' +
                ", start='" + start + '\'' +
                ", online=" + online +
                ", type=" + type +
                ", online_id='" + online_id + '\'' +
                ", online_psd='" + online_psd + '\'' +
                ", md='" + md + '\'' +
                ", roomid='" + roomid + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getOnline_id() {
        return online_id;
    }

    public void setOnline_id(String online_id) {
        this.online_id = online_id;
    }

    public String getOnline_psd() {
        return online_psd;
    }

    public void setOnline_psd(String online_psd) {
        this.online_psd = online_psd;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The only constructor, so the class has no no-argument constructor and every instance needs
     * all nine values. Parameters follow the field declaration order, and several adjacent ones
     * are Strings, so swapping two of them still compiles and quietly stores values in the wrong
     * fields.
     */
    public OnLineDetialBean(String end, String md, int online, String online_id, String online_psd, String roomid, String start, String title, int type) {
        this.end = end;
        this.md = md;
        this.online = online;
        this.online_id = online_id;
        this.online_psd = online_psd;
        this.roomid = roomid;
        this.start = start;
        this.title = title;
        this.type = type;
    }
}
