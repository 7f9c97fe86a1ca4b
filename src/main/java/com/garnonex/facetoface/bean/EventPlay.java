package com.garnonex.facetoface.bean;

/**
 * EventBus event: play a lesson (player video id and title; the second player's video id and
 * play source when known). No screen subscribes to it, so it keeps none of them.
 */
public class EventPlay {

    public EventPlay(String media_id, String title) {
    }

    public EventPlay(String media_id, String title, String media_new, int play_source) {
    }
}
