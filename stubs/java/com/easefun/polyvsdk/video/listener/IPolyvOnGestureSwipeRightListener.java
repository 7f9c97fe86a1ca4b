// Stand-in for the Polyv VOD SDK's IPolyvOnGestureSwipeRightListener: the callback the app implements;
// the stand-in PolyvVideoView's touch handling fires it (start of a gesture, end of it).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeRightListener {
    void callback(boolean start, boolean end);
}
