package com.garnonex.facetoface.bean;

/**
 * EventBus event: switch the main screen to tab pos.
 */
public class EventCourseTab {
    private final int pos;

    public EventCourseTab(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
