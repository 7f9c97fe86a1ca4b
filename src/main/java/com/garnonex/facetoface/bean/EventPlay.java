package com.garnonex.facetoface.bean;

/**
 * EventBus event: play a lesson (player video id and title; the second player's video id and
 * play source when known).
 */
public class EventPlay {
    public final String media_id;
    public final String title;
    public final String media_new;
    public final int play_source;

    public EventPlay(String media_id, String title) {
        this(media_id, title, null, 0);
    }

    public EventPlay(String media_id, String title, String media_new, int play_source) {
        this.media_id = media_id;
        this.title = title;
        this.media_new = media_new;
        this.play_source = play_source;
    }
}
