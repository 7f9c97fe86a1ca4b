package com.garnonex.facetoface.bean;

/**
 * EventBus event: show or hide the main screen's floating button.
 */
public class EventFab {
    private final boolean show;

    public EventFab(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
