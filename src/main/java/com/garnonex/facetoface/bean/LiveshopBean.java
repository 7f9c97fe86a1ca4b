/*
 * Holds one live session entry: a numeric id, plus the start time, duration and room id as
 * strings, with plain accessors and a toString that prints all four fields.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

public class LiveshopBean implements Serializable {

    /**
     * An int, so an id that was never set reads as 0.
     */
    private int id;
    private String online_start;
    /**
     * Kept as text and never parsed here, so its unit and format are left to the code that reads
     * it.
     */
    private String time_long;
    private String room_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOnline_start() {
        return online_start;
    }

    public void setOnline_start(String online_start) {
        this.online_start = online_start;
    }

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    @Override
    public String toString() {
        return "LiveshopBean{" +
                "id=" + id +
                ", online_start='" + online_start + '\'' +
                ", time_long='" + time_long + '\'' +
                ", room_id='" + room_id + '\'' +
                '}';
    }
}
